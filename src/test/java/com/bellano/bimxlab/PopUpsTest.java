/*
 * Drives the pop-up screens inside a live MainActivity: the more-options menu and its settings
 * stack, the URL pop-up in popover and modal styles, the title bar's overflow and relevant-3D
 * menu, the zone pop-up pages and the authentication dialog. Before each test the activity is set
 * up, its NavHostFragment looked up and the test registered on the default EventBus. Tests then
 * navigate or post events, and idle the main looper so fragment transactions and dialog changes
 * finish before checking the destination, child fragment or dialog. Events the screens post back
 * are collected by the Subscribe handlers in delivery order, so tests can check their order and
 * count.
 */
package com.bellano.bimxlab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.bellano.bimx.connector.data.LoginData;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress;
import com.bellano.bimx.connector.enums.ExtensionMenuItemPresentationStyle;
import com.bellano.bimx.connector.handles.ElementInfoDataHandle;
import com.bellano.bimxlab.base.view.TitleBarView;
import com.bellano.bimxlab.moreOptions.fragment.MoreOptionsContainerFragment;
import com.bellano.bimxlab.moreOptions.fragment.MoreOptionsFragment;
import com.bellano.bimxlab.moreOptions.fragment.MoreOptionsFragmentArgs;
import com.bellano.bimxlab.moreOptions.model.MoreOptionsFragmentData;
import com.bellano.bimxlab.settings.fragment.CutPlaneColorSettingsFragment;
import com.bellano.bimxlab.settings.fragment.SettingsFragment;
import com.bellano.bimxlab.urlPopUp.fragment.UrlPopUpFragment;
import com.bellano.bimxlab.urlPopUp.fragment.UrlPopUpFragmentArgs;
import com.bellano.bimxlab.urlPopUp.model.UrlPopUpFragmentData;
import com.bellano.bimxlab.utils.feature.FeatureState;
import com.bellano.bimxlab.utils.manager.AuthDialogFragment;
import com.bellano.bimxlab.zonePopup.fragment.ZonePopUpContainerFragment;
import com.bellano.bimxlab.zonePopup.fragment.ZonePopUpContainerFragmentArgs;
import com.bellano.bimxlab.zonePopup.fragment.ZonePopUpDetailFragment;
import com.bellano.bimxlab.zonePopup.fragment.ZonePopUpFragment;
import com.bellano.bimxlab.zonePopup.model.ZonePopUpFragmentData;
import com.bellano.bimxlab.zonePopup.model.ZonePopUpItem;
import com.bellano.enginestub.Engine;
import com.bellano.enginestub.ShadowElementInfoConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import event.DialogCancelEvent;
import event.DialogDismissEvent;
import event.LoginFragmentShowEvent;
import event.NavigateToZonePopUpDetailEvent;
import events.ActionEvent;
import events.BookmarkSelectedEvent;
import events.CloseMoreOptionsEvent;
import events.HierarchicalLayersSelectedEvent;
import events.IssueManagerSelectedEvent;
import events.MeasureSelectedEvent;
import events.NavigateBackEvent;
import events.NavigateToCutPlaneColorSettingsEvent;
import events.NavigateToPrintEvent;
import events.NavigateToSettingsEvent;
import events.OpenHelpEvent;
import events.SunPositionSelectedEvent;
import k1.OptionType;
import kotlin.Unit;
import l1.HiddenItemsEvent;
import l1.Pubitem3DEvent;
import l1.UrlPopUpDialogCancelEvent;
import l1.UrlPopUpDialogOpenEvent;
import l1.UrlPopUpDialogRefreshEvent;
import m1.Relevant3DModel;
import m1.TitleBarCellModel;
import m1.TitleBarModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class PopUpsTest {
    /**
     * Events the handlers receive, in delivery order. Each test checks its own slice of them.
     */
    private final List<Object> posted = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private NavHostFragment host;

    /**
     * With EventBus's default POSTING mode, each handler runs on the thread that posts, so an
     * event is in the list once post returns.
     */
    @Subscribe public void on(UrlPopUpDialogCancelEvent e) { posted.add(e); }
    @Subscribe public void on(DialogCancelEvent e) { posted.add(e); }
    @Subscribe public void on(DialogDismissEvent e) { posted.add(e); }
    @Subscribe public void on(HiddenItemsEvent e) { posted.add(e); }
    @Subscribe public void on(Pubitem3DEvent e) { posted.add(e); }
    @Subscribe public void on(ActionEvent e) { posted.add(e); }

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // Registration comes after setup, so events posted while the activity starts are not
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        // The default bus is shared across the process. Without unregistering, this instance would
        // go on receiving events in later tests.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
    }

    /**
     * After the event is delivered, idling runs the fragment and dialog work its handlers queued.
     */
    private void post(Object event) {
        EventBus.getDefault().post(event);
        idle();
    }

    private static void idle() {
        // Runs only the main-looper tasks that are due now. Delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Navigation commits its fragment transaction on the looper, so idling is needed before the
     * destination shows.
     */
    private void navigate(int destination, Bundle arguments) {
        host.getNavController().navigate(destination, arguments);
        idle();
    }

    private int current() {
        return host.getNavController().getCurrentDestination().getId();
    }

    /**
     * Returns the first child of the nav host of the given type, or null. A null result shows a
     * dialog destination has gone.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    /**
     * Pages nested in a container fragment live in its childContainer.
     */
    private static Fragment child(Fragment container) {
        return container.getChildFragmentManager().findFragmentById(R.id.childContainer);
    }

    private HyperModelDataAddress model() {
        // The model address hangs under the application's own data address, with model ID "m".
        return new HyperModelDataAddress(((BIMxApplication) activity.getApplication()).getDataAddress(), new ModelID("m"));
    }

    private void openMoreOptions() {
        navigate(R.id.moreOptionsDestination, new MoreOptionsFragmentArgs(new MoreOptionsFragmentData(model())).toBundle());
    }

    @Test
    public void moreOptionsShowsTheMenuAndStacksTheSettingsScreens() {
        openMoreOptions();
        MoreOptionsContainerFragment container = shown(MoreOptionsContainerFragment.class);
        assertTrue(child(container) instanceof MoreOptionsFragment);

        // Settings and cut-plane colour settings stack inside the menu container instead of
        // replacing it.
        post(new NavigateToSettingsEvent());
        assertTrue(child(container) instanceof SettingsFragment);
        post(new NavigateToCutPlaneColorSettingsEvent(model()));
        assertTrue(child(container) instanceof CutPlaneColorSettingsFragment);
        // Two back events pop both settings pages and return to the menu.
        post(new NavigateBackEvent());
        post(new NavigateBackEvent());
        assertTrue(child(container) instanceof MoreOptionsFragment);
    }

    @Test
    public void choicesCloseTheMenuButPrintOnARefusedModelKeepsItOpenAndHelpNavigates() {
        openMoreOptions();
        // A print request leaves the menu as the current destination.
        post(new NavigateToPrintEvent());
        assertEquals(R.id.moreOptionsDestination, current());

        // Every other menu choice closes the menu, and the destination becomes
        // licenseResetDestination.
        for (Object choice : Arrays.asList(new BookmarkSelectedEvent(null), new HierarchicalLayersSelectedEvent(model()),
                new IssueManagerSelectedEvent(model()), new MeasureSelectedEvent(), new SunPositionSelectedEvent(),
                new CloseMoreOptionsEvent())) {
            post(choice);
            // The event's class name is the failure message, so it names the choice that
            // misbehaved.
            assertEquals(choice.getClass().getSimpleName(), R.id.licenseResetDestination, current());
            assertNull(shown(MoreOptionsContainerFragment.class));
            // The menu is reopened for the next choice, since the previous one closed it.
            openMoreOptions();
        }
        // Help leaves the menu and lands on helpDestination.
        post(new OpenHelpEvent());
        assertEquals(R.id.helpDestination, current());
        assertNull(shown(MoreOptionsContainerFragment.class));
    }

    private UrlPopUpFragment openUrlPopUp(ExtensionMenuItemPresentationStyle style) {
        // The arguments carry the title, URL and presentation style that the pop-up shows.
        navigate(R.id.urlPopUpDestination, new UrlPopUpFragmentArgs(
                new UrlPopUpFragmentData("Docs", "https://example.org/docs", style)).toBundle());
        return shown(UrlPopUpFragment.class);
    }

    @Test
    public void urlPopUpShowsTheItemReloadsOpensItInTheBrowserAndReportsACancel() {
        UrlPopUpFragment popUp = openUrlPopUp(ExtensionMenuItemPresentationStyle.Popover);
        Dialog dialog = popUp.requireDialog();
        assertEquals("Docs", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        WebView webView = dialog.findViewById(R.id.webView);
        assertEquals("https://example.org/docs", shadowOf(webView).getLastLoadedUrl());
        // A popover window is 45 % of the screen width, truncated; on a 320 px wide display that
        // is 144.
        assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.45),
                dialog.getWindow().getAttributes().width);

        // Loading another page first shows that refresh reloads the item's own URL, not the page
        // that is current.
        webView.loadUrl("about:blank");
        post(new UrlPopUpDialogRefreshEvent());
        assertEquals("https://example.org/docs", shadowOf(webView).getLastLoadedUrl());
        // Opening the item starts an ACTION_VIEW intent for its URL.
        post(new UrlPopUpDialogOpenEvent());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://example.org/docs"), browser.getData());

        ((androidx.activity.ComponentDialog) dialog).getOnBackPressedDispatcher().onBackPressed();
        // Back on the dialog posts exactly one cancel event and closes it.
        idle();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0) instanceof UrlPopUpDialogCancelEvent);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aModalItemFillsTheScreenAndASidewaysSwipeDismissesIt() {
        Dialog dialog = openUrlPopUp(ExtensionMenuItemPresentationStyle.Modal).requireDialog();
        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        // The modal style fills the screen in both directions.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.height);

        // A 200 px drag down keeps the dialog open, while a 200 px drag to the left dismisses it.
        swipe(dialog, 0, 200);
        assertTrue(dialog.isShowing());
        swipe(dialog, -200, 0);
        assertFalse(dialog.isShowing());
    }

    /** A quick swipe over 200 ms from (250, 100), by dx and dy. */
    private static void swipe(Dialog dialog, float dx, float dy) {
        // Five events in all: DOWN, three MOVEs and UP, 50 ms apart. With dx -200, x runs 250,
        // 200, 150, 100, 50.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            dialog.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, 250 + dx * i / 4, 100 + dy * i / 4, 0));
        }
        idle();
    }

    @Test
    public void titleBarHidesTheOptionsThatDoNotFitAndSwitchesBetweenRelevant3Ds() {
        List<TitleBarCellModel> options = new ArrayList<>();
        // Five options, all with the same icon and a no-op action, so only their types tell them
        // apart.
        for (OptionType type : new OptionType[] {OptionType.MEASURE, OptionType.SUN_POSITION, OptionType.ISSUE_MANAGER,
                OptionType.DOCUMENT_NAVIGATION, OptionType.HIERARCHICAL_LAYERS}) {
            options.add(new TitleBarCellModel(type, ResourceIds.icon.INSTANCE.getMeasureOff(), () -> Unit.INSTANCE));
        }
        List<Relevant3DModel> relevant3Ds = new ArrayList<>();
        for (String name : new String[] {"Ground floor", "Roof"}) {
            // Each relevant 3D gets a fresh item address under the test model.
            relevant3Ds.add(new Relevant3DModel(name, new PublisherItemDataAddress(model(), UUID.randomUUID())));
        }
        TitleBarView bar = new TitleBarView(activity);
        // 48 dp option cells; the right side takes half of the 200 px that are left beside the title
        activity.addContentView(bar, new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.setModel(new TitleBarModel("Ground floor", Collections.emptyList(), options, relevant3Ds, true,
                null, null, null, -1));
        idle();

        // Two option cells fit. The other three are reported in one HiddenItemsEvent, in reverse
        // of their order in the options list.
        assertEquals(2, bar.getBinding().getRightSideOptionContainer().getChildCount());
        assertEquals(Arrays.asList(OptionType.HIERARCHICAL_LAYERS, OptionType.ISSUE_MANAGER, OptionType.MEASURE),
                ((HiddenItemsEvent) posted.get(0)).getHiddenItems());

        // Tapping the title opens the list of relevant 3Ds, and choosing index 1 ("Roof") posts a
        // Pubitem3DEvent for its address.
        bar.getBinding().getTitleText().performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals(relevant3Ds.get(1).getPubitem3D(), ((Pubitem3DEvent) posted.get(1)).getPubitem3D());

        // With the issue manager active, a choice posts an ActionEvent instead. Running its action
        // posts the Pubitem3DEvent. The finally block turns the global flag off again for later
        // tests.
        FeatureState.INSTANCE.setIssueManagerActive(true);
        try {
            bar.getBinding().getTitleText().performClick();
            ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
            // Three events: the hidden options, the first choice and the ActionEvent. No
            // Pubitem3DEvent has been posted for this choice yet.
            assertEquals(3, posted.size());
            ((ActionEvent) posted.get(2)).getAction().invoke();
            assertEquals(relevant3Ds.get(0).getPubitem3D(), ((Pubitem3DEvent) posted.get(3)).getPubitem3D());
        } finally {
            FeatureState.INSTANCE.setIssueManagerActive(false);
        }
    }

    private ZonePopUpContainerFragment openZonePopUp() {
        // Two items: "Finishes" has one line and "Notes" has none.
        ArrayList<ZonePopUpItem> items = new ArrayList<>(Arrays.asList(
                new ZonePopUpItem("Finishes", new ArrayList<>(Arrays.asList("Floor: tiles"))), new ZonePopUpItem("Notes", null)));
        navigate(R.id.zonePopUpDestination, new ZonePopUpContainerFragmentArgs(new ZonePopUpFragmentData("Kitchen", items)).toBundle());
        return shown(ZonePopUpContainerFragment.class);
    }

    @Test
    public void zonePopUpShowsTheTitleAndPagesAndReportsCancelAndDismiss() {
        ZonePopUpContainerFragment popUp = openZonePopUp();
        assertEquals("Kitchen", ((TextView) popUp.requireView().findViewById(R.id.dialogTitle)).getText().toString());
        assertTrue(child(popUp) instanceof ZonePopUpFragment);

        // A detail request with null lines leaves the list page in place. One with lines opens the
        // detail page.
        post(new NavigateToZonePopUpDetailEvent("Notes", null));
        assertTrue(child(popUp) instanceof ZonePopUpFragment);
        post(new NavigateToZonePopUpDetailEvent("Finishes", new ArrayList<>(Arrays.asList("Floor: tiles"))));
        assertTrue(child(popUp) instanceof ZonePopUpDetailFragment);
        // This back event is the one from the event package, not the events one used by the
        // more-options menu, hence the full name.
        post(new event.NavigateBackEvent());
        assertTrue(child(popUp) instanceof ZonePopUpFragment);

        // Cancelling posts DialogCancelEvent then DialogDismissEvent, exactly two events in that
        // order.
        popUp.requireDialog().cancel();
        idle();
        assertEquals(2, posted.size());
        assertTrue(posted.get(0) instanceof DialogCancelEvent);
        assertTrue(posted.get(1) instanceof DialogDismissEvent);
    }

    private AlertDialog showAuthDialog(ElementInfoDataHandle request) {
        // The login event shows AuthDialogFragment, which is found in the nav host's child manager
        // by its simple class name as tag.
        post(new LoginFragmentShowEvent(new LoginData("server", "user"), request));
        FragmentManager manager = host.getChildFragmentManager();
        return (AlertDialog) ((DialogFragment) manager.findFragmentByTag(AuthDialogFragment.class.getSimpleName())).requireDialog();
    }

    @Test
    public void authDialogCompletesOrCancelsTheElementInfoRequest() {
        openZonePopUp();
        // Each request gets a fresh engine ID, so ShadowElementInfoConnector can report the
        // outcome for that request alone.
        ElementInfoDataHandle signedIn = new ElementInfoDataHandle(Engine.newId());
        AlertDialog dialog = showAuthDialog(signedIn);
        ((EditText) dialog.findViewById(R.id.collaborationId)).setText("c1");
        ((EditText) dialog.findViewById(R.id.accessToken)).setText("t1");
        // Confirming completes the request with the collaboration ID and access token that were
        // typed.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("completed", "c1", "t1"), ShadowElementInfoConnector.outcome(signedIn));

        ElementInfoDataHandle cancelled = new ElementInfoDataHandle(Engine.newId());
        // Cancelling records only "cancelled" for the request.
        showAuthDialog(cancelled).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("cancelled"), ShadowElementInfoConnector.outcome(cancelled));
    }
}
