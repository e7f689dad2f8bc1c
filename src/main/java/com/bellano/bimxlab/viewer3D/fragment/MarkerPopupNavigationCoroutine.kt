/*
 * Suspending extension on the viewer fragment. It passes the fragment's navigation controller and
 * the given marker popup data to FragmentNavigator.showMarkerPopup.
 */
package com.bellano.bimxlab.viewer3D.fragment

import androidx.navigation.fragment.findNavController
import com.bellano.bimxlab.markerPopup.model.MarkerPopUpFragmentData
import com.bellano.bimxlab.utils.manager.FragmentNavigator

internal val MarkerPopupNavigationCoroutine: suspend Viewer3DFragment.(markerPopup: MarkerPopUpFragmentData) -> Unit = {
    FragmentNavigator.showMarkerPopup(findNavController(), it)
}
