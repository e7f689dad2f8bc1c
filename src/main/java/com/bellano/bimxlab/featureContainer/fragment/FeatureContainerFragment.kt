/*
 * Shows one side-panel feature at a time (the layer list, the issue list and editor, sun position
 * with its location and north settings, login and issue export) as a stack of child fragments
 * inside a frame that slides open and shut. EventBus subscribers drive all of it. Selecting a
 * feature opens it, or first closes whatever is shown and queues the open as a follow-up. Close
 * events collapse the frame, empty the child back stack and then run the pending action kept in
 * the view model. FeatureState flags record which feature is active, and every change is broadcast
 * as a state event; the view model also holds the current model address, any saved issue draft and
 * the export data.
 */
package com.bellano.bimxlab.featureContainer.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bellano.bimx.connector.FeatureContextDataConnector
import com.bellano.bimx.connector.LicenseManagerConnector
import com.bellano.bimx.connector.dataaddresses.DataAddress
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimx.connector.enums.LicenseKind
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.R
import com.bellano.bimxlab.appScope
import com.bellano.bimxlab.alertDialog.model.AlertDialogData
import com.bellano.bimxlab.base.animateHeight
import com.bellano.bimxlab.base.animateWidth
import com.bellano.bimxlab.base.fragment.BaseFragment2
import com.bellano.bimxlab.base.isPortrait
import com.bellano.bimxlab.base.isTablet
import com.bellano.bimxlab.featureContainer.viewmodel.FeatureContainerViewModel
import com.bellano.bimxlab.gsidlogin.fragment.GsidLoginFragment
import com.bellano.bimxlab.hierarchicalLayer.fragment.HierarchicalLayerListFragment
import com.bellano.bimxlab.hierarchicalLayer.model.HierarchicalLayerListFragmentData
import com.bellano.bimxlab.issue.fragment.IssueEditorFragment
import com.bellano.bimxlab.issue.fragment.IssueExportToArchicadFragment
import com.bellano.bimxlab.issue.fragment.IssueListFragment
import com.bellano.bimxlab.issue.model.IssueEditorFragmentData
import com.bellano.bimxlab.issue.model.IssueExportFragmentData
import com.bellano.bimxlab.issue.model.IssueListFragmentData
import com.bellano.bimxlab.mailbox.fragment.ErrorMessageHost
import com.bellano.bimxlab.modelInfo.fragment.LoginFragment
import com.bellano.bimxlab.sunPosition.fragment.LocationSettingsFragment
import com.bellano.bimxlab.sunPosition.fragment.SetNorthFragment
import com.bellano.bimxlab.sunPosition.fragment.SunPositionFragment
import com.bellano.bimxlab.sunPosition.model.LocationSettingsFragmentData
import com.bellano.bimxlab.sunPosition.model.SetNorthFragmentData
import com.bellano.bimxlab.sunPosition.model.SunPositionFragmentData
import com.bellano.bimxlab.utils.feature.FeatureState
import com.bellano.bimxlab.utils.manager.AppSingletons
import databinding.FragmentFeatureContainerBinding
import dialog.AlertDialogFragment
import events.ActionEvent
import events.AddIssueViewEvent
import events.CloseFeatureContainerAfterIssueAutoSave
import events.CloseFeatureContainerAfterRestoreCameraPositionEvent
import events.CloseFeatureContainerAfterRestoreHierarchicalLayersEvent
import events.CloseFeatureContainerEvent
import events.ExitIssueCreationEvent
import events.FeatureContainerPopEvent
import events.FragmentTransitionEvent
import events.HierarchicalLayersSelectedEvent
import events.HierarchicalLayersStateEvent
import events.IssueCreationModeEvent
import events.IssueEditorEnteredEvent
import events.IssueEditorRestoreEvent
import events.IssueExportBackEvent
import events.IssueExportEndedEvent
import events.IssueManagerSelectedEvent
import events.IssueManagerStateEvent
import events.LocationSettingsClosedEvent
import events.LoginFragmentLoginEndedEvent
import events.NavigateBackEvent
import events.NavigateToLocationSettingsEvent
import events.OpenIssueEditorEvent
import events.OpenIssueExportAfterOAuthLoginEvent
import events.OpenIssueExportToArchicadEvent
import events.PopIssueEditorEvent
import events.ReJoinEvent
import events.SelectionOpenIssueCreationEvent
import events.SendIssueStateToContainerEvent
import events.SetNorthOpenEvent
import events.SunPositionClosedEvent
import events.SunPositionSelectedEvent
import events.SunPositionStateEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each showFragment call adds exactly one back-stack entry, so the handlers below read
 * backStackEntryCount as the number of stacked screens. For example, 1 means only the issue list,
 * and more than 1 means something such as the editor sits on top of it.
 */
