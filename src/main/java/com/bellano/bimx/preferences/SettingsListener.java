package com.bellano.bimx.preferences;

/**
 * Performs the action behind each settings entry; the host hands it to SettingsFragment.
 */
public interface SettingsListener {
    void openUpdate();

    void openMessage();

    void openShare();

    void openVRMode();

    void toggleMeasureTool();

    void openPrintSettings();

    void openAdvancedSettings();

    void openHelpActivity();

    void openFeedBack();

    void openInAppBillingActivity();

    void openBIMxRate();

    /** Counts a tap on the version entry; true when the support-log entry should be shown. */
    boolean incrementVerboseLogging();

    void startStopVerboseLogging();
}
