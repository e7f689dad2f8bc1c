/*
 * A marker pin on the 2D plan: the marker it stands for and the position it is shown at, which
 * clustering moves to the position of the marker's cluster.
 */
package com.bellano.bimxlab.viewer2D.view

import android.content.Context
import android.graphics.PointF
import android.view.View
import com.bellano.bimx.connector.data.UnmergedMarker

class MarkerView(context: Context, val marker: UnmergedMarker) : View(context) {
    var position: PointF = marker.position
}
