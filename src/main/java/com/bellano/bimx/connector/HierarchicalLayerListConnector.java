package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.HierarchicalLayerListItem;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.HierarchicalLayerListHandle;
import com.bellano.bimx.connector.handles.Stored3DState;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class HierarchicalLayerListConnector {
    @NotNull
    public static final HierarchicalLayerListConnector INSTANCE = new HierarchicalLayerListConnector();

    private HierarchicalLayerListConnector() {
    }

    @NotNull
    public final native HierarchicalLayerListHandle createHierarchicalLayerListHandle(@NotNull HyperModelDataAddress hyperModelDataAddress, @NotNull Stored3DState stored3DState);

    @NotNull
    public final native ArrayList<String> getLayerCombinations(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle);

    @NotNull
    public final native ArrayList<HierarchicalLayerListItem> getLayerList(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle);

    public final native void highlightLayer(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle, int layerListItemId);

    public final native void logAndResetUsageStat(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle);

    @NotNull
    public final native ArrayList<HierarchicalLayerListItem> performActionOnLayerItem(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle, int id);

    public final native int registerObserver(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle, @NotNull Runnable callback);

    public final native void setLayerCombination(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle, @NotNull String layerCombo);

    @NotNull
    public final native ArrayList<HierarchicalLayerListItem> toggleLayerItemVisibility(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle, int id);

    public final native void unRegisterObserver(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle, int observerId);

    public final native void unhighlightLayer(@NotNull HierarchicalLayerListHandle hierarchicalLayerListHandle);
}
