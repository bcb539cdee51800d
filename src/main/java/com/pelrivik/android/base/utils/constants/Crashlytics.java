package com.pelrivik.android.base.utils.constants;

import android.util.Log;

/**
 * The app's breadcrumb log: steps worth seeing in a crash report are written to the system log
 * under the app's crash tag.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        a(Log.INFO, TAG, msg);
    }

    public static void a(String msg) {
        log(msg);
    }

    public static void a(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }
}
