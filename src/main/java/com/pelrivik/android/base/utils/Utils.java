/*
 * Static helpers: the application context comes from BaseApp's singleton, the app label from the
 * package manager, and the version checks compare the running SDK level with Lollipop, N and O, so
 * each is true on that release and every later one.
 */
package com.pelrivik.android.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.pelrivik.android.base.BaseApp;

/**
 * Small helpers: the app context, the app's label, and the running Android version checks.
 */
public class Utils {
    public static Context getContext() {
        return BaseApp.getInstance().getContext();
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence that may carry styling, so String.valueOf
        // turns it into plain text.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
