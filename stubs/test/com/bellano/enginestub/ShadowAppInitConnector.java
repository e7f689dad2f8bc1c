/*
 * Stand-in for the native model engine: AppInitConnector's start-up calls.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.AppInitConnector;
import com.bellano.bimx.connector.handles.HyperModelList;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AppInitConnector.class)
public class ShadowAppInitConnector {
    @Implementation
    protected SessionListHandle loadSessionList(int refreshInterval) {
        // Ignores the refresh interval and loads nothing: only a fresh handle ID.
        return new SessionListHandle(Engine.newId());
    }

    @Implementation
    protected HyperModelList createEmptyModelListForDocumentsArea(LicenseHandle licenseHandle) {
        return new HyperModelList(Engine.newId());
    }
}
