package com.bellano.bimx.connector;

import org.jetbrains.annotations.NotNull;

public final class ModelBrowserDataConnector {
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
