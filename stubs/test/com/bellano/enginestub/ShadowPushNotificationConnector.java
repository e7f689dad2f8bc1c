/*
 * Stand-in for the native model engine's push-notification client: records the token that each
 * client was started with.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.PushNotificationConnector;
import com.bellano.bimx.connector.handles.PushNotificationClientHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PushNotificationConnector.class)
public class ShadowPushNotificationConnector {
    private static final Map<Long, String> tokens = new HashMap<>();

    /** The token that the client with this store ID was last started with, or null. */
    public static String tokenOf(long clientId) {
        return tokens.get(clientId);
    }

    @Implementation
    protected PushNotificationClientHandle createClient(SessionListHandle sessionList) {
        return new PushNotificationClientHandle(Engine.newId());
    }

    @Implementation
    protected void startClient(PushNotificationClientHandle client, String token) {
        tokens.put(client.getID(), token);
    }
}
