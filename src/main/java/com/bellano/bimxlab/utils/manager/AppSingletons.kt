/*
 * Holds process-wide engine state that several screens share: the stored 3D state of the 3D view
 * (its camera), from which the sun-position screens start; the lock that surface renderers take
 * while they attach a surface; and the Cardboard session of the VR viewer.
 */
package com.bellano.bimxlab.utils.manager

import com.bellano.bimx.connector.handles.Stored3DState
import kotlinx.coroutines.sync.Mutex

object AppSingletons {
    private var stored3DState: Stored3DState? = null
    private val surfaceMutex = Mutex()
    private var cardboardSession: Any? = null

    /** Null until a 3D view has stored its state. */
    fun getStored3DState(): Stored3DState? = stored3DState

    fun setStored3DState(state: Stored3DState?) {
        stored3DState = state
    }

    fun getSurfaceMutex(): Mutex = surfaceMutex

    /** Null until the headset SDK has opened a Cardboard session. */
    fun getCardboardSession(): Any? = cardboardSession

    fun setCardboardSession(session: Any?) {
        cardboardSession = session
    }
}
