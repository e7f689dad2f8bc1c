/*
 * Stand-in for the native model engine's verbose logging: a started flag in memory.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.VerboseLoggingConnector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VerboseLoggingConnector.class)
public class ShadowVerboseLoggingConnector {
    private static boolean started;

    @Implementation
    protected boolean isVerboseLogging() {
        return started;
    }

    @Implementation
    protected void startVerboseLogging() {
        started = true;
    }

    @Implementation
    protected void stopVerboseLogging() {
        started = false;
    }
}
