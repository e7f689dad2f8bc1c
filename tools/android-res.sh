#!/usr/bin/env bash
# Build step (run by Maven in generate-sources):
#  - copies src/main/java without the files of the pom's exclude list to <target>/src-main;
#  - unzips the AARs that maven-dependency-plugin copied, puts their classes on the class path
#    (<target>/classes, test AARs into <target>/test-classes);
#  - compiles the AARs' and the app's resources with aapt2 and links <target>/app.ap_ with the R
#    classes of the app packages, then writes the library R classes from each AAR's R.txt;
#  - writes the test_config.properties that Robolectric reads.
# Usage: android-res.sh <basedir> <target> <app package> <extra packages, colon separated> <excludes>
set -euo pipefail
base=$1 target=$2 app_pkg=$3 extra_pkgs=$4 excludes=${5:-}
fw=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/src-main"
cp -r "$base/src/main/java" "$target/src-main"
for f in $excludes; do rm -f "$target/src-main/$f"; done

work=$target/aapt-work
rm -rf "$work" "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/tmp" "$work" "$target/aar" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

# META-INF stays: kotlinc finds the libraries' top-level functions through its .kotlin_module files
unjar() { unzip -q -o "$1" -d "$2"; }

res_zips=()
for kind in main test; do
  out=$target/classes; [ "$kind" = test ] && out=$target/test-classes
  for aar in "$target/aars/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$target/aar/$kind/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unjar "$dir/classes.jar" "$out"; fi
    for jar in "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unjar "$jar" "$out"; fi
    done
    if [ "$kind" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # android:lStar (API 31) is unknown to framework-res (API 29): keep the styleable field under a local attr
      { grep -rl 'android:lStar' "$dir/res" || true; } | xargs -r sed -i \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
        -e 's|android:lStar|android_lStar|g'
      aapt2 compile --dir "$dir/res" -o "$work/$name.zip"
      res_zips+=(-R "$work/$name.zip")
    fi
  done
done

aapt2 compile --dir "$base/src/main/res" -o "$work/zz-app.zip"
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt2 link -o "$target/app.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors --java "$target/generated-sources/r" \
  --extra-packages "$extra_pkgs" --output-text-symbols "$work/R.txt" \
  "${assets[@]}" "${res_zips[@]}" -R "$work/zz-app.zip"

# Library R classes: the names each AAR declares, with the ids of the linked package.
for txt in "$target"/aar/main/*/R.txt; do
  dir=$(dirname "$txt")
  [ -s "$txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  case ":$app_pkg:$extra_pkgs:" in *":$pkg:"*) continue ;; esac
  echo "$pkg $txt"
done | awk -v rtxt="$work/R.txt" -v outdir="$target/generated-sources/r" '
  BEGIN {
    while ((getline line < rtxt) > 0) {
      n = split(line, f, " "); key = f[2] " " f[3]; v = f[4]
      for (i = 5; i <= n; i++) v = v " " f[i]
      ids[key] = v; kinds[key] = f[1]
    }
  }
  {
    pkg = $1; file = $2; path = pkg; gsub(/\./, "/", path)
    dir = outdir "/" path; system("mkdir -p " dir); out = dir "/R.java"
    delete body; delete seen; delete order; ntypes = 0
    while ((getline line < file) > 0) {
      split(line, f, " "); t = f[2]; key = f[2] " " f[3]
      if (!(key in ids) || seen[key]++) continue
      if (!(t in body)) { order[++ntypes] = t; body[t] = "" }
      if (kinds[key] == "int[]") body[t] = body[t] "    public static final int[] " f[3] " = " ids[key] ";\n"
      else body[t] = body[t] "    public static final int " f[3] " = " ids[key] ";\n"
    }
    close(file)
    printf "package %s;\n\npublic final class R {\n", pkg > out
    for (i = 1; i <= ntypes; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]] > out
    printf "}\n" > out
    close(out)
  }'

mkdir -p "$target/test-classes/com/android/tools"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$target/app.ap_"
  echo "android_custom_package=$app_pkg"
  if [ -d "$base/src/main/assets" ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > "$target/test-classes/com/android/tools/test_config.properties"
