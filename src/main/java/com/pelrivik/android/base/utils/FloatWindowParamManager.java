/*
 * Opens a vendor permission screen so the user can grant the floating-window permission. It tries
 * several explicit components in order and launches the first one that resolves. The helpers check
 * that an intent resolves before launching it and turn launch failures into false. Only the first
 * candidate is started for a result with requestCode; the fallbacks use plain startActivity, so
 * the caller gets onActivityResult only from the first screen.
 */
package com.pelrivik.android.base.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FloatWindowParamManager {
    private static boolean startActivityForResultSafely(Intent intent, Activity activity, int requestCode) {
        try {
            if (canResolveIntent(intent, activity)) {
                // Clears the same bit that startActivitySafely sets and keeps every other flag, so
                // the result can return to this activity.
                intent.setFlags(intent.getFlags() & ~268435456);
                activity.startActivityForResult(intent, requestCode);
                return true;
            }
            return false;
        } catch (Throwable e) {
            Log.e("FloatWindowParamManager", "启动Activity失败！！！！！！");
        }
        return false;
    }

    private static boolean startActivitySafely(Intent intent, Context context) {
        try {
            if (canResolveIntent(intent, context)) {
                // setFlags replaces every existing flag with this single value.
                intent.setFlags(268435456);
                context.startActivity(intent);
                return true;
            }
            return false;
        } catch (Exception e) {
            Log.e("FloatWindowParamManager", "启动Activity失败！！！！！！");
        }
        return false;
    }

    public static boolean canResolveIntent(Intent intent, Context context) {
        // A null intent gives false without querying the PackageManager; otherwise at least one
        // matching activity is needed.
        return intent != null && context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    public static boolean applyVivoPermission(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("packagename", activity.getPackageName());
        intent.setAction("com.vivo.permissionmanager");
        intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity" +
                ".SoftPermissionDetailActivity");
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        if (componentName != null) {
            L.logDebug("applyVivoPermission  componentName1 ==> " + componentName);
            return startActivityForResultSafely(intent, activity, requestCode);
        }


        // The same Intent is reused, so the packagename extra carries over, while setAction and
        // setClassName replace the target.
        intent.setAction("com.iqoo.secure");
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            L.logDebug("applyVivoPermission  pkg ==> " +
                    "com.iqoo.secure;  componentName ==>> com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
            return startActivitySafely(intent, activity);
        }
        intent.setAction("com.iqoo.secure");
        intent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            L.logDebug("applyVivoPermission  pkg ==> com.iqoo.secure;  componentName ==>> com.iqoo.secure" +
                    ".MainActivity");
            return startActivitySafely(intent, activity);
        }
        // At this point the intent still points at the last candidate tried. startActivitySafely
        // checks it again and returns false if it does not resolve.
        L.logDebug("applyVivoPermission  pkg ==> com.vivo.permissionmanager;  componentName ==>> com.vivo" +
                ".permissionmanager.activity.SoftPermissionDetailActivity");
        return startActivitySafely(intent, activity);
    }
}
