/*
 * Drives the right-hand panel of MainActivity through events posted on the default EventBus, then
 * checks which child fragment ends up on top of the panel's child fragment manager. Before each
 * test, shared state is reset through FeatureContainerTest, the test registers itself on the bus,
 * and a fresh MainActivity is launched so its RightContainerFragment can be found. post() sends an
 * event and drains the main looper, so the fragment transactions it causes have run before top()
 * is read. Every event is also collected, and after the activity is destroyed any
 * SubscriberExceptionEvent among them fails the test, so an exception thrown inside a subscriber
 * cannot pass silently.
 */
package com.bellano.bimxlab;

import static com.bellano.bimxlab.FeatureContainerTest.dialog;
import static com.bellano.bimxlab.FeatureContainerTest.idle;
import static com.bellano.bimxlab.FeatureContainerTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bellano.bimx.connector.data.LicenseUserInfo;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress;
import com.bellano.bimx.connector.enums.TWCommunicationResult;
import com.bellano.bimxlab.bookmark.view.BookmarkFragment;
import com.bellano.bimxlab.mailbox.fragment.ContactFragment;
import com.bellano.bimxlab.mailbox.fragment.MailboxFragment;
import com.bellano.bimxlab.mailbox.fragment.MessageComposerFragment;
import com.bellano.bimxlab.mailbox.fragment.MessageThreadFragment;
import com.bellano.bimxlab.mailbox.model.MessageComposerFragmentData;
import com.bellano.bimxlab.modelInfo.fragment.ForgottenPasswordFragment;
import com.bellano.bimxlab.modelInfo.fragment.LoginFragment;
import com.bellano.bimxlab.rightContainer.fragment.RightContainerFragment;
import com.bellano.enginestub.ShadowMessageComposerConnector;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import events.BookmarkSelectedEvent;
import events.CloseBookmarkEvent;
import events.CloseRightContainerEvent;
import events.ContainerVisibilityEvent;
import events.MessagingBackEvent;
import events.NavigateBackEvent;
import events.NavigateToForgottenPasswordEvent;
import events.OpenMessageComposerEvent;
import events.OpenMessageThreadEvent;
import events.RightContainerPopEvent;
import events.SendSelectionEvent;
import events.SetContactEvent;
import events.TeamworkLoginResultEvent;
import events.TeamworkSelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RightContainerTest {
    private final List<Object> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RightContainerFragment panel;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void launch() throws Exception {
        // The reset runs before registering and launching, so the new activity starts from the
        // reset state.
        FeatureContainerTest.resetSharedState();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        panel = (RightContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rightContainerFragment);
    }

    @After
    public void finish() {
        // The activity is destroyed before unregistering, so events posted during teardown are
        // still collected and checked below.
        controller.destroy();
        EventBus.getDefault().unregister(this);
        for (Object event : events) {
            // EventBus reports a subscriber's exception by posting a SubscriberExceptionEvent
            // rather than throwing it to the poster; rethrowing its cause here surfaces failures
            // from the panel's handlers.
            if (event instanceof SubscriberExceptionEvent) throw new AssertionError(((SubscriberExceptionEvent) event).throwable);
        }
    }

    private void post(Object event) {
        EventBus.getDefault().post(event);
        // Draining after each post lets fragment transactions committed by a subscriber run before
        // the caller inspects the panel.
        idle();
    }

    private BIMxApplication app() {
        return (BIMxApplication) activity.getApplication();
    }

    private HyperModelDataAddress model(String id) {
        return new HyperModelDataAddress(app().getDataAddress(), new ModelID(id));
    }

    private PublisherItemDataAddress item(String model) {
        // Every call builds an address from the same model id and the fixed UUID(0, 1), so
        // repeated calls describe the same item.
        return new PublisherItemDataAddress(model(model), new UUID(0, 1));
    }

    private FragmentManager children() {
        return panel.getChildFragmentManager();
    }

    private Fragment top() {
        List<Fragment> fragments = children().getFragments();
        // Takes the last fragment the child manager lists as the one on top, or returns null when
        // the panel holds none, which the tests read as the panel being closed.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /**
     * Types the user into the top fragment's login form and clicks its button; the login screen
     * must be on top when this is called.
     */
    private void logIn(String user) {
        ((EditText) top().requireView().findViewById(R.id.loginUserName)).setText(user);
        top().requireView().findViewById(R.id.loginButton).performClick();
        idle();
    }

    @Test
    public void bookmarksOpenThePanelAndCloseOnSelectingAgainOrOnClose() {
        // Selecting the same bookmark twice toggles the panel: the first selection opens
        // BookmarkFragment, and the second empties the panel and must have posted a
        // ContainerVisibilityEvent with visible false.
        post(new BookmarkSelectedEvent(item("m")));
        assertTrue(top() instanceof BookmarkFragment);
        post(new BookmarkSelectedEvent(item("m")));
        assertNull(top());
        assertTrue(events.stream().anyMatch(e -> e instanceof ContainerVisibilityEvent && !((ContainerVisibilityEvent) e).isVisible()));

        post(new BookmarkSelectedEvent(item("m")));
        // CloseBookmarkEvent also empties the panel.
        post(new CloseBookmarkEvent());
        assertNull(top());
    }

    @Test
    public void teamworkAsksTheSignedOutUserToSignInThenOpensLoginAndOnceJoinedTheMailbox() {
        // For a signed-out user the panel first stays empty and an alert is shown; confirming it
        // leads to the GsidLoginFragment dialog, where the user name is typed.
        post(new TeamworkSelectedEvent(model("m")));
        assertNull(top());
        press(dialog(activity, "AlertDialogFragment"), DialogInterface.BUTTON_POSITIVE);
        ((EditText) dialog(activity, "GsidLoginFragment").findViewById(R.id.gsidUserName)).setText("ann");
        press(dialog(activity, "GsidLoginFragment"), DialogInterface.BUTTON_POSITIVE);
        // Signing in there opens LoginFragment in the panel and marks the mailbox as shown.
        assertTrue(top() instanceof LoginFragment);
        assertTrue(activity.isMailboxShown());

        // The panel login closes the panel; a later selection opens MailboxFragment, and the
        // selection after that toggles it closed and clears the mailbox flag.
        logIn("ann");
        assertNull(top());
        post(new TeamworkSelectedEvent(model("m")));
        assertTrue(top() instanceof MailboxFragment);
        post(new TeamworkSelectedEvent(model("m")));
        assertNull(top());
        assertFalse(activity.isMailboxShown());
    }

    @Test
    public void messagingScreensStackAndStepBackSavingTheComposersDraft() {
        // With a license user already set, no sign-in alert appears and the first selection goes
        // straight to the panel's login.
        app().setLicenseUserInfo(new LicenseUserInfo("ann"));
        post(new TeamworkSelectedEvent(model("m")));
        logIn("ann");
        post(new TeamworkSelectedEvent(model("m")));
        post(new OpenMessageThreadEvent(UUID.randomUUID()));
        post(new OpenMessageComposerEvent(new MessageComposerFragmentData(item("m"), new UUID(0, 0), false), true));
        post(new SetContactEvent(model("m"), new ArrayList<>()));
        assertTrue(top() instanceof ContactFragment);
        // Login closed the panel, so the four back-stack entries are mailbox, thread, composer and
        // contact.
        assertEquals(4, children().getBackStackEntryCount());

        post(new NavigateBackEvent());
        assertTrue(top() instanceof MessageComposerFragment);
        ((EditText) top().requireView().findViewById(R.id.messageSubject)).setText("Stairs");
        // Popping the composer must save its draft with the typed subject, return to the thread
        // and post a MessagingBackEvent as the last event.
        post(new RightContainerPopEvent());
        assertEquals("Stairs", ShadowMessageComposerConnector.lastSaved().getSubject());
        assertTrue(top() instanceof MessageThreadFragment);
        assertTrue(events.get(events.size() - 1) instanceof MessagingBackEvent);

        // Forgotten-password navigation needs both the flag set to true and a non-null model; the
        // two incomplete events leave the thread on top.
        post(new NavigateToForgottenPasswordEvent(false, model("m")));
        post(new NavigateToForgottenPasswordEvent(true, null));
        assertTrue(top() instanceof MessageThreadFragment);
        post(new NavigateToForgottenPasswordEvent(true, model("m")));
        assertTrue(top() instanceof ForgottenPasswordFragment);
        // Closing empties the whole panel, not just its top screen.
        post(new CloseRightContainerEvent());
        assertNull(top());
    }

    @Test
    public void aSelectionSentFromTheBookmarksLeavesTheComposerAboveLogin() {
        app().setLicenseUserInfo(new LicenseUserInfo("ann"));
        post(new BookmarkSelectedEvent(item("m")));
        // Sending a selection from the bookmark screen stacks the composer over a login screen:
        // there are two back-stack entries, and popping one shows LoginFragment.
        post(new SendSelectionEvent(item("m")));
        assertTrue(top() instanceof MessageComposerFragment);
        assertEquals(2, children().getBackStackEntryCount());
        children().popBackStackImmediate();
        assertTrue(top() instanceof LoginFragment);
    }

    @Test
    public void eachTeamworkLoginResultShowsItsDialog() {
        // Each result is paired with the message string its dialog must show; Succeeded and
        // InternalError share one message.
        Object[][] cases = {
                {TWCommunicationResult.Succeeded, R.string.Teamwork_RequestEnded},
                {TWCommunicationResult.InternalError, R.string.Teamwork_RequestEnded},
                {TWCommunicationResult.NetworkError, R.string.Teamwork_CannotConnectToServer},
                {TWCommunicationResult.AuthenticateError, R.string.Teamwork_WrongUsernameOrPassword},
                {TWCommunicationResult.MailboxServerNotFound, R.string.Teamwork_CannotAccessMailbox},
                {TWCommunicationResult.LicenseError, R.string.Teamwork_NoFreeLicense},
        };
        for (Object[] c : cases) {
            // message() reads and dismisses the alert before the next post, so each iteration
            // finds a fresh dialog under the same tag.
            post(new TeamworkLoginResultEvent((TWCommunicationResult) c[0], "Tower"));
            assertEquals(activity.getString((Integer) c[1]), message());
        }
        // ProjectNotFound is checked on its own because its message is formatted with the project
        // name.
        post(new TeamworkLoginResultEvent(TWCommunicationResult.ProjectNotFound, "Tower"));
        assertEquals(activity.getString(R.string.Teamwork_ProjectNotFound, "Tower"), message());
    }

    /**
     * Reads the text of the alert shown under the AlertDialogFragment tag and then presses its
     * positive button, so each call consumes that dialog.
     */
    private String message() {
        var dialog = dialog(activity, "AlertDialogFragment");
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        return text;
    }
}
