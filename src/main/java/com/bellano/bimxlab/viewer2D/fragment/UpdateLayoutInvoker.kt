/*
 * Adapts a Viewer2DFragment's updateLayout call into a () -> Unit function value.
 */
package com.bellano.bimxlab.viewer2D.fragment

private class UpdateLayoutInvoker(private val fragment: Viewer2DFragment) : () -> Unit {
    override fun invoke() {
        fragment.updateLayout()
    }
}
