/*
 * Gives the activity's runAfterLayout a block that calls MeasureImageCycler with this fragment and
 * the given layout binding.
 */
package com.bellano.bimxlab.viewer3D.fragment

import com.bellano.bimxlab.MainActivity
import databinding.Viewer3DLayoutBinding

internal val MainActivityDispatch: Viewer3DFragment.(activity: MainActivity, binding: Viewer3DLayoutBinding) -> Unit = { activity, binding ->
    activity.runAfterLayout {
        MeasureImageCycler(this, binding)
    }
}
