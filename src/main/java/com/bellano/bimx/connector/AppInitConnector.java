package com.bellano.bimx.connector;

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.CppObjectHandle;
import com.bellano.bimx.connector.handles.HyperModelList;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import org.jetbrains.annotations.NotNull;

public final class AppInitConnector
{
    @NotNull
    public static final AppInitConnector INSTANCE;
    
    static {
        INSTANCE = new AppInitConnector();
    }
    
    private AppInitConnector() {
    }
    
    public final native void clearDeviceToken(@NotNull final SessionListHandle sessionListHandle);
    
    @NotNull
    public final native HyperModelList createEmptyModelListForDocumentsArea(@NotNull final LicenseHandle licenseHandle);
    
    @NotNull
    public final native CppObjectHandle createLogger();
    
    @NotNull
    public final native String getModelFolder();
    
    public final native void installTzdata(@NotNull final String path);
    
    public final native boolean isModelPinned(@NotNull final HyperModelDataAddress address);
    
    @NotNull
    public final native SessionListHandle loadSessionList(final int refreshInterval);
    
    public final native void pinModel(@NotNull final HyperModelDataAddress address);
    
    public final native void unpinModel(@NotNull final HyperModelDataAddress address);
}
