/*
 * Runs the shared helper functions from the base package under Robolectric with native graphics,
 * so bitmaps, canvases and view animators do real work. Each test builds its input from the test
 * application and its resources, calls a helper directly and checks what it returns or what it
 * changed on views and bitmaps. The clustering tests read the cluster distance from the
 * marker_cluster_distance dimension, so their marker positions are relative to that resource and
 * not fixed pixel values. The device-name test changes ShadowBuild values, and the animation test
 * starts a full MainActivity so that the main looper drives its animators.
 */
package com.bellano.bimxlab

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.text.style.StrikethroughSpan
import android.util.SizeF
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.unit.sp
import com.bellano.bimx.connector.data.FormattedUserName
import com.bellano.bimx.connector.data.UnmergedMarker
import com.bellano.bimx.connector.enums.ACObjType
import com.bellano.bimxlab.base.animateHeight
import com.bellano.bimxlab.base.animateWidth
import com.bellano.bimxlab.base.clusterMarkers
import com.bellano.bimxlab.base.extractHost
import com.bellano.bimxlab.base.fillRectOnBitmap
import com.bellano.bimxlab.base.formatToReadableDate
import com.bellano.bimxlab.base.formatToReadableDateTime
import com.bellano.bimxlab.base.formatUserNames
import com.bellano.bimxlab.base.getDeviceName
import com.bellano.bimxlab.base.isCropped
import com.bellano.bimxlab.base.isFullRect
import com.bellano.bimxlab.base.normalizeRect
import com.bellano.bimxlab.base.overlayBitmaps
import com.bellano.bimxlab.base.updateMarkerViews
import com.bellano.bimxlab.base.withoutFontScale
import com.bellano.bimxlab.viewer2D.view.MarkerView
import java.time.Duration
import java.util.Calendar
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild

