package com.bellano.bimx.connector;

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class HyperModelDerivedDataConnector {
    @NotNull
    public static final HyperModelDerivedDataConnector INSTANCE = new HyperModelDerivedDataConnector();

    private HyperModelDerivedDataConnector() {
    }

    public final native boolean isValidPublisherItem(@NotNull HyperModelDataAddress hyperModelDataAddress, @NotNull UUID pubItemId);
}
