// Stand-in for an obfuscated name that no registry serves: the class annotation that carries
// Kotlin metadata (the elements of kotlin.Metadata). Nothing reads it at run time.
package kotlin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface i0_2 {
    String[] d1();

    String[] d2();

    int k();

    int[] mv();

    int xi() default 0;
}
