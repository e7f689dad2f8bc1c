/*
 * Base marker that holds only an object type, which subclasses override.
 */
package com.bellano.bimx.connector.data

import com.bellano.bimx.connector.enums.ACObjType

open class MarkerBase (open val type:ACObjType) {
}
