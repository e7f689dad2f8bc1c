/*
 * Gathers stateless Android helpers: version-safe Parcelable reads, keyboard and visibility
 * toggles, size animations, bitmap capture and compositing, date and name formatting, device and
 * screen queries, and clustering of plan markers. The marker path runs in two steps:
 * clusterMarkers groups UnmergedMarker items into MarkerCluster lists and returns null when
 * nothing changed, and updateMarkerViews then moves each MarkerView to its cluster's position and
 * shows one view per cluster. The RectF helpers share one convention: normalizeRect turns pixel
 * rects into 0..1 fractions, which isCropped, isFullRect and fillRectOnBitmap then read. No
 * function keeps state between calls.
 */
package com.bellano.bimxlab.base

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.util.SizeF
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bellano.bimx.connector.data.FormattedUserName
import com.bellano.bimx.connector.data.UnmergedMarker
import com.bellano.bimxlab.R
import com.bellano.bimxlab.viewer2D.view.MarkerView

import markers.MarkerCluster

import java.io.IOException
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * On API 33 and later the typed overload checks the stored object against T's class; older
 * releases use the untyped call, where T is applied only as an unchecked cast.
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        return getParcelableExtra<T>(key)
    }
}

/**
 * Same version split as getParcelableExtraCompat, but for a Bundle.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        return getParcelable<T>(key)
    }
}

/**
 * The listener stays registered, so the adapter is cleared on every detach, and reattaching never
 * restores it; a null receiver registers nothing.
 */
fun RecyclerView?.clearAdapterOnDetach() {
    if (this == null) {
        return
    }

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            adapter = null
        }
    })
}

/**
 * Works like clearAdapterOnDetach, but clears the layout manager.
 */
fun RecyclerView?.clearLayoutManagerOnDetach() {
    if (this == null) {
        return
    }

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            layoutManager = null
        }
    })
}

/**
 * Each URLSpan's range gets a new anonymous URLSpan with the same url whose draw state turns
 * underlining off; the rebuilt text is then written back to the view.
 */
fun TextView.removeUrlUnderlines() {
    val spannable = SpannableString(this.text)

    val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)

    urls.forEach { url ->
        val newUrl = object : URLSpan(url.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannable.setSpan(
            newUrl,
            spannable.getSpanStart(url),
            spannable.getSpanEnd(url),
            0
        )
    }

    this.text = spannable
}

fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
}

/**
 * Closes the soft keyboard for this view's window token; flag 0 sets no hide conditions.
 */
