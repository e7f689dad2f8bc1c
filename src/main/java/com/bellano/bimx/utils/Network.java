package com.bellano.bimx.utils;

import com.bellano.bimx.connector.VerboseLoggingConnector;

/**
 * State of the hidden support log: whether the engine's verbose logging runs, and the count of
 * taps on the version entry that reveal it.
 */
public class Network {
    private static int sVerboseLoggingCounter;

    public static boolean isVerboseLoggingStarted() {
        return VerboseLoggingConnector.INSTANCE.isVerboseLogging();
    }

    public static int getVerboseLoggingCounter() {
        return sVerboseLoggingCounter;
    }

    public static void incrementVerboseLoggingCounter() {
        sVerboseLoggingCounter++;
    }

    public static void resetVerboseLoggingCounter() {
        sVerboseLoggingCounter = 0;
    }
}
