/*
 * Adapts a plain callback to the platform transition listener interface: only a transition's end
 * runs the callback, while start, cancel, pause and resume are ignored.
 */
package com.bellano.bimxlab.viewer3D.fragment

import android.transition.Transition

class TransitionEndListener(private val onTransitionEnd: () -> Unit) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) = Unit

    override fun onTransitionEnd(transition: Transition) {
        onTransitionEnd()
    }

    /**
     * A cancelled transition never reaches the callback.
     */
    override fun onTransitionCancel(transition: Transition) = Unit

    override fun onTransitionPause(transition: Transition) = Unit

    override fun onTransitionResume(transition: Transition) = Unit
}
