/*
 * Shows a right-hand side panel that holds a stack of child screens (bookmark, login, mailbox,
 * message composer, message thread, contacts, forgotten password) and drives them entirely from
 * EventBus events. Every screen is opened through pushChildFragment, which replaces the single
 * container slot and adds one back-stack entry, so popping restores the screen below. Handlers
 * decide what to do by inspecting the back-stack count and the topmost child fragment. Opening and
 * closing the whole panel is animated by animateIn and animateOut, and closing pops run in their
 * completion action. The FeatureState flags and posted events report the panel's state to the rest
 * of the app. The view model holds the selected address and login state that later pushes read.
 */
package com.bellano.bimxlab.rightContainer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bellano.bimx.connector.data.MessageComposerUser
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress
import com.bellano.bimx.connector.enums.TWCommunicationResult
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.ResourceIds
import com.bellano.bimxlab.base.animateHeight
import com.bellano.bimxlab.base.animateWidth
import com.bellano.bimxlab.base.fragment.BaseFragment2
import com.bellano.bimxlab.base.isPortrait
import com.bellano.bimxlab.base.isTablet
import com.bellano.bimxlab.bookmark.model.BookmarkFragmentData
import com.bellano.bimxlab.bookmark.view.BookmarkFragment
import com.bellano.bimxlab.mailbox.fragment.ContactFragment
import com.bellano.bimxlab.mailbox.fragment.ErrorMessageHost
import com.bellano.bimxlab.mailbox.fragment.MailboxFragment
import com.bellano.bimxlab.mailbox.fragment.MessageComposerFragment
import com.bellano.bimxlab.mailbox.fragment.MessageThreadFragment
import com.bellano.bimxlab.mailbox.model.MessageComposerFragmentData
import com.bellano.bimxlab.modelInfo.fragment.ForgottenPasswordFragment
import com.bellano.bimxlab.modelInfo.fragment.LoginFragment
import com.bellano.bimxlab.modelInfo.model.fragmentData.ForgottenPasswordFragmentData
import com.bellano.bimxlab.rightContainer.viewModel.RightContainerViewModel
import com.bellano.bimxlab.utils.feature.FeatureState
import com.bellano.bimxlab.utils.manager.AuthManager
import java.util.UUID
import events.BookmarkSelectedEvent
import events.ClearSelectionEvent
import events.CloseBookmarkEvent
import events.CloseRightContainerEvent
import events.ContainerVisibilityEvent
import events.LoginFragmentLoginEndedEvent
import events.MessagingBackEvent
import events.NavigateBackCompleteEvent
import events.NavigateBackEvent
import events.NavigateToForgottenPasswordEvent
import events.OpenMailBoxAfterOAuthLoginEvent
import events.OpenMessageComposerEvent
import events.OpenMessageThreadEvent
import events.ReJoinEvent
import events.RightContainerClosedEvent
import events.RightContainerOpeningEvent
import events.RightContainerPopEvent
import events.SendSelectionEvent
import events.SetContactEvent
import events.ShowMailboxEvent
import events.TeamworkLoginResultEvent
import events.TeamworkMessagingNavigateBackEvent
import events.TeamworkSelectedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import databinding.RightContainerBinding

/**
 * Most handlers branch on childFragmentManager.fragments.last(), so the same event can open, swap
 * or close the panel depending on which screen is on top.
 */
class RightContainerFragment : BaseFragment2() {
    /**
     * Assigned in onViewCreated; any handler that reaches the view model before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RightContainerViewModel
    /**
     * Null before onCreateView and after onDestroy; while null, animateIn and animateOut do
     * nothing and their postAction never runs, so any pop placed inside it is skipped too.
     */
    private var binding: RightContainerBinding? = null
    private var animTime: Long = 0

    /**
     * The address is stored before the animation starts. The completion action then clears the
     * open flag, hides the container, pops the top entry, opens mailbox or login in its place and
     * runs block.
     */
    private fun popBackWithHyperModel(address: HyperModelDataAddress, block: () -> Unit = {}) {
        viewModel.setSelectedAddress(address)
        animateOut {
            FeatureState.setRightContainerOpen(false)
            EventBus.getDefault().post(ContainerVisibilityEvent(false))
            childFragmentManager.popBackStackImmediate()
            openMailboxOrLogin()
            block()
        }
    }

