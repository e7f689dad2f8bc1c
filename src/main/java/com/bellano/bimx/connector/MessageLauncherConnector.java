package com.bellano.bimx.connector;

import org.jetbrains.annotations.NotNull;

public final class MessageLauncherConnector {
    @NotNull
    public static final MessageLauncherConnector INSTANCE = new MessageLauncherConnector();
    
    private MessageLauncherConnector() {
    }
    
    @NotNull
    public final native com.bellano.bimx.connector.handles.SessionListObserverHandle createSessionListObserver(@NotNull
    com.bellano.bimx.connector.handles.SessionListHandle sessionListHandle, @NotNull
    java.lang.Runnable callback);
}
