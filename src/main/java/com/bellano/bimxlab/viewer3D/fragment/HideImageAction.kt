/*
 * Calls hideView on the viewer fragment's image view, if the binding exists.
 */
package com.bellano.bimxlab.viewer3D.fragment

import com.bellano.bimxlab.base.hideView

internal val HideImageAction: Viewer3DFragment.() -> Unit = {
    binding?.imageView?.hideView()
}
