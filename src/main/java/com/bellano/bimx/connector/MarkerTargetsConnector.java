package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.MarkerTarget;
import com.bellano.bimx.connector.data.MarkerWithGuid;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.ArrayList;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\u0000\"\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J'\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u00072\u000e\u0010\b\u001a\n\u0012\u0006\b\u0001\u0012\u00020\t0\u0004H\u0086 \u00a8\u0006\n"}, d2 = {"Lcom/bellano/bimx/connector/MarkerTargetsConnector;", "", "()V", "get2DMarkerTargets", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/MarkerTarget;", "address", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "referencedMarkers", "Lcom/bellano/bimx/connector/data/MarkerWithGuid;", "app_arm64Release"}, k = 1, mv = {1, 8, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class MarkerTargetsConnector {
    public static final int $stable = 0;

    @NotNull
    public static final MarkerTargetsConnector INSTANCE = new MarkerTargetsConnector();

    private MarkerTargetsConnector() {
    }

    @NotNull
    public final native ArrayList<MarkerTarget> get2DMarkerTargets(@NotNull HyperModelDataAddress address, @NotNull ArrayList<? extends MarkerWithGuid> referencedMarkers);
}
