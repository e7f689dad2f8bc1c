/*
 * Pairs a model data address with an optional highlighted element, plus a 3D state that callers
 * may set later.
 */
package com.bellano.bimx.connector.data

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimx.connector.handles.Stored3DState
import java.util.UUID

class ExtensionContext(private val address: HyperModelDataAddress, private val highlightedElement: UUID?) {
    var stored3DState: Stored3DState? = null
}
