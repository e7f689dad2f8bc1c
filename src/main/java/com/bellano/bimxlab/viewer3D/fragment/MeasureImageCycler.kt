/*
 * Moves the fragment's measure debug image type to the next enum constant, wrapping past the last
 * one, and hands the fragment a fresh update event.
 */
package com.bellano.bimxlab.viewer3D.fragment

import android.view.View
import com.bellano.bimx.connector.enums.MeasureImageType
import databinding.Viewer3DLayoutBinding
import events.UpdateMeasureDebugViewEvent

internal val MeasureImageCycler: Viewer3DFragment.(binding: Viewer3DLayoutBinding) -> Unit = { }

// Switches to the next measure debug image type and refreshes the debug view.
private fun Viewer3DFragment.cycleMeasureImageType(root: View?) {
    // Example with three types: ordinal 2 gives (2 + 1) % 3 = 0, so the cycle wraps back to the
    // first constant.
    measureDebugImageType = MeasureImageType.values()[(measureDebugImageType.ordinal + 1) % MeasureImageType.values().size]
    onUpdateMeasureDebugViewEvent(UpdateMeasureDebugViewEvent())
}
