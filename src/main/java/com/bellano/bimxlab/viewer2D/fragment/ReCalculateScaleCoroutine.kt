/*
 * Sets the scale-dirty flag on each TileViewHost child's tile view; a null binding or pager skips
 * everything.
 */
package com.bellano.bimxlab.viewer2D.fragment

import androidx.core.view.children
import com.bellano.bimxlab.viewer2D.view.TileViewHost

private suspend fun Viewer2DFragment.reCalculateScaleCoroutine(isDirty: Boolean) {
    this.binding?.viewPager?.children?.forEach {
        (it as? TileViewHost)?.tileView?.setScaleDirty(isDirty)
    }
}
