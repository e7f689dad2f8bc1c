package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.LoginData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.TWCommunicationResult;
import com.bellano.bimx.connector.handles.LoginHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import org.jetbrains.annotations.NotNull;

public final class LoginConnector {

    @NotNull
    public static final LoginConnector INSTANCE = new LoginConnector();

    private LoginConnector() {
    }

    @NotNull
    public final native TWCommunicationResult join(@NotNull LoginHandle handle, @NotNull String username, @NotNull String password);

    @NotNull
    public final native TWCommunicationResult joinOAuth(@NotNull LoginHandle handle);

    public final native boolean isJoined(@NotNull LoginHandle handle);

    public final native void removeJoinStateObserver(@NotNull LoginHandle handle);

    @NotNull
    public final native LoginHandle createHandleForModel(@NotNull HyperModelDataAddress hyperModelAddress, @NotNull SessionListHandle sessionListId, @NotNull Runnable onJoinStateChanged);

    @NotNull
    public final native LoginData getData(@NotNull LoginHandle handle);
}
