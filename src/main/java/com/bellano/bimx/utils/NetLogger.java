package com.bellano.bimx.utils;

import com.bellano.bimx.connector.NetLoggerConnector;

/**
 * Records usage events in the engine's network analytics log.
 */
public class NetLogger {
    /** Records that help was opened from the named place. */
    public static void HelpRequestedFrom(String source) {
        NetLoggerConnector.INSTANCE.helpRequestedFrom(source);
    }
}
