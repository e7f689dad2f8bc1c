/*
 * Exercises, under Robolectric, the push-message service and the engine callback entry points,
 * checking their effects through the notification manager, the engine connector shadows and events
 * posted on the default EventBus. Each test instance registers itself on the bus before a test and
 * unregisters after it. In between, onEvent collects every posted event in order into the events
 * list, and the assertions index that list by position. Small helpers fetch the running
 * application, build a fresh messaging service, build single-entry data messages and drain the
 * main looper so that work posted to it runs before the assertions.
 */
package com.bellano.bimxlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.bellano.bimx.connector.data.LicenseUserInfo;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.data.OpenUrlPasswordAlertResult;
import com.bellano.bimx.connector.enums.OperationResultCode;
import com.bellano.bimxlab.notification.BIMxFirebaseMessagingService;
import com.bellano.enginestub.ShadowModelBrowserDataConnector;
import com.bellano.enginestub.ShadowNetLoggerConnector;
import com.bellano.enginestub.ShadowPushNotificationConnector;
import com.bellano.enginestub.ShadowTeamWorkBaseConnector;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Ref;
import l1.ExtensionInstallFailedEvent;
import l1.ExtensionInstalledEvent;
import l1.ExtensionLoadFailedEvent;
import l1.ImportFinishedEvent;
import l1.ImportStartedEvent;
import l1.LicenseChangedEvent;
import l1.LicenseStateEvent;
import notifications.NotificationIdsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushAndEngineCallbacksTest {
    /**
     * Filled by onEvent in posting order; JUnit 4 creates a new instance for each test method, so
     * every test starts with an empty list and its indexes start at 0.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Subscribing to Object makes EventBus deliver every posted event type here, since by default
     * it also dispatches to subscribers of an event's superclasses.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Without unregistering, the default bus would keep this instance alive and keep
        // collecting events during later tests.
        EventBus.getDefault().unregister(this);
    }

    private static BIMxApplication app() {
        // The cast throws ClassCastException unless Robolectric's application object is a
        // BIMxApplication.
        return (BIMxApplication) RuntimeEnvironment.getApplication();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static BIMxFirebaseMessagingService service() {
        // create() runs the service's onCreate, so each call yields a new instance that is already
        // set up.
        return Robolectric.buildService(BIMxFirebaseMessagingService.class).create().get();
    }

    private static RemoteMessage message(String key, String value) {
        // One data pair per message lets each test drive a single branch of onMessageReceived.
        return new RemoteMessage.Builder("sender@fcm.googleapis.com").addData(key, value).build();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, so callbacks posted back to the main
        // thread have finished before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Notification notification) {
        // String.valueOf turns a missing text into the string "null" instead of throwing, so a
        // mismatch shows up as a failed equality rather than an exception.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void messageBodyPostsANotificationUnderTheNextIdThatReopensMainActivity() {
        BIMxFirebaseMessagingService service = service();
        // The counter is read before any message is sent, so the first posted notification is
        // expected at id and the next one at id + 1.
        int id = NotificationIdsKt.getNextNotificationId();
        service.onMessageReceived(message("body", "Model updated"));
        // The empty body is expected to post nothing: only two notifications are counted
        // afterwards, and "Second" lands at id + 1, not id + 2.
        service.onMessageReceived(message("body", ""));
        service.onMessageReceived(message("body", "Second"));

        assertEquals(2, shadowOf(notifications()).size());
        Notification first = shadowOf(notifications()).getNotification(id);
        assertEquals("2", first.getChannelId());
        assertEquals("Model updated", text(first));
        assertEquals("Second", text(shadowOf(notifications()).getNotification(id + 1)));
        // The saved intent of the content PendingIntent is what a tap would launch; its flags must
        // equal exactly NEW_TASK | CLEAR_TASK with no other bits set.
        Intent reopen = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, reopen.getFlags());
    }

    @Test
    public void badgeClearsTheNotificationsAndPostsItsCountOnTheChannelMadeAtStart() {
        BIMxFirebaseMessagingService service = service();
        service.onMessageReceived(message("body", "Model updated"));
        // The badge message must remove the earlier body notification, which leaves only the badge
        // notification counted.
        service.onMessageReceived(message("badge", "3"));

        // The test never creates channel "1" itself, so the code under test must already have
        // created it.
        assertNotNull(notifications().getNotificationChannel("1"));
        assertEquals(1, shadowOf(notifications()).size());
        // The badge notification is read at the fixed id 2 rather than at an id taken from the
        // counter.
        Notification badge = shadowOf(notifications()).getNotification(2);
        assertEquals("1", badge.getChannelId());
        assertEquals(3, badge.number);
        assertEquals(app().getString(R.string.notification_title),
                String.valueOf(badge.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // A zero count is expected to clear the badge notification as well, leaving none posted.
        service.onMessageReceived(message("badge", "0"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void messageWithoutDataRefreshesTheSessionsAndTheModelList() {
        // A message with no data at all takes the refresh path instead of posting a notification.
        service().onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").build());

        assertEquals(1, ShadowTeamWorkBaseConnector.refreshesOf(app().getSessions().getID()));
        // The refresh of the application's model list that this message triggers must request the
        // cloud check.
        assertEquals(Boolean.TRUE, ShadowModelBrowserDataConnector.lastRefreshChecksCloud(
                app().getDataAddress().getHyperModelListId().getID()));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void newTokenStartsTheApplicationsPushClient() {
        service().onNewToken("token-1");

        // The new token is expected to be recorded for the push client registered under the
        // application's client id.
        assertEquals("token-1", ShadowPushNotificationConnector.tokenOf(app().getClientId().getID()));
    }

    @Test
    public void importCallbacksPostTheirCountsAndResult() {
        // No idle() follows these calls, so the test expects both events to be posted before the
        // calls return.
        ImportStartedCallbackCoroutineKt.importStartedCallbackCoroutine(2);
        ImportFinishedCallbackCoroutineKt.importFinishedCallbackCoroutine(OperationResultCode.eUnknown, 1);

        // Index 0 and index 1 rely on the two calls posting their events in call order.
        assertEquals(2, ((ImportStartedEvent) events.get(0)).getRemainingImportsInProgress());
        ImportFinishedEvent finished = (ImportFinishedEvent) events.get(1);
        assertSame(OperationResultCode.eUnknown, finished.getResultCode());
        assertEquals(1, finished.getRemainingImportsInProgress());
    }

    @Test
    public void refreshLicenseStoresTheUserAndTheEnginesAnswerPostsLicenseChangedThenState() {
        LicenseUserInfo user = new LicenseUserInfo("someone");
        RefreshLicenseCoroutineKt.refreshLicenseCoroutine(app(), user);
        // Draining the main looper before counting lets any work the call posted there run,
        // including the engine's answer.
        idle();

        assertSame(user, app().getLicenseUserInfo());
        // Exactly two events are allowed, license change first and state second; any extra event
        // fails the size check.
        assertEquals(2, events.size());
        assertTrue(events.get(0) instanceof LicenseChangedEvent);
        assertTrue(events.get(1) instanceof LicenseStateEvent);
    }

    @Test
    public void installExtensionReportsInstalledFailedOrUnreadableAddress() {
        InstallExtensionCoroutineKt.installExtensionCoroutine("https://extensions.example/tools/measure", app());
        InstallExtensionCoroutineKt.installExtensionCoroutine("https://extensions.example/", app());
        InstallExtensionCoroutineKt.installExtensionCoroutine("not an address", app());
        // After draining, the three events are checked by position; the installed extension's name
        // "measure" matches the last path segment of the first address.
        idle();

        assertTrue(events.get(0) instanceof ExtensionLoadFailedEvent);
        assertEquals("measure", ((ExtensionInstalledEvent) events.get(1)).getName());
        assertTrue(events.get(2) instanceof ExtensionInstallFailedEvent);
    }

    /**
     * Sets waiting to true first, so a later assertFalse proves that a dialog button cleared it.
     * The dialog fragment is looked up by the model id as its tag, so each ModelID gets its own
     * fragment. A running activity must exist, because the lookup goes through
     * app().getActivity().
     */
    private AlertDialog askPassword(ModelID model, Ref.BooleanRef waiting, OpenUrlPasswordAlertResult result) {
        waiting.element = true;
        PasswordDialogCoroutineKt.passwordDialogCoroutine(app(), "House", model, waiting, result);
        idle();
        DialogFragment dialog = (DialogFragment) app().getActivity().getSupportFragmentManager().findFragmentByTag(model.getId());
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void passwordDialogSubmitStoresThePasswordAndCancelStopsTheDownload() {
        // The dialog needs a live MainActivity whose fragment manager askPassword searches; the
        // activity is destroyed at the end so that it does not carry into later tests.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Ref.BooleanRef waiting = new Ref.BooleanRef();
        OpenUrlPasswordAlertResult result = new OpenUrlPasswordAlertResult(false, "");

        AlertDialog dialog = askPassword(new ModelID("m1"), waiting, result);
        ((EditText) dialog.findViewById(R.id.openUrlPassword)).setText("secret");
        // The positive button is expected to clear waiting and fill result with the typed password
        // and a true use flag.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(waiting.element);
        assertTrue(result.getUsePassword());
        assertEquals("secret", result.getPassword());

        // A fresh result object shows that cancelling leaves usePassword false and instead records
        // m2 as a cancelled download in the application's model list.
        OpenUrlPasswordAlertResult unused = new OpenUrlPasswordAlertResult(false, "");
        askPassword(new ModelID("m2"), waiting, unused).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(waiting.element);
        assertFalse(unused.getUsePassword());
        long list = app().getDataAddress().getHyperModelListId().getID();
        // Copying into an ArrayList makes the comparison independent of the collection type that
        // cancelledIn returns; the list must hold only m2, so m1's submit recorded no
        // cancellation.
        assertEquals(Arrays.asList(new ModelID("m2")), new ArrayList<>(ShadowModelBrowserDataConnector.cancelledIn(list)));
        controller.destroy();
    }

    @Test
    public void refreshModelListRefreshesTheApplicationsListWithoutCloudCheck() {
        // Unlike the refresh triggered by an empty push message, this refresh is expected to skip
        // the cloud check.
        RefreshModelListCoroutineKt.refreshModelListCoroutine(app());

        assertEquals(Boolean.FALSE, ShadowModelBrowserDataConnector.lastRefreshChecksCloud(
                app().getDataAddress().getHyperModelListId().getID()));
    }

    @Test
    public void popBackStackReturnsToTheLicenseResetDestination() {
        // Called before any MainActivity exists, so the test also requires this call not to throw
        // when there is nothing to pop.
        PopBackStackCoroutineKt.popBackStackCoroutine(app());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NavController nav = ((NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment)).getNavController();
        // A throwaway destination with a fresh id and a plain Fragment class is added to the graph
        // at run time, giving the controller something above the start destination to pop.
        FragmentNavigator.Destination other = new FragmentNavigator.Destination(
                nav.getNavigatorProvider().getNavigator(FragmentNavigator.class));
        other.setId(View.generateViewId());
        other.setClassName(Fragment.class.getName());
        nav.getGraph().addDestination(other);
        nav.navigate(other.getId());
        idle();

        PopBackStackCoroutineKt.popBackStackCoroutine(app());
        idle();
        assertEquals(R.id.licenseResetDestination, nav.getCurrentDestination().getId());
        controller.destroy();
    }

    @Test
    public void externalLinkCallbackLogsItsCounts() {
        // apply receives 2, 3 and true; the newest log entry must hold the event name, then these
        // three values in order, then an empty string.
        new NetLogExternalLinkCallback().apply(2, 3, true);

        List<List<Object>> log = ShadowNetLoggerConnector.entries();
        assertEquals(Arrays.asList("externalLinkOpenedNumOf3Ds", 2, 3, true, ""), log.get(log.size() - 1));
    }
}
