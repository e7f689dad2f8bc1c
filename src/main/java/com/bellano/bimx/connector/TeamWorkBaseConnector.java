package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.BasicTeamworkData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.SessionListHandle;

import org.jetbrains.annotations.NotNull;

public final class TeamWorkBaseConnector {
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
