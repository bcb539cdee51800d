package com.syvitia.common;

import android.content.Context;

/**
 * App helpers of the shared libraries.
 */
public class AppUtil {

    /** The application context, or the context itself when it has none (as in a test stub). */
    public static Context getApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
