package com.syvitia.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App helpers of the shared libraries.
 */
public class AppUtil {

    /** The application context, or the context itself when it has none (as in a test stub). */
    public static Context getApplicationContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /** The installed version name, "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
