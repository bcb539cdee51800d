package com.appsflyer;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (an outside attribution service): takes the calls and sends
 * nothing, so no conversion data ever arrives.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean debug) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void setCustomerUserId(String id) {
    }

    public void start(Context context) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
