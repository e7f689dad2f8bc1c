/*
 * When a surface holder arrives, this hands its surface to the view model and starts rendering. It
 * then tells the fragment, and if a restore is pending it restores the viewer state and UI.
 */
package com.bellano.bimxlab.viewer3D.fragment

import android.view.SurfaceHolder

internal val SurfaceAttachCoroutine: suspend Viewer3DFragment.(holder: SurfaceHolder) -> Unit = { holder ->
    viewModel.setSurface(holder.surface)
    viewModel.startRendering()
    onSurfaceAttached()
    if (viewModel.hasPendingRestore()) {
        // The flag is cleared before restoring, so a later surface attach does not restore the
        // same state again.
        viewModel.setPendingRestore(false)
        restoreViewerState()
        restoreViewerUi()
    }
}
