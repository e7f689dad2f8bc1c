package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0v\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b-\u0010.J]\u0010\u0011\u001a\u00020\u00102\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00062\u0012\u0010\u000b\u001a\u000e\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\n0\b2\u0012\u0010\u000e\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\r0\b2\u0012\u0010\u000f\u001a\u000e\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\r0\bH\u0086 J\u0017\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00140\u00132\u0006\u0010\u0012\u001a\u00020\u0010H\u0086 J\u0019\u0010\u0017\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\u0010H\u0086 J\u0019\u0010\u001d\u001a\u00020\u001c2\u0006\u0010\u0019\u001a\u00020\u00182\u0006\u0010\u001b\u001a\u00020\u001aH\u0086 J\u0011\u0010\u001e\u001a\u00020\r2\u0006\u0010\u0012\u001a\u00020\u0010H\u0086 J\u0019\u0010\u001f\u001a\u00020\u001c2\u0006\u0010\u0016\u001a\u00020\t2\u0006\u0010\u0019\u001a\u00020\u0018H\u0086 J3\u0010&\u001a\u00020\u001c2\u0006\u0010!\u001a\u00020 2\u0018\u0010$\u001a\u0014\u0012\u0004\u0012\u00020\f\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020#0\"2\u0006\u0010%\u001a\u00020\fH\u0086 J\u0019\u0010(\u001a\u00020'2\u0006\u0010\u0016\u001a\u00020\t2\u0006\u0010\u0012\u001a\u00020\u0010H\u0086 J\t\u0010)\u001a\u00020\u001cH\u0086 J\u0019\u0010+\u001a\u00020\u001c2\u0006\u0010!\u001a\u00020 2\u0006\u0010*\u001a\u00020\fH\u0086 J\u0011\u0010,\u001a\u00020\r2\u0006\u0010\u0012\u001a\u00020\u0010H\u0086 \u00a8\u0006/"}, d2 = {"Lcom/bellano/bimx/connector/ModelBrowserDataConnector;", "", "Lcom/bellano/bimx/connector/handles/HyperModelList;", "modelListHandle", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "sessionListHandle", "Ljava/lang/Runnable;", "modelListUpdateCallback", "Ljava/util/function/BiConsumer;", "Lcom/bellano/bimx/connector/data/ModelID;", "Lcom/bellano/bimx/connector/enums/ModelBrowserChangeKind;", "modelUpdateCallback", "", "", "downloadErrorCallback", "mergeErrorCallback", "Lcom/bellano/bimx/connector/handles/ModelBrowserDataHandle;", "createHandleWithModelList", "dataHandle", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/ModelBrowserCellData;", "getCellsDataViaDataHandle", "modelId", "getCellDataOfModel", "Lcom/bellano/bimx/connector/dataaddresses/DataAddress;", "hyperModelListAddress", "", "checkCloudUpdate", "Lkotlin/m2;", "refreshModelList", "numberOfModelsWithCloudUpdate", "cancelDownloadOrUpdateOfModel", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "hyperModelAddress", "Ljava/util/function/BiFunction;", "Lcom/bellano/bimx/connector/data/ModelBrowserPasswordAlertResult;", "callback", "modelName", "updateModel", "Lcom/bellano/bimx/connector/enums/OperationResultCode;", "deleteModel", "copyDemoModel", "password", "updateBasicAuthPassword", "getUnreadMailCountInAllInboxes", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class ModelBrowserDataConnector {
    public static final int $stable = 0;
    @NotNull
    public static final ModelBrowserDataConnector INSTANCE = new ModelBrowserDataConnector();
    
    private ModelBrowserDataConnector() {
    }
    
    @NotNull
    public final native com.bellano.bimx.connector.handles.ModelBrowserDataHandle createHandleWithModelList(@NotNull
    com.bellano.bimx.connector.handles.HyperModelList modelListHandle, @NotNull
    com.bellano.bimx.connector.handles.SessionListHandle sessionListHandle, @NotNull
    java.lang.Runnable modelListUpdateCallback, @NotNull
    java.util.function.BiConsumer<com.bellano.bimx.connector.data.ModelID, com.bellano.bimx.connector.enums.ModelBrowserChangeKind> modelUpdateCallback, @NotNull
    java.util.function.BiConsumer<java.lang.String, java.lang.Integer> downloadErrorCallback, @NotNull
    java.util.function.BiConsumer<java.lang.String, java.lang.Integer> mergeErrorCallback);
    
    @NotNull
    public final native java.util.ArrayList<com.bellano.bimx.connector.data.ModelBrowserCellData> getCellsDataViaDataHandle(@NotNull
    com.bellano.bimx.connector.handles.ModelBrowserDataHandle dataHandle);
    
    @NotNull
    public final native com.bellano.bimx.connector.data.ModelBrowserCellData getCellDataOfModel(@NotNull
    com.bellano.bimx.connector.data.ModelID modelId, @NotNull
    com.bellano.bimx.connector.handles.ModelBrowserDataHandle dataHandle);
    
    public final native int numberOfModelsWithCloudUpdate(@NotNull
    com.bellano.bimx.connector.handles.ModelBrowserDataHandle dataHandle);
    
    public final native void refreshModelList(@NotNull
    com.bellano.bimx.connector.dataaddresses.DataAddress hyperModelListAddress, boolean checkCloudUpdate);
    
    public final native void copyDemoModel();
    
    public final native void cancelDownloadOrUpdateOfModel(@NotNull
    com.bellano.bimx.connector.data.ModelID modelId, @NotNull
    com.bellano.bimx.connector.dataaddresses.DataAddress hyperModelListAddress);
    
    public final native void updateModel(@NotNull
    com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress hyperModelAddress, @NotNull
    java.util.function.BiFunction<java.lang.String, com.bellano.bimx.connector.data.ModelID, com.bellano.bimx.connector.data.ModelBrowserPasswordAlertResult> callback, @NotNull
    java.lang.String modelName);
    
    @NotNull
    public final native com.bellano.bimx.connector.enums.OperationResultCode deleteModel(@NotNull
    com.bellano.bimx.connector.data.ModelID modelId, @NotNull
    com.bellano.bimx.connector.handles.ModelBrowserDataHandle dataHandle);
    
    public final native void updateBasicAuthPassword(@NotNull
    com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress hyperModelAddress, @NotNull
    java.lang.String password);
    
    public final native int getUnreadMailCountInAllInboxes(@NotNull
    com.bellano.bimx.connector.handles.ModelBrowserDataHandle dataHandle);
}
