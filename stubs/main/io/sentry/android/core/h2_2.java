// Stand-in for an obfuscated name that no registry serves: a log call, handed on to android.util.Log.
package io.sentry.android.core;

import android.util.Log;

public final class h2_2 {
    private h2_2() {
    }

    public static int f(String tag, String message) {
        return Log.w(tag, message);
    }
}
