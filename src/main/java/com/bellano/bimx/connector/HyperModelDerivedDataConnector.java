package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.UUID;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002¢\u0006\u0002\u0010\u0002J\u0019\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\u0007\u001a\u00020\bH\u0086 ¨\u0006\t"}, d2 = {"Lcom/bellano/bimx/connector/HyperModelDerivedDataConnector;", "", "()V", "isValidPublisherItem", "", "address", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "pubItemId", "Ljava/util/UUID;", "app_arm64Release"}, k = 1, mv = {1, 8, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class HyperModelDerivedDataConnector {
    public static final int $stable = 0;
    @NotNull
    public static final HyperModelDerivedDataConnector INSTANCE = new HyperModelDerivedDataConnector();

    private HyperModelDerivedDataConnector() {
    }

    public final native boolean isValidPublisherItem(@NotNull HyperModelDataAddress hyperModelDataAddress, @NotNull UUID pubItemId);
}
