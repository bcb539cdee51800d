package com.syvitia.common;

import android.util.Log;

/**
 * Log of the shared libraries, written only while BuildCfg.DEBUG is set.
 */
public class MLog {

    public static void d(String tag, String msg) {
        if (BuildCfg.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        d("MLog", msg);
    }

    public static void i(String tag, String msg) {
        if (BuildCfg.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