class FeatureContainerFragment : BaseFragment2() {

    /**
     * Set in onCreateView and cleared in onDestroy; both frame animations return at once while it
     * is null.
     */
    private var binding: FragmentFeatureContainerBinding? = null
    /**
     * Assigned only in onViewCreated, so any handler that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FeatureContainerViewModel

    // Free users have to sign in before using the feature on a model that is not a demo model.
    private fun runIfLicensed(block: () -> Unit) {
        // Nothing runs, and no dialog is shown, when no model address has been stored yet.
        this.viewModel.getHyperModelDataAddress()?.let { hyperModelDataAddress ->
            var isLicensed = FeatureContextDataConnector.INSTANCE.isDemoModel(hyperModelDataAddress)
            val isFree = LicenseManagerConnector.INSTANCE.licenseKind(this.hostActivity()) == LicenseKind.Free

            if (!isLicensed && isFree) {
                this.showLoginRequiredDialog {
                    // Re-entering after sign-in repeats both checks with the new license; a user
                    // who is still free gets the dialog again.
                    this.runIfLicensed(block)
                }
                return
            }

            // The demo result is overwritten here, so demo models also need the connector to
            // report the model as licensed. When it does not, the block is dropped silently.
            isLicensed = LicenseManagerConnector.INSTANCE.isModelLicensed(hyperModelDataAddress, this.hostActivity())
            if (!isLicensed) {
                return
            }
            block()
        }
    }

    /**
     * Collapses along the height on a phone in portrait and along the width otherwise. With no
     * binding, the method returns and block is never called.
     */
    private fun animateFrameOut(block: () -> Unit = {}) {
        (this.binding ?: return).run {
            if (this@FeatureContainerFragment.context.isPortrait() && !this@FeatureContainerFragment.context.isTablet()) {
                // After reaching 0, the height is set back to MATCH_PARENT before block runs, so
                // the layout params are not left at a fixed zero height.
                this.animatableFrameLayout.animateHeight(this.animatableFrameLayout.height, 0) {
                    this.animatableFrameLayout.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    block()
                }
            } else {
                this.animatableFrameLayout.animateWidth(this.animatableFrameLayout.width, 0) {
                    block()
                }
            }
        }
    }

    // Collapses the frame, then empties the child back stack and runs the pending action.
    private fun closeAndRun(beforeBlock: () -> Unit = {}, block: () -> Unit = {}) {
        // The state flags change only after the collapse animation ends. The stack is emptied
        // before the pending action runs, so any feature that action opens starts from an empty
        // stack and a count of 0.
        animateFrameOut {
            beforeBlock()
            
            // getChildFragmentManager throws once the fragment is detached, so popping is skipped
            // then while the pending action and block still run.
            if(this.isAdded()) {
                while (this.childFragmentManager.backStackEntryCount > 0) {
                    this.childFragmentManager.popBackStackImmediate()
                }
            }

            // The pending action is read after the pops. A handler may have stored it just before
            // asking for the close, and it runs here once the frame has shut, once: it is cleared
            // before it runs.
            this.viewModel.getPendingAction().also { this.viewModel.setPendingAction(null) }?.invoke()

            block()
        }
    }

    private fun closeHierarchicalLayers(block: () -> Unit = {}) {
        // The top child is the layer list unless a rejoin pushed a login screen over it.
        // prepareForClose runs before the animation starts, not after it.
        val fragment = this.childFragmentManager.fragments.last() as? HierarchicalLayerListFragment
        fragment?.prepareForClose()
        // Clearing the flag and posting the state event happen together, so listeners always
        // receive false here.
        this.closeAndRun(
            beforeBlock = {
                FeatureState.setHierarchicalActive(false)
                EventBus.getDefault().post(HierarchicalLayersStateEvent(FeatureState.isHierarchicalActive()))
            },
            block
        )
    }

