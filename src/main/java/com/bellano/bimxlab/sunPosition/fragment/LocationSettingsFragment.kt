/*
 * The location settings of the sun (plain form: the screen's title; the stored 3D state is in its arguments).
 */
package com.bellano.bimxlab.sunPosition.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.sunPosition.model.LocationSettingsFragmentData

class LocationSettingsFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.locationSettings_title)
    }

    companion object {
        fun newInstance(data: LocationSettingsFragmentData) = LocationSettingsFragment().apply { arguments = bundleOf("data" to data) }
    }
}
