/*
 * Stand-in for the native model engine's extension manager. A load answers through its completion
 * with the extension named by the last path segment of its address, or with null and an error
 * message when the address names none.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.ExtensionsConnector;
import com.bellano.bimx.connector.data.Extension;
import com.bellano.bimx.connector.handles.ExtensionManagerHandle;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle;

import java.net.URI;
import java.util.function.BiConsumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ExtensionsConnector.class)
public class ShadowExtensionsConnector {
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
            completion.accept(new Extension(url.toString(), name), "");
        }
    }
}