    /**
     * The optional block runs after the pending action, so callers use it to open the next feature
     * on an empty stack.
     */
    private fun closeIssueManager(block: () -> Unit = {}) {
        this.closeAndRun(
            beforeBlock = {
                FeatureState.setIssueManagerActive(false)
                EventBus.getDefault().post(IssueManagerStateEvent(FeatureState.isIssueManagerActive()))
            },
            block
        )
    }

    /**
     * Takes no follow-up block; only a pending action stored earlier can open something after sun
     * position closes.
     */
    private fun closeSunPosition() {
        this.closeAndRun(
            beforeBlock = {
                FeatureState.setSunPositionActive(false)
                EventBus.getDefault().post(SunPositionStateEvent(FeatureState.isSunPositionActive()))
            }
        )
    }

    /**
     * Grows the frame from 0 to full height on a phone in portrait, or to the
     * feature_container_width dimension elsewhere, which undoes animateFrameOut.
     */
    private fun animateFrameIn(block: () -> Unit = {}) {
        (this.binding ?: return).run {
            if (this@FeatureContainerFragment.context.isPortrait() && !this@FeatureContainerFragment.context.isTablet()) {
                this.animatableFrameLayout.animateHeight(0, ViewGroup.LayoutParams.MATCH_PARENT, block)
            } else {
                this.animatableFrameLayout.animateWidth(0, this@FeatureContainerFragment.resources.getDimensionPixelSize(R.dimen.feature_container_width), block)
            }
        }
    }

    private fun applyHyperModelAddress(dataAddress: DataAddress) {
        // Selecting the layers while they are already shown acts as a toggle and closes the
        // container instead.
        if(FeatureState.isHierarchicalActive()) {
            this.onCloseFeatureContainerEvent(CloseFeatureContainerEvent())
        } else {
            val currentAddress = this.viewModel.getHyperModelDataAddress()
            // A saved issue draft belongs to one model. Switching to another model, or having no
            // model stored yet, drops it, while reselecting the same hyperModelId keeps it.
            if(currentAddress == null ||
                currentAddress.hyperModelId != (dataAddress as HyperModelDataAddress).hyperModelId
            ) {
                this.viewModel.setIssueData(null)
                this.viewModel.setIssueFlag(false)
            }
            this.viewModel.setHyperModelDataAddress(dataAddress as HyperModelDataAddress)
            this.openHierarchicalLayerList()
            // openHierarchicalLayerList sets the flag synchronously, so this posts true whenever
            // an address was stored.
            EventBus.getDefault().post(HierarchicalLayersStateEvent(FeatureState.isHierarchicalActive()))
        }
    }

    /**
     * Pushes the list and then the editor on top of it, so popping the editor returns to the list.
     * The editor is rebuilt from the draft, flag and editor parent saved by
     * onSendIssueStateToContainerEvent.
     */
    private fun openIssueListAndEditor() {
        this.runIfLicensed {
            this.viewModel.getHyperModelDataAddress()?.let { hyperModelDataAddress ->
                this.showFragment(
                    IssueListFragment.newInstance(IssueListFragmentData(hyperModelDataAddress)),
                    IssueListFragment::class.java.simpleName,
                    false
                )
                this.showFragment(
                    IssueEditorFragment.newInstance(
                        IssueEditorFragmentData(
                            hyperModelDataAddress,
                            this.viewModel.getIssueData(),
                            false,
                            null,
                            null,
                            this.viewModel.getIssueFlag(),
                            this.viewModel.getEditorParent()
                        )
                    ),
                    IssueEditorFragment::class.java.simpleName,
                    false
                )
                FeatureState.setIssueManagerActive(true)
                // The draft is consumed once; the next open, without a new save, shows only the
                // list.
                this.viewModel.setIssueData(null)
                this.viewModel.setIssueFlag(false)
                this.animateFrameIn()
            }
        }
    }

