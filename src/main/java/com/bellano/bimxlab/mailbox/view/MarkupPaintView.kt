/*
 * Lets the user draw freehand strokes over a displayed image and keeps those strokes aligned with
 * the image as its on-screen rectangle changes. Touches that land inside imageRectInView start,
 * extend and finish MarkupStroke paths in the shared paths list. Each path carries its pen color
 * and the rectangle size at the time it was made, and onDraw paints the paths over the image.
 * loadFragment and renderToBitmap shift the paths back to the old rectangle's origin, compute a
 * new rectangle, and then rescale and translate each path in place. Every change to the strokes,
 * color or layout posts a MarkupModelEvent on the default EventBus.
 */
package com.bellano.bimxlab.mailbox.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bellano.bimxlab.R
import com.bellano.bimxlab.mailbox.model.MarkupFragmentData
import com.bellano.bimxlab.mailbox.model.MarkupModel
import com.bellano.bimxlab.mailbox.model.MarkupPath
import events.MarkupModelEvent
import markup.MarkupPenColor
import models.MarkupStroke
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import kotlin.math.sqrt

@SuppressLint("ViewConstructor")
class MarkupPaintView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    companion object {
        /**
         * Shared by all instances and refilled by every constructed view that has a non-null
         * context. drawMarkups depends on it holding every color a path may use.
         */
        private val penColors = HashMap<MarkupPenColor, Int>()
    }
    private var currentX: Float = 0f
    private var currentY: Float = 0f
    private var currentPath = MarkupStroke()
    /**
     * Holds paths in view coordinates together with the rectangle size each path was last scaled
     * for. The same list object is handed out in MarkupModel, and loadFragment adopts the caller's
     * list.
     */
    private var paths = ArrayList<MarkupPath>()
    private var currentColor = MarkupPenColor.RED
    private val mPaint = Paint()
    /**
     * Minimum movement in pixels on either axis before a move event adds a curve segment.
     */
    private val touchTolerance = resources.getDimensionPixelSize(R.dimen.touchTolerance).toFloat()
    private val normalStrokeWidth = resources.getDimensionPixelSize(R.dimen.normalStrokeWidth).toFloat()
    /**
     * Area of the view actually covered by the image. Touches outside it are ignored, and paths
     * are scaled to its size and offset by its top-left corner.
     */
    private var imageRectInView = Rect()
    private var isEditable = true

    init {
        mPaint.apply {
            isAntiAlias = true
            isDither = true
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            xfermode = null
            alpha = 0xff
        }

        if (context != null) {
            penColors[currentColor] = ContextCompat.getColor(context, R.color.colorRed)
            penColors[MarkupPenColor.YELLOW] = ContextCompat.getColor(context, R.color.colorYellow)
            penColors[MarkupPenColor.GREEN] = ContextCompat.getColor(context, R.color.colorGreen)
            penColors[MarkupPenColor.BLUE] = ContextCompat.getColor(context, R.color.colorBlue)
        }
    }

    // Fits the image into the view keeping its aspect ratio, centered along the free axis
    private fun computeImageRect(container: Size, source: Size) : Rect {
        val containerRatio = container.height.toFloat() / container.width
        val sourceRatio = source.height.toFloat() / source.width
        // Example: a 1000×500 container with a 400×400 source gives ratios of 0.5 and 1, so the
        // else branch runs. rectWidth is 400/(400/500)=500 and the offset is (1000−500)/2=250,
        // which yields Rect(250,0,750,500).
        return if (containerRatio > sourceRatio) {
            val rectHeight = (source.height / (source.width.toFloat() / container.width)).toInt()
            val rectOffset = (((container.height - rectHeight) / 2f)).toInt()
            Rect(0, rectOffset, container.width, rectHeight + rectOffset)
        } else {
            val rectWidth = (source.width / (source.height.toFloat() / container.height)).toInt()
            val rectOffset = (((container.width - rectWidth) / 2f)).toInt()
            Rect(rectOffset, 0, rectWidth + rectOffset, container.height)
        }
    }

    private fun drawMarkups(canvas: Canvas) {
        for (path in paths) {
            canvas.save()
            // The non-null assertion requires penColors to contain the path's color.
            mPaint.color = penColors[path.color]!!
            mPaint.strokeWidth = scaledStrokeWidth(path.resolution)
            canvas.drawPath(path.path, mPaint)
            canvas.restore()
        }
    }

    private fun scaledStrokeWidth(resolution: Pair<Int, Int>) : Float {
        // The width grows with the square root of the rectangle's area relative to one megapixel.
        // A 1000×1000 rectangle keeps normalStrokeWidth, a 2000×2000 rectangle doubles it, and the
        // width never drops below 1 pixel.
        return kotlin.math.max(normalStrokeWidth * sqrt((resolution.first * resolution.second) / 1000000f), 1f)
    }

    private fun isPointInImage(point: PointF) : Boolean {
        return imageRectInView.contains(point.x.toInt(), point.y.toInt())
    }

    private fun continueStroke(x: Float, y: Float) {
        val dx = abs(x - currentX)
        val dy = abs(y - currentY)
        // Movements smaller than touchTolerance on both axes are dropped, and the last point is
        // kept unchanged.
        if (dx >= touchTolerance || dy >= touchTolerance) {
            // Curves toward the midpoint, using the previous point as the control point, which
            // smooths the stroke between sampled touches.
            currentPath.quadTo(
                currentX,
                currentY,
                (x + currentX) / 2,
                (y + currentY) / 2
            )
            currentX = x
            currentY = y
        }
    }

    private fun startStroke(x: Float, y: Float) {
        currentPath = MarkupStroke()
        // Adds the stroke to paths at once, so it is drawn while the finger is still moving. The
        // stroke is tagged with the current rectangle size so it can be rescaled later.
        paths.add(
            MarkupPath(
                currentColor,
                currentPath,
                Pair(imageRectInView.width(), imageRectInView.height())
            )
        )
        currentPath.reset()
        currentPath.moveTo(x, y)
        currentX = x
        currentY = y
    }

    private fun endStroke() {
        // Extends the stroke to the last accepted point, which the midpoint curves stop short of.
        currentPath.lineTo(currentX, currentY)
        postMarkupModel()
    }

    private fun rescaleMarkups() {
        for (i in paths.indices) {
            val transformMatrix = Matrix()
            // Maps each path from its stored resolution to the current rectangle size, scaling
            // from the origin. It assumes the paths have already been shifted back to the origin.
            transformMatrix.preScale(
                imageRectInView.width() / paths[i].resolution.first.toFloat(),
                imageRectInView.height() / paths[i].resolution.second.toFloat(),
                0f,
                0f
            )
            transformMatrix.postTranslate(
                imageRectInView.left.toFloat(),
                imageRectInView.top.toFloat()
            )
            paths[i].path.transform(transformMatrix)
            // Records the new size so a later rescale starts from these dimensions.
            paths[i] = MarkupPath(
                paths[i].color,
                paths[i].path,
                Pair(
                    imageRectInView.width(),
                    imageRectInView.height()
                )
            )
        }
        postMarkupModel()
    }

    /**
     * Undoes the offset applied by rescaleMarkups. It must run while imageRectInView still holds
     * the old rectangle, before that rectangle is replaced.
     */
    private fun translateMarkupsToOrigin() {
        for (path in paths) {
            val transformMatrix = Matrix()
            transformMatrix.preTranslate(
                imageRectInView.left.toFloat() * -1f,
                imageRectInView.top.toFloat() * -1f
            )
            path.path.transform(transformMatrix)
        }
    }

    private fun postMarkupModel() {
        EventBus.getDefault().post(MarkupModelEvent(MarkupModel(paths, imageRectInView, currentColor)))
    }

    fun clearMarkups() {
        paths.clear()
        invalidate()
        postMarkupModel()
    }

    fun loadFragment(fragmentData: MarkupFragmentData, height: Int, width: Int) {
        paths = fragmentData.markupModel.paths
        imageRectInView = fragmentData.markupModel.imageRect
        layoutParams.width = width
        layoutParams.height = height
        setImageBitmap(fragmentData.bitmap)
        isEditable = fragmentData.isEditable
        // The order matters: remove the stored rectangle's offset, replace the rectangle with the
        // fitted one, and then scale and offset the paths into it.
        translateMarkupsToOrigin()
        imageRectInView = computeImageRect(Size(width, height), Size(fragmentData.bitmap.width, fragmentData.bitmap.height))
        rescaleMarkups()
        requestLayout()
    }

    fun renderToBitmap(bitmap: Bitmap) : Bitmap {
        // Draws onto a mutable ARGB_8888 copy, leaving the input bitmap unchanged.
        val resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(resultBitmap)
        // Re-targets the paths in place to full bitmap coordinates, so the view's paths and
        // rectangle are changed after the call.
        translateMarkupsToOrigin()
        imageRectInView = Rect(0, 0, bitmap.width, bitmap.height)
        rescaleMarkups()
        drawMarkups(canvas)
        return resultBitmap
    }

    fun undo(){
        // With no strokes this does nothing, and no event is posted.
        if (paths.size > 0) {
            paths.removeAt(paths.size - 1)
            invalidate()
            postMarkupModel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMarkups(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events outside the image, or any event when the view is not editable, return false, so a
        // stroke can end without its final lineTo if the finger leaves the image.
        if (isEditable && isPointInImage(PointF(event.x, event.y))) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startStroke(event.x, event.y)
                MotionEvent.ACTION_MOVE -> continueStroke(event.x, event.y)
                MotionEvent.ACTION_UP -> endStroke()
                MotionEvent.ACTION_CANCEL -> endStroke()
            }
            invalidate()
            return true
        }
        return false
    }

    /**
     * Changes only the color of strokes started after this call.
     */
    fun setPenColor(markupPenColor: MarkupPenColor) {
        currentColor = markupPenColor
        postMarkupModel()
    }
}
