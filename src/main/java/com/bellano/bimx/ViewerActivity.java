/*
 * Stand-in for the older model viewer, which is not rebuilt here: the host of the settings menu.
 */
package com.bellano.bimx;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.bellano.bimx.connector.VerboseLoggingConnector;
import com.bellano.bimx.hm.modelmanager.ModelManager;
import com.bellano.bimx.preferences.SettingsFragment;
import com.bellano.bimx.preferences.SettingsListener;
import com.bellano.bimx.utils.Network;

/**
 * The older viewer host. It keeps the static mViewerActivity while it lives, registers the model it
 * is opened for (the extras modelId and modelName) with the ModelManager, and shows the settings
 * menu, made from the intent's extras (the SettingsFragment KEY_ flags), to which it hands itself
 * as the SettingsListener. The model viewer's own tools are not part of this host, so the entries
 * that open them do nothing here; the support log is handled.
 */
public class ViewerActivity extends Activity implements SettingsListener {
    public static Activity mViewerActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewerActivity = this;
        if (getIntent().hasExtra("modelId")) {
            ModelManager.Get().AddModel(getIntent().getIntExtra("modelId", 0), getIntent().getStringExtra("modelName"));
        }
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, SettingsFragment.create(getIntent().getExtras()))
                    .commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SettingsFragment) {
            ((SettingsFragment) fragment).setSettingsListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewerActivity == this) {
            mViewerActivity = null;
        }
    }

    /** Counts a tap on the version entry; the support log shows while it runs or from the third tap. */
    @Override
    public boolean incrementVerboseLogging() {
        Network.incrementVerboseLoggingCounter();
        return Network.isVerboseLoggingStarted() || Network.getVerboseLoggingCounter() >= 3;
    }

    @Override
    public void startStopVerboseLogging() {
        if (Network.isVerboseLoggingStarted()) {
            VerboseLoggingConnector.INSTANCE.stopVerboseLogging();
        } else {
            VerboseLoggingConnector.INSTANCE.startVerboseLogging();
        }
    }

    @Override public void openUpdate() {}
    @Override public void openMessage() {}
    @Override public void openShare() {}
    @Override public void openVRMode() {}
    @Override public void toggleMeasureTool() {}
    @Override public void openPrintSettings() {}
    @Override public void openAdvancedSettings() {}
    @Override public void openHelpActivity() {}
    @Override public void openFeedBack() {}
    @Override public void openInAppBillingActivity() {}
    @Override public void openBIMxRate() {}
}
