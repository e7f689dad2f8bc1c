package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.IndexDetailsData2D;
import com.bellano.bimx.connector.data.IndexDetailsData3D;
import com.bellano.bimx.connector.data.IndexDetailsDataFolder;
import com.bellano.bimx.connector.data.IndexDetailsDataHyperModel;
import com.bellano.bimx.connector.handles.IndexDataHandle;

import java.util.UUID;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u0019\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0086 J\u0019\u0010\t\u001a\u00020\n2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0086 J\u0019\u0010\u000b\u001a\u00020\f2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0086 J\u0011\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0007\u001a\u00020\bH\u0086 ¨\u0006\u000f"}, d2 = {"Lcom/bellano/bimx/connector/IndexDetailsDataConnector;", "", "()V", "getDataOf2D", "Lcom/bellano/bimx/connector/data/IndexDetailsData2D;", "guid", "Ljava/util/UUID;", "handle", "Lcom/bellano/bimx/connector/handles/IndexDataHandle;", "getDataOf3D", "Lcom/bellano/bimx/connector/data/IndexDetailsData3D;", "getDataOfFolder", "Lcom/bellano/bimx/connector/data/IndexDetailsDataFolder;", "getDataOfHyperModel", "Lcom/bellano/bimx/connector/data/IndexDetailsDataHyperModel;", "app_arm64Release"}, k = 1, mv = {1, 8, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class IndexDetailsDataConnector {
    public static final int $stable = 0;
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
