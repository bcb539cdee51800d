/*
 * Sends named analytics events through the app-events logger, either alone, with one string
 * parameter or with a whole Bundle. Each call creates a new logger bound to the BaseApp context.
 * Any Throwable is printed and swallowed, so a logging failure never reaches the caller.
 */
package com.pelrivik.android.base.utils;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.pelrivik.android.base.BaseApp;

public class FacebookUtil {
    public static void logEvent(String event) {
        try {
            AppEventsLogger.newLogger(BaseApp.getInstance().getContext()).logEvent(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public static void logEventWithParam(String event, String key, String value) {
        // Wraps the single key and value in a new Bundle and delegates, so the parameter path
        // shares the same error handling.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        logEventWithBundle(event, bundle);
    }

    public static void logEventWithBundle(String event, Bundle bundle) {
        try {
            AppEventsLogger.newLogger(BaseApp.getInstance().getContext()).logEvent(event, bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
