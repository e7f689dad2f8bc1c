package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.CppObjectHandle;
import com.bellano.bimx.connector.handles.HyperModelList;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Metadata(d1 = { "\0F\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0019\u0010\u001aJ\t\u0010\u0003\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0004H\u0086 J\u0011\u0010\n\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J\t\u0010\f\u001a\u00020\u000bH\u0086 J\u0011\u0010\u000e\u001a\u00020\t2\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0011\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0010\u001a\u00020\u000fH\u0086 J\u0011\u0010\u0015\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\u0013H\u0086 J\u0011\u0010\u0016\u001a\u00020\t2\u0006\u0010\u0014\u001a\u00020\u0013H\u0086 J\u0011\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0014\u001a\u00020\u0013H\u0086 \u00a8\u0006\u001b" }, d2 = { "Lcom/bellano/bimx/connector/AppInitConnector;", "", "Lcom/bellano/bimx/connector/handles/CppObjectHandle;", "createLogger", "", "refreshInterval", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "loadSessionList", "sessionListHandle", "Lkotlin/m2;", "clearDeviceToken", "", "getModelFolder", "path", "installTzdata", "Lcom/bellano/bimx/connector/handles/LicenseHandle;", "licenseHandle", "Lcom/bellano/bimx/connector/handles/HyperModelList;", "createEmptyModelListForDocumentsArea", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "address", "pinModel", "unpinModel", "", "isModelPinned", "<init>", "()V", "app_arm64Release" }, k = 1, mv = { 1, 8, 0 })
public final class AppInitConnector
{
    public static final int $stable = 0;
    @NotNull
    public static final AppInitConnector INSTANCE;
    
    static {
        INSTANCE = new AppInitConnector();
    }
    
    private AppInitConnector() {
    }
    
    public final native void clearDeviceToken(@NotNull final SessionListHandle p0);
    
    @NotNull
    public final native HyperModelList createEmptyModelListForDocumentsArea(@NotNull final LicenseHandle p0);
    
    @NotNull
    public final native CppObjectHandle createLogger();
    
    @NotNull
    public final native String getModelFolder();
    
    public final native void installTzdata(@NotNull final String p0);
    
    public final native boolean isModelPinned(@NotNull final HyperModelDataAddress p0);
    
    @NotNull
    public final native SessionListHandle loadSessionList(final int p0);
    
    public final native void pinModel(@NotNull final HyperModelDataAddress p0);
    
    public final native void unpinModel(@NotNull final HyperModelDataAddress p0);
}
