/*
 * Collects device facts for the app: system properties read by running getprop, brand and model
 * strings with their whitespace removed, RAM figures taken from /proc/meminfo or from
 * ActivityManager, screen metrics, installed packages, storage sizes and whether the app may draw
 * overlays. Every member is static, and the class keeps no state. The brand checks all go through
 * getBrand, and the two vendor version readers go through getSystemProperty. Byte counts become GB
 * through bytesToGb, which divides by 2^30. Several readers catch their failures and return 0, an
 * empty string or an empty map instead of throwing.
 */
package com.pelrivik.android.base.utils;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.syvitia.common.DeviceUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.Constants;
import com.pelrivik.android.base.model.AppInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DeviceUtils {

    /**
     * Never returns null. It returns 0 when the manufacturer is not exactly "Xiaomi"
     * (case-sensitive), when the property is missing or empty, or when it is not a whole number.
     */
    public static Long getMiuiVersionCode() {
        // Starting from an empty string means that on any other manufacturer the emptiness check
        // below fails, so the method falls through to 0.
        String versionCode = "";
        String mft = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(mft) && mft.equals("Xiaomi")) {
            versionCode = DeviceUtils.getSystemProperty("ro.miui.version.code_time");
        }
        // getSystemProperty can return null, and ObjectUtils.isEmpty treats null and "" the same
        // way, so both skip parsing.
        if (!ObjectUtils.isEmpty(versionCode)) {
            try {
                return Long.valueOf(versionCode);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Reads the vendor OS version property as a double, for example "3.0" gives 3.0. On any other
     * manufacturer the starting "0" is parsed and the result is 0.0. A null property or text that
     * Double.valueOf rejects gives 1.0.
     */
    public static double getVivoOsVersion() {
        String version = "0";
        String mft = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(mft) && mft.equals("vivo")) {
            version = DeviceUtils.getSystemProperty("ro.vivo.os.version");
        }
        if (version == null) {
            return 1.0d;
        }
        double os;
        try {
            os = Double.valueOf(version).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 1.0d;
        }
        return os;
    }

    public static String getBrand() {
        String brand = Build.BRAND;
        // replaceAll with "\\s*" and an empty replacement strips every whitespace character, so "
        // Red mi " becomes "Redmi". The isX brand checks below rely on this form.
        return brand != null ? brand.trim().replaceAll("\\s*", "") : "";
    }

    /**
     * 获取可用内存大小
     */
    public static long getAvailMemory(Context context) {
        // Returns availMem in bytes as reported by ActivityManager; getAvailRamGb converts this
        // value to GB.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Returns the same figure as getAvailMemory and also writes it to the debug log.
     */
    public static long getAvailRamSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availRamSize = memoryInfo.availMem;
        L.logDebug("RamSize : FreeRamSize >> " + availRamSize);
        return availRamSize;
    }

    /**
     * 获取所有安装的包
     */
    public static ArrayMap<String, List<AppInfo>> getInstalledAppsMap(Context context) {
        // Builds two lists. "install_app_key" holds every installed package except this app, and
        // "no_system_app_key" holds only the packages without FLAG_SYSTEM. The second list gets
        // its own AppInfo objects, so editing an entry in one list leaves the other list
        // unchanged.
        List<PackageInfo> packages = null;
        List<AppInfo> packagesForSave = new ArrayList<>();
        List<AppInfo> packagesForSaveNoSystem = new ArrayList<>();
        ArrayMap<String, List<AppInfo>> appsMap = new ArrayMap<>();
        PackageManager packageManager = context.getPackageManager();
        try {
            packages = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                // This app is filtered by the BaseApp context's package name, not by the context
                // passed in.
                if (!packageInfo.packageName.equals(BaseApp.getInstance().getContext().getPackageName())) {
                    AppInfo appInfo = new AppInfo();
                    appInfo.setPackageName(packageInfo.packageName);
                    appInfo.setApplicationInfo(packageInfo.applicationInfo);
                    appInfo.setExternalPath(Constants.androidDataDir + packageInfo.packageName);
                    appInfo.setInternalPath(Constants.userDataDir + packageInfo.packageName);
                    appInfo.setSystemProcess(false);
                    appInfo.setName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                    packagesForSave.add(appInfo);

                    // A clear FLAG_SYSTEM bit marks a non-system app, which is the only kind
                    // copied into the second list.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        AppInfo appInfo1 = new AppInfo();
                        appInfo1.setPackageName(packageInfo.packageName);
                        appInfo1.setApplicationInfo(packageInfo.applicationInfo);
                        appInfo1.setExternalPath(Constants.androidDataDir + packageInfo.packageName);
                        appInfo1.setInternalPath(Constants.userDataDir + packageInfo.packageName);
                        appInfo1.setSystemProcess(false);
                        appInfo1.setName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                        packagesForSaveNoSystem.add(appInfo1);
                    }
                }
            }
            // The keys are put only after the loop finishes. If any package throws part way, the
            // map comes back empty and get on either key returns null, so callers must check for
            // that.
            appsMap.put("install_app_key", packagesForSave);
            appsMap.put("no_system_app_key", packagesForSaveNoSystem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appsMap;
    }

    public static String getBrandAndModel() {
        // Joins the stripped brand and model with a slash, giving for example "Brand/Model".
        return getBrand() + "/" + getModel();
    }

    public static String getModel() {
        String model = Build.MODEL;
        return model != null ? model.trim().replaceAll("\\s*", "") : "";
    }

    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getScreenResolution() {
        // Width comes first, then height, both in pixels from the system display metrics, for
        // example "1080*2340".
        return Resources.getSystem().getDisplayMetrics().widthPixels + "*" + Resources.getSystem().getDisplayMetrics()
            .heightPixels;
    }

    /**
     * Reads the first line of /proc/meminfo, "MemTotal: <n> kB". Splitting on whitespace puts the
     * number at index 1. Dividing kB by 1024*1024 gives GB, which is then rounded up: 3,800,000 kB
     * is about 3.62 and becomes 4. Any read or parse failure leaves the string null and returns 0.
     */
    public static long getTotalRamGb() {
        long totalRamSize = 0;
        String totalMemoryString = null;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String[] totalString = bufferedReader.readLine().split("\\s+");
            totalMemoryString = totalString[1];
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (totalMemoryString != null) {
            // Math.ceil rounds any part of a GB up, so a device just under a whole number still
            // reports that number.
            Double totalRamGb = new Float(Float.valueOf(totalMemoryString)/(1024.0f* 1024.0f)).doubleValue();
            totalRamSize = (long) Math.ceil(totalRamGb);
        }
        return totalRamSize;
    }

    /**
     * Gives for example "4GB", or "0GB" when /proc/meminfo could not be read.
     */
    public static String getTotalRamString() {
        long total_size = getTotalRamGb();
        return total_size + "GB";
    }

    /**
     * Reads the same MemTotal kB figure and multiplies it by 1024, which gives bytes as a float.
     * For example 3,800,000 kB gives about 3.89e9. A read failure returns 0 at once.
     */
    public static float getTotalRamMb() {
        float totalRam = 0.0F;

        String memTotal;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String[] fields = bufferedReader.readLine().split("\\s+");
            memTotal = fields[1];
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0F;
        }

        // memTotal is always set by this point because the catch block returns, so the check never
        // skips the product.
        if (memTotal != null) {
            totalRam = 1024.0F * Float.valueOf(memTotal);
        }
        L.logDebug("RamSize : TotalRamSize >> " + totalRam);
        return totalRam;
    }

    /**
     * The available memory in bytes is divided by 2^30, so 2,147,483,648 bytes gives 2.0.
     */
    public static double getAvailRamGb(Context context) {
        return bytesToGb(getAvailMemory(context));
    }

    /**
     * Takes the first line of /proc/cpuinfo and returns the text after the first colon and its
     * following whitespace, so "Processor\t: Name rev 4" gives "Name rev 4". An I/O failure
     * returns "". Only IOException is caught, so a first line with no colon-and-space split throws
     * out of the method when index 1 is read.
     */
    public static String getCpuModel() {
        String cpuModel = "";
        try {
            FileReader fileReader = new FileReader("/proc/cpuinfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String firstLine = bufferedReader.readLine();
            bufferedReader.close();
            String[] parts = firstLine.split(":\\s+", 2);
            int length = parts.length;

            for(int index = 0; index < length; ++index) {
                parts[index] = parts[index];
            }
            cpuModel = parts[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cpuModel;
    }

    /**
     * 获取系统属性
     */
    @Nullable
    public static String getSystemProperty(String key) {
        // Runs "getprop key" as a child process and returns the first line of its output. It
        // returns null on an IOException, or when the process prints nothing and readLine reaches
        // end of stream. Any other Throwable is rethrown after the reader is closed.
        String value = null;
        BufferedReader reader = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + key);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            value = reader.readLine();
            reader.close();
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    // Ignored.
                }
            }
            return null;
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException closeError) {
                    throw th;
                }
            }
            throw th;
        }

        try {
            reader.close();
        } catch (IOException e) {
        }

        return value;
    }

    public static int getScreenDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static int getScreenHeight(Context context) {
        // With a null context it falls back to the system display metrics instead of the app's
        // resources.
        return context == null ? Resources.getSystem().getDisplayMetrics().heightPixels : context.getResources()
            .getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics().widthPixels : context.getResources()
            .getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(float dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. The 0.5 is added to dp before scaling, and the
        // cast then truncates, so at density 3.0, 10 dp gives 10.5*3 = 31.5, which becomes 31.
        return (int)TypedValue.applyDimension(1, dp + 0.5F, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isHuawei() {
        // Uses a substring match on the lowercased stripped brand, so any brand string containing
        // either word counts.
        return getBrand().trim().toLowerCase().contains("huawei") || getBrand().trim().toLowerCase().contains("honor");
    }

    public static boolean isXiaomi() {
        return getBrand().trim().toLowerCase().contains("xiaomi") || getBrand().trim().toLowerCase().contains("redmi");
    }

    public static boolean isOppo() {
        return getBrand().trim().toLowerCase().contains("oppo");
    }

    public static boolean isVivo() {
        L.logDebug("isVivoDevice  :" + getBrand().trim().toLowerCase());
        return getBrand().trim().toLowerCase().contains("vivo");
    }

    public static boolean isSamsung() {
        L.logDebug("isSamSungDevice  :" + getBrand().trim().toLowerCase());
        return getBrand().trim().toLowerCase().contains("samsung");
    }

    public static boolean isAndroidN() {
        int sdkInt = Build.VERSION.SDK_INT;
        // True only on API levels 24 and 25.
        return sdkInt >= 24 && sdkInt < 26;
    }

    @RequiresApi(api = 17)
    public static boolean isAdbEnabled() {
        // A missing setting defaults to 0, which reads as disabled.
        return Settings.Secure.getInt(Utils.getContext().getContentResolver(), "adb_enabled", 0) > 0;
    }

    /**
     * Scans every installed package and lowercases each name with the English locale before
     * comparing. The argument is compared exactly as given, so it must already be lowercase to
     * match. A null PackageManager gives false.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = BaseApp.getInstance().getContext().getApplicationContext().getPackageManager();
        if (packageManager == null) {
            return false;
        } else {
            Iterator iterator = packageManager.getInstalledPackages(0).iterator();

            String installedName;
            // The do-while loop returns false as soon as the iterator runs out, and exits to true
            // on the first name that matches.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                PackageInfo packageInfo = (PackageInfo)iterator.next();
                installedName = packageInfo.packageName;
            } while(!packageName.equals(installedName.toLowerCase(Locale.ENGLISH)));

            return true;
        }
    }

    /**
     * 检测是否组件存在
     *
     * @param packageName
     * @param componentName
     * @return
     */
    public static boolean isComponentAvailable(Context context, String packageName, String componentName) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, componentName));

        boolean result = false;
        // Returns true when at least one activity resolves for the explicit package and class
        // pair.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * A null context falls back to the BaseApp context; both paths get the ID from
     * DeviceUtil.getDeviceId.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return getDefaultDeviceId();
        }
        return DeviceUtil.getDeviceId(context);
    }

    public static String getDefaultDeviceId() {
        return DeviceUtil.getDeviceId(BaseApp.getInstance().getContext());
    }

    /** Size of the shared storage in GB. */
    public static double getTotalStorage() {
        // The total reported by StorageUtil.getSDCardInfo is converted by bytesToGb.
        return bytesToGb(StorageUtil.getSDCardInfo().total);
    }

    /** Free space of the shared storage in GB. */
    public static double getAvailableStorage(Context context) {
        // The free space reported by StorageUtil.getSDCardInfo is converted by bytesToGb in the
        // same way.
        return bytesToGb(StorageUtil.getSDCardInfo().free);
    }

    /**
     * 1.073741824E9 is 2^30, so the result is in binary GB: 5,368,709,120 bytes gives 5.0.
     */
    private static double bytesToGb(long bytes) {
        double value = (double)bytes;
        Double.isNaN(value);
        return value / 1.073741824E9D;
    }

    /**
     * Below KitKat it always returns true. From KitKat up to just before M it checks app op 24 for
     * the calling uid through reflection, and any reflection failure gives false. From M onward it
     * uses AppOpsManager directly.
     */
    public static boolean canDrawOverlays(Context context) {
        L.logDebug("Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            L.logDebug("Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT");
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                L.logDebug("Build.VERSION.SDK_INT < Build.VERSION_CODES.M");
                Class<?> c = Class.forName("android.content.Context");
                Field f = c.getDeclaredField("APP_OPS_SERVICE");
                f.setAccessible(true);
                // APP_OPS_SERVICE is a static field, so the object passed to get is not used to
                // read it.
                Object obj = f.get(c);
                if (!(obj instanceof String)) {
                    return false;
                }
                String str = (String) obj;
                obj = c.getMethod("getSystemService", String.class).invoke(context, str);
                Class<?> cls = Class.forName("android.app.AppOpsManager");
                Field mode = cls.getDeclaredField("MODE_ALLOWED");
                mode.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE,
                        String.class});
                int result = ((Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(), context.getPackageName())).intValue();
                // Only a mode equal to MODE_ALLOWED, also read through reflection, counts as
                // granted.
                return result == mode.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A missing AppOpsManager yields false. MODE_DEFAULT defers to the settings check.
            // Otherwise only MODE_ALLOWED counts, so any other mode reads as not granted.
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsMgr == null)
                return false;
            // checkOpNoThrow returns a mode instead of throwing, so a refused check reaches the
            // MODE_ALLOWED comparison and gives false.
            int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context
                    .getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return Settings.canDrawOverlays(context);
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }
}
