/*
 * The detail page of one zone entry: its id, its blocks and a way back.
 */
package com.bellano.bimxlab.zonePopup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.zonePopup.model.ZonePopUpDetailFragmentData
import event.NavigateBackEvent
import org.greenrobot.eventbus.EventBus

/**
 * Builds the detail page in code instead of from a layout: a vertical list with the entry's id as
 * its title, one text row per block, then a back button. The back button posts a NavigateBackEvent
 * on the default EventBus, so stepping back is left to whichever pop-up container subscribes to
 * it.
 */
class ZonePopUpDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The page can only be built through newInstance: without arguments requireArguments
        // throws, and a missing "data" parcel fails at the !!.
        val data = BundleCompat.getParcelable(requireArguments(), "data", ZonePopUpDetailFragmentData::class.java)!!
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // These padding values are raw pixels, not density-independent units.
            setPadding(32, 16, 32, 16)
            addView(TextView(context).apply { text = data.id; setTextAppearance(R.style.TextAppearance_AppCompat_Title) })
            // Blocks keep their list order; an empty list leaves only the title and the back
            // button.
            data.blocks.forEach { block -> addView(TextView(context).apply { text = block }) }
            addView(Button(context).apply {
                id = R.id.backOption
                setText(R.string.popup_back)
                setOnClickListener { EventBus.getDefault().post(NavigateBackEvent()) }
            })
        }
    }

    companion object {
        fun newInstance(data: ZonePopUpDetailFragmentData) = ZonePopUpDetailFragment().apply { arguments = bundleOf("data" to data) }
    }
}
