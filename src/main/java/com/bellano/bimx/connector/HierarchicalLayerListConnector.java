package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.HierarchicalLayerListItem;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.HierarchicalLayerListHandle;
import com.bellano.bimx.connector.handles.Stored3DState;

import java.util.ArrayList;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0007\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002¢\u0006\u0004\b\u001f\u0010 J\u0019\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0086 J!\u0010\f\u001a\u0012\u0012\u0004\u0012\u00020\n0\tj\b\u0012\u0004\u0012\u00020\n`\u000b2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J)\u0010\u000f\u001a\u0012\u0012\u0004\u0012\u00020\n0\tj\b\u0012\u0004\u0012\u00020\n`\u000b2\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\rH\u0086 J)\u0010\u0010\u001a\u0012\u0012\u0004\u0012\u00020\n0\tj\b\u0012\u0004\u0012\u00020\n`\u000b2\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u000e\u001a\u00020\rH\u0086 J\u0019\u0010\u0013\u001a\u00020\r2\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u0011H\u0086 J\u0019\u0010\u0016\u001a\u00020\u00152\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u0014\u001a\u00020\rH\u0086 J\u0019\u0010\u0018\u001a\u00020\u00152\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u0017\u001a\u00020\rH\u0086 J\u0011\u0010\u0019\u001a\u00020\u00152\u0006\u0010\b\u001a\u00020\u0006H\u0086 J!\u0010\u001b\u001a\u0012\u0012\u0004\u0012\u00020\u001a0\tj\b\u0012\u0004\u0012\u00020\u001a`\u000b2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J\u0019\u0010\u001d\u001a\u00020\u00152\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u001c\u001a\u00020\u001aH\u0086 J\u0011\u0010\u001e\u001a\u00020\u00152\u0006\u0010\b\u001a\u00020\u0006H\u0086 ¨\u0006!"}, d2 = {"Lcom/bellano/bimx/connector/HierarchicalLayerListConnector;", "", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "address", "Lcom/bellano/bimx/connector/handles/Stored3DState;", "stored3DState", "Lcom/bellano/bimx/connector/handles/HierarchicalLayerListHandle;", "createHierarchicalLayerListHandle", "handle", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/HierarchicalLayerListItem;", "Lkotlin/collections/ArrayList;", "getLayerList", "", "id", "performActionOnLayerItem", "toggleLayerItemVisibility", "Ljava/lang/Runnable;", "callback", "registerObserver", "observerId", "Lkotlin/m2;", "unRegisterObserver", "layerListItemId", "highlightLayer", "unhighlightLayer", "", "getLayerCombinations", "layerCombo", "setLayerCombination", "logAndResetUsageStat", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class HierarchicalLayerListConnector {
    public static final int $stable = 0;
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