fun View.hideKeyboard() {
    context.getSystemService(Context.INPUT_METHOD_SERVICE)
        .let { it as InputMethodManager }
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one; a null
 * receiver does nothing.
 */
fun View?.focusAndShowKeyboard() {
    this?.requestFocus()
    val imm = this?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The view must have a non-zero width and height, or Bitmap.createBitmap throws. RGB_565 (on3D)
 * keeps no alpha and uses two bytes per pixel instead of four.
 */
fun View.captureViewBitmap(on3D: Boolean = false): Bitmap {
    val bitmap = if (on3D) {
        Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
    } else {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
    val canvas = Canvas(bitmap)
    val bgDrawable = background
    // Fills the canvas first, with the background drawable or plain white, so transparent areas do
    // not come out transparent or black.
    if (bgDrawable != null) {
        bgDrawable.draw(canvas)
    } else {
        canvas.drawColor(Color.WHITE)
    }
    draw(canvas)

    return bitmap
}

/**
 * Returns "N/A" for null. Same-day times show only the clock, so 14:05 today gives "14:05", while
 * any other day gives a form like "2023. 04. 09.".
 */
fun Calendar?.formatToReadableDate(): String {
    if (this == null) return "N/A"
    val today = Calendar.getInstance()

    // Today is decided by matching year, month and day-of-month in the default time zone; the time
    // of day is ignored.
    val isToday = get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
            get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)

    val formatter = if (isToday) {
        SimpleDateFormat("HH:mm", Locale.getDefault())
    } else {
        SimpleDateFormat("yyyy. MM. dd.", Locale.getDefault())
    }
    return formatter.format(time)
}

fun Resources.getSpacingDimension(): Int = getDimensionPixelSize(R.dimen.spacing)

fun View?.hideView() {
    this?.visibility = View.GONE
}

@JvmName("hideViewOf") fun hideView(view: View?) = view.hideView()

/**
 * Waits for a global layout pass in which the view has a non-zero measured size. The listener
 * removes itself before calling f, so f runs at most once even if layout repeats.
 */
fun View.runOnLayout(f: () -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (this@runOnLayout.measuredWidth > 0 && this@runOnLayout.measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}

fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

@JvmName("makeInvisibleOf") fun makeInvisible(view: View?) = view.makeInvisible()

/**
 * Each animation frame writes the value into layoutParams.height and requests layout. Duration
 * comes from R.integer.animation_duration, and postAction runs from the end callback.
 */
fun View.animateHeight(start: Int, end: Int, postAction: () -> Unit = {}) {
    ValueAnimator.ofInt(start, end).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            layoutParams?.height = value
            requestLayout()
        }
        doOnEnd { postAction() }
        duration = resources.getInteger(R.integer.animation_duration).toLong()
        start()
    }
}

@JvmName("animateHeightOf") fun animateHeight(view: View, start: Int, end: Int, postAction: () -> Unit = {}) = view.animateHeight(start, end, postAction)

fun View?.showView() {
    this?.visibility = View.VISIBLE
}

@JvmName("showViewOf") fun showView(view: View?) = view.showView()

/**
 * Width counterpart of animateHeight, with the same duration and end callback.
 */
fun View.animateWidth(start: Int, end: Int, postAction: () -> Unit = {}) {
    ValueAnimator.ofInt(start, end).apply {
        addUpdateListener {
            val value = it.animatedValue as Int
            layoutParams?.width = value
            requestLayout()
        }
        doOnEnd { postAction() }
        duration = resources.getInteger(R.integer.animation_duration).toLong()
        start()
    }
}

@JvmName("animateWidthOf") fun animateWidth(view: View, start: Int, end: Int, postAction: () -> Unit = {}) = view.animateWidth(start, end, postAction)

/**
 * Changes only the first character, using title case in the default locale. An empty string or an
 * already non-lowercase first letter is left as is.
 */
fun String.capitalize(): String = replaceFirstChar {
    if (it.isLowerCase()) it.titlecase(
        Locale.getDefault()
    ) else it.toString()
}

/**
 * The output takes base's size. overlay is drawn over it aligned to the bottom-left, so base height
 * 100 and overlay height 30 puts overlay at y = 70.
 */
fun overlayBitmaps(base: Bitmap, overlay: Bitmap): Bitmap? {
    val combinedBitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(combinedBitmap)
    canvas.drawBitmap(base, 0f, 0f, null)
    canvas.drawBitmap(overlay, 0f, (base.height - overlay.height).toFloat(), null)

    return combinedBitmap
}

fun Resources.getSmallDimension(): Int = getDimensionPixelSize(R.dimen.small_size)

/**
 * The clip label is empty. The toast is shown after the clip is set.
 */
fun String.copyToClipboard(context: Context) {
    val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
    val clip = ClipData.newPlainText("", this)
    clipboard?.setPrimaryClip(clip)
    Toast.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
}

/**
 * Unlike formatToReadableDate, a null receiver gives an empty string, and the date and time are
 * always both shown.
 */
fun Calendar?.formatToReadableDateTime(): String {
    if (this == null) return ""

    val formatter = SimpleDateFormat("yyyy. MM. dd. HH:mm", Locale.getDefault())
    return formatter.format(time)
}

/**
 * Groups the markers into clusters by distance; returns null when the result equals [displayedMarkers].
 */
fun clusterMarkers(
    resources: Resources,
    markers: ArrayList<UnmergedMarker>,
    displayedMarkers: ArrayList<MarkerCluster>,
    toPixelUnitsMultiplier: Float? = null
): ArrayList<MarkerCluster>? {
    // Greedy clustering in input order: each marker joins the first existing group whose tryAdd
    // accepts it, or else starts a new group. A different marker order can therefore give
    // different groups.
    val markerGroups = arrayListOf<MarkerCluster>()

    val clusterDistance = resources.getDimensionPixelSize(R.dimen.marker_cluster_distance).toFloat()
    // The threshold is in pixels; a multiplier turns it into the caller's units, so 48 px with
    // multiplier 2 gives 24.
    val requiredDistance = toPixelUnitsMultiplier?.let { clusterDistance / it } ?: clusterDistance

    markers.forEach {
        var added = false
        // Once a group accepts a marker, the !added check short-circuits, so later groups never
        // see tryAdd for that marker.
        markerGroups.forEach { group ->
            if (!added && group.tryAdd(it, requiredDistance)) {
                added = true
            }
        }
        if (!added) {
            markerGroups.add(MarkerCluster(it))
        }
    }

    // Compared with ArrayList equality, so element order and MarkerCluster equality decide; null
    // tells the caller to keep what is displayed.
    return if (displayedMarkers == markerGroups) {
        null
    } else {
        markerGroups
    }
}

fun PointF.getDistance(otherPosition: PointF): Double {
    // Plain Euclidean distance; the squares are computed as Float before the sum and square root
    // are done in Double.
    return sqrt((this.x - otherPosition.x).pow(2f).toDouble() + (this.y - otherPosition.y).pow(2f))
}

/**
 * A smallest-width of 600 dp or more counts as a tablet, so the answer does not change with
 * rotation.
 */
fun isTablet(context: Context?): Boolean {
    if (context == null) return false

    val sw = context.resources.configuration.smallestScreenWidthDp
    return sw >= 600
}

@JvmName("isTabletOf") fun Context?.isTablet() = isTablet(this)

/**
 * Gives 0 when no Activity can be found or the content view has not been laid out yet.
 */
fun getContentHeight(context: Context?): Int {
    return context.findActivity()?.window?.decorView?.findViewById<View>(android.R.id.content)?.height
        ?: 0
}

fun getContentWidth(context: Context?): Int {
    return context.findActivity()?.window?.decorView?.findViewById<View>(android.R.id.content)?.width
        ?: 0
}

/**
 * Unwraps the ContextWrapper chain until an Activity appears. An application context, or a chain
 * that ends in a non-wrapper, gives null.
 */
fun Context?.findActivity(): Activity? {
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

@JvmName("findActivityOf") fun findActivity(context: Context?) = context.findActivity()

/**
 * Global visible rect of the view, relative to the activity's content view.
 */
fun View.getVisibleRectInContent(): Rect {
    // Starts from window-relative global coordinates. If no Activity is found, the rect is
    // returned unshifted.
    val rect = Rect()
    getGlobalVisibleRect(rect)
    context.findActivity()?.window?.decorView?.let { decorView ->
        val location = IntArray(2)
        decorView.findViewById<View>(android.R.id.content)?.getLocationInWindow(location)
        // Shifts by the content view's window location, so content at y = 80 turns a global top of
        // 200 into 120.
        rect.top -= location.last()
        rect.bottom -= location.last()
        rect.left -= location.first()
        rect.right -= location.first()
    }
    return rect
}

/**
 * Divides the text size by the system font scale.
 */
fun TextUnit.withoutFontScale(context: Context): TextUnit {
    // The system FONT_SCALE setting is read directly, as 1 where it was never stored. At scale
    // 1.3, 13.sp becomes 10.sp, so the text keeps its size whatever font scale the user picked.
    val fontScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE, 1f)
    return this / fontScale
}

/**
 * Animates the bar to full and calls [completion] shortly after the animation has ended.
 */
fun ProgressBar.completeProgress(completion: () -> Unit) {
    // The bar is made determinate and reset to zero first, so the animation always runs from 0 to
    // 100.
    isIndeterminate = false
    progress = 0
    ObjectAnimator.ofInt(this, "progress", 100).setDuration(1500L).start()
    // Waits 1600 ms, 100 ms longer than the 1500 ms animation, so completion runs after the bar
    // has visibly filled.
    Handler(Looper.getMainLooper()).postDelayed({ completion() }, 1600L)
}

/**
 * Puts the bar back into the indeterminate, visible state that completeProgress leaves.
 */
fun ProgressBar.resetProgress() {
    progress = 0
    isIndeterminate = true
    showView()
}

/**
 * Returns the bare numeric sp value, not pixels; for example, 320 dpi falls in the 240–320 band
 * and gives 28.
 */
fun DisplayMetrics.getDensityTextSize(): Float = when {
    densityDpi > 0 && densityDpi <= 120 -> 26.sp.value
    densityDpi > 120 && densityDpi <= 160 -> 28.sp.value
    densityDpi > 160 && densityDpi <= 240 -> 30.sp.value
    densityDpi > 240 && densityDpi <= 320 -> 28.sp.value
    densityDpi > 320 && densityDpi <= 480 -> 26.sp.value
    densityDpi > 480 && densityDpi <= 640 -> 26.sp.value
    densityDpi > 640 -> 24.sp.value
    else -> 28.sp.value
}

fun updateMarkerViews(
    clusters: ArrayList<MarkerCluster>,
    views: Sequence<View>,
    postAction: (View, x: Int, y: Int, id: Int) -> Unit,
    id: Int
) {
    // For every cluster, each MarkerView is matched by a key made of its marker's guid and
    // position joined together. Matching views move to the cluster position, but only the view
    // whose key equals the cluster's last marker stays visible and keeps the cluster as its tag.
    // The others become invisible with a null tag, so only one view per cluster shows.
    clusters.forEach { cluster ->
        views.filterIsInstance<MarkerView>().forEach { view ->
            val groupIds = cluster.markers.map { "${it.guid}${it.position}" }
            val markerKey = "${view.marker.guid}${view.marker.position}"
            if (markerKey in groupIds) {
                view.position = cluster.position
                view.tag = cluster
                view.visibility = if (groupIds.last() == markerKey) {
                    view.tag = cluster

                    View.VISIBLE
                } else {
                    view.tag = null

                    View.INVISIBLE
                }
                // Called for every matched view, visible or not, with the position truncated to
                // Int and the caller's id passed through unchanged.
                postAction(view, view.position.x.toInt(), view.position.y.toInt(), id)
            }
        }
    }
}

/**
 * Expects normalized 0..1 coordinates; a margin over 2.5% on any side counts as cropped, so left =
 * 0.03 is cropped.
 */
fun RectF.isCropped(): Boolean {
    return left > 0.025 || top > 0.025 || left + width() < 0.975 || top + height() < 0.975
}

/**
 * A tighter 0.1% tolerance than isCropped, so a rect can be neither full nor cropped.
 */
fun RectF.isFullRect(): Boolean {
    return left < 0.001 && top < 0.001 && left + width() > 0.999 && top + height() > 0.999
}

/**
 * Turns pixels into fractions of size; left 200 in a 400-wide size becomes 0.5.
 */
fun RectF.normalizeRect(size: SizeF): RectF =
    RectF(left / size.width, top / size.height, right / size.width, bottom / size.height)

fun Bitmap.fillRectOnBitmap(context: Context, rectF: RectF): Bitmap {
    // Draws on a mutable ARGB_8888 copy, so the receiver bitmap is left unchanged.
    val mutableBitmap = copy(Bitmap.Config.ARGB_8888, true)
    val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.rect_fill)
        style = Paint.Style.FILL
    }
    // Scales the normalized rect by the bitmap's pixel size and writes the result back into the
    // caller's rectF object.
    rectF.set(
        rectF.left * mutableBitmap.width,
        rectF.top * mutableBitmap.height,
        rectF.right * mutableBitmap.width,
        rectF.bottom * mutableBitmap.height
    )
    val canvas = Canvas(mutableBitmap)
    canvas.drawRect(rectF, paint)

    return mutableBitmap
}

