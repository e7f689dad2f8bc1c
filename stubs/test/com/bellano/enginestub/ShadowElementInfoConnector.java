/*
 * Stand-in for the native model engine's element-info requests: keeps, per request handle, how
 * its authentication ended.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.ElementInfoConnector;
import com.bellano.bimx.connector.handles.ElementInfoDataHandle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ElementInfoConnector.class)
public class ShadowElementInfoConnector {
    private static final Map<Long, List<Object>> outcomes = new HashMap<>();

    /** How the request's authentication ended: "completed" with the credentials, or "cancelled"; null while open. */
    public static List<Object> outcome(ElementInfoDataHandle handle) {
        return outcomes.get(handle.getID());
    }

    @Implementation
    protected void completeAuthRequest(ElementInfoDataHandle handle, String collaborationId, String accessToken) {
        outcomes.put(handle.getID(), Arrays.asList("completed", collaborationId, accessToken));
    }

    @Implementation
    protected void cancelAuthRequest(ElementInfoDataHandle handle) {
        outcomes.put(handle.getID(), Arrays.asList("cancelled"));
    }
}
