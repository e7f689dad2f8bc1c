package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.LoginData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.TWCommunicationResult;
import com.bellano.bimx.connector.handles.LoginHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0F\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0017\u0010\u0018J!\u0010\t\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0006H\u0086 J\u0011\u0010\f\u001a\u00020\u000b2\u0006\u0010\n\u001a\u00020\bH\u0086 J!\u0010\u0011\u001a\u00020\u00102\u0006\u0010\n\u001a\u00020\b2\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\rH\u0086 J\u0011\u0010\u0012\u001a\u00020\u00102\u0006\u0010\n\u001a\u00020\bH\u0086 J\u0011\u0010\u0014\u001a\u00020\u00132\u0006\u0010\n\u001a\u00020\bH\u0086 J\u0011\u0010\u0016\u001a\u00020\u00152\u0006\u0010\n\u001a\u00020\bH\u0086 \u00a8\u0006\u0019"}, d2 = {"Lcom/bellano/bimx/connector/LoginConnector;", "", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "hyperModelAddress", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "sessionListId", "Ljava/lang/Runnable;", "onJoinStateChanged", "Lcom/bellano/bimx/connector/handles/LoginHandle;", "createHandleForModel", "handle", "Lcom/bellano/bimx/connector/data/LoginData;", "getData", "", "username", "password", "Lcom/bellano/bimx/connector/enums/TWCommunicationResult;", "join", "joinOAuth", "", "isJoined", "Lkotlin/m2;", "removeJoinStateObserver", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class LoginConnector {
    public static final int $stable = 0;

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
