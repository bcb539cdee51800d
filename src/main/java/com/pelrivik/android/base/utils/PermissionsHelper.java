/*
 * Checks and requests permissions. Normal runtime permissions go through ContextCompat and
 * AndPermission. Special ones (notification access, usage access, accessibility, MIUI background
 * start) are checked by reading system state and requested by opening settings pages. Single
 * checks build up to group checks, where every permission in every group must be granted. Most
 * settings pages open through startSettings, which falls back to the main Settings page and uses
 * startActivityForResult so the caller can check again when the user returns.
 */
package com.pelrivik.android.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RationaleListener;

import java.lang.reflect.Method;

/**
 * Runtime permissions and the system settings pages behind the special ones (usage access,
 * accessibility, background start). Requests go through AndPermission; the activity that asks
 * gets the answer as its PermissionListener.
 */
public class PermissionsHelper {
    /**
     * Both AndPermission request methods share this one request code, so the answer cannot tell
     * them apart.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 100;
    /** MIUI's app-op for starting activities from the background. */
    private static final int OP_BACKGROUND_START_ACTIVITY = 10021;

    /**
     * For the notification listener (a permission no app holds): whether the user gave this app
     * notification access in the system settings.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE.equals(permission)) {
            return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
        }
        // Any other permission counts only when the platform reports it granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first missing permission; an empty list gives true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermissions(Context context, String[]... groups) {
        // Every group must pass in full; no groups at all gives true.
        for (String[] group : groups) {
            if (!hasPermissions(context, group)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, RationaleListener listener, String... permissions) {
        // callback(activity) delivers the result to the asking activity, and the listener handles
        // the rationale step.
        AndPermission.with(activity).requestCode(REQUEST_CODE_PERMISSIONS).permission(permissions)
                .rationale(listener).callback(activity).start();
    }

    public static void requestPermissions(Activity activity, RationaleListener listener, String[]... groups) {
        AndPermission.with(activity).requestCode(REQUEST_CODE_PERMISSIONS).permission(groups)
                .rationale(listener).callback(activity).start();
    }

    public static boolean isUsageStatsSupported(Context context) {
        // Some devices have no usage-access settings page, so this asks the package manager
        // whether any activity answers that action.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isSupportUsageStats(Context context) {
        return isUsageStatsSupported(context);
    }

    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts. MODE_DEFAULT, where the manifest permission would decide, is
        // taken as not granted.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public static void requestUsageStatsPermission(Activity activity, int requestCode) {
        openUsageAccessSettings(activity, requestCode);
    }

    public static void requestUsagePermission(Activity activity, int requestCode) {
        openUsageAccessSettings(activity, requestCode);
    }

    public static void openUsageAccessSettings(Activity activity, int requestCode) {
        startSettings(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    /**
     * Another name for openUsageAccessSettings, like openUsageSetting and the two request methods
     * above.
     */
    public static void openUsageAccessSetting(Activity activity, int requestCode) {
        openUsageAccessSettings(activity, requestCode);
    }

    public static void openUsageSetting(Activity activity, int requestCode) {
        openUsageAccessSettings(activity, requestCode);
    }

    /** Whether the accessibility service of this app with the given class name is switched on. */
    public static boolean isAccessibilityServiceEnabled(String serviceClassName, Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // An unset or empty setting means no accessibility service is on.
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        // The setting lists enabled services as package/class entries split by colons, for example
        // a.b/a.b.MyService:c.d/c.d.Other, and the match ignores case.
        String full = context.getPackageName() + "/" + serviceClassName;
        for (String service : enabled.split(":")) {
            if (service.equalsIgnoreCase(full)) {
                return true;
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(Activity activity, int requestCode) {
        startSettings(activity, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), requestCode);
    }

    /** MIUI's background-start app-op; other systems have no such switch and allow it. */
    public static boolean hasBackgroundStartPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // The int overload of checkOpNoThrow is looked up by reflection. Any failure, such as
            // a missing method, is taken as permission given.
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (int) check.invoke(appOps, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    public static void openAppPage(Activity activity, int requestCode, String packageName) {
        // The package: URI selects that app's details page in Settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        startSettings(activity, intent, requestCode);
    }

    public static void openPermissionSettings(Activity activity, int requestCode, String packageName) {
        openAppPage(activity, requestCode, packageName);
    }

    /** The security scan's USB-debugging repair: developer options, where USB debugging is turned off. */
    public static void openPermissionSettings(Activity activity) {
        openDeveloperOptions(activity);
    }

    /**
     * This app's settings page, from any context. The Settings action is read by its field name,
     * hence the reflective exceptions.
     */
    public static void openPermissionSettings(Context context) throws NoSuchFieldException, IllegalAccessException {
        // The declared exceptions come from this field read and are left to the caller.
        String action = (String) Settings.class.getField("ACTION_APPLICATION_DETAILS_SETTINGS").get(null);
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openDeveloperOptions(Activity activity) {
        // A request code of -1 means no result comes back to the activity.
        startSettings(activity, new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), -1);
    }

    public static void openNetworkSettings(Activity activity) {
        startSettings(activity, new Intent(Settings.ACTION_WIRELESS_SETTINGS), -1);
    }

    private static void startSettings(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // This fallback is not itself guarded, so an error here reaches the caller.
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), requestCode);
        }
    }
}
