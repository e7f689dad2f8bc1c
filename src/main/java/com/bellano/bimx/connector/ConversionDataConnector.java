package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.ConversionCellData;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.DataAddress;
import com.bellano.bimx.connector.enums.OperationResultCode;
import com.bellano.bimx.connector.handles.ConversionLauncherDataProviderHandle;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public final class ConversionDataConnector
{
    @NotNull
    public static final ConversionDataConnector INSTANCE;
    
    static {
        INSTANCE = new ConversionDataConnector();
    }
    
    private ConversionDataConnector() {
    }
    
    public final native void cancelConversion(@NotNull final DataAddress modelListAddress);
    
    @NotNull
    public final native OperationResultCode convertHyperModel(@NotNull final ModelID modelId, @NotNull final DataAddress hyperModelListAddress);
    
    @NotNull
    public final native ConversionLauncherDataProviderHandle createDataProvider(@NotNull final DataAddress modelListAddress, @NotNull final Consumer<Boolean> callback);
    
    @NotNull
    public final native ArrayList<ConversionCellData> getDataOf(@NotNull final DataAddress hyperModelListAddress);
}
