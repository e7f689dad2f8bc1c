/*
 * A plan marker at its own position, before markers close to each other are merged into clusters.
 */
package com.bellano.bimx.connector.data

import android.graphics.PointF
import com.bellano.bimx.connector.enums.ACObjType
import java.util.UUID

data class UnmergedMarker(override val guid: UUID, override val type: ACObjType, val position: PointF) :
    MarkerWithGuid(guid, type)
