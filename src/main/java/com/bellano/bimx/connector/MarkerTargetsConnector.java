package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.MarkerTarget;
import com.bellano.bimx.connector.data.MarkerWithGuid;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class MarkerTargetsConnector {

    @NotNull
    public static final MarkerTargetsConnector INSTANCE = new MarkerTargetsConnector();

    private MarkerTargetsConnector() {
    }

    @NotNull
    public final native ArrayList<MarkerTarget> get2DMarkerTargets(@NotNull HyperModelDataAddress address, @NotNull ArrayList<? extends MarkerWithGuid> referencedMarkers);
}
