/*
 * Stand-in for the native model engine's licence manager. Its licence server always refuses, so
 * no handle ever holds a licence. A refresh answers through the handle's licence-change callback.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.LicenseManagerConnector;
import com.bellano.bimx.connector.enums.LicenseKind;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LicenseManagerConnector.class)
public class ShadowLicenseManagerConnector {
    private static final Map<Long, Consumer<LicenseKind>> callbacks = new HashMap<>();

    @Implementation
    protected LicenseHandle createLicenseHandle(String bundleId, SessionListHandle sessionList,
                                                Consumer<LicenseKind> licenseChanged) {
        LicenseHandle handle = new LicenseHandle(Engine.newId());
        callbacks.put(handle.getID(), licenseChanged);
        return handle;
    }

    @Implementation
    protected void refreshState(LicenseHandle handle) {
        callbacks.get(handle.getID()).accept(licenseKind(handle));
    }

    @Implementation
    protected LicenseKind licenseKind(LicenseHandle handle) {
        return LicenseKind.Free;
    }
}
