/*
 * Reads an app key from the application's manifest meta-data, either as an int or as a string, and
 * builds random alphanumeric strings. Both readers follow the same steps. They fetch
 * ApplicationInfo with GET_META_DATA and read a single key named in Constant. They fall back to 0
 * or "" when the context is null, the value is absent, or any exception is thrown, and they log
 * only when Constant.debugEnabled is set.
 */
package com.syvitia.libs.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.syvitia.libs.base.constant.Constant;

import java.util.Random;

/**
 * 取相关的参数
 *
 */
public class IGGLibUtils {
    private static String TAG ="IGGLibUtils";
    /**
     * AndroidManiFest.xml 读取appKey integer
     */
    public static int getMetaDataInt(Context context) {
        // 0 is both the default and the "not found" value, so a manifest entry of exactly 0 takes
        // the same debug-log path as a missing key.
        int result = 0;
        if (context == null) {
            return result;
        }
        try {
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appinfo != null) {
                // If the app declares no meta-data at all, metaData is null and this call throws.
                // The catch below absorbs it and the method returns 0.
                result = appinfo.metaData.getInt(Constant.META_KEY_INT);
                if (result != 0) {
                    return result;
                }
                if(Constant.debugEnabled){
                    Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                }
            }
        } catch (Exception e) {
            if(Constant.debugEnabled){
                Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * AndroidManiFest.xml 读取appKey String
     */
    public static String getMetaDataString(Context context) {
        String result = "";
        if (context == null) {
            return result;
        }
        try {
            ApplicationInfo appinfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appinfo != null) {
                result = appinfo.metaData.getString(Constant.META_KEY_STRING);
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
                if(Constant.debugEnabled){
                    Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                }
            }
        } catch (Throwable t) {
            if(Constant.debugEnabled){
                Log.e(TAG, "Could not read IGG_APPKEY meta-data from AndroidManifest.xml.");
                t.printStackTrace();
            }
        }
        // Every fallthrough returns "" rather than result, so a null from getString never reaches
        // the caller.
        return "";
    }

    /**
     *  随机产生字符串
     */
    public static String randomString(int length) {
        // Each character is drawn uniformly from these 62 letters and digits. A length of 0 or
        // less skips the loop and yields "".
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            stringBuffer.append(base.charAt(number));
        }

        return stringBuffer.toString();
    }
}
