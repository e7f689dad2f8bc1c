/*
 * The first page of the zone pop-up: one entry per zone item; an entry asks for its detail page.
 */
package com.bellano.bimxlab.zonePopup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.zonePopup.model.ZonePopUpFragmentData
import event.NavigateToZonePopUpDetailEvent
import org.greenrobot.eventbus.EventBus

/**
 * Builds the first page of the zone pop-up in code: a vertical list with one button per zone item,
 * labelled with the item's id. A tap posts a NavigateToZonePopUpDetailEvent carrying that item's
 * id and blocks on the default EventBus, so the move to the detail page is done by whoever
 * subscribes.
 */
class ZonePopUpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val data = BundleCompat.getParcelable(requireArguments(), "data", ZonePopUpFragmentData::class.java)!!
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Buttons follow the item order, and an item whose blocks are null still gets a
            // button; its event then carries null.
            data.items.forEach { item ->
                addView(Button(context).apply {
                    text = item.id
                    setOnClickListener { EventBus.getDefault().post(NavigateToZonePopUpDetailEvent(item.id, item.blocks)) }
                })
            }
        }
    }

    companion object {
        fun newInstance(data: ZonePopUpFragmentData) = ZonePopUpFragment().apply { arguments = bundleOf("data" to data) }
    }
}
