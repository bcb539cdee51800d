/*
 * Gathers device helpers that send the user to an app-store page for a package. openAppStore opens
 * a vendor market when the device brand and the app's CHANNEL_KEY manifest metadata agree, and
 * otherwise opens the Play Store app or its web page. Every brand check reads the whitespace-free
 * Build.BRAND from getBrand, and getChannel reads the channel with "ggps" as its default.
 * isFastCall keeps one static timestamp shared by all callers, so it throttles the whole process
 * rather than each caller.
 */
package com.syvitia.libs.grade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

@Deprecated
class GraveUtil {
    /**
     * Time of the last call that isFastCall let through. It is zero until the first such call, so
     * the first call is never counted as fast.
     */
    private static long lastCallTime;

    /**
     * 判断app是否已安装
     *
     * @param context     上下文对象
     * @param packageName 包名
     */
    public static boolean isPackageInstalled(Context context, String packageName) {

        // Uses the application context's package manager, and a null manager is reported as not
        // installed.
        PackageManager packageManager = context.getApplicationContext()
                .getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // Flag 0 asks for no extra package details, because only the package names are compared.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        for (PackageInfo info : packages) {
            // Installed names are lowercased but packageName is compared as given, so a match
            // needs packageName written in lowercase, e.g. "com.android.vending".
            if (packageName.equals(info.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }

        return false;
    }

    /**
     * 防止同一个时间段内快速连续调用内容
     */
    public static boolean isFastCall() {
        long current = System.currentTimeMillis();
        // A call less than 800 ms after the last accepted call is fast, and lastCallTime is then
        // left unchanged, so a burst stays blocked until 800 ms after its first call. A zero or
        // negative gap (same millisecond, or clock set back) counts as not fast and resets the
        // timestamp.
        if ((current - lastCallTime) > 0 && (current - lastCallTime) < 800) {
            return true;
        }
        lastCallTime = current;
        return false;
    }

    /**
     * 是否是华为、荣耀手机
     */
    public static boolean isHuaweiOrHonor() {
        // getBrand has already removed all whitespace, so contains on the lowercased brand matches
        // "HUAWEI", "Huawei" or "HONOR". The trim here has nothing left to remove.
        if (getBrand().trim().toLowerCase().contains("huawei")
                || getBrand().trim().toLowerCase().contains("honor")) {
            return true;
        }
        return false;
    }

    /**
     * Oppo系列手机判断
     */
    public static boolean isOppo() {
        if (getBrand().trim().toLowerCase().contains("oppo")) {
            return true;
        }
        return false;
    }

    /**
     * Samsung系列手机判断
     */
    public static boolean isSamsung() {
        if (getBrand().trim().toLowerCase().contains("samsung")) {
            return true;
        }
        return false;
    }


    /**
     * 小米系列手机判断
     */
    public static boolean isXiaomi() {
        if (getBrand().trim().toLowerCase().contains("xiaomi")) {
            return true;
        }
        return false;
    }

    public static void openAppStore(Context context, String packageName) {
        try {
            // An empty or null package name returns without opening anything.
            if (TextUtils.isEmpty(packageName)) return;

            // Vendor markets are tried in the order Huawei/Honor, Oppo, Xiaomi, Samsung, and each
            // needs both the brand and the matching channel value. A Xiaomi phone with the default
            // "ggps" channel therefore goes on to the Play Store.
            boolean isHuaweiBuild = GraveUtil.isHuaweiOrHonor();
            boolean isHuaweiChannel = isHuaweiBuild && "huawei".equals(getChannel(context));
            if (isHuaweiBuild && isHuaweiChannel) {
                AppMarketUtils.openMarket(context);
                return;
            }

            boolean isOppoBuild = GraveUtil.isOppo();
            boolean isOppoChannel = isOppoBuild && "oppo".equals(getChannel(context));
            if (isOppoBuild && isOppoChannel) {
                AppMarketUtils.openMarket(context);
                return;
            }
            boolean isXiaomiBuild = GraveUtil.isXiaomi();
            boolean isXiaomiChannel = isXiaomiBuild && "xiaomi".equals(getChannel(context));
            if (isXiaomiBuild && isXiaomiChannel) {
                AppMarketUtils.openMarket(context);
                return;
            }

            boolean isSamsungBuild = GraveUtil.isSamsung();
            boolean isSamsungChannel = isSamsungBuild && "samsung".equals(getChannel(context));
            if (isSamsungBuild && isSamsungChannel) {
                AppMarketUtils.openMarket(context);
                return;
            }

            if (GraveUtil.isPackageInstalled(context, "com.android.vending")) {
                Uri uri = Uri.parse("market://details?id="
                        + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            // Any exception above, including no activity that can handle the intent, first retries
            // the web page in the named browser activity and then with no target component. A
            // failure in that last attempt propagates to the caller.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                context.startActivity(intent);
            } catch (Exception browserException) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        // "ggps" is returned when the metadata bundle or the CHANNEL_KEY entry is missing or
        // empty, or when the package lookup fails.
        String defaultChannel = "ggps";
        String channel = defaultChannel;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName()
                    , PackageManager.GET_META_DATA);
            // Metadata values may be non-string, for example a number, so toString is used to read
            // them.
            Object value = ai.metaData != null ? ai.metaData.get("CHANNEL_KEY") : null;
            if (!ObjectUtils.isEmpty(value) && !TextUtils.isEmpty(value.toString())) {
                channel = value.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * 获取手机品牌
     *
     * @return 设备信息
     */
    public static String getBrand() {
        String brand = Build.BRAND;
        // Removes all whitespace, not only at the ends, so "Some Brand" becomes "SomeBrand". Null
        // becomes an empty string so callers can safely call trim and toLowerCase.
        return brand != null ? brand.trim().replaceAll("\\s*", "") : "";
    }
}
