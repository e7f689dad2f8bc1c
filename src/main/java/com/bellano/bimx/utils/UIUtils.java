package com.bellano.bimx.utils;

import android.content.Context;

import com.bellano.bimxlab.base.ExtensionsKtKt;

/**
 * Screen queries for the older screens.
 */
public class UIUtils {
    public static boolean isTablet(Context context) {
        return ExtensionsKtKt.isTablet(context);
    }
}
