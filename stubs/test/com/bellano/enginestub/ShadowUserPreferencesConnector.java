/*
 * Stand-in for the native model engine's user preferences store.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.UserPreferencesConnector;
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each call returns a new handle wrapping Engine.newId().
 */
@Implements(UserPreferencesConnector.class)
public class ShadowUserPreferencesConnector {
    @Implementation
    protected UserPreferencesStorageHandle createUserPreferencesStorageHandle() {
        return new UserPreferencesStorageHandle(Engine.newId());
    }
}
