package com.bellano.bimx.connector;

/**
 * The bridge to the engine's open-URL controller.
 */
public final class OpenUrlConnector {
    public static final OpenUrlConnector INSTANCE = new OpenUrlConnector();

    /** Called by the engine when it has opened a link, so that the opening can be logged. */
    public interface NetLogExternalLinkOpenedCallBack {
        void apply(int fileCount, int imageCount, boolean isExternalLink);
    }

    private OpenUrlConnector() {
    }
}
