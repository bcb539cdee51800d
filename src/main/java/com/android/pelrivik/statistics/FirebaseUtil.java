/*
 * Sends analytics events to Firebase Analytics, either as a name alone or with a Bundle of
 * parameters. logEventParam wraps one key/value pair in a Bundle and passes it to logEventBundle,
 * which always uses the application context from BaseApp, while logEventName takes a caller
 * context. Any Throwable is caught and printed, so callers never see a failure from here.
 */
package com.android.pelrivik.statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelrivik.android.base.BaseApp;

/**
 * Firebase 打点
 */
class FirebaseUtil {

    @SuppressLint("MissingPermission")
    static void logEventParam(String event, String param, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(param, value);
        logEventBundle(event, bundle);
    }

    @SuppressLint("MissingPermission")
    static void logEventBundle(String event, Bundle b) {
        try {
            // There is no caller context to fall back on here, so a null application context drops
            // the event silently.
            if (BaseApp.getInstance().getContext() == null) {
                return;
            }
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BaseApp.getInstance().getContext());
            mFirebaseAnalytics.logEvent(event, b);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    static void logEventName(Context context, String event) {
        // A null context falls back to the application context. If that is also null, the event is
        // dropped.
        try {
            if (context == null) {
                context = BaseApp.getInstance().getContext();
            }
            if (context == null) {
                return;
            }
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent(event, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
