/*
 * Mutable record tying a drawing UUID and a zone UUID to three rectangles and an angle.
 */
package com.bellano.bimx.connector.data

import android.graphics.RectF
import java.util.UUID

class ZoneSplotch(var drawingGuid: UUID, var zoneGuid: UUID, var rect: RectF,
                  var angle: Float, var zoneRect: RectF, var previewRect: RectF) {
}
