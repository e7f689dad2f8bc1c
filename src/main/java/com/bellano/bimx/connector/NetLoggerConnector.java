package com.bellano.bimx.connector;

/**
 * The engine's network analytics log.
 */
public final class NetLoggerConnector {
    public static final NetLoggerConnector INSTANCE = new NetLoggerConnector();

    /** Logs that an external link was opened, with how many 3D files and images it carried. */
    public final native void externalLinkOpenedNumOf3Ds(int fileCount, int imageCount, boolean isExternalLink, String extra);

    /** Logs that help was opened from the named place. */
    public final native void helpRequestedFrom(String source);

    private NetLoggerConnector() {
    }
}
