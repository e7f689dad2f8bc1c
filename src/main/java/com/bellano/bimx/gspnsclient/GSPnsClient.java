package com.bellano.bimx.gspnsclient;

import com.bellano.bimx.BaseApplication;
import com.bellano.bimx.connector.PushNotificationConnector;
import com.bellano.bimx.hm.teamworkclient.TWMailCache;
import com.bellano.bimxlab.BIMxApplication;

/**
 * The push-notification service client: (re)registers the device with the engine's push client,
 * using the token cached in TWMailCache.
 */
public class GSPnsClient {
    public static void Init() {
        BIMxApplication application = (BIMxApplication) BaseApplication.getInstance();
        PushNotificationConnector.INSTANCE.startClient(application.getClientId(), TWMailCache.GetDeviceToken());
    }
}
