/*
 * Stand-in for the native model engine's licence manager. Its licence server always refuses, so
 * no handle ever holds a licence.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.LicenseManagerConnector;
import com.bellano.bimx.connector.enums.LicenseKind;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.function.Consumer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LicenseManagerConnector.class)
public class ShadowLicenseManagerConnector {
    @Implementation
    protected LicenseHandle createLicenseHandle(String bundleId, SessionListHandle sessionList,
                                                Consumer<LicenseKind> licenseChanged) {
        return new LicenseHandle(Engine.newId());
    }

    @Implementation
    protected LicenseKind licenseKind(LicenseHandle handle) {
        return LicenseKind.Free;
    }
}
