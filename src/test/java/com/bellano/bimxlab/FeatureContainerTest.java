/*
 * Robolectric tests of FeatureContainerFragment inside MainActivity, driven entirely through the
 * default EventBus. Each test posts events through post(), which also idles the main looper for
 * one second so fragment transactions and dialogs can settle. The test then inspects the child
 * fragment stack (top, children), the FeatureState flags, the panel's viewModel, and the events
 * the test class itself received. Before each test, resetSharedState swaps in a fresh bus and
 * clears the singletons; only after that does the test register and build the activity. The static
 * helpers (resetSharedState, idle, dialog, press) are package-private, so other tests in this
 * package can reuse them.
 */
package com.bellano.bimxlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bellano.bimx.connector.contentspecification.ContentSpecification;
import com.bellano.bimx.connector.data.Issue;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.DataAddress;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.Stored3DState;
import com.bellano.bimxlab.featureContainer.fragment.FeatureContainerFragment;
import com.bellano.bimxlab.hierarchicalLayer.fragment.HierarchicalLayerListFragment;
import com.bellano.bimxlab.issue.fragment.IssueEditorFragment;
import com.bellano.bimxlab.issue.fragment.IssueExportToArchicadFragment;
import com.bellano.bimxlab.modelInfo.fragment.LoginFragment;
import com.bellano.bimxlab.sunPosition.fragment.LocationSettingsFragment;
import com.bellano.bimxlab.sunPosition.fragment.SetNorthFragment;
import com.bellano.bimxlab.sunPosition.fragment.SunPositionFragment;
import com.bellano.bimxlab.utils.feature.FeatureState;
import com.bellano.bimxlab.utils.manager.AppSingletons;
import com.bellano.enginestub.ShadowFeatureContextDataConnector;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import events.ActionEvent;
import events.AddIssueViewEvent;
import events.FeatureContainerPopEvent;
import events.HierarchicalLayersSelectedEvent;
import events.HierarchicalLayersStateEvent;
import events.IssueManagerSelectedEvent;
import events.IssueManagerStateEvent;
import events.LoginFragmentLoginEndedEvent;
import events.NavigateToLocationSettingsEvent;
import events.OpenIssueEditorEvent;
import events.OpenIssueExportToArchicadEvent;
import events.ReJoinEvent;
import events.SendIssueStateToContainerEvent;
import events.SetNorthOpenEvent;
import events.SunPositionClosedEvent;
import events.SunPositionSelectedEvent;
import events.SunPositionStateEvent;
import kotlin.Unit;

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
public class FeatureContainerTest {
    /**
     * Every event delivered to this test, in delivery order, including the events the test posts
     * itself.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FeatureContainerFragment panel;

    /**
     * A subscriber taking Object receives every event posted on the bus, because the default bus
     * delivers events to subscribers of their supertypes as well. This includes the
     * SubscriberExceptionEvent that EventBus posts when another subscriber throws.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /** A fresh event bus (activities of other tests stay registered on the old one) and cleared flags. */
    static void resetSharedState() throws Exception {
        // Setting the private static defaultInstance to null makes the next EventBus.getDefault()
        // create a new bus; this depends on the library's field name staying the same.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FeatureState and AppSingletons are process-wide singletons that outlive each test, so
        // every flag and the stored 3D state is cleared here.
        FeatureState.INSTANCE.setHierarchicalActive(false);
        FeatureState.INSTANCE.setIssueManagerActive(false);
        FeatureState.INSTANCE.setSunPositionActive(false);
        FeatureState.INSTANCE.setRightContainerOpen(false);
        FeatureState.INSTANCE.setMailboxOpen(false);
        AppSingletons.INSTANCE.setStored3DState(null);
    }

    @Before
    public void launch() throws Exception {
        resetSharedState();
        // Registering before the activity is built means events posted during activity setup are
        // also recorded.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        panel = (FeatureContainerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.featureContainerFragment);
    }