    /**
     * On a portrait phone the frame grows in height from 0 to its current height; otherwise it
     * grows in width from 0 to the rightContainerWidth dimension. postAction is handed to the
     * helper as its completion action.
     */
    private fun animateIn(postAction: () -> Unit = {}) {
        binding?.let { binding ->
            if (isPortrait(context) && !isTablet(context)) {
                animateHeight(
                    binding.animatableFrameLayout,
                    0,
                    binding.animatableFrameLayout.height,
                    postAction
                )
            } else {
                animateWidth(
                    binding.animatableFrameLayout,
                    0,
                    resources.getDimensionPixelSize(ResourceIds.dimen.rightContainerWidth),
                    postAction
                )
            }
        }
    }

    /**
     * The fragment is pushed without a transition of its own, because the panel's animateIn
     * provides the motion.
     */
    private fun openBookmark(address: PublisherItemDataAddress) {
        pushChildFragment(
            BookmarkFragment.newInstance(BookmarkFragmentData(address)),
            BookmarkFragment::class.java.simpleName
        )
        animateIn()
        FeatureState.setRightContainerOpen(true)
    }

    /**
     * Pushes on top of the current screen without animating the panel or touching the FeatureState
     * flags.
     */
    private fun openContacts(contacts: ArrayList<MessageComposerUser>) {
        pushChildFragment(ContactFragment.newInstance(viewModel.getContactData(contacts)), ContactFragment::class.java.simpleName)
    }

    /**
     * Always ends by pushing a composer. The steps before it only make sure a mailbox or login
     * sits beneath it, or that a stale composer is removed first.
     */
    private fun openMessageComposer(address: PublisherItemDataAddress) {
        EventBus.getDefault().post(ClearSelectionEvent())
        if (!(activity as MainActivity).isMailboxShown()) {
            (activity as MainActivity).resetNavigation(false)
        }
        // Lazy, so it is evaluated once at the check below, before any pop. With an empty stack,
        // the short-circuit skips fragments.last().
        val mailboxIsNotTopFragment by lazy {
            childFragmentManager.backStackEntryCount == 0 || childFragmentManager.fragments.last() !is MailboxFragment
        }
        if (mailboxIsNotTopFragment) {
            // With an empty stack, the address is stored and mailbox or login is pushed first, so
            // the composer lands on top of it.
            if (childFragmentManager.backStackEntryCount == 0) {
                viewModel.setSelectedAddress(address)
                openMailboxOrLogin()
            } else {
                val topFragment = childFragmentManager.fragments.last()
                // A bookmark on top is swapped for mailbox or login once the panel has shut, and the
                // composer is pushed after that. A composer on top has its draft saved and is
                // popped, so the new composer replaces it instead of stacking. Any other top
                // screen stays.
                when {
                    topFragment is BookmarkFragment -> {
                        popBackWithHyperModel(address) { pushMessageComposer(address) }
                        return
                    }
                    topFragment is MessageComposerFragment -> {
                        topFragment.saveDraft()
                        childFragmentManager.popBackStackImmediate()
                    }
                }
            }
        }

        pushMessageComposer(address)
    }

    private fun pushMessageComposer(address: PublisherItemDataAddress) {
        // Routed through the event handler so this push uses the same animated transition as an
        // OpenMessageComposerEvent.
        onOpenMessageComposerEvent(
            OpenMessageComposerEvent(
                MessageComposerFragmentData(
                    address,
                    UUID(0L, 0L),
                    false
                ),
                true
            )
        )
    }

    /**
     * A restorable saved session for a logged-out user is restored through the view model, which
     * pushes nothing and does not animate. A logged-out user otherwise gets LoginFragment with
     * both flags false. A logged-in user gets MailboxFragment. Both push paths animate the panel
     * in and set the mailbox-open flag.
     */
    private fun openMailboxOrLogin() {
        if (!viewModel.isLoggedIn(sessionList) && viewModel.canRestoreSession(sessionList, viewModel.getSavedSession())) {
            viewModel.restoreSession(parentFragmentManager, sessionList)
        } else {
            if (!viewModel.isLoggedIn(sessionList)) {
                pushChildFragment(
                    LoginFragment.newInstance(
                        viewModel.getLoginData(
                            continueMessaging = false,
                            isReAuthRequired = false
                        )
                    ),
                    LoginFragment::class.java.simpleName
                )
            } else {
                pushChildFragment(
                    MailboxFragment.newInstance(viewModel.getMailboxData()),
                    MailboxFragment::class.java.simpleName
                )
            }
            animateIn()
            FeatureState.setMailboxOpen(true)
            EventBus.getDefault().post(RightContainerClosedEvent())
        }
    }