    private fun openIssueList() {
        this.runIfLicensed {
            this.viewModel.getHyperModelDataAddress()?.let { hyperModelDataAddress ->
                this.showFragment(
                    IssueListFragment.newInstance(IssueListFragmentData(hyperModelDataAddress)),
                    IssueListFragment::class.java.simpleName,
                    false
                )
                FeatureState.setIssueManagerActive(true)
                this.animateFrameIn()
            }
        }
    }

    private fun applyIssueAddress(dataAddress: DataAddress) {
        // Toggle, as in applyHyperModelAddress: selecting issues while the issue manager is shown
        // closes it.
        if (FeatureState.isIssueManagerActive()) {
            this.onCloseFeatureContainerEvent(CloseFeatureContainerEvent())
        } else {
            val currentAddress = this.viewModel.getHyperModelDataAddress()
            if (currentAddress == null ||
                currentAddress.hyperModelId != (dataAddress as HyperModelDataAddress).hyperModelId
            ) {
                this.viewModel.setIssueData(null)
                this.viewModel.setIssueFlag(false)
            }
            this.viewModel.setHyperModelDataAddress(dataAddress as HyperModelDataAddress)
            // A saved draft for this model reopens its editor above the list; with none, only the
            // list is shown.
            if (this.viewModel.getIssueData() != null) {
                this.openIssueListAndEditor()
            } else {
                this.openIssueList()
            }
            // If the license check stopped the open or is still waiting on sign-in, the flag is
            // still false at this point and false is broadcast.
            EventBus.getDefault().post(IssueManagerStateEvent(FeatureState.isIssueManagerActive()))
        }
    }

    private fun requestIssueCreation() {
        this.runIfLicensed {
            // Only the mode request is posted here; no child fragment is pushed.
            EventBus.getDefault().post(IssueCreationModeEvent(true))
        }
    }

    private fun openHierarchicalLayerList() {
        this.viewModel.getHyperModelDataAddress()?.let { hyperModelDataAddress ->
            this.showFragment(
                HierarchicalLayerListFragment.newInstance(HierarchicalLayerListFragmentData(hyperModelDataAddress)),
                HierarchicalLayerListFragment::class.java.simpleName,
                false
            )
            FeatureState.setHierarchicalActive(true)
            this.animateFrameIn()
        }
    }

    private fun openSunPosition() {
        // Without a stored 3D state, nothing opens and the flag stays false.
        AppSingletons.getStored3DState()?.let { stored3DState ->
            this.showFragment(
                SunPositionFragment.newInstance(SunPositionFragmentData(stored3DState)),
                SunPositionFragment::class.java.simpleName,
                true
            )
            FeatureState.setSunPositionActive(true)
            this.animateFrameIn()
        }
    }

    /**
     * The sign-in message and a "learn more" link are joined and rendered as HTML. Only the
     * sign-in button's path leads to block, which runs from the login fragment's callback.
     */
    private fun showLoginRequiredDialog(block: () -> Unit) {
        val signInNeededMessage = this.resources.getString(R.string.Login_ProFeature_Message)
        val learnMore = "<a href=\"https://redirect.example/?gstype=knowledgebase&anchor=license_types\">${this.resources.getString(R.string.learnMore)}</a>"
        val fullText = "$signInNeededMessage\n$learnMore"
        AlertDialogFragment.show(
            this.parentFragmentManager,
            AlertDialogData(
                this.resources.getString(R.string.Login_PleaseSignIn_Title),
                Html.fromHtml(fullText, Html.FROM_HTML_MODE_LEGACY),
                this.resources.getString(R.string.signIn),
                this.resources.getString(R.string.cancel),
                {
                    GsidLoginFragment.show(this.parentFragmentManager) {
                        block()
                    }
                }
            )
        )
    }

    /**
     * Three cases in order: not licensed but the address licensed shows the license dialog; not
     * licensed otherwise pushes a login screen; licensed pushes the export screen built from the
     * stored export data. Nothing happens without a model address.
     */
    private fun startIssueExport() {
        this.viewModel.getHyperModelDataAddress()?.let { hyperModelDataAddress ->
            if (!this.viewModel.isLicensed(this.hostContext()) && this.viewModel.isAddressLicensed(this.hostContext(), hyperModelDataAddress)) {
                this.viewModel.showLicenseDialog(this.parentFragmentManager, this.hostContext())
            } else if (!this.viewModel.isLicensed(this.hostContext())) {
                this.showFragment(
                    LoginFragment.newInstance(this.viewModel.createLoginData(false, false)),
                    LoginFragment::class.java.simpleName,
                    false
                )
            } else {
                this.viewModel.getExportData()?.let { issueExportFragmentData ->
                    this.showFragment(
                        IssueExportToArchicadFragment.newInstance(issueExportFragmentData),
                        IssueExportToArchicadFragment::class.java.simpleName,
                        false
                    )
                }
            }
        }
    }

