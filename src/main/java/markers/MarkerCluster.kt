/*
 * Plan markers shown as one: the cluster sits at its first marker's position and takes each further
 * marker that lies within the given distance of it. Clusters compare by their markers.
 */
package markers

import android.graphics.PointF
import com.bellano.bimx.connector.data.UnmergedMarker
import com.bellano.bimxlab.base.getDistance

data class MarkerCluster(val markers: ArrayList<UnmergedMarker>) {
    constructor(marker: UnmergedMarker) : this(arrayListOf(marker))

    val position: PointF get() = markers.first().position

    fun tryAdd(marker: UnmergedMarker, distance: Float): Boolean {
        if (position.getDistance(marker.position) >= distance) return false
        markers.add(marker)
        return true
    }
}