    /**
     * The opening event is posted before the transaction. replace plus addToBackStack makes each
     * call exactly one entry that a single popBackStackImmediate undoes. The class simple name
     * serves as both back-stack name and fragment tag.
     */
    private fun pushChildFragment(fragment: Fragment, tag: String, needAnimation: Boolean = false) {
        EventBus.getDefault().post(RightContainerOpeningEvent())
        val transaction = childFragmentManager.beginTransaction()
        // Without needAnimation the child swap has no transition. That is used when the panel
        // itself animates in.
        if (needAnimation) {
            transaction.setCustomAnimations(
                ResourceIds.anim.enter,
                ResourceIds.anim.exit,
                ResourceIds.anim.popEnter,
                ResourceIds.anim.popExit
            )
        }
        // commitAllowingStateLoss lets the push go through even after the activity has saved its
        // state, at the cost that the change may be missing after a restore.
        transaction
            .addToBackStack(tag)
            .replace(
                ResourceIds.id.rightContainer,
                fragment,
                tag
            )
            .commitAllowingStateLoss()
    }

    /**
     * On a portrait phone the frame shrinks in height to 0; otherwise it shrinks in width to 0.
     * postAction runs when the helper completes.
     */
    private fun animateOut(postAction: () -> Unit = {}) {
        binding?.let { binding ->
            if (isPortrait(context) && !isTablet(context)) {
                animateHeight(
                    binding.animatableFrameLayout,
                    binding.animatableFrameLayout.height,
                    0
                ) {
                    // Restores MATCH_PARENT (-1) so the frame is laid out at full height again,
                    // which animateIn then reads as its target height. The width path needs no
                    // reset because animateIn takes its width from a dimension resource.
                    binding.animatableFrameLayout.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    postAction()
                }
            } else {
                animateWidth(
                    binding.animatableFrameLayout,
                    binding.animatableFrameLayout.width,
                    0,
                    postAction
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, as the fragment framework attaches the
        // returned root itself.
        binding = RightContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the selected address and session queries live as long as
        // this panel.
        viewModel = ViewModelProvider(this)[RightContainerViewModel::class.java]
        // Read from an integer resource and widened to Long.
        animTime = resources.getInteger(ResourceIds.integer.animTime).toLong()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Three cases. With an empty stack, the bookmark opens if the address is non-null. With a
     * bookmark on top, the panel closes, so selecting again toggles it off. With any other screen
     * on top, that screen is animated out and popped, then the bookmark opens.
     */
    @Subscribe
    fun onBookmarkSelectedEvent(event: BookmarkSelectedEvent) {
        if (childFragmentManager.backStackEntryCount == 0) {
            event.address?.let {
                openBookmark(it)
            }
        } else {
            if (childFragmentManager.fragments.last() is BookmarkFragment) {
                EventBus.getDefault().post(ContainerVisibilityEvent(false))
                onCloseRightContainerEvent(CloseRightContainerEvent())
            } else {
                // The pop and the reopen wait for the shrink to finish, so the bookmark's
                // animateIn starts from a collapsed frame.
                animateOut {
                    FeatureState.setMailboxOpen(false)
                    childFragmentManager.popBackStackImmediate()
                    event.address?.let {
                        openBookmark(it)
                    }
                }
            }
        }
    }

    /**
     * Only acts when a bookmark is the top screen. The open flag is cleared at once, while the pop
     * waits for the animation.
     */
    @Subscribe
    fun onCloseBookmarkEvent(event: CloseBookmarkEvent) {
        if (childFragmentManager.backStackEntryCount > 0) {
            if (childFragmentManager.fragments.last() is BookmarkFragment) {
                animateOut {
                    childFragmentManager.popBackStackImmediate()
                }
                FeatureState.setRightContainerOpen(false)
            }
        }
    }

    /**
     * Saves a composer draft first, then empties the whole back stack after the panel has shrunk.
     * The flags and RightContainerClosedEvent are set immediately, before the animation completes.
     */
    @Subscribe
    fun onCloseRightContainerEvent(event: CloseRightContainerEvent) {
        if (childFragmentManager.fragments.lastOrNull() is MessageComposerFragment) {
            (childFragmentManager.fragments.last() as MessageComposerFragment).saveDraft()
        }
        animateOut {
            while (childFragmentManager.backStackEntryCount > 0) {
                childFragmentManager.popBackStackImmediate()
            }
        }
        FeatureState.setRightContainerOpen(false)
        FeatureState.setMailboxOpen(false)
        EventBus.getDefault().post(RightContainerClosedEvent())
    }

    /**
     * On success the login screen is popped, and the screen beneath is refreshed if it is an
     * ErrorMessageHost. On failure the login is replaced by the mailbox, and the panel collapses
     * and expands around the swap. With an empty stack, failure does nothing.
     */
    @Subscribe
    fun onLoginFragmentLoginEnded(event: LoginFragmentLoginEndedEvent) {
        if (event.success) {
            childFragmentManager.popBackStackImmediate()
            if (childFragmentManager.fragments.lastOrNull() is ErrorMessageHost) {
                (childFragmentManager.fragments.last() as ErrorMessageHost).refresh()
            }
        } else {
            if (childFragmentManager.backStackEntryCount > 0) {
                animateOut {
                    childFragmentManager.popBackStackImmediate()
                    pushChildFragment(
                        MailboxFragment.newInstance(viewModel.getMailboxData()),
                        MailboxFragment::class.java.simpleName,
                        needAnimation = true
                    )
                    animateIn()
                }
            }
        }
    }

    /**
     * popBackStackImmediate is synchronous, so the completion event is posted after the previous
     * screen is back on top.
     */
    @Subscribe
    fun onNavigateBackEvent(event: NavigateBackEvent) {
        childFragmentManager.popBackStackImmediate()
        EventBus.getDefault().post(NavigateBackCompleteEvent())
    }

    @Subscribe
    fun onNavigateToForgottenPasswordEvent(event: NavigateToForgottenPasswordEvent) {
        // Disabled events and events without an address are ignored.
        if (!event.enabled) {
            return
        }
        event.address?.let { dataAddress ->
            val sessionListHandle = (activity as MainActivity).getSessionListHandle()
            pushChildFragment(
                ForgottenPasswordFragment.newInstance(
                    ForgottenPasswordFragmentData(
                        dataAddress,
                        sessionListHandle,
                        true
                    )
                ), ForgottenPasswordFragment::class.java.simpleName
            )
        }
    }

    /**
     * Does nothing unless the session is now logged in. Otherwise it matches the logged-in branch
     * of openMailboxOrLogin, plus clearing old message state when the mailbox is already shown.
     */
    @Subscribe
    fun onOpenMailBoxAfterOAuthLoginEvent(event: OpenMailBoxAfterOAuthLoginEvent) {
        if (viewModel.isLoggedIn(sessionList)) {
            if ((activity as MainActivity).isMailboxShown()) {
                (activity as MainActivity).clearMessageState()
            }

            pushChildFragment(
                MailboxFragment.newInstance(viewModel.getMailboxData()),
                MailboxFragment::class.java.simpleName
            )
            animateIn()
            FeatureState.setMailboxOpen(true)
            EventBus.getDefault().post(RightContainerClosedEvent())
        }
    }

    /**
     * The composer is stacked on whatever is on top, with a transition.
     */
    @Subscribe
    fun onOpenMessageComposerEvent(event: OpenMessageComposerEvent) {
        pushChildFragment(
            MessageComposerFragment.newInstance(
                event.data, event.newMessage
            ),
            MessageComposerFragment::class.java.simpleName, needAnimation = true
        )
    }

    @Subscribe
    fun onOpenMessageThread(event: OpenMessageThreadEvent) {
        pushChildFragment(
            MessageThreadFragment.newInstance(
                event.thread
            ),
            MessageThreadFragment::class.java.simpleName, needAnimation = true
        )
    }

    /**
     * Passes true for both login-data flags, unlike openMailboxOrLogin, which passes false for
     * both.
     */
    @Subscribe
    fun onReJoinEvent(event: ReJoinEvent) {
        pushChildFragment(
            LoginFragment.newInstance(
                viewModel.getLoginData(
                    true,
                    true
                )
            ),
            LoginFragment::class.java.simpleName,
            needAnimation = true
        )
    }

    /**
     * A bookmark on top is handled by posting an address-less BookmarkSelectedEvent;
     * onBookmarkSelectedEvent then closes the panel.
     */
    @Subscribe
    fun onRightContainerPopEvent(event: RightContainerPopEvent) {
        if (childFragmentManager.fragments.last() is BookmarkFragment) {
            EventBus.getDefault().post(BookmarkSelectedEvent())
        } else {
            if (childFragmentManager.fragments.lastOrNull() is MessageComposerFragment) {
                (childFragmentManager.fragments.last() as MessageComposerFragment).saveDraft()
            }

            // With one entry left, popping would empty the panel, so the panel is animated out
            // first. With more entries, the pop is immediate and the screen now on top is told it
            // is showing again.
            if (childFragmentManager.backStackEntryCount == 1) {
                FeatureState.setMailboxOpen(false)
                animateOut {
                    childFragmentManager.popBackStackImmediate()
                }
            } else {
                childFragmentManager.popBackStackImmediate()

                if(childFragmentManager.fragments.last() is MessageThreadFragment) {
                    EventBus.getDefault().post(MessagingBackEvent(false))
                }

                if(childFragmentManager.fragments.last() is MailboxFragment) {
                    EventBus.getDefault().post(ShowMailboxEvent())
                }
            }
        }
    }

    /**
     * Without a current user, the composer opens only from the login dialog's callback. Otherwise
     * it opens at once.
     */
    @Subscribe
    fun onSendSelectionEvent(event: SendSelectionEvent) {
        if ((activity as MainActivity).getUserManager().getCurrentUser() == null) {
            AuthManager.showLoginDialog(
                resources,
                parentFragmentManager
            ) {
                openMessageComposer(event.address)
            }
        } else {
            openMessageComposer(event.address)
        }
    }

    @Subscribe
    fun onSetContactEvent(event: SetContactEvent) {
        viewModel.setSelectedAddress(event.address)
        openContacts(event.contacts)
    }

    @Subscribe
    fun onTeamworkLoginResultEvent(event: TeamworkLoginResultEvent) {
        // Succeeded and InternalError both show the generic result. Each failure kind has its own
        // dialog, and unlisted results are ignored.
        when (event.result) {
            TWCommunicationResult.Succeeded,
            TWCommunicationResult.InternalError -> {
                AuthManager.showGenericResult(
                    resources,
                    parentFragmentManager
                )
            }
            TWCommunicationResult.NetworkError -> {
                AuthManager.showNetworkError(resources, parentFragmentManager)
            }
            TWCommunicationResult.AuthenticateError -> {
                AuthManager.showAuthError(resources, parentFragmentManager)
            }
            TWCommunicationResult.ProjectNotFound -> {
                AuthManager.showProjectNotFound(event.projectName, resources, parentFragmentManager)
            }
            TWCommunicationResult.MailboxServerNotFound -> {
                AuthManager.showMailboxServerNotFound(resources, parentFragmentManager)
            }
            TWCommunicationResult.LicenseError -> {
                AuthManager.showLicenseError(resources, parentFragmentManager)
            }
            else -> {}
        }
    }

    /**
     * Pops one screen, then posts MessagingBackEvent(true) when toMailbox is set and
     * ShowMailboxEvent otherwise.
     */
    @Subscribe
    fun onTeamworkMessagingNavigateBackEvent(event: TeamworkMessagingNavigateBackEvent) {
        childFragmentManager.popBackStackImmediate()
        if(event.toMailbox) {
            EventBus.getDefault().post(MessagingBackEvent(true))
        } else {
            EventBus.getDefault().post(ShowMailboxEvent())
        }
    }

    /**
     * Without a current user, mailbox or login opens from the login dialog's callback. With an
     * empty stack it opens directly. A bookmark on top is swapped for it. Any other top screen
     * causes the whole panel to close, so selecting again while messaging is open toggles it off.
     */
    @Subscribe
    fun onTeamworkSelectedEvent(event: TeamworkSelectedEvent) {
        if ((activity as MainActivity).getUserManager().getCurrentUser() == null) {
            AuthManager.showLoginDialog(
                resources,
                parentFragmentManager
            ) {
                viewModel.setSelectedAddress(event.address)
                openMailboxOrLogin()
            }
        } else {
            if (childFragmentManager.backStackEntryCount == 0) {
                viewModel.setSelectedAddress(event.address)
                openMailboxOrLogin()
            } else {
                if (childFragmentManager.fragments.last() is BookmarkFragment) {
                    popBackWithHyperModel(event.address)
                } else {
                    onCloseRightContainerEvent(CloseRightContainerEvent())
                }
            }
        }
    }
}
