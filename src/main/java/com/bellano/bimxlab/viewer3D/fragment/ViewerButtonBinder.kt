/*
 * Ends an image transition on the viewer fragment. It runs the given callback, clears the
 * in-progress flag and removes the close button's click listener. It then sets the image tap to
 * start a new transition.
 */
package com.bellano.bimxlab.viewer3D.fragment

import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.ResourceIds

internal val ViewerButtonBinder: Viewer3DFragment.(callback: () -> Unit) -> Unit = { callback ->
    callback()
    viewModel.setTransitionInProgress(false)
    binding?.closeButton?.setOnClickListener(null)
    binding?.imageView?.setOnClickListener {
        // If there is no activity, or it is not a MainActivity, the safe cast yields null, which
        // is not true, so the tap still starts the transition.
        if ((activity as? MainActivity)?.isNavigationLocked() != true) {
            startImageTransition(resources.getInteger(ResourceIds.Animation.transitionDuration))
        }
    }
}
