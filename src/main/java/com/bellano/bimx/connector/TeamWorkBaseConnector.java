package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.BasicTeamworkData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.SessionListHandle;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Metadata(d1 = {"\u0000.\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u000e\u0010\u000fJ\u0019\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0086 J\u0019\u0010\t\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0086 J\u0019\u0010\r\u001a\u00020\f2\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u000b\u001a\u00020\nH\u0086 \u00a8\u0006\u0010"}, d2 = {"Lcom/bellano/bimx/connector/TeamWorkBaseConnector;", "", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "hyperModelDataAddress", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "sessionListHandle", "Lcom/bellano/bimx/connector/data/BasicTeamworkData;", "getBasicTeamworkDataFor", "", "getJoinedUserName", "Ljava/lang/Runnable;", "callback", "Lkotlin/m2;", "refreshSessionList", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
public final class TeamWorkBaseConnector {
    public static final int $stable = 0;
    @NotNull
    public static final TeamWorkBaseConnector INSTANCE = new TeamWorkBaseConnector();

    @NotNull
    public final native BasicTeamworkData getBasicTeamworkDataFor(@NotNull HyperModelDataAddress hyperModelDataAddress, @NotNull SessionListHandle sessionListHandle);

    @NotNull
    public final native String getJoinedUserName(@NotNull HyperModelDataAddress hyperModelDataAddress, @NotNull SessionListHandle sessionListHandle);

    public final native void refreshSessionList(@NotNull SessionListHandle sessionListHandle, @NotNull Runnable runnable);

    private TeamWorkBaseConnector() {
    }
}
