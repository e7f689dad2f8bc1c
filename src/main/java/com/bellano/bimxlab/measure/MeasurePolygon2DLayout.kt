/*
 * Draws and edits a 2D polygon measurement as an overlay sized and placed over a Viewer2DTileView.
 * The vertex data lives behind measurePolygon2DHandle and is read and written through
 * MeasurePolygon2DConnector in pubItem coordinates. pubItemToHostView and hostViewToPubItem map
 * between those coordinates and this view's pixels, using the tile view's visible rect in both
 * spaces. redrawOverlays rebuilds every Path in PaperView from fresh vertex positions and then
 * invalidates it. AppendPoint is shown and animated only while a vertex is moving.
 * measurePolygon2DHandle must be set, and tileView attached, before any call that reads the
 * polygon or converts coordinates.
 */
package com.bellano.bimxlab.measure

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import com.bellano.bimx.connector.MeasurePolygon2DConnector
import com.bellano.bimx.connector.enums.MeasureImageType
import com.bellano.bimx.connector.enums.MeasureLabelAlignmentStyle
import com.bellano.bimx.connector.enums.MeasureSelectionType
import com.bellano.bimx.connector.handles.MeasurePolygon2DHandle
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.makeInvisible
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.measure.views.PaperView
import com.bellano.bimxlab.viewer2D.view.AppendPoint
import com.bellano.bimxlab.viewer2D.view.Viewer2DTileView
import events.MeasureChangedEvent
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt
import org.greenrobot.eventbus.EventBus

/**
 * Adapts the MeasureOverlay interface to a polygon handle: queries pass straight to the connector,
 * and drawing is kept in PaperView's paths.
 */
