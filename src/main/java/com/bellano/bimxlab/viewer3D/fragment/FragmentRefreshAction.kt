/*
 * Fragment extension that only calls refreshViewer on the receiving viewer fragment.
 */
package com.bellano.bimxlab.viewer3D.fragment

internal val FragmentRefreshAction: Viewer3DFragment.() -> Unit = {
    refreshViewer()
}