/**
 * Native graphics mode makes drawing onto a Bitmap produce real pixels, which the overlay and fill
 * tests read back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpersTest {
    /**
     * Declared as a getter, so each use reads the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * This is the pixel size of the dimension as a Float, read again on every use.
     */
    private val distance get() = context.resources.getDimensionPixelSize(R.dimen.marker_cluster_distance).toFloat()

    /**
     * Every marker sits on the x axis, so the gap between two markers is just the difference of
     * their x values. The random UUID keeps markers at equal points distinct.
     */
    private fun marker(x: Float) = UnmergedMarker(UUID.randomUUID(), ACObjType.View, PointF(x, 0f))

    @Test
    fun markersCloserThanTheClusterDistanceShareOneView() {
        // The markers at 0, 10 and distance - 1 all lie within the distance of the marker at 0.
        // The marker at distance + 50 lies beyond it and forms a cluster of its own, listed
        // second.
        val markers = listOf(marker(0f), marker(10f), marker(distance + 50), marker(distance - 1))
        // The empty list is the previous clustering, so any result counts as a change and the call
        // returns a non-null list.
        val clusters = clusterMarkers(context.resources, ArrayList(markers), arrayListOf())!!
        assertEquals(listOf(listOf(markers[0], markers[1], markers[3]), listOf(markers[2])), clusters.map { it.markers })

        val views = markers.map { MarkerView(context, it) }
        val moved = mutableListOf<List<Any>>()
        // The callback records each move as view, x, y and id. The trailing 5 is passed through as
        // the id, as moved[3] shows.
        updateMarkerViews(clusters, views.asSequence(), { view, x, y, id -> moved += listOf(view, x, y, id) }, 5)
        // One view per cluster stays visible. Here it is the view of the last member given, so
        // marker 3 represents the first cluster and the views of markers 0 and 1 are hidden.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE), views.map { it.visibility })
        // The hidden view for the marker at x 10 reports (0, 0), the point of the cluster's first
        // member, not its own point.
        assertEquals(PointF(0f, 0f), views[1].position)
        assertEquals(listOf(clusters[0], clusters[1]), listOf(views[3].tag, views[2].tag))
        assertNull(views[0].tag)
        // The callback runs for hidden views too, in cluster order: the members of the first
        // cluster, then the lone cluster.
        assertEquals(listOf(views[0], views[1], views[3], views[2]), moved.map { it[0] })
        // The lone view moves to distance + 50 truncated to Int, with y 0 and id 5.
        assertEquals(listOf(views[2], (distance + 50).toInt(), 0, 5), moved[3])
    }

    @Test
    fun clusteringScalesTheDistanceAndAnswersNullWhenNothingChanged() {
        // With scale 2 the marker at distance / 2 no longer joins the one at 0, so the effective
        // threshold shrinks as the scale grows.
        val markers = arrayListOf(marker(0f), marker(10f), marker(distance / 2))
        val clusters = clusterMarkers(context.resources, markers, arrayListOf(), 2f)!!
        assertEquals(listOf(listOf(markers[0], markers[1]), listOf(markers[2])), clusters.map { it.markers })
        // The same markers and scale as the previous clustering give null, which tells the caller
        // there is nothing to update.
        assertNull(clusterMarkers(context.resources, markers, clusters, 2f))
        // At the default scale all three markers fit in one cluster. That differs from the
        // previous result, so a list comes back.
        assertEquals(1, clusterMarkers(context.resources, markers, clusters)!!.size)
    }

    @Test
    fun formatsNamesDatesHostsAndDevices() {
        // Names joined by ", " give "Ann, Bob, Cy". The entries flagged true are struck through:
        // Ann over 0..3 and Cy over 10..12.
        val names = formatUserNames(arrayListOf(FormattedUserName("Ann", true), FormattedUserName("Bob", false), FormattedUserName("Cy", true)))
        assertEquals("Ann, Bob, Cy", names.toString())
        assertEquals(listOf(0 to 3, 10 to 12),
            names.getSpans(0, names.length, StrikethroughSpan::class.java).map { names.getSpanStart(it) to names.getSpanEnd(it) })

        // The calendar is today with only the hour and minute set, and a date on the current day
        // is formatted as the time alone.
        assertEquals("14:05", Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 5) }.formatToReadableDate())
        val day = Calendar.getInstance().apply { set(2023, Calendar.APRIL, 9, 8, 30) }
        // Other days come out as zero-padded year, month and day, each followed by a dot.
        assertEquals("2023. 04. 09.", day.formatToReadableDate())
        assertEquals("2023. 04. 09. 08:30", day.formatToReadableDateTime())
        // A null date gives "N/A", while a null date-time gives an empty string.
        assertEquals("N/A", (null as Calendar?).formatToReadableDate())
        assertEquals("", (null as Calendar?).formatToReadableDateTime())

        assertEquals("example.com", extractHost("https://www.example.com/x"))
        assertEquals("docs.example.com", extractHost("http://docs.example.com"))
        assertEquals("", extractHost("example.com"))
        assertEquals("", extractHost(null))
        // Robolectric's default font scale is 1, so this only checks that scale 1 leaves the value
        // unchanged.
        assertEquals(13.sp, 13.sp.withoutFontScale(context))

        // The manufacturer is capitalised and put in front of the model.
        ShadowBuild.setManufacturer("google")
        ShadowBuild.setModel("Pixel 7")
        assertEquals("Google Pixel 7", getDeviceName(context))
        // When the model already starts with the manufacturer, the manufacturer is not repeated
        // and only its first letter is capitalised.
        ShadowBuild.setManufacturer("samsung")
        ShadowBuild.setModel("samsung SM-1")
        assertEquals("Samsung SM-1", getDeviceName(context))
    }

    @Test
    fun normalisedRectsTellCroppedFromFull() {
        // Each edge is divided by the size: 200/400 = 0.5, 100/400 = 0.25, 400/400 = 1 and 300/400
        // = 0.75.
        val part = RectF(200f, 100f, 400f, 300f).normalizeRect(SizeF(400f, 400f))
        assertEquals(RectF(0.5f, 0.25f, 1f, 0.75f), part)
        assertTrue(part.isCropped())
        assertFalse(part.isFullRect())
        // The fill scales the normalised rect back to the 4×4 bitmap in place: 0.5·4 = 2, 0.25·4 =
        // 1, 1·4 = 4 and 0.75·4 = 3.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).fillRectOnBitmap(context, part)
        assertEquals(RectF(2f, 1f, 4f, 3f), part)
        val whole = RectF(0f, 0f, 400f, 400f).normalizeRect(SizeF(400f, 400f))
        assertTrue(whole.isFullRect())
        assertFalse(whole.isCropped())
        // A rect offset by only 0.01 counts as neither cropped nor full, so a small margin is not
        // treated as a crop.
        val nearly = RectF(0.01f, 0f, 1f, 1f)
        assertFalse(nearly.isCropped() || nearly.isFullRect())
    }

    @Test
    fun overlayPutsTheSecondBitmapAtTheBottomLeft() {
        // The 30×30 overlay placed at the bottom left covers x 0..29 and y 70..99 of the 100×100
        // base. So (10, 80) is blue, while (10, 60) above it and (50, 80) to its right stay red.
        val under = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val over = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val out = overlayBitmaps(under, over)!!
        assertEquals(listOf(Color.BLUE, Color.RED, Color.RED), listOf(out.getPixel(10, 80), out.getPixel(10, 60), out.getPixel(50, 80)))
    }

    @Test
    fun panelsAnimateToTheirSizeAndThenRunTheAction() {
        // A set-up activity gives the view a live parent, so the layout-param animators can run on
        // the main looper.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val view = View(activity)
        activity.findViewById<FrameLayout>(android.R.id.content).addView(view, FrameLayout.LayoutParams(0, 0))
        var done = 0
        animateHeight(view, 0, 120) { done++ }
        view.animateWidth(0, 80) { done++ }
        // Advancing 100 ms past the configured duration lets both animations end and run their end
        // actions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(context.resources.getInteger(R.integer.animation_duration) + 100L))
        // Each end action ran exactly once, so done is 2.
        assertEquals(listOf(120, 80, 2), listOf(view.layoutParams.height, view.layoutParams.width, done))
        controller.destroy()
    }
}