    @After
    public void finish() {
        // The activity is destroyed while the test is still registered, so events posted during
        // teardown are recorded and checked in the loop below.
        controller.destroy();
        EventBus.getDefault().unregister(this);
        for (Object event : events) {
            // A subscriber that threw during the test only produced an event; rethrowing it here
            // turns it into a test failure, with the original throwable as the cause.
            if (event instanceof SubscriberExceptionEvent) throw new AssertionError(((SubscriberExceptionEvent) event).throwable);
        }
    }

    static void idle() {
        // idleFor runs every task due within the next second, including delayed posts, not just
        // the tasks that are due right now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * EventBus posts to subscribers on the posting thread, so the events handled here are
     * delivered before idle() runs the main-looper work they scheduled.
     */
    private void post(Object event) {
        EventBus.getDefault().post(event);
        idle();
    }

    /**
     * Builds a hypermodel address from the application's data address and the given model id.
     */
    private HyperModelDataAddress model(String id) {
        return new HyperModelDataAddress(((BIMxApplication) activity.getApplication()).getDataAddress(), new ModelID(id));
    }

    private FragmentManager children() {
        return panel.getChildFragmentManager();
    }

    /**
     * Treats the last fragment in the child manager's list as the visible one, and returns null
     * when the panel has no child fragment.
     */
    private Fragment top() {
        List<Fragment> fragments = children().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /**
     * Scans from the newest event backwards; last(Object.class) therefore returns the newest event
     * of any type, or null when none has been recorded.
     */
    private <T> T last(Class<T> type) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (type.isInstance(events.get(i))) return type.cast(events.get(i));
        }
        return null;
    }

    /**
     * Returns null unless a dialog fragment with this tag exists, has a dialog, and that dialog is
     * showing. The result is cast to the androidx AlertDialog type.
     */
    static AlertDialog dialog(MainActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : (AlertDialog) fragment.getDialog();
    }

