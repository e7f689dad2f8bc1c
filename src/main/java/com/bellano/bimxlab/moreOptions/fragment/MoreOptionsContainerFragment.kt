/*
 * Hosts the more-options screens as child fragments and reacts to bus events posted from them.
 * When the view is created it builds a fragment-scoped MoreOptionsViewModel, gives it the
 * navigation arguments and, if the view model asks for it, shows MoreOptionsFragment built from
 * the view model's state. Later events push a settings screen onto the child stack, pop that
 * stack, or dismiss the container. The view model's state also supplies the model address for the
 * print licence check.
 */
package com.bellano.bimxlab.moreOptions.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bellano.bimx.connector.LicenseManagerConnector
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.base.fragment.BaseFragment
import com.bellano.bimxlab.moreOptions.viewModel.MoreOptionsViewModel
import com.bellano.bimxlab.settings.fragment.CutPlaneColorSettingsFragment
import com.bellano.bimxlab.settings.fragment.SettingsFragment
import com.bellano.bimxlab.settings.model.CutPlaneColorSettingsFragmentData
import com.bellano.bimxlab.utils.manager.FragmentNavigator
import events.BookmarkSelectedEvent
import events.CloseMoreOptionsEvent
import events.HierarchicalLayersSelectedEvent
import events.IssueManagerSelectedEvent
import events.MeasureSelectedEvent
import events.NavigateBackEvent
import events.NavigateToCutPlaneColorSettingsEvent
import events.NavigateToPrintEvent
import events.NavigateToSettingsEvent
import events.OpenHelpEvent
import events.SunPositionSelectedEvent
import org.greenrobot.eventbus.Subscribe

class MoreOptionsContainerFragment : BaseFragment() {
    /**
     * Assigned in initViewModel, so the event handlers that read it depend on onViewCreated having
     * run first.
     */
    private lateinit var viewModel: MoreOptionsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    private fun initViewModel() {
        // Scoped to this fragment, so the view model outlives view re-creation while the arguments
        // are applied again each time the view is created.
        viewModel = ViewModelProvider(this)[MoreOptionsViewModel::class.java]
        arguments?.let {
            viewModel.setArguments(MoreOptionsFragmentArgs.fromBundle(it).argument)
        }
        // The first child is built from the view model's current state, so setArguments has to run
        // before this point for the arguments to reach it.
        if (viewModel.needsFragment()) {
            val moreOptionsFragment = MoreOptionsFragment.newInstance(viewModel.getState())
            showFragment(moreOptionsFragment, MoreOptionsFragment::class.java.simpleName, false)
            viewModel.setNavigated(false)
        }
    }

    /**
     * Choosing bookmarks, layers, issues, measure or sun position all close the container the same
     * way; only the event type differs.
     */
    @Subscribe
    fun onBookmarkSelectedEvent(event: BookmarkSelectedEvent) {
        dismiss()
    }

    @Subscribe
    fun onCloseMoreOptionsEvent(event: CloseMoreOptionsEvent) {
        dismiss()
    }

    @Subscribe
    fun onHierarchicalLayersSelectedEvent(event: HierarchicalLayersSelectedEvent) {
        dismiss()
    }

    @Subscribe
    fun onIssueManagerSelectedEvent(event: IssueManagerSelectedEvent) {
        dismiss()
    }

    @Subscribe
    fun onMeasureSelectedEvent(event: MeasureSelectedEvent) {
        dismiss()
    }

    @Subscribe
    fun onNavigateBackEvent(event: NavigateBackEvent) {
        // Undoes the latest child added by addFragment, returning from settings or cut plane
        // colors to the screen below it.
        childFragmentManager.popBackStack()
    }

    @Subscribe
    fun onNavigateToCutPlaneColorSettingsEvent(event: NavigateToCutPlaneColorSettingsEvent) {
        val cutPlaneColorSettingsFragment =
            CutPlaneColorSettingsFragment.newInstance(CutPlaneColorSettingsFragmentData(event.dataAddress))
        addFragment(cutPlaneColorSettingsFragment, CutPlaneColorSettingsFragment::class.java.simpleName)
    }

    @Subscribe
    fun onNavigateToPrintEvent(event: NavigateToPrintEvent) {
        // Printing needs a licensed model; when isModelLicensed returns false the container stays
        // open and nothing else happens here.
        val printAddress = viewModel.getState().dataAddress as HyperModelDataAddress
        val licenseResult = LicenseManagerConnector.INSTANCE.isModelLicensed(printAddress, (activity as MainActivity).licenseProvider)
        if (licenseResult) {
            dismiss()
        }
    }

    @Subscribe
    fun onNavigateToSettingsEvent(event: NavigateToSettingsEvent) {
        // Settings arguments come from the view model, so they reflect whatever setArguments
        // received in initViewModel.
        val settingsFragment = SettingsFragment.newInstance(viewModel.getSettingsArgs())
        addFragment(settingsFragment, SettingsFragment::class.java.simpleName)
    }

    @Subscribe
    fun onOpenHelpEvent(event: OpenHelpEvent) {
        dismiss()
        // Help is the one choice that both closes the container and then moves on through
        // navigation.
        FragmentNavigator.navigateToHelp(findNavController())
    }

    @Subscribe
    fun onSunPositionSelectedEvent(event: SunPositionSelectedEvent) {
        dismiss()
    }

}
