/*
 * Static helpers that read facts about this app and other packages through PackageManager and
 * ActivityManager: the build channel from manifest meta-data, the package name, the version code
 * and name, whether this process is in the foreground, and whether a package or intent resolves to
 * an activity. The methods keep no state and do not call each other. Several of them catch lookup
 * failures and fall back to a default value (a default channel, null, 0, an empty string) instead
 * of throwing.
 */
package com.pelrivik.android.base.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.pelrivik.android.base.BaseApp;

import java.util.List;

public class ApkUtil {

    /**
     * 获取当前App渠道号
     */
    /** A guide page that sent the user to the system settings has done its job once they come back. */
    public static void onReturnFromSettings(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Reads CHANNEL_KEY from this app's application meta-data through the BaseApp context. It
     * returns the default ggps when the key is missing or empty, or when the package lookup fails.
     * get() is used instead of getString(), so a value the platform parses as a number is still
     * turned into text by toString().
     */
    public static String getChannel(){
        String channel = "ggps";
        try {
            ApplicationInfo appInfo = BaseApp.getInstance().getContext().getPackageManager()
                    .getApplicationInfo(BaseApp.getInstance().getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data, and the guard keeps
            // get() from throwing in that case.
            Object obj = appInfo.metaData != null ? appInfo.metaData.get("CHANNEL_KEY") : null;
            // Both checks are needed: the value must be non-empty per ObjectUtils.isEmpty and its
            // toString() must also be non-empty.
            if (!ObjectUtils.isEmpty(obj) && !TextUtils.isEmpty(obj.toString())) {
                channel = obj.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        L.logDebug("\u5f53\u524d\u6e20\u9053\u53f7\uff1a" + channel);
        return channel;
    }

    /**
     *
     * 获取应用程序包名
     */
    public static String getPackageName(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    //获取版本号（内部识别号）
    public static int getVersionCode(Context context) {
        try {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return pi.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return 0;
    }

    //获取版本名
    public static String getVersionName(Context context) {
        try {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return "";
    }

    //App是否在前台
    public static boolean isAppForeground(Context context) {
        if (context == null) return false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
            if (apps != null) {
                for (ActivityManager.RunningAppProcessInfo app : apps) {
                    if (app == null) {
                        continue;
                    }
                    if (app.processName.equals(context.getPackageName())
                            && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //结束设置（旧版MIUI上为安全中心）的后台进程
    @SuppressLint("MissingPermission")
    public static void killBackgroundApps(Context context){
        try {
            String packName = "com.android.settings";
            boolean xiaomi = DeviceUtils.isXiaomi();
            if (xiaomi && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                packName = "com.miui.securitycenter";
            }
            ActivityManager activityMgr = (ActivityManager) context.
                    getSystemService(Context.ACTIVITY_SERVICE);
            try {
                activityMgr.killBackgroundProcesses(packName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    // 指定包名的应用是否有可启动的Activity
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Any non-null list with at least one entry counts as installed. A null or empty result
        // gives false.
        List<ResolveInfo> resolveEntries = context.getPackageManager().queryIntentActivities(new Intent().setPackage(packageName), PackageManager.GET_INTENT_FILTERS);
        return resolveEntries != null && resolveEntries.size() >= 1;
    }

    @SuppressLint("WrongConstant")
    public static boolean canResolveIntent(Context context, Intent intent) {
        // True when at least one activity matches the intent, so callers can check before
        // startActivity and avoid ActivityNotFoundException.
        List resolveInfo = context.getPackageManager().queryIntentActivities(intent, 1);
        return resolveInfo.size() > 0;
    }


}
