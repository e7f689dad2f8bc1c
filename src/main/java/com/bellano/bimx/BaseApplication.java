/*
 * The process-wide application: the singleton that the older screens and helpers reach without a
 * Context, and the purchase state. There is no store here, so nothing is purchased.
 */
package com.bellano.bimx;

import android.app.Application;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** True once the PRO purchase is owned; no store answers here, so it stays false. */
    public boolean isPurchased() {
        return false;
    }

    /** True when the purchased state came from a local purchase-test file; none is read. */
    public boolean isPurchaseTestFileRead() {
        return false;
    }
}
