package com.bellano.bimx.extensions;

import com.bellano.bimx.BaseApplication;
import com.bellano.bimx.connector.ExtensionsConnector;
import com.bellano.bimx.connector.data.Extension;
import com.bellano.bimxlab.BIMxApplication;

import java.util.ArrayList;

/**
 * The installed extensions, as the application's extension manager in the engine reports them, and
 * the project-menu entries they contribute.
 */
public class ExtensionManager {
    private static final ExtensionManager sInstance = new ExtensionManager();

    private final ArrayList<ExtMenuItem> mProjectMenuItems = new ArrayList<>();

    public static ExtensionManager getInstance() {
        return sInstance;
    }

    public ArrayList<Extension> getExtensions() {
        BIMxApplication application = (BIMxApplication) BaseApplication.getInstance();
        return ExtensionsConnector.INSTANCE.installedExtensions(application.getExtensionsContext());
    }

    public ArrayList<ExtMenuItem> getProjectMenuItems() {
        return mProjectMenuItems;
    }
}
