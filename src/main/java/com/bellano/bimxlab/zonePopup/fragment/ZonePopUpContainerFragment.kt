/*
 * Hosts the zone pop-up dialog. Once the view exists, it loads its navigation arguments into a
 * ZonePopUpViewModel, sets the title from the resulting state and shows ZonePopUpFragment as the
 * first child. Later navigation arrives over EventBus: a detail event pushes
 * ZonePopUpDetailFragment, a back event pops the child back stack, and a login event opens the
 * auth dialog, whose outcome completes or cancels the pending element-info request. Cancel and
 * dismiss are posted back out as events.
 */
package com.bellano.bimxlab.zonePopup.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bellano.bimx.connector.ElementInfoConnector
import com.bellano.bimx.connector.handles.ElementInfoDataHandle
import com.bellano.bimxlab.base.fragment.BaseDialogFragment
import com.bellano.bimxlab.utils.manager.AuthManager
import com.bellano.bimxlab.zonePopup.model.ZonePopUpDetailFragmentData
import event.DialogCancelEvent
import event.DialogDismissEvent
import event.LoginFragmentShowEvent
import event.NavigateBackEvent
import event.NavigateToZonePopUpDetailEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewmodel.ZonePopUpViewModel

class ZonePopUpContainerFragment : BaseDialogFragment(true) {

    /**
     * lateinit, so reading it before setUpContent runs from onViewCreated throws.
     */
    private lateinit var viewModel: ZonePopUpViewModel

    private fun setUpContent() {
        viewModel = ViewModelProvider(this)[ZonePopUpViewModel::class.java]
        // Without arguments, no title is set and no child is shown.
        arguments?.let { bundle ->
            viewModel.setData(ZonePopUpContainerFragmentArgs.fromBundle(bundle).data)

            setTitle(viewModel.state.title)

            val fragment = ZonePopUpFragment.newInstance(viewModel.state)
            showChildFragment(fragment, ZonePopUpFragment::class.java.simpleName, false)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventBus.getDefault().post(DialogCancelEvent(null))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().post(DialogDismissEvent())
    }

    @Subscribe
    fun onLoginFragmentShowEvent(event: LoginFragmentShowEvent) {
        // Both callbacks act on the handle the event carried, and a handle that is not an
        // ElementInfoDataHandle throws ClassCastException.
        AuthManager.showAuthDialog(resources, parentFragmentManager, event.data, { collaborationId: String?, accessToken: String? ->
            ElementInfoConnector.INSTANCE.completeAuthRequest(event.handle as ElementInfoDataHandle, collaborationId, accessToken)
        }, {
            ElementInfoConnector.INSTANCE.cancelAuthRequest(event.handle as ElementInfoDataHandle)
        })
    }

    @Subscribe
    fun onNavigateBackEvent(event: NavigateBackEvent) {
        childFragmentManager.popBackStack()
    }

    @Subscribe
    fun onNavigateToZonePopUpDetailEvent(event: NavigateToZonePopUpDetailEvent) {
        // An event with null blocks is ignored.
        event.blocks?.let {
            showChildFragment(ZonePopUpDetailFragment.newInstance(ZonePopUpDetailFragmentData(event.id, it)),
                ZonePopUpDetailFragment::class.java.simpleName)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always closes the pop-up, so it never stays open across a resume.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpContent()
    }
}
