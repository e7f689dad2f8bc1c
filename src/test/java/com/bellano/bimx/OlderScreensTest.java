/*
 * Robolectric tests that drive older screens through their widgets and check what each one stores,
 * starts or shows: the pre-update notice, the web page activity and the settings fragment hosted
 * in ViewerActivity. Most tests get the settings through settingsIn, which turns a flag bundle
 * into intent extras, launches ViewerActivity and takes the fragment at android.R.id.content. The
 * tap helper clicks a preference by key, and keysOf reads a group's keys in order. Several checks
 * read global state after acting: the last entry of ShadowNetLoggerConnector, the verbose-logging
 * flag of Network, and toasts or alert dialogs once the main looper has been idled.
 */
package com.bellano.bimx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.bellano.bimx.extensions.ExtExtensionManagerActivity;
import com.bellano.bimx.hm.modelbrowser.ModelBrowserActivity;
import com.bellano.bimx.preferences.SettingsFragment;
import com.bellano.bimx.preferences.SettingsListener;
import com.bellano.bimx.utils.Network;
import com.bellano.bimxlab.BIMxApplication;
import com.bellano.bimxlab.InstallExtensionCoroutineKt;
import com.bellano.enginestub.ShadowNetLoggerConnector;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * Expected keys, in display order, of the first preference group when all three viewerSession
     * flags are set; with no flags only the last key is expected to remain.
     */
    private static final List<String> MAIN_KEYS_OF_VIEWER_SESSION = Arrays.asList("custom_setting_message",
            "custom_setting_share", "custom_setting_measure", "custom_setting_print", "custom_setting_bimxstore");

    @Test
    public void preUpdateNoticeLinksTheAddressAndItsButtonsStoreTheFlagAndOpenTheirTargets() {
        // setup() runs create, start and resume, so the views looked up below already exist.
        PreUpdateActivity activity = Robolectric.buildActivity(PreUpdateActivity.class).setup().get();
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.preupdate_link_textview)).getText();
        // Only the first URL span is checked; if the text had no link, links[0] would throw
        // ArrayIndexOutOfBoundsException instead of failing an assertion.
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals("mailto:support@vendor.example", links[0].getURL());

        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // read-more check below sees only the intent started after this one.
        activity.findViewById(R.id.preupdate_continue).performClick();
        assertTrue(activity.getSharedPreferences("bimx_preferences", Context.MODE_PRIVATE)
                .getBoolean("preupdate_popup_displayed", false));
        assertEquals(ModelBrowserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.preupdate_readmore).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The expected address comes from the string resource, so the test follows whatever value
        // that resource holds.
        assertEquals(Uri.parse(activity.getString(R.string.zr_res_2590)), browser.getData());
    }

    @Test
    public void webPageLoadsTheGivenAddressOrItsDefaultAndIgnoresNull() {
        Intent intent = new Intent().putExtra("com.bellano.bimx.Url", "https://www.example.com/page");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.web_view);
        // Called after setup has already loaded the intent's address; because the last loaded URL
        // is unchanged, a null argument is shown to load nothing.
        activity.loadUrl(null);
        assertEquals("https://www.example.com/page", shadowOf(webView).getLastLoadedUrl());

        // Without the URL extra the activity is expected to fall back to its default address.
        activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        assertEquals("http://www.google.com", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void settingsMenuKeepsTheEntriesOfItsContextAndNeverSaysPro() {
        // With all three viewer flags the first group holds exactly the five keys of
        // MAIN_KEYS_OF_VIEWER_SESSION, in that order.
        SettingsFragment viewer = settingsIn(viewerSession());
        assertEquals(MAIN_KEYS_OF_VIEWER_SESSION, keysOf((PreferenceGroup) viewer.getPreferenceScreen().getPreference(0)));
        assertEquals("Version 1.0", viewer.findPreference("custom_setting_bimxversion").getTitle().toString());

        // A null bundle launches the activity with no extras, and the first group is expected to
        // keep only the store entry.
        SettingsFragment plain = settingsIn(null);
        assertEquals(Arrays.asList("custom_setting_bimxstore"),
                keysOf((PreferenceGroup) plain.getPreferenceScreen().getPreference(0)));
        // The support log entry stays hidden until it is unlocked; see the version-tap test below.
        assertNull(plain.findPreference("custom_setting_supportlog"));
    }

    @Test
    public void aTapReachesTheListenerAndHelpIsLogged() {
        SettingsFragment settings = settingsIn(viewerSession());
        List<String> calls = new ArrayList<>();
        // The dynamic proxy records each listener method name in call order and returns null for
        // every call, which works while the methods the taps reach return void or an object type.
        settings.setSettingsListener((SettingsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SettingsListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        tap(settings, "custom_setting_help");
        tap(settings, "custom_setting_measure");
        // The two taps must reach the listener in the order they were made, one call each.
        assertEquals(Arrays.asList("openHelpActivity", "toggleMeasureTool"), calls);
        List<List<Object>> log = ShadowNetLoggerConnector.entries();
        // Only the newest logger entry is compared, as a list holding the event name and its
        // source, so entries logged by earlier steps do not affect the check.
        assertEquals(Arrays.asList("helpRequestedFrom", "settings"), log.get(log.size() - 1));
    }

    @Test
    public void thirdTapOnTheVersionShowsTheSupportLogWhichStartsVerboseLogging() {
        SettingsFragment settings = settingsIn(null);
        tap(settings, "custom_setting_bimxversion");
        tap(settings, "custom_setting_bimxversion");
        // Two taps on the version entry are not enough: after taps 1 and 2 the entry is still
        // null, and only tap 3 adds it.
        assertNull(settings.findPreference("custom_setting_supportlog"));
        tap(settings, "custom_setting_bimxversion");
        assertNotNull(settings.findPreference("custom_setting_supportlog"));

        // Each tap on the support log toggles verbose logging, so the first tap starts it and the
        // second stops it.
        tap(settings, "custom_setting_supportlog");
        assertTrue(Network.isVerboseLoggingStarted());
        tap(settings, "custom_setting_supportlog");
        assertFalse(Network.isVerboseLoggingStarted());
    }

    @Test
    public void leaveSuccessInATeamworkModelShowsTheToast() {
        Activity activity = settingsIn(viewerSession()).getActivity();
        // setPackage makes the broadcast explicit to the app's own package; it is delivered only
        // when the main looper is idled on the next line.
        activity.sendBroadcast(new Intent("ACTION_LOGINCONTROLLER_LEAVE_SUCCESS").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.model_detail_leave_project_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaveErrorShowsTheAlertNamingTheModelTheViewerWasOpenedFor() {
        Bundle extras = viewerSession();
        // The modelId 7 put here matches the modelId carried by the error broadcast below, and the
        // dialog message is expected to be formatted with this modelName.
        extras.putInt("modelId", 7);
        extras.putString("modelName", "Atrium");
        Activity activity = settingsIn(extras).getActivity();
        activity.sendBroadcast(new Intent("ACTION_LOGINCONTROLLER_LEAVE_ERROR").putExtra("modelId", 7)
                .setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_alert_leave_project_failed, "Atrium"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void installedExtensionsEntryShowsOnceAnExtensionIsInstalledAndOpensTheManager() {
        // Before any extension is installed, the settings menu has no installed-extensions entry.
        assertNull(settingsIn(null).findPreference("custom_setting_installed_extensions"));
        InstallExtensionCoroutineKt.installExtensionCoroutine("https://extensions.example/tools/measure",
                (BIMxApplication) RuntimeEnvironment.getApplication());
        // A second settingsIn call builds a new activity, so the menu is rebuilt after the install
        // has run.
        SettingsFragment settings = settingsIn(null);
        tap(settings, "custom_setting_installed_extensions");
        assertEquals(ExtExtensionManagerActivity.class.getName(),
                shadowOf(settings.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sets the viewer, teamwork and hypermodel flags to true; callers may add more extras to the
     * returned bundle before passing it on.
     */
    private static Bundle viewerSession() {
        Bundle flags = new Bundle();
        flags.putBoolean(SettingsFragment.KEY_FROMVIEWER, true);
        flags.putBoolean(SettingsFragment.KEY_ISTEAMWORK, true);
        flags.putBoolean(SettingsFragment.KEY_HYPERMODEL, true);
        return flags;
    }

    /**
     * A null bundle gives an intent with no extras. The fragment is looked up in the framework
     * FragmentManager, not a support one, and the cast fails if something else occupies
     * android.R.id.content.
     */
    private static SettingsFragment settingsIn(Bundle flags) {
        Intent intent = new Intent();
        if (flags != null) intent.putExtras(flags);
        ViewerActivity activity = Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Clicks through the preference's own screen, as a user tap would; a key that is not on the
     * screen makes findPreference return null and the click throw NullPointerException.
     */
    private static void tap(SettingsFragment settings, String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        screen.findPreference(key).performClick(screen);
    }

    /**
     * Reads only the direct children of the group, in their display order; nested groups are not
     * descended into.
     */
    private static List<String> keysOf(PreferenceGroup group) {
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < group.getPreferenceCount(); i++) keys.add(group.getPreference(i).getKey());
        return keys;
    }
}