    /**
     * Posts FragmentTransitionEvent before every transaction. Phones in portrait use the same
     * portrait enter and exit pair for both push and pop.
     */
    private fun showFragment(fragment: Fragment, tag: String, animated: Boolean = false) {
        EventBus.getDefault().post(FragmentTransitionEvent())
        val transaction = this.childFragmentManager.beginTransaction()
        if (animated) {
            if (this.context.isPortrait() && !this.context.isTablet()) {
                transaction.setCustomAnimations(
                    R.anim.portrait_enter, R.anim.portrait_exit, R.anim.portrait_enter, R.anim.portrait_exit
                )
            } else{
                transaction.setCustomAnimations(
                    R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit
                )
            }
        }
        // replace swaps the container's content, and addToBackStack keeps one entry per screen
        // under its tag. commitAllowingStateLoss commits even after state is saved, at the cost of
        // the transaction possibly being lost on restore.
        transaction.addToBackStack(tag).replace(R.id.fragmentContainer, fragment, tag)
            .commitAllowingStateLoss()
    }

    @Subscribe
    fun onAddIssueViewEvent(event: AddIssueViewEvent) {
        // Overwrites the stored address with the event's. A null contentSpecification or address
        // makes the cast throw.
        this.viewModel.setHyperModelDataAddress(event.contentSpecification?.address as HyperModelDataAddress)
        if (this.childFragmentManager.backStackEntryCount == 0) {
            // With an empty stack, the list is opened first. executePendingTransactions forces
            // that commit so the editor is stacked above it. If the license check stopped the
            // list, nothing is pending, it returns false and no editor opens.
            appScope.launch {
                this@FeatureContainerFragment.openIssueList()
                if (this@FeatureContainerFragment.childFragmentManager.backStackEntryCount > 0 || this@FeatureContainerFragment.childFragmentManager.executePendingTransactions()) {
                    onOpenIssueEditorEvent(OpenIssueEditorEvent(null, true, event.contentSpecification, event.anchor))
                }
            }
        } else if (this.childFragmentManager.backStackEntryCount == 1) {
            // A count of 1 means the list alone is shown, so the new editor is pushed directly
            // above it.
            this.onOpenIssueEditorEvent(OpenIssueEditorEvent(null, true, event.contentSpecification, event.anchor))
        } else if (this.childFragmentManager.backStackEntryCount > 1) {
            // A screen other than the editor, such as export or login, is popped before the new
            // editor is pushed. When the editor is already on top, nothing changes.
            if (this.childFragmentManager.fragments.last() !is IssueEditorFragment) {
                this.childFragmentManager.popBackStackImmediate()
                this.onOpenIssueEditorEvent(OpenIssueEditorEvent(null, true, event.contentSpecification, event.anchor))
            }
        }
        // Posts true in every branch, including the case where the license check stopped the list.
        EventBus.getDefault().post(IssueManagerStateEvent(true))
    }

    @Subscribe
    fun onCloseFeatureContainerAfterIssueAutoSave(event: CloseFeatureContainerAfterIssueAutoSave) {
        this.closeIssueManager()
    }

    @Subscribe
    fun onCloseFeatureContainerAfterRestoreCameraPositionEvent(event: CloseFeatureContainerAfterRestoreCameraPositionEvent) {
        this.closeSunPosition()
    }

    @Subscribe
    fun onCloseFeatureContainerAfterRestoreHierarchicalLayersEvent(event: CloseFeatureContainerAfterRestoreHierarchicalLayersEvent) {
        this.closeHierarchicalLayers()
    }

