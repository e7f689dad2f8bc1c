package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.ShareData2dPage;
import com.bellano.bimx.connector.data.ShareDataHyperModel;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.UUID;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Metadata(d1 = {"\u0000$\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0011\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 J\u0019\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\nH\u0086 \u00a8\u0006\u000b"}, d2 = {"Lcom/bellano/bimx/connector/ShareDataConnector;", "", "()V", "getDataOfHyperModel", "Lcom/bellano/bimx/connector/data/ShareDataHyperModel;", "hyperModelAddress", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "getDataOfPage", "Lcom/bellano/bimx/connector/data/ShareData2dPage;", "pubItemID", "Ljava/util/UUID;", "app_arm64Release"}, k = 1, mv = {1, 8, 0}, xi = 48)
public final class ShareDataConnector {
    public static final int $stable = 0;
    @NotNull
    public static final ShareDataConnector INSTANCE = new ShareDataConnector();

    @NotNull
    public final native ShareDataHyperModel getDataOfHyperModel(@NotNull HyperModelDataAddress hyperModelDataAddress);

    @NotNull
    public final native ShareData2dPage getDataOfPage(@NotNull HyperModelDataAddress hyperModelDataAddress, @NotNull UUID uuid);

    private ShareDataConnector() {
    }
}
