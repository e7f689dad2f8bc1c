/*
 * The cut-plane colour settings of a model, with a way back.
 */
package com.bellano.bimxlab.settings.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.settings.model.CutPlaneColorSettingsFragmentData
import events.NavigateBackEvent
import org.greenrobot.eventbus.EventBus

/**
 * This screen reuses the settings_page layout, whose own cut-plane colours entry would lead back
 * to this screen, so that entry is hidden.
 */
class CutPlaneColorSettingsFragment : Fragment(R.layout.settings_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.pageTitle).setText(R.string.settings_cutPlaneColors)
        view.findViewById<View>(R.id.cutPlaneColorsOption).hideView()
        // Going back is only announced here; the screen that appears next depends on the
        // subscriber that handles NavigateBackEvent.
        view.findViewById<View>(R.id.backOption).setOnClickListener { EventBus.getDefault().post(NavigateBackEvent()) }
    }

    companion object {
        fun newInstance(data: CutPlaneColorSettingsFragmentData) =
            CutPlaneColorSettingsFragment().apply { arguments = bundleOf("data" to data) }
    }
}
