package com.pelrivik.android.base.utils.constants;

import android.util.Log;

/**
 * Breadcrumbs for crash reports. No crash-report service is built in: the lines go to the log.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
