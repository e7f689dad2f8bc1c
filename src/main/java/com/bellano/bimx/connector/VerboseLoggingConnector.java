package com.bellano.bimx.connector;

import org.jetbrains.annotations.NotNull;

public final class VerboseLoggingConnector {
    @NotNull
    public static final VerboseLoggingConnector INSTANCE = new VerboseLoggingConnector();

    public final native boolean isVerboseLogging();

    public final native void startVerboseLogging();

    public final native void stopVerboseLogging();

    private VerboseLoggingConnector() {
    }
}
