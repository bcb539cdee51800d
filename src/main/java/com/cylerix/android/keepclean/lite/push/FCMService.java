/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is logged and handed to the
 * PushManage singleton for display. Each new registration token goes to PushManage for server
 * upload and to AppsFlyer for uninstall tracking.
 */
package com.cylerix.android.keepclean.lite.push;

import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

/**
 * FCM Service 监听消息
 */
public class FCMService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            Log.d("FCMService", "From: " + remoteMessage.getFrom());
            // Logging sits inside the try, so a failure in Gson serialization still lets the
            // message reach handleMessage below.
            Log.d("FCMService", "getData : " + new Gson().toJson(remoteMessage.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        PushManage.getInstance().handleMessage(this, remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        PushManage.getInstance().uploadToken(s);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }
}
