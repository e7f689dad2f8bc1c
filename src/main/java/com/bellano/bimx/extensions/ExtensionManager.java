package com.bellano.bimx.extensions;

import com.bellano.bimx.connector.data.Extension;

import java.util.ArrayList;

/**
 * The installed extensions, and the project-menu entries they contribute.
 */
public class ExtensionManager {
    private static final ExtensionManager sInstance = new ExtensionManager();

    private final ArrayList<Extension> mExtensions = new ArrayList<>();
    private final ArrayList<ExtMenuItem> mProjectMenuItems = new ArrayList<>();

    public static ExtensionManager getInstance() {
        return sInstance;
    }

    public ArrayList<Extension> getExtensions() {
        return mExtensions;
    }

    public ArrayList<ExtMenuItem> getProjectMenuItems() {
        return mProjectMenuItems;
    }
}