    @Subscribe
    fun onCloseFeatureContainerAndNavigate(event: ActionEvent) {
        // The action runs at the end of closeAndRun, whichever later path reaches it.
        this.viewModel.setPendingAction(event.action)
        // An editor above the list is asked to pop itself rather than being torn down here.
        if (this.childFragmentManager.backStackEntryCount > 1 && this.childFragmentManager.fragments.last() is IssueEditorFragment) {
            EventBus.getDefault().post(PopIssueEditorEvent())
        } else {
            this.closeIssueManager()
        }
    }

    @Subscribe
    fun onCloseFeatureContainerEvent(event: CloseFeatureContainerEvent) {
        // Overwrites any earlier pending action, with null when the event carries none.
        this.viewModel.setPendingAction(event.action)
        if (event.discardIssueState) {
            this.viewModel.setIssueData(null)
            this.viewModel.setIssueFlag(false)
        }
        if (FeatureState.isIssueManagerActive()) {
            if(this.childFragmentManager.backStackEntryCount > 1 && this.childFragmentManager.fragments.last() is IssueEditorFragment) {
                // Discarding asks the editor to restore its state; keeping asks it to pop, as
                // onCloseFeatureContainerAndNavigate does.
                if(event.discardIssueState) {
                    EventBus.getDefault().post(IssueEditorRestoreEvent())
                } else {
                    EventBus.getDefault().post(PopIssueEditorEvent())
                }
            } else {
                this.closeIssueManager()
            }
        } else if (FeatureState.isHierarchicalActive()) {
            this.closeHierarchicalLayers()
        } else {
            val lastFragment = this.childFragmentManager.fragments.lastOrNull()
            // With SetNorth on top and nothing queued, only the settings layer is dismissed and
            // sun position stays open. A queued action closes the whole container instead.
            if(lastFragment is SetNorthFragment && this.viewModel.getPendingAction() == null) {
                EventBus.getDefault().post(LocationSettingsClosedEvent())
            } else {
                this.closeSunPosition()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the root view to the container
        // itself.
        this.binding = FragmentFeatureContainerBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the binding here makes later animation calls return early instead of touching
        // views.
        this.binding = null
    }

    @Subscribe
    fun onFeatureContainerPopEvent(event: FeatureContainerPopEvent) {
        // Sun position is the bottom screen of its flow, so popping it means closing the whole
        // container.
        if(this.childFragmentManager.fragments.last() is SunPositionFragment) {
            this.onCloseFeatureContainerEvent(CloseFeatureContainerEvent())
        } else {
            this.childFragmentManager.popBackStackImmediate()
            // Popping back from the location or north settings onto sun position tells it that the
            // screen above has closed.
            if(this.childFragmentManager.fragments.lastOrNull() is SunPositionFragment) {
                EventBus.getDefault().post(SunPositionClosedEvent())
            }
        }
    }

    @Subscribe
    fun onHierarchicalLayersSelectedEvent(event: HierarchicalLayersSelectedEvent) {
        // Empty stack: open the layers. The second HierarchicalLayersStateEvent repeats the one
        // posted inside applyHyperModelAddress.
        if(this.childFragmentManager.backStackEntryCount == 0) {
            this.applyHyperModelAddress(event.dataAddress)
            EventBus.getDefault().post(HierarchicalLayersStateEvent(FeatureState.isHierarchicalActive()))
        } else if(FeatureState.isIssueManagerActive()) {
            // Opening the layers is deferred until the issue manager has closed. With the editor
            // on top, the open becomes the pending action and the editor is asked to pop;
            // otherwise it is closeIssueManager's follow-up block.
            val block = { this.applyHyperModelAddress(event.dataAddress) ; EventBus.getDefault().post(HierarchicalLayersStateEvent(FeatureState.isHierarchicalActive())) }
            if(this.childFragmentManager.backStackEntryCount > 1 && this.childFragmentManager.fragments.last() is IssueEditorFragment) {
                this.viewModel.setPendingAction(block)
                EventBus.getDefault().post(PopIssueEditorEvent())
            } else {
                this.closeIssueManager(block)
            }
        } else {
            // While sun position is active, selecting the layers only closes it. While the layers
            // are active, selecting them again closes them.
            if (FeatureState.isSunPositionActive()) {
                this.closeSunPosition()
            } else {
                this.closeHierarchicalLayers()
            }
        }
    }

    @Subscribe
    fun onIssueExportEndedEvent(event: IssueExportEndedEvent) {
        // Pops the export screen before forwarding the result, so the screen below receives
        // IssueExportBackEvent.
        this.childFragmentManager.popBackStackImmediate()
        EventBus.getDefault().post(IssueExportBackEvent(event.result))
    }

    @Subscribe
    fun onIssueManagerSelectedEvent(event: IssueManagerSelectedEvent) {
        // While sun position is open, selecting issues only closes it and does not open the issue
        // manager.
        if(FeatureState.isSunPositionActive()) {
            this.closeSunPosition()
        } else if (FeatureState.isHierarchicalActive()) {
            // Layers close first, then the issue manager opens on the emptied stack.
            this.closeHierarchicalLayers {
                this.applyIssueAddress(event.dataAddress)
                EventBus.getDefault().post(IssueManagerStateEvent(FeatureState.isIssueManagerActive()))
            }
        } else {
            this.applyIssueAddress(event.dataAddress)
        }
    }

    @Subscribe
    fun onLoginFragmentLoginEnded(event: LoginFragmentLoginEndedEvent) {
        if (event.success) {
            // Success pops the login screen. If the screen revealed below hosts errors, it is told
            // the login succeeded.
            this.childFragmentManager.popBackStackImmediate()
            if(this.childFragmentManager.fragments.lastOrNull() is ErrorMessageHost) {
                (this.childFragmentManager.fragments.last() as ErrorMessageHost).onLoginSucceeded()
            }
        } else if (this.childFragmentManager.backStackEntryCount > 0) {
            // On failure, the frame collapses and login is popped. If export data is stored, the
            // export screen is pushed again and the frame reopens.
            this.animateFrameOut {
                this.childFragmentManager.popBackStackImmediate()
                
                this.viewModel.getExportData()?.let { issueExportFragmentData ->
                    this.showFragment(
                        IssueExportToArchicadFragment.newInstance(issueExportFragmentData),
                        IssueExportToArchicadFragment::class.java.simpleName,
                        false
                    )
                    this.animateFrameIn()
                }
            }
        }
    }

    @Subscribe
    fun onNavigateBackEvent(event: NavigateBackEvent) {
        // Pops one screen; an empty stack leaves nothing to pop.
        this.childFragmentManager.popBackStackImmediate()
    }

    @Subscribe
    fun onNavigateToLocationSettings(event: NavigateToLocationSettingsEvent) {
        // Needs a stored 3D state, like openSunPosition, and is pushed with animation above sun
        // position.
        AppSingletons.getStored3DState()?.let { stored3DState ->
            this.showFragment(
                LocationSettingsFragment.newInstance(LocationSettingsFragmentData(stored3DState)),
                LocationSettingsFragment::class.java.simpleName,
                true
            )
        }
    }

    @Subscribe
    fun onOpenIssueEditorEvent(event: OpenIssueEditorEvent) {
        // Without a stored model address, no editor is opened, which is why callers store the
        // address first.
        this.viewModel.getHyperModelDataAddress()?.let { hyperModelDataAddress ->
            this.showFragment(
                IssueEditorFragment.newInstance(
                    IssueEditorFragmentData(
                        hyperModelDataAddress,
                        event.issueData,
                        event.isNew,
                        event.editorAnchor,
                        event.editorParent
                    )
                ),
                IssueEditorFragment::class.java.simpleName,
                animated = false
            )
        }
    }

    @Subscribe
    fun onOpenIssueExportAfterOAuthLoginEvent(event: OpenIssueExportAfterOAuthLoginEvent) {
        // Does nothing unless the license now checks out. The host activity is assumed to be a
        // MainActivity, and its overlay is hidden before the export screen opens.
        if (this.viewModel.isLicensed(this.hostContext())) {
            if ((this.activity as MainActivity).isOverlayShown()) {
                (this.activity as MainActivity).hideOverlay()
            }

            this.viewModel.getExportData()?.let { issueExportFragmentData ->
                this.showFragment(
                    IssueExportToArchicadFragment.newInstance(issueExportFragmentData),
                    IssueExportToArchicadFragment::class.java.simpleName,
                    false
                )
            }
        }
    }

    @Subscribe
    fun onOpenIssueExportToArchicadEvent(event: OpenIssueExportToArchicadEvent) {
        // The export data is stored before the license check, so the later login paths in
        // onLoginFragmentLoginEnded and onOpenIssueExportAfterOAuthLoginEvent can rebuild the
        // export screen from it.
        this.viewModel.getHyperModelDataAddress()?.let { hyperModelDataAddress ->
            this.viewModel.setExportData(
                IssueExportFragmentData(
                    hyperModelDataAddress,
                    event.guid,
                    event.issueName,
                    event.selection,
                    event.dateStamp,
                    event.iteration
                )
            )
            this.startIssueExport()
        }
    }

    @Subscribe
    fun onReJoinEvent(event: ReJoinEvent) {
        // Pushes the login screen, animated, on top of whatever is shown, built from
        // createLoginData(true, true).
        this.showFragment(
            LoginFragment.newInstance(this.viewModel.createLoginData(true, true)),
            LoginFragment::class.java.simpleName,
            true
        )
    }

    @Subscribe
    fun onSelectionOpenIssueCreationEvent(event: SelectionOpenIssueCreationEvent) {
        // The address is stored first so that the issue creation below works against the selected
        // model.
        this.viewModel.setHyperModelDataAddress(event.hyperModelDataAddress)
        // A notifying event with a screen stacked above the list is routed to that screen: the
        // export screen is asked to exit and the editor is told it was entered. Any other top
        // screen gets nothing.
        if(this.childFragmentManager.backStackEntryCount > 1 && event.notifyOpenFragment) {
            if (this.childFragmentManager.fragments.last() is IssueExportToArchicadFragment) {
                EventBus.getDefault().post(ExitIssueCreationEvent())
            } else if (this.childFragmentManager.fragments.last() is IssueEditorFragment) {
                EventBus.getDefault().post(IssueEditorEnteredEvent())
            }
        } else {
            // Otherwise issue creation is requested through the license check, which may first
            // show the sign-in dialog.
            appScope.launch {
                this@FeatureContainerFragment.requestIssueCreation()
            }
        }
    }

    @Subscribe
    fun onSendIssueStateToContainerEvent(event: SendIssueStateToContainerEvent) {
        // The draft, editor parent and flag are kept after the close, so the next issue selection
        // for the same model reopens the editor through openIssueListAndEditor.
        this.viewModel.setIssueData(event.issueData)
        this.viewModel.setEditorParent(event.editorParent)
        this.viewModel.setIssueFlag(event.issueFlag)
        this.closeIssueManager()
    }

    @Subscribe
    fun onSetNorthOpenEvent(event: SetNorthOpenEvent) {
        AppSingletons.getStored3DState()?.let { stored3DState ->
            this.showFragment(
                SetNorthFragment.newInstance(SetNorthFragmentData(stored3DState)),
                SetNorthFragment::class.java.simpleName,
                true
            )
        }
    }

    @Subscribe
    fun onSunPositionSelectedEvent(event: SunPositionSelectedEvent) {
        // Mirrors onHierarchicalLayersSelectedEvent: an empty stack opens sun position, and an
        // active issue manager is closed first with the open queued behind it.
        if(this.childFragmentManager.backStackEntryCount == 0) {
            this.openSunPosition()
            EventBus.getDefault().post(SunPositionStateEvent(FeatureState.isSunPositionActive()))
        } else if (FeatureState.isIssueManagerActive()) {
            if(this.childFragmentManager.backStackEntryCount > 1 && this.childFragmentManager.fragments.last() is IssueEditorFragment) {
                this.viewModel.setPendingAction { this.openSunPosition() ; EventBus.getDefault().post(SunPositionStateEvent(FeatureState.isSunPositionActive())) }
                EventBus.getDefault().post(PopIssueEditorEvent())
            } else {
                this.closeIssueManager {
                    this.openSunPosition()
                    EventBus.getDefault().post(SunPositionStateEvent(FeatureState.isSunPositionActive()))
                }
            }
        } else {
            // Any other state goes through closeSunPosition, which empties the stack whatever it
            // holds.
            this.closeSunPosition()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so it outlives configuration changes. It is created only after
        // the view exists.
        this.viewModel = ViewModelProvider(this).get(FeatureContainerViewModel::class.java)
    }
}
