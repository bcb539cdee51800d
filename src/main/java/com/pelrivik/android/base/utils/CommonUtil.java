/*
 * UI and intent helpers: click throttling backed by two static timestamps, opening URLs and this
 * app's store page with layered fallbacks, building a share chooser limited to a configured app
 * list plus messaging and mail targets, and checking whether a service class is running. The click
 * timestamps are static, so every caller in the process shares the same throttle. The other
 * methods keep no state. Several launches add FLAG_ACTIVITY_NEW_TASK so that they can start from a
 * non-activity context.
 */
package com.pelrivik.android.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.pelrivik.android.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CommonUtil {

    /**
     * Millisecond timestamps of the last accepted call for isFastClick and isFastDoubleClick
     * respectively. Both start at 0, so the first call passes.
     */
    private static long lastClickTime, lastDoubleClickTime;

    //防止快速双击
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        long tmp = currentTime - lastClickTime;
        if (tmp > 0 && tmp < 500) {
            return true;
        }
        lastClickTime = currentTime;

        return false;
    }

    //防止快速双击
    public static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long tmp = currentTime - lastDoubleClickTime;
        if (tmp > 0 && tmp < 500) {
            return true;
        }
        lastDoubleClickTime = currentTime;

        return false;
    }

    /**
     *  用 ACTION_VIEW 在新任务中打开链接
     */
    public static void openUrl(Context ct, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ct.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getBoundedDrawable(Context ct, int drawableResId) {
        try {
            Drawable drawable = ContextCompat.getDrawable(ct, drawableResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            return drawable;
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * 从指定的app跳转到应用市场
     *
     * @param applicationPackageId 应用包名
     */
    public static void openInAppMarket(Context context, String applicationPackageId) {
        try {
            if (TextUtils.isEmpty(applicationPackageId)) {
                return;
            }

            // The channel must match exactly, so a vendor device built with a different channel
            // takes the generic store path at the end.
            if (DeviceUtils.isHuawei() && "huawei".equals(ApkUtil.getChannel())) {
                //华为市场
                AppMarketUtils.openAppMarket(context);
            } else if(DeviceUtils.isOppo() && "oppo".equals(ApkUtil.getChannel())) {
                AppMarketUtils.openAppMarket(context);
            } else if(DeviceUtils.isXiaomi() && "xiaomi".equals(ApkUtil.getChannel())) {
                AppMarketUtils.openAppMarket(context);
            } else if(DeviceUtils.isSamsung() && "samsung".equals(ApkUtil.getChannel())) {
                AppMarketUtils.openAppMarket(context);
            } else {
                //用google play去跳转
                if (DeviceUtils.isPackageInstalled("com.android.vending")) {
                    L.logDebug("\u8c03\u7528google play \u5df2\u5b89\u88c5 ");
                    Uri url = Uri.parse(
                            String.format(Locale.ENGLISH, "market://details?id=%s",
                                    applicationPackageId));
                    Intent googlePlay = new Intent(
                            Intent.ACTION_VIEW,
                            url);
                    // setPackage limits the link to the store app, so no chooser of other market
                    // handlers appears.
                    googlePlay.setPackage("com.android.vending");
                    googlePlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(googlePlay);
                } else {
                    L.logDebug("\u8c03\u7528google play \u672a\u5b89\u88c5 \u8c03\u7528\u6d4f\u89c8\u5668");
                    Intent googlePlayNotInstallIntent = new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(String.format(Locale.ENGLISH, "https://play.google.com/store/apps/details?id=%s", applicationPackageId))
                    );
                    googlePlayNotInstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(googlePlayNotInstallIntent);
                }
            }

        } catch (Exception e) {
            L.logDebug("\u8c03\u7528google play \u9519\u8bef \uff1a " +e.getMessage());
            try {
                Intent launchGooglePlaySiteIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(String
                                .format(Locale.ENGLISH, "https://play.google.com/store/apps/details?id=%s",
                                        applicationPackageId)));
                launchGooglePlaySiteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                L.logDebug("parse url \uff1a " + String
                        .format(Locale.ENGLISH, "https://play.google.com/store/apps/details?id=%s",
                                applicationPackageId));
                //用浏览器模拟去调用google play
                launchGooglePlaySiteIntent.setClassName("com.android.browser", "com.android.browser" +
                        ".BrowserActivity");
                // If the stock browser component is absent, this throws and the handler below
                // opens the same page without a component.
                context.startActivity(launchGooglePlaySiteIntent);
            } catch (Exception e2) {
                L.logDebug("\u8c03\u7528\u6d4f\u89c8\u5668\u9519\u8bef \uff1a " +e2.getMessage());
                //用浏览器模拟去调用google play
                Intent launchGooglePlaySiteIntent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(String
                                .format(Locale.ENGLISH, "https://play.google.com/store/apps/details?id=%s", applicationPackageId)
                        ));
                launchGooglePlaySiteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This last attempt is not wrapped, so if nothing can open the page the exception
                // leaves openInAppMarket.
                context.startActivity(launchGooglePlaySiteIntent);
            }
        }
    }

    /**
     * Returns the first child of the content frame, which is the root of the layout passed to
     * setContentView. It is null while that frame has no children.
     */
    public static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Any exception from the first start, such as no activity for url, sends fallback through
     * openUrl. openUrl adds NEW_TASK and swallows its own errors.
     */
    public static void openUrlOrFallback(Context ct, String url, String fallback) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ct.startActivity(intent);
        } catch (Exception e) {
            openUrl(ct, fallback);
        }
    }

    //app内分享App转发
    public static void shareText(Context context, String subject, String title, String description, String url) {
        List<String> pkgList = Arrays.asList(context.getResources().getStringArray(
                R.array.share_app_list));
        // Packages that already have an intent. This list only prevents repeats in the
        // configured-list branch, so an app with several share activities gets one entry there.
        List<String> hasShare = new ArrayList<>();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        try {
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);
            // When no app handles text/plain, the method returns without showing anything.
            if (!resInfo.isEmpty()) {
                List<Intent> targetShareIntents = new ArrayList<>();
                for (ResolveInfo info : resInfo) {
                    Intent targeted = new Intent();
                    targeted.setAction(Intent.ACTION_SEND);
                    targeted.setType("text/plain");
                    targeted.putExtra(Intent.EXTRA_SUBJECT, subject);
                    targeted.putExtra(Intent.EXTRA_TEXT, description + " " + url);
                    ActivityInfo activityInfo = info.activityInfo;
                    if (pkgList.contains(activityInfo.packageName) && !hasShare.contains(activityInfo
                            .packageName)) {
                        // This one package receives only the url, which replaces the
                        // description-plus-url text set above.
                        if (activityInfo.packageName.equals("com.facebook.katana")) {
                            targeted.putExtra(Intent.EXTRA_TEXT, url
                            );
                        }
                        hasShare.add(activityInfo.packageName);
                        targeted.setPackage(activityInfo.packageName);
                        targetShareIntents.add(targeted);
                    } else if (activityInfo.packageName.contains("mms") ||
                            activityInfo.packageName.contains("messaging") || activityInfo
                            .packageName.equals("com.google.android.gm")
                            ) {
                        hasShare.add(activityInfo.packageName);
                        targeted.setPackage(activityInfo.packageName);
                        targetShareIntents.add(targeted);
                    }
                }

                // When no target qualified, the generic intent is used alone, so the chooser lists
                // every app that handles text/plain.
                if (targetShareIntents.isEmpty()) {
                    share.putExtra(Intent.EXTRA_SUBJECT, subject);
                    share.putExtra(Intent.EXTRA_TEXT, description + " " + url);
                    targetShareIntents.add(share);
                }
                // remove(0) takes out the main intent so that it is not repeated among the initial
                // intents, and the list is never empty here. For example, three targets give one
                // main intent and two entries in EXTRA_INITIAL_INTENTS.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), title);
                if (chooserIntent == null) {
                    return;
                }
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new
                        Parcelable[]{}));

                context.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            L.logDebug("Unable to email logs "+ e.toString());
        }


    }

    /**
     * Compares each reported service's full class name with serviceClassName. It returns false for
     * empty input, a null context, a list that could not be fetched, or no match. From Android 8.0
     * on, getRunningServices reports only the caller's own services, so only this app's services
     * can be found.
     */
    public static boolean isServiceRunning(Context context, String serviceClassName){
        if(TextUtils.isEmpty(serviceClassName) || context == null) return false;
        try {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ArrayList<ActivityManager.RunningServiceInfo> runningLists = null;
            if (activityManager != null) {
                try {
                    // A ClassCastException from this cast, a SecurityException, or an
                    // OutOfMemoryError from requesting up to Integer.MAX_VALUE entries is caught
                    // below. The list then stays null and the method returns false.
                    runningLists = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager
                            .getRunningServices(Integer.MAX_VALUE);
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
            if (runningLists != null) {
                if (runningLists.isEmpty()) return false;
                for (ActivityManager.RunningServiceInfo runningServiceInfo : runningLists) {
                    if (runningServiceInfo != null && runningServiceInfo.service != null) {
                        if (serviceClassName.equals(runningServiceInfo.service.getClassName())) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