    /**
     * Idles after the click so that the dismissal, and any events or dialogs the button triggers,
     * have settled before the caller checks state.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * A minimal ContentSpecification whose only meaningful value is the address; it reports no
     * special contents and writes nothing to a parcel.
     */
    private static ContentSpecification content(HyperModelDataAddress address) {
        return new ContentSpecification() {
            public DataAddress getAddress() {
                return address;
            }

            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel out, int flags) {
            }
        };
    }

    @Test
    public void layersOpenInTheFrameAndSelectingThemAgainClosesThem() {
        // The first selection pushes the layer list, sets the active flag and publishes an active
        // state event.
        post(new HierarchicalLayersSelectedEvent(model("m")));
        assertTrue(top() instanceof HierarchicalLayerListFragment);
        assertTrue(FeatureState.INSTANCE.isHierarchicalActive());
        assertTrue(last(HierarchicalLayersStateEvent.class).isActive());

        // Selecting layers again for the same model toggles them off: the back stack empties, the
        // flag clears and the newest state event is inactive.
        post(new HierarchicalLayersSelectedEvent(model("m")));
        assertEquals(0, children().getBackStackEntryCount());
        assertFalse(FeatureState.INSTANCE.isHierarchicalActive());
        assertFalse(last(HierarchicalLayersStateEvent.class).isActive());

        // Layers are reopened and then a login screen is pushed on top. One more selection is
        // still expected to clear the whole stack, login screen included.
        post(new HierarchicalLayersSelectedEvent(model("m")));
        post(new ReJoinEvent());
        assertTrue(top() instanceof LoginFragment);
        post(new HierarchicalLayersSelectedEvent(model("m")));
        assertEquals(0, children().getBackStackEntryCount());
        assertFalse(FeatureState.INSTANCE.isHierarchicalActive());
    }

    @Test
    public void issuesOfAModelOpenOnlyBehindTheLicenceCheck() {
        // With no signed-in licence, selecting issues shows a sign-in prompt, pushes nothing, and
        // the newest issue manager state event reports inactive.
        post(new IssueManagerSelectedEvent(model("m")));
        AlertDialog askSignIn = dialog(activity, "AlertDialogFragment");
        assertEquals(activity.getString(R.string.Login_PleaseSignIn_Title),
                ((TextView) askSignIn.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertNull(top());
        assertFalse(last(IssueManagerStateEvent.class).isActive());

        // Signing in leaves the free licence, so the check asks again.
        press(askSignIn, DialogInterface.BUTTON_POSITIVE);
        // Accepting the prompt opens the sign-in dialog under its own tag. Its user name field
        // feeds the licence user info checked below.
        AlertDialog signIn = dialog(activity, "GsidLoginFragment");
        ((EditText) signIn.findViewById(R.id.gsidUserName)).setText("ann");
        press(signIn, DialogInterface.BUTTON_POSITIVE);
        assertEquals("ann", ((BIMxApplication) activity.getApplication()).getLicenseUserInfo().getUserName());
        AlertDialog askAgain = dialog(activity, "AlertDialogFragment");
        // After signing in, a new prompt dialog instance is shown rather than the first one again,
        // and declining it still leaves the panel empty.
        assertNotSame(askSignIn, askAgain);
        press(askAgain, DialogInterface.BUTTON_NEGATIVE);
        assertNull(top());

        // A demo model needs no sign-in, but the licence manager must still license it.
        ShadowFeatureContextDataConnector.bundleDemoModel(new ModelID("demo"));
        post(new IssueManagerSelectedEvent(model("demo")));
        // For a bundled demo model neither the prompt nor a fragment appears.
        assertNull(dialog(activity, "AlertDialogFragment"));
        assertNull(top());
    }

    @Test
    public void theEditorIsPushedForTheStoredModelAndASentDraftIsKeptForThatModel() {
        // With no model stored by an issue selection yet, an editor request pushes nothing.
        post(new OpenIssueEditorEvent(null, true, null, null));
        assertNull(top());

        post(new IssueManagerSelectedEvent(model("m")));
        // Declining the prompt still leaves the selected model stored, since the following editor
        // request is now honoured.
        press(dialog(activity, "AlertDialogFragment"), DialogInterface.BUTTON_NEGATIVE);
        post(new OpenIssueEditorEvent(null, true, null, null));
        assertTrue(top() instanceof IssueEditorFragment);
        // The first add-view event stacks a second screen above the editor. The repeat with the
        // same content keeps the back stack at 2 instead of pushing a third.
        post(new AddIssueViewEvent(content(model("m")), null));
        assertEquals(2, children().getBackStackEntryCount());
        post(new AddIssueViewEvent(content(model("m")), null));
        assertEquals(2, children().getBackStackEntryCount());

        Issue draft = new Issue("Leak", "Roof");
        // Sending the draft pops every child screen. The viewModel keeps this same Issue instance,
        // with its flag set.
        post(new SendIssueStateToContainerEvent(draft, null, true));
        assertEquals(0, children().getBackStackEntryCount());
        assertSame(draft, panel.viewModel.getIssueData());
        assertTrue(panel.viewModel.getIssueFlag());
        // Reselecting the same model keeps the draft, while selecting a different model (here
        // "other") clears it to null.
        post(new IssueManagerSelectedEvent(model("m")));
        press(dialog(activity, "AlertDialogFragment"), DialogInterface.BUTTON_NEGATIVE);
        assertSame(draft, panel.viewModel.getIssueData());
        post(new IssueManagerSelectedEvent(model("other")));
        assertNull(panel.viewModel.getIssueData());
    }

    @Test
    public void sunPositionOpensFromTheStored3DStateAndItsScreensStackAboveIt() {
        // With no stored 3D state, the sun position screen is not opened.
        post(new SunPositionSelectedEvent());
        assertNull(top());

        AppSingletons.INSTANCE.setStored3DState(new Stored3DState(1));
        post(new SunPositionSelectedEvent());
        assertTrue(top() instanceof SunPositionFragment);
        assertTrue(last(SunPositionStateEvent.class).isActive());
        post(new NavigateToLocationSettingsEvent());
        // Location settings stack above the sun position screen, and the first pop returns to it.
        // The newest event recorded after that pop is a SunPositionClosedEvent.
        assertTrue(top() instanceof LocationSettingsFragment);
        post(new FeatureContainerPopEvent());
        assertTrue(top() instanceof SunPositionFragment);
        assertTrue(last(Object.class) instanceof SunPositionClosedEvent);
        post(new SetNorthOpenEvent());
        assertTrue(top() instanceof SetNorthFragment);
        // Two pops are needed here, one for the north screen and one for the sun position screen.
        // After them the panel is empty, the flag is cleared and the newest state event is
        // inactive.
        post(new FeatureContainerPopEvent());
        post(new FeatureContainerPopEvent());
        assertNull(top());
        assertFalse(FeatureState.INSTANCE.isSunPositionActive());
        assertFalse(last(SunPositionStateEvent.class).isActive());

        // A re-join pushes a login screen onto the empty panel, and a single pop removes it again.
        post(new ReJoinEvent());
        post(new FeatureContainerPopEvent());
        assertNull(top());
    }

    @Test
    public void exportWithoutALicenceAsksForALoginAndTheLoginsEndAsTheyShould() {
        post(new ReJoinEvent());
        assertTrue(top() instanceof LoginFragment);
        // A login that ends with true simply removes the login screen.
        post(new LoginFragmentLoginEndedEvent(true));
        assertNull(top());

        post(new IssueManagerSelectedEvent(model("m")));
        press(dialog(activity, "AlertDialogFragment"), DialogInterface.BUTTON_NEGATIVE);
        // The export request stores its data in the viewModel even without a licence, then shows a
        // login screen first.
        post(new OpenIssueExportToArchicadEvent(UUID.randomUUID(), "Door", new ArrayList<>(), 0L, 1));
        assertEquals("Door", panel.viewModel.getExportData().getIssueName());
        assertTrue(top() instanceof LoginFragment);
        // A login ending with false replaces the login screen with the export screen. A later
        // re-join login ending with true only pops back to the export screen, leaving one back
        // stack entry.
        post(new LoginFragmentLoginEndedEvent(false));
        assertTrue(top() instanceof IssueExportToArchicadFragment);
        post(new ReJoinEvent());
        assertTrue(top() instanceof LoginFragment);
        post(new LoginFragmentLoginEndedEvent(true));
        assertTrue(top() instanceof IssueExportToArchicadFragment);
        assertEquals(1, children().getBackStackEntryCount());
    }

    @Test
    public void aSwitchClosesTheOpenFeatureFirstAndAQueuedActionRunsOnce() {
        post(new HierarchicalLayersSelectedEvent(model("m")));
        // Selecting issues while layers are open closes the layers first: the panel is empty and
        // the newest layers state event is inactive, even before the prompt is answered.
        post(new IssueManagerSelectedEvent(model("m")));
        assertNull(top());
        assertFalse(last(HierarchicalLayersStateEvent.class).isActive());
        press(dialog(activity, "AlertDialogFragment"), DialogInterface.BUTTON_NEGATIVE);

        AppSingletons.INSTANCE.setStored3DState(new Stored3DState(1));
        // The action is a Kotlin function that returns Unit. Since each sun position selection
        // toggles the screen, finding it open afterwards is consistent with the queued action
        // running once, not twice.
        post(new ActionEvent(() -> {
            EventBus.getDefault().post(new SunPositionSelectedEvent());
            return Unit.INSTANCE;
        }));
        assertTrue(top() instanceof SunPositionFragment);
        // A second selection toggles sun position off, emptying the panel and clearing its flag.
        post(new SunPositionSelectedEvent());
        assertNull(top());
        assertFalse(FeatureState.INSTANCE.isSunPositionActive());
    }
}
