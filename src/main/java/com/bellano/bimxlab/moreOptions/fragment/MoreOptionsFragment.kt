/*
 * The more-options menu: each choice posts the event that MoreOptionsContainerFragment handles,
 * with the menu's model address where the event carries one.
 */
package com.bellano.bimxlab.moreOptions.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress
import com.bellano.bimxlab.R
import com.bellano.bimxlab.moreOptions.model.MoreOptionsFragmentData
import events.BookmarkSelectedEvent
import events.CloseMoreOptionsEvent
import events.HierarchicalLayersSelectedEvent
import events.IssueManagerSelectedEvent
import events.MeasureSelectedEvent
import events.NavigateToPrintEvent
import events.NavigateToSettingsEvent
import events.OpenHelpEvent
import events.SunPositionSelectedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Every click becomes an event posted on the default EventBus, and the menu keeps no state of its
 * own, so what a choice does is decided entirely by whichever subscriber receives the event.
 */
class MoreOptionsFragment : Fragment(R.layout.more_options) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must hold a MoreOptionsFragmentData under DATA, as newInstance stores it,
        // or the !! throws when the view is created. The address is read once here and captured by
        // the lambdas below.
        val address = BundleCompat.getParcelable(requireArguments(), DATA, MoreOptionsFragmentData::class.java)!!.dataAddress
        // Each value is a factory, so a fresh event is built on every click. Only the bookmarks
        // choice narrows the address: an address that is not a PublisherItemDataAddress reaches it
        // as null, while layers and issues get it unchanged. Every id here must exist in
        // more_options, or setting its listener fails.
        mapOf(
            R.id.bookmarksOption to { BookmarkSelectedEvent(address as? PublisherItemDataAddress) },
            R.id.layersOption to { HierarchicalLayersSelectedEvent(address) },
            R.id.issuesOption to { IssueManagerSelectedEvent(address) },
            R.id.measureOption to { MeasureSelectedEvent() },
            R.id.sunPositionOption to { SunPositionSelectedEvent() },
            R.id.settingsOption to { NavigateToSettingsEvent() },
            R.id.printOption to { NavigateToPrintEvent() },
            R.id.helpOption to { OpenHelpEvent() },
            R.id.closeOption to { CloseMoreOptionsEvent() }
        ).forEach { (id, event) -> view.findViewById<View>(id).setOnClickListener { EventBus.getDefault().post(event()) } }
    }

    companion object {
        /**
         * newInstance writes the data under this key and onViewCreated reads it back under the
         * same key, so both must stay in step.
         */
        private const val DATA = "data"

        fun newInstance(data: MoreOptionsFragmentData) = MoreOptionsFragment().apply { arguments = bundleOf(DATA to data) }
    }
}
