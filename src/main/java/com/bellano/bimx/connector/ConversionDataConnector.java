package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.ConversionCellData;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.DataAddress;
import com.bellano.bimx.connector.enums.OperationResultCode;
import com.bellano.bimx.connector.handles.ConversionLauncherDataProviderHandle;

import java.util.ArrayList;
import java.util.function.Consumer;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Metadata(d1 = { "\0>\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u001f\u0010\b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u00022\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H\u0086 J\u0017\u0010\f\u001a\b\u0012\u0004\u0012\u00020\u000b0\n2\u0006\u0010\t\u001a\u00020\u0002H\u0086 J\u0019\u0010\u0010\u001a\u00020\u000f2\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\t\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0012\u001a\u00020\u00112\u0006\u0010\t\u001a\u00020\u0002H\u0086 \u00a8\u0006\u0015" }, d2 = { "Lcom/bellano/bimx/connector/ConversionDataConnector;", "", "Lcom/bellano/bimx/connector/dataaddresses/DataAddress;", "modelListAddress", "Ljava/util/function/Consumer;", "", "callback", "Lcom/bellano/bimx/connector/handles/ConversionLauncherDataProviderHandle;", "createDataProvider", "hyperModelListAddress", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/ConversionCellData;", "getDataOf", "Lcom/bellano/bimx/connector/data/ModelID;", "modelId", "Lcom/bellano/bimx/connector/enums/OperationResultCode;", "convertHyperModel", "Lkotlin/m2;", "cancelConversion", "<init>", "()V", "app_arm64Release" }, k = 1, mv = { 1, 8, 0 })
public final class ConversionDataConnector
{
    public static final int $stable = 0;
    @NotNull
    public static final ConversionDataConnector INSTANCE;
    
    static {
        INSTANCE = new ConversionDataConnector();
    }
    
    private ConversionDataConnector() {
    }
    
    public final native void cancelConversion(@NotNull final DataAddress p0);
    
    @NotNull
    public final native OperationResultCode convertHyperModel(@NotNull final ModelID p0, @NotNull final DataAddress p1);
    
    @NotNull
    public final native ConversionLauncherDataProviderHandle createDataProvider(@NotNull final DataAddress p0, @NotNull final Consumer<Boolean> p1);
    
    @NotNull
    public final native ArrayList<ConversionCellData> getDataOf(@NotNull final DataAddress p0);
}
