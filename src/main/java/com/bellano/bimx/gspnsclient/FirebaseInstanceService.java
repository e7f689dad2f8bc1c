package com.bellano.bimx.gspnsclient;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.bellano.bimx.hm.teamworkclient.TWMailCache;

public class FirebaseInstanceService extends FirebaseInstanceIdService 
{
    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() 
    {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // save token!
        TWMailCache.SetDeviceToken(refreshedToken);
        
        // Runs after the token is cached, so anything Init reads from the cache gets the refreshed
        // value.
        GSPnsClient.Init();
    }
}
