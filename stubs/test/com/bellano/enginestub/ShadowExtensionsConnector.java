/*
 * Stand-in for the native model engine's extension manager.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.ExtensionsConnector;
import com.bellano.bimx.connector.handles.ExtensionManagerHandle;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ExtensionsConnector.class)
public class ShadowExtensionsConnector {
    @Implementation
    protected ExtensionManagerHandle createManager(UserPreferencesStorageHandle userPreferencesStorage,
                                                   LicenseHandle licenseHandle) {
        return new ExtensionManagerHandle(Engine.newId());
    }
}
