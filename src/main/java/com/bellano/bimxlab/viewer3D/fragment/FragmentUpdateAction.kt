/*
 * Fragment extension that only calls updateViewer on the receiving viewer fragment.
 */
package com.bellano.bimxlab.viewer3D.fragment

internal val FragmentUpdateAction: Viewer3DFragment.() -> Unit = {
    updateViewer()
}
