package com.bellano.bimx.hm.teamworkclient;

/**
 * The teamwork mail client's cache: holds the device's push token, which the push-notification
 * client registers.
 */
public class TWMailCache {
    private static String deviceToken;

    public static synchronized void SetDeviceToken(String token) {
        deviceToken = token;
    }

    public static synchronized String GetDeviceToken() {
        return deviceToken;
    }
}
