/*
 * Stand-in for the native model engine's extension manager. A load answers through its completion
 * with the extension named by the last path segment of its address, or with null and an error
 * message when the address names none. Each manager keeps the extensions it loaded, which it
 * reports as installed.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.ExtensionsConnector;
import com.bellano.bimx.connector.data.Extension;
import com.bellano.bimx.connector.handles.ExtensionManagerHandle;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ExtensionsConnector.class)
public class ShadowExtensionsConnector {
    private static final Map<Long, ArrayList<Extension>> installed = new HashMap<>();

    @Implementation
    protected ExtensionManagerHandle createManager(UserPreferencesStorageHandle userPreferencesStorage,
                                                   LicenseHandle licenseHandle) {
        return new ExtensionManagerHandle(Engine.newId());
    }

    @Implementation
    protected void loadExtensionAtUrl(URI url, ExtensionManagerHandle manager, BiConsumer<Extension, String> completion) {
        String path = url.getPath() == null ? "" : url.getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            completion.accept(null, "No extension at " + url);
        } else {
            Extension extension = new Extension(url.toString(), name);
            installed.computeIfAbsent(manager.getID(), id -> new ArrayList<>()).add(extension);
            completion.accept(extension, "");
        }
    }

    @Implementation
    protected ArrayList<Extension> installedExtensions(ExtensionManagerHandle manager) {
        return new ArrayList<>(installed.getOrDefault(manager.getID(), new ArrayList<>()));
    }
}
