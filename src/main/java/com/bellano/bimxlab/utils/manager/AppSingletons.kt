/*
 * Holds process-wide engine state that several screens share: the stored 3D state of the 3D view
 * (its camera), from which the sun-position screens start.
 */
package com.bellano.bimxlab.utils.manager

import com.bellano.bimx.connector.handles.Stored3DState

object AppSingletons {
    private var stored3DState: Stored3DState? = null

    /** Null until a 3D view has stored its state. */
    fun getStored3DState(): Stored3DState? = stored3DState

    fun setStored3DState(state: Stored3DState?) {
        stored3DState = state
    }
}