class MeasurePolygon2DLayout(context: Context, attrs: AttributeSet) : FrameLayout(context,
    attrs
), MeasureOverlay {
    /**
     * Holds null until captureTileViewSnapshot runs; after that it keeps the last tile image,
     * which the magnifier uses as its background.
     */
    private var snapshotOfTileView: Bitmap? = null
    /**
     * The three dimensions below are read once as pixel sizes; updateZoomScale and
     * scaleToCrossHair also use them to scale values.
     */
    private val pointRadius: Float = resources.getDimensionPixelSize(R.dimen.measure_point_radius).toFloat()
    private val edgeCenterRadius: Float = resources.getDimensionPixelSize(R.dimen.measure_edge_center_radius).toFloat()
    private val crossHairSize: Float = resources.getDimensionPixelSize(R.dimen.measure_cross_hair_size).toFloat()
    /**
     * Follows the pointer while a vertex is dragged; its animation state also chooses dashed arcs
     * in isNeighbourOfSelected.
     */
    private val appendPoint = AppendPoint(context)
    private val paperView: PaperView = PaperView(context)
    /**
     * Radius in pixels of every angle arc drawn around an interior vertex.
     */
    private val ANGLE_RADIUS: Float = resources.getDimensionPixelSize(R.dimen.measure_angle_radius).toFloat()

    /**
     * Must be assigned before any override is called, because nearly every method reads it through
     * the connector.
     */
    lateinit var measurePolygon2DHandle: MeasurePolygon2DHandle

    /**
     * Assigning a tile view copies its size and position onto this overlay, so both share one
     * pixel space; the ConstraintLayout params assume the parent is a ConstraintLayout.
     */
    var tileView: Viewer2DTileView? = null
        set(value) {
    field = value

    value?.let {
        val tileViewLayoutParams = ConstraintLayout.LayoutParams(
            it.width,
            it.height
        )
        layoutParams = tileViewLayoutParams
        x = it.x
        y = it.y
    }
}

/**
 * paperView is added before appendPoint, so the append point draws on top of the measure paths; it
 * starts out invisible.
 */
init {
    addView(paperView)
    makeInvisible(appendPoint)
    addView(appendPoint)
}

/**
 * Passes the moving state to the connector first, so that the vertexCount and visibility checks
 * below see the updated model.
 */
override fun setVertexMoving(isMoving: Boolean, index: Int) {
    MeasurePolygon2DConnector.setVertexMoving(measurePolygon2DHandle, isMoving, index)

    // Applies only to a one-vertex polygon that has drawing data, and only when the drag ends with
    // the vertex inside the visible tile.
    if (vertexCount() == 1 && hasDrawingData()) {
        if (!isMoving && isVertexVisibleInTile(index)) {
            // move the drawing to the relative position of the first vertex
            val pubItemCoordsOfVertex =
                MeasurePolygon2DConnector.pubItemCoordsOfVertex(measurePolygon2DHandle, 0)
            val paperSizeInPixel =
                MeasurePolygon2DConnector.getPaperSizeInPixel(measurePolygon2DHandle)
            // Converts the vertex to paper fractions with y flipped: a vertex at (250, 200) on a
            // 1000×800 paper gives (0.25, 0.75).
            val xRelative = pubItemCoordsOfVertex.x / paperSizeInPixel.width
            val yRelative = 1 - (pubItemCoordsOfVertex.y / paperSizeInPixel.height)
            MeasurePolygon2DConnector.setDrawingPosition(
                measurePolygon2DHandle,
                PointF(xRelative, yRelative)
            )

            EventBus.getDefault().post(MeasureChangedEvent())
        }
    }

    // Starting a drag shows and animates the append point; ending it stops the animation and hides
    // the point again.
    if (isMoving) {
        showView(appendPoint)
        refreshOverlays()
    } else {
        appendPoint.stopAnimation(false)
        makeInvisible(appendPoint)
    }
}

override fun vertexCount(): Int =
    MeasurePolygon2DConnector.vertexCount(measurePolygon2DHandle)

override fun selectedIndex(): Int =
    MeasurePolygon2DConnector.selectedIndex(measurePolygon2DHandle)

override fun selectionType(): MeasureSelectionType =
    MeasurePolygon2DConnector.selectionType(measurePolygon2DHandle)

override fun setSelection(type: MeasureSelectionType, index: Int) {
    MeasurePolygon2DConnector.setSelectionTypeAndIndex(measurePolygon2DHandle, type, index)
}

override fun isVertexMoving(index: Int): Boolean {
    return MeasurePolygon2DConnector.isVertexMoving(measurePolygon2DHandle, index)
}

/**
 * Posts MeasureChangedEvent after deleting so that listeners refresh values such as lengths and
 * area.
 */
override fun deleteVertex(index: Int) {
    MeasurePolygon2DConnector.deleteVertex(measurePolygon2DHandle, index)
    EventBus.getDefault().post(MeasureChangedEvent())
}

/**
 * The screen position is converted to pubItem coordinates before the connector stores it, so the
 * model stays independent of zoom and pan.
 */
override fun insertVertex(index: Int, posInHostView: PointF) {
    MeasurePolygon2DConnector.insertVertex(
        measurePolygon2DHandle,
        index,
        hostViewToPubItem(posInHostView)
    )
}

/**
 * Only moves the on-screen placeholder; the model is unchanged until insertVertex or updateVertex
 * is called.
 */
override fun setAppendPosition(posInHostView: PointF) {
    appendPoint.position = posInHostView
}

override fun updateVertex(index: Int, posInHostView: PointF) {
    MeasurePolygon2DConnector.updateVertex(
        measurePolygon2DHandle,
        index,
        hostViewToPubItem(posInHostView)
    )
}

/**
 * Vertex positions are converted on every call, so after a pan or zoom they follow the tile view's
 * current visible rect.
 */
override fun getVertexViewPoint(index: Int): PointF {
    return pubItemToHostView(
        MeasurePolygon2DConnector.pubItemCoordsOfVertex(
            measurePolygon2DHandle,
            index
        )
    )
}

override fun totalLength(): Float {
    return MeasurePolygon2DConnector.totalLength(measurePolygon2DHandle)
}

override fun edgeLength(index: Int): Float {
    return MeasurePolygon2DConnector.edgeLength(measurePolygon2DHandle, index)
}

override fun getAngle(index: Int): Float {
    return MeasurePolygon2DConnector.angle(measurePolygon2DHandle, index)
}

override fun area(): Float {
    return MeasurePolygon2DConnector.area(measurePolygon2DHandle)
}

/**
 * Polygon labels always use the rotating style.
 */
override fun labelAlignmentStyle(): MeasureLabelAlignmentStyle =
    MeasureLabelAlignmentStyle.Rotating

override fun representativePoint(): PointF =
    pubItemToHostView(
        MeasurePolygon2DConnector.pubItemCoordsOfRepresentativePoint(
            measurePolygon2DHandle
        )
    )

override fun getDebugImage(type: MeasureImageType): Bitmap {
    TODO(
        reason =
        "Measure debug images are not available and never requested in 2D case"
    )
}

/**
 * Each path update below reads these lists and also queries the selection and moving state, so
 * they must be built from the same model state within one pass.
 */
override fun redrawOverlays() {
    // get current position of relevant items
    val points = ArrayList<PointF>()
    for (i in 0 until vertexCount()) {
        points.add(getVertexViewPoint(i))
    }

    val edgeCenters = ArrayList<PointF>()
    // An open polyline of n vertices has n−1 edges, so edgeCenters[i] is the midpoint between
    // vertex i and vertex i+1.
    for (i in 0 until vertexCount() - 1) {
        edgeCenters.add(getEdgeCenterPoint(i))
    }

    updateLinePath(points)
    updateDashLinePath(points)
    updatePointPaths(points)
    updateEdgeCenterPaths(edgeCenters)
    updateAngleArcs(points)
    updateGrayPath(points)


    // PaperView is invalidated once, after all paths are rebuilt, so a frame never shows a
    // half-updated set of paths.
    paperView.invalidate()
}

override fun isSelfIntersecting(): Boolean {
    return MeasurePolygon2DConnector.isSelfIntersecting(measurePolygon2DHandle)
}

override fun isCollinear(): Boolean {
    return MeasurePolygon2DConnector.isCollinear(measurePolygon2DHandle)
}

override fun getEdgeCenterPoint(index: Int): PointF {
    return pubItemToHostView(
        MeasurePolygon2DConnector.pubItemCoordsOfEdgeCenter(
            measurePolygon2DHandle,
            index
        )
    )
}

/**
 * The connector chooses the placeholder anchor using the currently visible rect, so the result
 * depends on pan and zoom.
 */
override fun appendPlaceholderPoint(): PointF {
        val pubItemCoordsRect = getTileViewVisibleRectInPubItemCoords()
        return pubItemToHostView(
            MeasurePolygon2DConnector.pubItemCoordsOfAppendPlaceholderAnchor(
                measurePolygon2DHandle,
                pubItemCoordsRect
            )
        )
    }

    /**
     * Markers, zones and labels are hidden only while the bitmap is drawn, and are then restored
     * from the view model, so the snapshot shows the bare drawing.
     */
    override fun captureTileViewSnapshot() {
        tileView?.apply {
            setMarkersVisibility(false)
            setZonesVisibility(false)
            setLabelsVisibility(false)

            snapshotOfTileView = drawToBitmap()

            setMarkersVisibility(viewModel.areMarkersVisible())
            setZonesVisibility(viewModel.areZonesVisible())
            setLabelsVisibility(viewModel.areLabelsVisible())
        }
    }

    override fun clearState() {
        //nothing to clear here
    }

    /**
     * Draws this overlay on top of the last tile snapshot; captureTileViewSnapshot must run first
     * or the snapshot branch is skipped.
     */
    override fun getCurrentSnapshotForMagnifier(): Bitmap {
            val pureMeasureBitmap = getBitmapFromView()

            // get snapshot of tile view and snapshot of measure view
            val currentSnapshotOfTileView = snapshotOfTileView
            return if (currentSnapshotOfTileView != null) {
                mergeBitmaps(currentSnapshotOfTileView, pureMeasureBitmap)
            } else {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
        }

    /**
     * Works in host-view pixels through isInsideView, whereas isVertexVisibleInTile compares in
     * pubItem coordinates.
     */
    override fun isEdgeCenterInView(index: Int): Boolean {
        return isInsideView(getEdgeCenterPoint(index))
    }

    override fun isVertexInView(index: Int): Boolean {
        val vertexPoint = getVertexViewPoint(index)
        return isInsideView(vertexPoint)
    }

    /**
     * Tests the raw pubItem vertex against the visible rect in the same space, so no pixel
     * conversion is involved.
     */
    override fun isVertexVisibleInTile(index: Int): Boolean {
        val tileRect = getTileViewVisibleRectInPubItemCoords()
        val pubItemCoordOfVertex = MeasurePolygon2DConnector.pubItemCoordsOfVertex(measurePolygon2DHandle, index)
        return tileRect.contains(pubItemCoordOfVertex.x, pubItemCoordOfVertex.y)
    }

    override fun isPlaceholderInView(): Boolean {
        val point: PointF = representativePoint()
        return isInsideView(point)
    }

    override fun supportsMagnifier(): Boolean {
        return true
    }

    override fun canDragVertex(): Boolean {
        return true
    }

    /**
     * pointRadius times scaleFactor is the point radius in pubItem units; with a scale of 2 and a
     * radius of 7, for example, the value 14 is divided by the constant before it reaches the
     * connector.
     */
    override fun updateZoomScale() {
        //calculate the size of a point independently of zoom level
        val pointIndependentOfZoom = pointRadius * scaleFactor()

        //update zoom scale
        MeasurePolygon2DConnector.setZoomScale(
            measurePolygon2DHandle,
            pointIndependentOfZoom / 3.5f
        )
    }

    /**
     * Measures width only: a visible width of 400 pixels that covers 800 pubItem units returns 2,
     * the number of pubItem units per pixel.
     */
    override fun scaleFactor(): Float {
            val vizRectHW = getTileViewVisibleRectInMeasureHostViewCoords()
            val vizRectPI = getTileViewVisibleRectInPubItemCoords()
            val scaleWidth = vizRectHW.width() / vizRectPI.width()
            return 1f / scaleWidth
        }

    override fun getVisibleRectInHostView(): RectF {
        return getTileViewVisibleRectInMeasureHostViewCoords()
    }

    /**
     * p1 and p2 are the vectors from the vertex to its previous and next neighbours; only their
     * directions matter for the angles.
     */
    private fun drawAngleArc(index: Int, p1: PointF, p2: PointF, isMoving: Boolean) {
        val mappedP1 = scaleToCircleRadius(p1)
        val mappedP2 = scaleToCircleRadius(p2)

        // angles of vectors below the x axis are taken as negative
        var a1 = angleBetween(PointF(5f, 0f), mappedP2)
        if (mappedP2.x > 0 && mappedP2.y < 0 || mappedP2.x < 0 && mappedP2.y < 0) {
            a1 *= -1
        }
        var a2 = angleBetween(PointF(5f, 0f), mappedP1)
        if (mappedP1.x > 0 && mappedP1.y < 0 || mappedP1.x < 0 && mappedP1.y < 0) {
            a2 *= -1
        }

        // sA2 is the interior angle between the two edges; it is used as the sweep length of the
        // arc.
        var sA2 = angleBetween(mappedP1, mappedP2)
        if (sA2 > 180) {
            sA2 = 360 - sA2
        }


        val begin: Float
        val end: Float
        // The arc starts from the smaller of the two directions and sweeps clockwise by sA2 toward
        // the larger one.
        if (a2 < a1) {
            begin = a2
            end = a1
        } else {
            begin = a1
            end = a2
        }
        var rotationAngle = sA2
        val winAngle = abs(begin) + abs(end)
        // When the directions lie on opposite sides of the ±180 seam, the short way round is the
        // other way: with a1 = 170 and a2 = −170, the arc begins at −170 and sweeps −20 to reach
        // 170, instead of sweeping +20 to −150.
        if (winAngle > 180 && (begin > 0 && end < 0 || begin < 0 && end > 0)) {
            rotationAngle = sA2 * -1
        }
        val point = getVertexViewPoint(index)
        val startX = point.x
        val startY = point.y
        // A moving vertex, or a neighbour of the selected vertex while the append point animates,
        // gets a dashed arc; all other vertices get a solid one.
        if (isMoving || isNeighbourOfSelected(index)) {
            paperView.dashLineSectorPath.addArc(
                startX - ANGLE_RADIUS,
                startY - ANGLE_RADIUS,
                startX + ANGLE_RADIUS,
                startY + ANGLE_RADIUS,
                begin,
                rotationAngle
            )
        } else {
            paperView.circleSectorPath.addArc(
                startX - ANGLE_RADIUS,
                startY - ANGLE_RADIUS,
                startX + ANGLE_RADIUS,
                startY + ANGLE_RADIUS,
                begin,
                rotationAngle
            )
        }

    }

    /**
     * Rescales the vector without changing its direction; drawAngleArc only measures angles from
     * the result, so its length has no effect on the arcs.
     */
    private fun scaleToCircleRadius(vector: PointF): PointF {
        val squaredWanted = ANGLE_RADIUS.toDouble().pow(2).toFloat()
        val squaredActual = vector.x.toDouble().pow(2).toFloat() + vector.y.toDouble().pow(2).toFloat()
        val factor = squaredWanted / squaredActual
        return PointF(vector.x * factor, vector.y * factor)
    }

    /**
     * The sqrt makes the result exactly half the crosshair long: with (−100, 0) and a crosshair of
     * 40, the factor is 0.2 and the result is (−20, 0).
     */
    private fun scaleToCrossHair(vector: PointF): PointF {
        val squaredWanted = (crossHairSize / 2).toDouble().pow(2).toFloat()
        val squaredActual = vector.x.toDouble().pow(2).toFloat() + vector.y.toDouble().pow(2).toFloat()
        val factor = sqrt(squaredWanted / squaredActual)
        return PointF(vector.x * factor, vector.y * factor)
    }

    private fun updateDashLinePath(points: ArrayList<PointF>) {
        paperView.dashLinePath.reset()

        // Dashed guides are built only for a dragged vertex or an append placeholder; any other
        // selection leaves the path empty.
        when (selectionType()) {
            MeasureSelectionType.Point -> {
                if (points.size > 1) {
                    val selectedIndex = selectedIndex()
                    val isMoving = isVertexMoving(selectedIndex)
                    when {
                        // draw line to 2 neighbour vertices when moving an inner vertex
                        isMoving && (selectedIndex < points.size - 1 && selectedIndex > 0) -> {

                            val fromPt = selectedIndex - 1
                            if (fromPt >= 0) {
                                paperView.dashLinePath.moveTo(points[fromPt].x, points[fromPt].y)
                                // Each guide runs from the neighbour to a point half a crosshair
                                // short of the dragged vertex: a neighbour at (0, 0), a vertex at
                                // (100, 0) and a crosshair of 40 give an end point of (80, 0).
                                val extendedPoint = extendFromVertex(points[fromPt], points[selectedIndex])
                                paperView.dashLinePath.lineTo(extendedPoint.x, extendedPoint.y)
                            }

                            val toPt = selectedIndex + 1
                            if (toPt <= points.size - 1) {
                                paperView.dashLinePath.moveTo(points[toPt].x, points[toPt].y)
                                val extendedPoint = extendFromVertex(points[toPt], points[selectedIndex])
                                paperView.dashLinePath.lineTo(extendedPoint.x, extendedPoint.y)
                            }
                        }

                        // draw line only to neighbour vertex when moving the first or last vertex
                        isMoving -> {
                            // Reached only for an end vertex: the last vertex draws from its
                            // predecessor, and vertex 0 draws from vertex 1, which exists because
                            // size > 1.
                            if (selectedIndex > 0) {
                                val fromPt = selectedIndex - 1
                                paperView.dashLinePath.moveTo(points[fromPt].x, points[fromPt].y)
                                val extendedPoint = extendFromVertex(points[fromPt], points[selectedIndex])
                                paperView.dashLinePath.lineTo(extendedPoint.x, extendedPoint.y)

                            } else {
                                val toPt = selectedIndex + 1
                                paperView.dashLinePath.moveTo(points[toPt].x, points[toPt].y)
                                val extendedPoint = extendFromVertex(points[toPt], points[selectedIndex])
                                paperView.dashLinePath.lineTo(extendedPoint.x, extendedPoint.y)

                            }
                        }
                    }
                }
            }

            // Both placeholder cases draw a line from the polygon's first or last vertex to where
            // appendPoint currently sits.
            MeasureSelectionType.AppendPlaceholderFront -> {
                if (points.isNotEmpty()) {
                    val firstPtInHostView = points[0]

                    paperView.dashLinePath.moveTo(firstPtInHostView.x, firstPtInHostView.y)
                    paperView.dashLinePath.lineTo(appendPoint.position.x, appendPoint.position.y)
                }
            }

            MeasureSelectionType.AppendPlaceholderBack -> {
                if (points.isNotEmpty()) {
                    val lastPtInHostView = points[points.size - 1]

                    paperView.dashLinePath.moveTo(lastPtInHostView.x, lastPtInHostView.y)
                    paperView.dashLinePath.lineTo(appendPoint.position.x, appendPoint.position.y)
                }
            }

            else -> {}
        }
    }

    /**
     * Starts at endpointPt and steps toward vertice by half a crosshair; the guide line ends at
     * the returned point.
     */
    private fun extendFromVertex(vertice : PointF, endpointPt : PointF) : PointF {
        val v = PointF(vertice.x - endpointPt.x, vertice.y - endpointPt.y)
        val vScaled = scaleToCrossHair(v)
        return PointF(endpointPt.x + vScaled.x, endpointPt.y + vScaled.y)
    }

    private fun updateEdgeCenterPaths(edgeCenters: ArrayList<PointF>) {
        paperView.edgeCentersPath.reset()
        paperView.selectedEdgeCenterPath.reset()

        val selectedIndex = selectedIndex()
        val verticesCount = vertexCount()
        val selectionType = selectionType()

        // Edge i joins vertex i and vertex i+1; the selected edge's centre goes into its own path
        // so it can be painted differently.
        for (i in 0 until verticesCount - 1) {
            // skip drawing edge center overlays if either of its adjacent vertices are moving
            if (!isVertexMoving(i) && !isVertexMoving(i + 1)) {
                if (selectionType == MeasureSelectionType.EdgeCenter && selectedIndex == i) {
                    paperView.selectedEdgeCenterPath.addCircle(edgeCenters[i].x,
                        edgeCenters[i].y, edgeCenterRadius, Path.Direction.CW)
                } else {
                    paperView.edgeCentersPath.addCircle(edgeCenters[i].x,
                        edgeCenters[i].y, edgeCenterRadius, Path.Direction.CW)
                }
            }
        }
    }

    private fun updateAngleArcs(points: ArrayList<PointF>) {
        // Fresh Path objects are assigned instead of reset ones, so PaperView only sees the arcs
        // built in this pass.
        paperView.circleSectorPath = Path()
        paperView.dashLineSectorPath = Path()

        // Only interior vertices have two neighbours, so a polygon with fewer than three vertices
        // gets no arcs.
        for (i in 1 until vertexCount() - 1) {
            val p1 = PointF(points[i - 1].x - points[i].x, points[i - 1].y - points[i].y)
            val p2 = PointF(points[i + 1].x - points[i].x, points[i + 1].y - points[i].y)
            drawAngleArc(i, p1, p2, isVertexMoving(i))
        }
    }

    private fun updateGrayPath(points: ArrayList<PointF>) {
        paperView.grayPath.reset()

        // The shaded area is drawn only for three or more vertices without self-intersection, and
        // is closed back to vertex 0.
        if (points.size > 2 && !isSelfIntersecting()) {
            paperView.grayPath.moveTo(points[0].x, points[0].y)
            for (i in 1 until points.size) {
                paperView.grayPath.lineTo(points[i].x, points[i].y)
            }
            paperView.grayPath.lineTo(points[0].x, points[0].y)
        }
    }

    private fun updateLinePath(points: ArrayList<PointF>) {
        paperView.linePath.reset()

        // draw connecting lines, but skip parts connected to a moving vertex
        if (points.size > 1) {
            val selectedIndex = selectedIndex()

            // A selected index equal to the vertex count names no vertex, so it counts as not
            // moving and the connector is not queried for it.
            val isMoving = if (selectedIndex == points.size) false else isVertexMoving(
                selectedIndex
            )
            when {
                // the first vertex is moving
                selectedIndex == 0 && isMoving -> paperView.linePath.moveTo(
                    points[1].x,
                    points[1].y
                )

                else -> paperView.linePath.moveTo(points[0].x, points[0].y)
            }

            // With four points and vertex 2 dragged, the path draws 0→1, jumps to 3 and adds
            // nothing more, so both edges at vertex 2 are left for the dashed guides.
            for (i in 1 until points.size) {
                if (selectedIndex != i || !isMoving) {
                    paperView.linePath.lineTo(points[i].x, points[i].y)
                } else if (selectedIndex < points.size - 1) {
                    paperView.linePath.moveTo(points[i + 1].x, points[i + 1].y)
                }
            }
        }
    }

    private fun updatePointPaths(points: ArrayList<PointF>) {
        paperView.pointsPath.reset()
        paperView.selectedPointPath.reset()
        val selectedIndex = selectedIndex()
        val selectionType = selectionType()

        // With a point selected, that vertex goes into selectedPointPath and is hidden while it is
        // dragged; all other vertices stay in pointsPath.
        if (selectionType == MeasureSelectionType.Point) {
            points.forEachIndexed { index, pt ->
                if (index == selectedIndex) {
                    if (!isVertexMoving(selectedIndex)) {
                        paperView.selectedPointPath.addCircle(pt.x, pt.y, pointRadius, Path.Direction.CW)
                    }
                } else {
                    paperView.pointsPath.addCircle(pt.x, pt.y, pointRadius, Path.Direction.CW)
                }
            }
        } else {
            // check if we are moving a vertex
            val isVertexMoving = when (selectedIndex) {
                points.size -> {
                    false
                }
                else -> isVertexMoving(selectedIndex)
            }
            for (pt in points) {
                // add the current vertex to the point path if it's not being moved
                if (!isVertexMoving) {
                    paperView.pointsPath.addCircle(pt.x, pt.y, pointRadius, Path.Direction.CW)
                }
            }
        }
    }

    /**
     * acos of the normalised dot product gives the unsigned angle between the vectors, converted
     * to degrees in the range 0 to 180.
     */
    private fun angleBetween(p1: PointF, p2: PointF): Float {
        val dot: Float = p1.x * p2.x + p1.y * p2.y
        val lengthP1: Float = sqrt(p1.x.toDouble().pow(2).toFloat() + p1.y.toDouble().pow(2)
            .toFloat())
        val lengthP2: Float = sqrt(p2.x.toDouble().pow(2.0).toFloat() + p2.y.toDouble().pow(2.0)
            .toFloat())
        var angle = acos((dot / (lengthP1 * lengthP2)).toDouble()).toFloat()
        angle = angle * (180 / Math.PI.toFloat())
        return angle
    }

    private fun isNeighbourOfSelected(index: Int): Boolean {
        // Neighbours count only while the append point animates, which refreshOverlays starts when
        // a vertex begins to move.
        return if (appendPoint.isAnimating()) {
            val selectedPointIndex = selectedIndex()
            val prevNeighbour = index == selectedPointIndex - 1
            val nextNeighbour = index == selectedPointIndex + 1
            prevNeighbour || nextNeighbour
        } else false
    }

    // returns true if the given point lies within the view's bounds
    private fun isInsideView(p: PointF): Boolean {
        val myRect = RectF(x, y, x + width, y + height)
        return myRect.contains(p.x, p.y)
    }

    // converts coordinates from measure host view space to pub item space
    private fun hostViewToPubItem(measureHostViewCoords: PointF): PointF {
        val vizRectHW = getTileViewVisibleRectInMeasureHostViewCoords()
        val vizRectPI = getTileViewVisibleRectInPubItemCoords()

        val translatedX = measureHostViewCoords.x - vizRectHW.left
        val translatedY = measureHostViewCoords.y - vizRectHW.top

        // Inverse of pubItemToHostView: with a visible rect starting at pixel 100, 400 pixels
        // wide, over pubItem 0 to 800, the pixel x 300 maps to (300 − 100) / 400 × 800 = 400.
        return PointF(
            translatedX / vizRectHW.width() * vizRectPI.width() + vizRectPI.left,
            translatedY / vizRectHW.height() * vizRectPI.height() + vizRectPI.top
        )
    }

    /**
     * Makes sure the append point animates during a drag; paper paths are invalidated only when
     * there are vertices to draw.
     */
    private fun refreshOverlays() {
        if (!appendPoint.isAnimating()) {
            appendPoint.startAnimation()
        }
        if (vertexCount() > 0) {
            paperView.invalidate()
        }
    }

    /**
     * The result takes the tile snapshot's size and config, and both bitmaps are drawn at the
     * origin, so overlay pixels beyond the snapshot are cut off.
     */
    private fun mergeBitmaps(bottomBitmap: Bitmap, topBitmap: Bitmap): Bitmap {
        val dest = Bitmap.createBitmap(bottomBitmap.width, bottomBitmap.height, bottomBitmap.config)
        val canvas = Canvas(dest)
        canvas.drawBitmap(bottomBitmap, Matrix(), null)
        canvas.drawBitmap(topBitmap, Matrix(), null)
        return dest
    }

    // converts coordinates from pub item space to measure host view space
    private fun pubItemToHostView(pubItemCoords: PointF): PointF {
        val vizRectHW = getTileViewVisibleRectInMeasureHostViewCoords()
        val vizRectPI = getTileViewVisibleRectInPubItemCoords()

        // Maps linearly across the two visible rects: pubItem x 400 on a 0 to 800 rect becomes 400
        // / 800 × 400 + 100 = 300 pixels.
        val x = (pubItemCoords.x - vizRectPI.left) / vizRectPI.width() * vizRectHW.width() + vizRectHW.left
        val y = (pubItemCoords.y - vizRectPI.top) / vizRectPI.height() * vizRectHW.height() + vizRectHW.top

        return PointF(x, y)
    }

    private fun hasDrawingData(): Boolean {
        return MeasurePolygon2DConnector.drawingDataSize(measurePolygon2DHandle) > 0
    }

    private fun getBitmapFromView(): Bitmap {
        // Renders this layout and its children, meaning the measure paths and the append point,
        // without the tile content underneath.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        return bitmap
    }

    /**
     * Returns an empty rect when no tile view is attached; otherwise left and top come from the
     * tile container, and right and bottom are the nearer of the overlay's edge and the scaled
     * tile's edge.
     */
    private fun getTileViewVisibleRectInMeasureHostViewCoords(): RectF {
        tileView?.let { tileView ->
            val tileRect = RectF(
                tileView.container.left.toFloat(), tileView.container.top.toFloat(),
                tileView.container.left.toFloat() + tileView.scaledWidth,
                tileView.container.top.toFloat() + tileView.scaledHeight
            )

            val inputForMeasureHandle = RectF(x, y, width.toFloat(), height.toFloat())

            val visRect = RectF()
            visRect.left = tileRect.left
            visRect.top = tileRect.top
            visRect.right = min(inputForMeasureHandle.right, tileRect.right)
            visRect.bottom = min(inputForMeasureHandle.bottom, tileRect.bottom)
            return visRect
        }
        return RectF()
    }

    /**
     * Returns an empty rect when no tile view is attached; otherwise the scaled rect is read as
     * the visible part of the paper in pubItem units.
     */
    private fun getTileViewVisibleRectInPubItemCoords(): RectF {
        return tileView?.let { tileView ->
            val scaledRect = tileView.getScaledRect()
            val sourceRectPI = RectF(
                scaledRect.left.toFloat(), scaledRect.top.toFloat(),
                scaledRect.right.toFloat(), scaledRect.bottom.toFloat()
            )

            val paperSizeInPixel = MeasurePolygon2DConnector.getPaperSizeInPixel(measurePolygon2DHandle)

            // clamp the rect to the paper size
            if (sourceRectPI.left == 0f && sourceRectPI.right > paperSizeInPixel.width) {
                sourceRectPI.right = paperSizeInPixel.width
            }

            if (sourceRectPI.top == 0f && sourceRectPI.bottom > paperSizeInPixel.height) {
                sourceRectPI.bottom = paperSizeInPixel.height
            }

            sourceRectPI
        } ?: return RectF()
    }
}
