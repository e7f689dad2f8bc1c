package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.IndexDetailsData2D;
import com.bellano.bimx.connector.data.IndexDetailsData3D;
import com.bellano.bimx.connector.data.IndexDetailsDataFolder;
import com.bellano.bimx.connector.data.IndexDetailsDataHyperModel;
import com.bellano.bimx.connector.handles.IndexDataHandle;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class IndexDetailsDataConnector {
    @NotNull
    public static final IndexDetailsDataConnector INSTANCE = new IndexDetailsDataConnector();

    private IndexDetailsDataConnector() {
    }

    @NotNull
    public final native IndexDetailsData2D getDataOf2D(@NotNull UUID guid, @NotNull IndexDataHandle indexDataHandle);

    @NotNull
    public final native IndexDetailsData3D getDataOf3D(@NotNull UUID guid, @NotNull IndexDataHandle indexDataHandle);

    @NotNull
    public final native IndexDetailsDataFolder getDataOfFolder(@NotNull UUID guid, @NotNull IndexDataHandle indexDataHandle);

    @NotNull
    public final native IndexDetailsDataHyperModel getDataOfHyperModel(@NotNull IndexDataHandle indexDataHandle);
}
