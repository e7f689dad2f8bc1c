/*
 * Marker that adds an identifying UUID and passes its type to the base.
 */
package com.bellano.bimx.connector.data

import com.bellano.bimx.connector.enums.ACObjType
import java.util.UUID

open class MarkerWithGuid(open val guid:UUID, override val type:ACObjType) : MarkerBase(type) {
}
