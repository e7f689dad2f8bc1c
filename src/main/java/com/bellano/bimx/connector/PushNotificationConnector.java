package com.bellano.bimx.connector;

import com.bellano.bimx.connector.handles.PushNotificationClientHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

/**
 * The engine's push-notification client: created for the session list, and started with the
 * device's push token.
 */
public final class PushNotificationConnector {
    public static final PushNotificationConnector INSTANCE = new PushNotificationConnector();

    public final native PushNotificationClientHandle createClient(SessionListHandle sessionList);

    public final native void startClient(PushNotificationClientHandle client, String token);

    private PushNotificationConnector() {
    }
}