fun isLandscape(context: Context?): Boolean {
    return context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun isPortrait(context: Context?): Boolean {
    return context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
}

@JvmName("isPortraitOf") fun Context?.isPortrait() = isPortrait(this)

/**
 * Names are joined with ", ". For "Ann" and "Bob" this gives "Ann, Bob", and a strike-out on Bob
 * covers indices 5 to 8.
 */
fun formatUserNames(relevantFormattedUserNames: ArrayList<FormattedUserName>): SpannableStringBuilder {
    val concatenatedName = relevantFormattedUserNames.mapIndexed { index, formattedUserName ->
        buildString {
            append(formattedUserName.name)
            if (index < relevantFormattedUserNames.size - 1) {
                append(", ")
            }
        }
    }.joinToString(separator = "")

    val spannableBuilder = SpannableStringBuilder(concatenatedName)

    var startIndex = 0

    relevantFormattedUserNames.forEach { formattedUserName ->
        if (formattedUserName.isStrikeout) {
            spannableBuilder.setSpan(
                StrikethroughSpan(),
                startIndex,
                startIndex + formattedUserName.name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Adding 2 skips the ", " separator, which keeps startIndex in step with the joined text.
        startIndex += formattedUserName.name.length + 2
    }

    return spannableBuilder
}

fun extractHost(url: String?): String {
    val uri = URI(url.orEmpty())
    var host = uri.host ?: return ""

    if (host.startsWith("www.")) {
        host = host.substring(4)
    }

    return host
}

/**
 * Formats as the SDK integer followed by the release name in parentheses.
 */
fun getAndroidVersionInfo(): String {
    val versionName = Build.VERSION.RELEASE
    val sdkVersion = Build.VERSION.SDK_INT
    return "$sdkVersion ($versionName)"
}

fun getAppVersion(): String = "2025.6590"

fun getDeviceName(context: Context?): String {
    val model = Build.MODEL
    val manufacturer = Build.MANUFACTURER

    // The model alone is used when it already starts with the manufacturer's name, ignoring case,
    // so the maker is not named twice.
    return if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
        model.capitalize()
    } else {
        "${manufacturer.capitalize()} $model"
    }
}

/**
 * Returns the lowest-index child that is not a decor view; this follows child order, not the
 * pager's current item.
 */
fun ViewPager.getFirstPageView(): View? {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        val layoutParams = child.layoutParams as ViewPager.LayoutParams

        if (!layoutParams.isDecor) {
            return child
        }
    }
    return null
}

/**
 * A null Uri, or an IOException from decoding, gives null. ImageDecoder needs API 28 or later.
 */
fun Uri?.decodeUriBitmap(contentResolver: ContentResolver): Bitmap? {
    this ?: return null

    val source = ImageDecoder.createSource(contentResolver, this)
    return try {
        ImageDecoder.decodeBitmap(source)
    } catch (e: IOException) {
        null
    }
}
