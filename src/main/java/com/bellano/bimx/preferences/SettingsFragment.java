/*
 * Builds a settings menu from the hm_preferences XML resource, stored in a named
 * shared-preferences file, then removes entries that do not fit the current context. That context
 * is a set of flags read in onCreate from the saved state or the arguments, and written back under
 * the same keys in onSaveInstanceState. Most entry clicks are forwarded to a SettingsListener set
 * from outside, while extension entries open an activity or a URL directly. In team-work mode, a
 * broadcast receiver on the viewer activity is registered in onResume and unregistered in onPause
 * to report leave-project results. A hidden support-log checkbox appears once verbose logging is
 * running or a tap counter reaches three.
 */
package com.bellano.bimx.preferences;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.bellano.bimx.BaseApplication;
import com.bellano.bimx.R;
import com.bellano.bimx.ViewerActivity;
import com.bellano.bimx.dialogs.LoginAlert;
import com.bellano.bimx.engine.Settings;
import com.bellano.bimx.extensions.ExtExtensionManagerActivity;
import com.bellano.bimx.extensions.ExtMenuItem;
import com.bellano.bimx.extensions.ExtensionManager;
import com.bellano.bimx.hm.modelmanager.ModelManager;
import com.bellano.bimx.utils.NetLogger;
import com.bellano.bimx.utils.Network;
import com.bellano.bimx.utils.UIUtils;

import java.util.ArrayList;

/**
 * Uses the framework android.preference fragment. Every context flag below is fixed in onCreate
 * and decides, only once, which entries stay in the first preference category.
 */
public class SettingsFragment extends PreferenceFragment {
	
    /**
     * Upper bound on extension slot keys looked up, so keys custom_setting_custom_0 through
     * custom_setting_custom_9 are tried. Slots missing from the XML are skipped, and project menu
     * items beyond index 9 get no slot.
     */
    private static final int MaxNumberOfExtensionMenuItems = 10;
	/**
	 * Each slot key is this prefix plus its index, and the click handler strips the prefix to
	 * recover the index, e.g. "custom_setting_custom_3" gives 3.
	 */
	private static final String ExtMenuItemPreferenceKeyPrefix = "custom_setting_custom_";
    
    /**
     * Passed to the preference manager before inflation so checkbox values are read from and
     * written to this file.
     */
    public static final String PREFS_NAME = "bimx_preferences";
    public static final String KEY_GS_PUBLISHER_ENGINE = "key_gs_publisher_engine";    
    /**
     * The same key set is written by create(), read in onCreate and written in
     * onSaveInstanceState; a key added to one place must be added to all three or the flag is lost
     * on recreation.
     */
    public static final String KEY_HYPERMODEL = "KEY_HYPERMODEL";  
    public static final String KEY_FROMVIEWER = "KEY_FROMVIEWER";
    public static final String KEY_FROMVIEWER3D = "KEY_FROMVIEWER3D";
    public static final String KEY_ISMODELLOADED = "KEY_ISMODELLOADED";
    public static final String KEY_MODELSETTINGS = "key_modelsettings";
    public static final String KEY_ISTEAMWORK = "KEY_ISTEAMWORK";
    public static final String KEY_HASUPDATE = "KEY_HASUPDATE";
    public static final String KEY_HASUNREADMESSAGE = "KEY_HASUNREADMESSAGE";
    public static final String KEY_SHOULDSHOWEXTENSIONMENUITEMS = "KEY_SHOULDSHOWEXTENSIONMENUITEMS";    
    public static final String KEY_ISMEASUREMODE = "KEY_ISMEASUREMODE";
    
    /**
     * Flags default to false when the bundle is null or lacks a key, since Bundle.getBoolean
     * returns false for absent keys.
     */
    private boolean mIsHyperModel;  
    private boolean mIsViewer;
    private boolean mIsViewer3D;
    private boolean mIsModelLoaded;
    /**
     * May be null, as create() stores null here; it is only carried through restore and save.
     */
    private Settings.ModelDependentSettings mModelDependentSettings;
    private boolean mIsTeamWork;
    private boolean mHasUpdate;
    private boolean mHasUnreadMessage;
    private boolean mShouldShowExtensionMenuItems;
    private boolean mIsMeasureMode;
    
    /**
     * May be null; each click handler checks it and then does nothing.
     */
    private SettingsListener mListener;
    
    /**
     * Kept in a field because the version entry's click handler adds it to or removes it from the
     * "more" category, and once detached it can no longer be found through findPreference.
     */
    private CheckBoxPreference bimxSupportLog;
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Resources resources = getResources();
        
