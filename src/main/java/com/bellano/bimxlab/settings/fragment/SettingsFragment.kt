/*
 * The settings screen of a model: leads to its cut-plane colours and back.
 */
package com.bellano.bimxlab.settings.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimx.connector.dataaddresses.DataAddress
import com.bellano.bimxlab.R
import events.NavigateBackEvent
import events.NavigateToCutPlaneColorSettingsEvent
import org.greenrobot.eventbus.EventBus

/**
 * This screen shares the settings_page layout with CutPlaneColorSettingsFragment; here the
 * cut-plane colours entry stays visible and leads onward.
 */
class SettingsFragment : Fragment(R.layout.settings_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // newInstance must have stored the address under ADDRESS, or the !! throws when the view
        // is created. The click listener below captures the address.
        val address = BundleCompat.getParcelable(requireArguments(), ADDRESS, DataAddress::class.java)!!
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.moreOptions_settings)
        view.findViewById<View>(R.id.cutPlaneColorsOption).setOnClickListener {
            // The model's address travels in the event, so the colour settings open for the same
            // model as this screen.
            EventBus.getDefault().post(NavigateToCutPlaneColorSettingsEvent(address))
        }
        view.findViewById<View>(R.id.backOption).setOnClickListener { EventBus.getDefault().post(NavigateBackEvent()) }
    }

    companion object {
        /**
         * newInstance writes the address under this key and onViewCreated reads it back, so both
         * must use the same key.
         */
        private const val ADDRESS = "address"

        fun newInstance(address: DataAddress) = SettingsFragment().apply { arguments = bundleOf(ADDRESS to address) }
    }
}
