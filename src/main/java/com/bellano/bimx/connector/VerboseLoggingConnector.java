package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Metadata(d1 = {"\u0000\u0016\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\t\u0010\u0003\u001a\u00020\u0002H\u0086 J\t\u0010\u0005\u001a\u00020\u0004H\u0086 J\t\u0010\u0006\u001a\u00020\u0004H\u0086 \u00a8\u0006\t"}, d2 = {"Lcom/bellano/bimx/connector/VerboseLoggingConnector;", "", "", "isVerboseLogging", "Lkotlin/m2;", "startVerboseLogging", "stopVerboseLogging", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
public final class VerboseLoggingConnector {
    public static final int $stable = 0;
    @NotNull
    public static final VerboseLoggingConnector INSTANCE = new VerboseLoggingConnector();

    public final native boolean isVerboseLogging();

    public final native void startVerboseLogging();

    public final native void stopVerboseLogging();

    private VerboseLoggingConnector() {
    }
}