        ListView list = view.findViewById(android.R.id.list);
        // The list exists only if the inflated layout has android.R.id.list; otherwise no padding
        // is changed.
        if (list != null) {
            // Adding padding
            int paddingTop = (int) resources.getDimension(R.dimen.preference_fragment_padding);
            // The same pixel value is used on all four sides, truncated from the float dimension
            // to an int.
            int paddingSides = paddingTop;            
            list.setPadding(paddingSides, paddingTop, paddingSides, paddingTop);
            
            // We also have to remove the existing padding from the parent
            ViewGroup parent = (ViewGroup) list.getParent();
            parent.setPadding(0, 0, 0, 0);
        }
    }
    
    /**
     * Reports the outcome of a leave-project request. It uses the static viewer activity rather
     * than this fragment's host for the toast context, and it is registered only in team-work
     * mode.
     */
    private BroadcastReceiver mLeaveReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Activity activity = ViewerActivity.mViewerActivity;
            // Drops the broadcast when the viewer activity is gone or finishing, because both the
            // toast and the dialog need it.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // The action strings must match those added to the filter in onResume.
            if (intent.getAction().equals("ACTION_LOGINCONTROLLER_LEAVE_SUCCESS")) {
                Toast.makeText(ViewerActivity.mViewerActivity, R.string.model_detail_leave_project_toast, Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals("ACTION_LOGINCONTROLLER_LEAVE_ERROR")) {
                // The model id defaults to 0 when the extra is absent, and the id is used to look
                // up the model name shown in the dialog.
                int modelId = intent.getIntExtra("modelId", 0);
                String name = ModelManager.Get().FindModel(modelId).GetName();

                // Shows a LeaveProject login alert for that model through this fragment's fragment
                // manager under the tag "dialog".
                LoginAlert.createWithModelIDAndName(LoginAlert.Type.LeaveProject, modelId, name).show(getFragmentManager(), "dialog");
            }
        }
    };
    
    @Override
    public void onResume() {
        super.onResume();
        
        Activity activity = ViewerActivity.mViewerActivity;
        // Registration is skipped when the viewer activity is unavailable or finishing; onPause
        // still unregisters while it finishes.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        
        // Not exported, so broadcasts from other apps are not delivered to this receiver. The same
        // team-work flag guards unregistering in onPause so the two calls pair up.
        if (mIsTeamWork) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_LOGINCONTROLLER_LEAVE_SUCCESS");
            filter.addAction("ACTION_LOGINCONTROLLER_LEAVE_ERROR");
            ViewerActivity.mViewerActivity.registerReceiver(mLeaveReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        
        // Unlike onResume, this does not skip a finishing activity, so it may try to unregister a
        // receiver that was never registered; the catch below absorbs that case.
        Activity activity = ViewerActivity.mViewerActivity;
        if (activity == null) {
            return;
        }
        
        if (mIsTeamWork) {
            try {
                ViewerActivity.mViewerActivity.unregisterReceiver(mLeaveReceiver);
            } catch (IllegalArgumentException e) {
                // The receiver may already be unregistered.
            }
        }  
    }
    
    /**
     * With every flag false and no model settings, onCreate removes the message, update, share,
     * VR, measure and print entries, leaving mainly the general entries.
     */
    public static SettingsFragment create() {
        SettingsFragment fragment = new SettingsFragment();

        Bundle args = new Bundle();
        args.putBoolean(KEY_HYPERMODEL, false);       
        args.putBoolean(KEY_FROMVIEWER, false);
        args.putBoolean(KEY_FROMVIEWER3D, false);
        args.putBoolean(KEY_ISMODELLOADED, false);
        args.putSerializable(KEY_MODELSETTINGS, null);
        args.putBoolean(KEY_ISTEAMWORK, false);
        args.putBoolean(KEY_HASUPDATE, false);
        args.putBoolean(KEY_HASUNREADMESSAGE, false);
        args.putBoolean(KEY_SHOULDSHOWEXTENSIONMENUITEMS, false);
        args.putBoolean(KEY_ISMEASUREMODE, false);
        fragment.setArguments(args);
        
        return fragment;
    }
    
    /**
     * The caller's bundle becomes the arguments as given; keys it omits read back as false or null
     * in onCreate.
     */
    public static SettingsFragment create(Bundle data) {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(data);

        return fragment;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved flags take priority over the arguments in onCreate, so the screen keeps its
        // pruning after the fragment is recreated.
        super.onSaveInstanceState(outState);
        
        outState.putBoolean(KEY_HYPERMODEL, mIsHyperModel);  
        outState.putBoolean(KEY_FROMVIEWER, mIsViewer);
        outState.putBoolean(KEY_FROMVIEWER3D, mIsViewer3D);
        outState.putBoolean(KEY_ISMODELLOADED, mIsModelLoaded);
        outState.putSerializable(KEY_MODELSETTINGS, mModelDependentSettings);
        outState.putBoolean(KEY_ISTEAMWORK, mIsTeamWork);
        outState.putBoolean(KEY_HASUPDATE, mHasUpdate);
        outState.putBoolean(KEY_HASUNREADMESSAGE, mHasUnreadMessage);
        outState.putBoolean(KEY_SHOULDSHOWEXTENSIONMENUITEMS, mShouldShowExtensionMenuItems);
        outState.putBoolean(KEY_ISMEASUREMODE, mIsMeasureMode);
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // Must run before addPreferencesFromResource so the inflated preferences bind to the named
        // file and not to the default one.
        getPreferenceManager().setSharedPreferencesName(PREFS_NAME);
        addPreferencesFromResource(R.xml.hm_preferences);   
        
        Bundle bundle;
        // Saved state wins over arguments so that a restored fragment uses the flags it saved, not
        // the ones it was first created with.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }
        else {
            bundle = getArguments();
        }    
        
        if (bundle != null) {
            mIsHyperModel = bundle.getBoolean(KEY_HYPERMODEL);
            mIsViewer = bundle.getBoolean(KEY_FROMVIEWER);
            mIsViewer3D = bundle.getBoolean(KEY_FROMVIEWER3D);
            mIsModelLoaded = bundle.getBoolean(KEY_ISMODELLOADED);
            // The cast keeps a null value as null; a non-null value must be a
            // Settings.ModelDependentSettings.
            mModelDependentSettings = (Settings.ModelDependentSettings)bundle.getSerializable(KEY_MODELSETTINGS);
            mIsTeamWork = bundle.getBoolean(KEY_ISTEAMWORK);
            mHasUpdate = bundle.getBoolean(KEY_HASUPDATE);
            mHasUnreadMessage = bundle.getBoolean(KEY_HASUNREADMESSAGE);
            mShouldShowExtensionMenuItems = bundle.getBoolean(KEY_SHOULDSHOWEXTENSIONMENUITEMS);
            mIsMeasureMode = bundle.getBoolean(KEY_ISMEASUREMODE);
        }
        
        // Each entry lookup expects the key to exist in hm_preferences. Every click handler
        // returns true to mark the click as handled.
        Preference updatePreference = getPreferenceScreen().findPreference("custom_setting_update");
        updatePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openUpdate();
                }
                return true;
            }
        });
        
        // Cast to BIMxPreference because the envelope icon is set later through setIconText.
        BIMxPreference messagePreference = (BIMxPreference)getPreferenceScreen().findPreference("custom_setting_message");        
        messagePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openMessage();
                }
                return true;
            }
        });
        
        Preference sharePreference = getPreferenceScreen().findPreference("custom_setting_share");
        sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openShare();
                }
                return true;
            }
        });
        
        Preference vrPreference = getPreferenceScreen().findPreference("custom_setting_vr");
        vrPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openVRMode();
                }
                return true;
            }
        });

        // Also a BIMxPreference, because its icon switches between the plain and the selected
        // measure glyph below.
        BIMxPreference measurePreference = (BIMxPreference)getPreferenceScreen().findPreference("custom_setting_measure");
        measurePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.toggleMeasureTool();
                }
                return true;
            }
        });
        
        Preference printPreference = getPreferenceScreen().findPreference("custom_setting_print");
        printPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openPrintSettings();
                }
                return true;
            }
        });
        
        Preference advancedPreference = getPreferenceScreen().findPreference("custom_setting_advanced");
        advancedPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openAdvancedSettings();
                }
                return true;
            }
        });
        
        Preference helpPreference = getPreferenceScreen().findPreference("custom_setting_help");
        helpPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openHelpActivity();
                    
                    // The help request is logged only when a listener was present to open help.
                    NetLogger.HelpRequestedFrom("settings");
                }
                return true;
            }
        });
        
        Preference feedBackPreference = getPreferenceScreen().findPreference("custom_setting_feedback");
        feedBackPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openFeedBack();
                }
                return true;
            }
        });
        
        Preference bimxStorePreference = getPreferenceScreen().findPreference("custom_setting_bimxstore");
        bimxStorePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openInAppBillingActivity();
                }
                return true;
            }
        });
        
        Preference bimxRatePreference = getPreferenceScreen().findPreference("custom_setting_bimxrate");
        bimxRatePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    mListener.openBIMxRate();
                }
                return true;
            }
        });
        
        Preference bimxVersionPreference = getPreferenceScreen().findPreference("custom_setting_bimxversion");
        String version = "";
        try {
            PackageManager pm = getActivity().getPackageManager();
            String packageName = getActivity().getPackageName();
            // Flags of 0 request only the basic package info, which includes versionName.
            int flags = 0;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            // If the lookup fails, the version stays an empty string and the title is still built
            // from it.
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        BaseApplication application = BaseApplication.getInstance();
        // Title is the formatted version string, plus " PRO" when purchased and then " (file)"
        // when the purchase came from a test file; a purchased test-file build gets both suffixes.
        String applicationName = getString(R.string.settings_formatted_version, version);
        if (application.isPurchased()) {
            applicationName = applicationName + " PRO";
            if (application.isPurchaseTestFileRead()) {
                applicationName = applicationName + " (file)";
            }
        }
        bimxVersionPreference.setTitle(applicationName);
        // Each tap on the version entry reports to the listener; when it returns true the
        // support-log checkbox is attached to the "more" category, and when it returns false it is
        // detached.
        bimxVersionPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
    
            @Override
            public boolean onPreferenceClick(Preference preference) {
                if (mListener != null) {
                    if (mListener.incrementVerboseLogging()) {
                        PreferenceGroup category = (PreferenceGroup) getPreferenceScreen().findPreference("category_settings_more");
                        category.addPreference(bimxSupportLog);
                    } else {
                        PreferenceGroup category = (PreferenceGroup) getPreferenceScreen().findPreference("category_settings_more");
                        category.removePreference(bimxSupportLog);
                    }
                }
                return true;
            }
        });
        
        bimxSupportLog = (CheckBoxPreference)getPreferenceScreen().findPreference("custom_setting_supportlog");
        // Toggles logging through the listener whatever the new value is, and returns true so the
        // checkbox keeps the change.
        bimxSupportLog.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if (mListener != null) {
                    mListener.startStopVerboseLogging();
                }
                return true;
            }
        });
        // The checkbox shows whether logging is actually running, overriding whatever value the
        // preferences file held.
        bimxSupportLog.setChecked(Network.isVerboseLoggingStarted());
        
        // For example, logging off with a counter of 2 hides the entry, while a counter of 3 shows
        // it even with logging off.
        boolean showSupportLogEntry = Network.isVerboseLoggingStarted() || Network.getVerboseLoggingCounter() >= 3;
        if (!showSupportLogEntry) {
            PreferenceGroup category = (PreferenceGroup) getPreferenceScreen().findPreference("category_settings_more");
            category.removePreference(bimxSupportLog);
        }
        
        // Resets the counter after the visibility check, so a counter that reached 3 shows the
        // entry this time and then starts from zero again.
        if (!Network.isVerboseLoggingStarted()) {
            Network.resetVerboseLoggingCounter();
        }
        
        // True only when the host is a ViewerActivity; several entries below are kept only there.
        boolean isViewerActivity = getActivity() != null && getActivity() instanceof ViewerActivity;
        boolean isTablet = UIUtils.isTablet(getActivity());
        
        // Updating icons        
        if (mIsTeamWork) {
            // The badge variant marks unread messages. Outside team-work the message entry is
            // removed from the first category, as are all the removals below, which expect their
            // entries to be direct children of category 0.
            if (mHasUnreadMessage) {
                messagePreference.setIconText(getString(R.string.ICON_ENVELOPE_WITH_BADGE));
            }
            else {
                messagePreference.setIconText(getString(R.string.ICON_ENVELOPE));
            }
        } else {
            PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
            cat.removePreference(messagePreference);
        }
        
        // With no extensions the installed-extensions entry is removed if present; otherwise it
        // must exist, since its click listener is set without a null check.
        if (ExtensionManager.getInstance().getExtensions().size() == 0) {
            Preference installedExtensionsPreference = getPreferenceScreen().findPreference("custom_setting_installed_extensions");
            if (installedExtensionsPreference != null) {
                PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
                cat.removePreference(installedExtensionsPreference);
            }
        } else {
            getPreferenceScreen().findPreference("custom_setting_installed_extensions").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Starts the extension manager with the application context and returns true
                    // without involving the listener.
                    Intent intent = new Intent(SettingsFragment.this.getActivity().getApplicationContext(), ExtExtensionManagerActivity.class);
                    startActivity(intent);
                    
                    return true;
                }
                
            });
        }
        
        // Fills slots in order from the project menu items and removes the slots left over. For
        // example, with 3 items slots 0 to 2 get titles and click handlers, and slots 3 to 9 are
        // removed.
        if (mShouldShowExtensionMenuItems) {
            final ArrayList<ExtMenuItem> menuItems = ExtensionManager.getInstance().getProjectMenuItems();
            
            for (int index = 0; index < MaxNumberOfExtensionMenuItems; index += 1) {
        
                String menuItemKey = ExtMenuItemPreferenceKeyPrefix + String.valueOf(index);
                Preference extensionMenuItem = getPreferenceScreen().findPreference(menuItemKey);
                
                if (extensionMenuItem == null) {
                    continue;
                }
                
                if (index < menuItems.size()) {
                    extensionMenuItem.setTitle(menuItems.get(index).getTitle());
                    extensionMenuItem.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
    
                        @Override
                        public boolean onPreferenceClick(Preference preference) {
                            // Recovers the index from the clicked key rather than the loop
                            // variable and checks it against the captured list before opening that
                            // item's URL.
                            Integer index = Integer.valueOf(preference.getKey().substring(ExtMenuItemPreferenceKeyPrefix.length()));
                            if (index != null && index >= 0 && index < menuItems.size()) {
                                menuItems.get(index).openUrl(getActivity());
                            }                            
                            return true;
                        }
                        
                    });
                } else {
                    PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
                    cat.removePreference(extensionMenuItem);
                }
            }
        } else {

            // With extension items turned off, every slot found is removed.
            for (int index = 0; index < MaxNumberOfExtensionMenuItems; index += 1) {
                
                String menuItemKey = ExtMenuItemPreferenceKeyPrefix + String.valueOf(index);
                Preference extensionMenuItem = getPreferenceScreen().findPreference(menuItemKey);
    
                if (extensionMenuItem == null) {
                    continue;
                }

                PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
                cat.removePreference(extensionMenuItem);
            }
        }
        
        // Disabling not needed ones
        if (!mHasUpdate || !isViewerActivity || mIsViewer || mIsViewer3D) {
            // The update entry stays only when an update exists, the host is a ViewerActivity and
            // neither viewer mode is set; for example, update pending with both viewer flags false
            // keeps it.
            PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
            cat.removePreference(updatePreference);
        }
        // Share stays only for a hypermodel hosted in a ViewerActivity.
        if (!isViewerActivity || !mIsHyperModel) {
            PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
            cat.removePreference(sharePreference);
        }
        // VR stays only in the 3D viewer for a hypermodel on a non-tablet device running API 19 or
        // later.
        if (!mIsViewer3D || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT || isTablet || !mIsHyperModel) {
            PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
            cat.removePreference(vrPreference);
        }
        // Measure is removed outside the viewer or when the 3D viewer is in ortho mode. Otherwise
        // the icon shows the selected glyph when measure mode is on and the plain one when it is
        // off.
        if (!mIsViewer || (mIsViewer3D && Settings.isInOrthoMode())) {
            PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
            cat.removePreference(measurePreference);
        } else if (mIsMeasureMode) {
            measurePreference.setIconText(getString(R.string.ICON_MENU_MEASURE_SEL));
        } else {
            measurePreference.setIconText(getString(R.string.ICON_MENU_MEASURE));
        }
        
        // Printing only from the viewer on Android 4.4 and above
        if (!mIsViewer || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
            cat.removePreference(printPreference);
        }
        // The store entry appears only when the host is a ViewerActivity.
        if (!isViewerActivity) {
            PreferenceCategory cat = (PreferenceCategory)getPreferenceScreen().getPreference(0);
            cat.removePreference(bimxStorePreference);
        }
        
        // Clears the first category's title so it shows no header text.
        getPreferenceScreen().getPreference(0).setTitle("");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Clears the reveal counter again when logging is off, so taps made on this screen do not
        // count toward the next opening.
        if (!Network.isVerboseLoggingStarted()) {
            Network.resetVerboseLoggingCounter();
        }
    }
    
    /**
     * The listener is not saved in the instance state, so after recreation it stays null, and
     * clicks do nothing, until this is called again.
     */
    public void setSettingsListener(SettingsListener listener) {
        mListener = listener;
    }
    
    public SettingsListener getListener() {
        return mListener;
    }
}
