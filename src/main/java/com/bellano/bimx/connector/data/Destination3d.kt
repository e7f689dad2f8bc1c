/*
 * Pairs a pubItemId UUID with an optional visual state handle, set through the two-argument
 * constructor or assigned afterwards.
 */
package com.bellano.bimx.connector.data

import com.bellano.bimx.connector.handles.VisualStateHandle
import java.util.UUID

class Destination3d {
    var visualStateHandle: VisualStateHandle? = null
    /**
     * After the no-argument constructor, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pubItemId: UUID

    constructor()

    constructor(pubItemId: UUID, visualStateHandle: VisualStateHandle?) {
        this.pubItemId = pubItemId
        this.visualStateHandle = visualStateHandle
    }
}
