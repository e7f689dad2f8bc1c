package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.ShareData2dPage;
import com.bellano.bimx.connector.data.ShareDataHyperModel;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class ShareDataConnector {
    @NotNull
    public static final ShareDataConnector INSTANCE = new ShareDataConnector();

    @NotNull
    public final native ShareDataHyperModel getDataOfHyperModel(@NotNull HyperModelDataAddress hyperModelDataAddress);

    @NotNull
    public final native ShareData2dPage getDataOfPage(@NotNull HyperModelDataAddress hyperModelDataAddress, @NotNull UUID uuid);

    private ShareDataConnector() {
    }
}
