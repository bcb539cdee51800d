/*
 * Reads and writes simple values in one private SharedPreferences file named by
 * Constant.agentName. Every accessor goes through getPreferences. A null context or a failed
 * lookup makes getters return the given default and setters do nothing. Writes use commit(), which
 * saves synchronously on the calling thread.
 */
package com.syvitia.libs.base.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.syvitia.libs.base.constant.Constant;

public class SharedPref {
    /**
     * Returns null when context is null or getSharedPreferences throws. agentName is a mutable
     * static, so changing it switches to a different file.
     */
    public static SharedPreferences getPreferences(Context context) {
        try {
            SharedPreferences pref = null;
            if (context != null) {
                pref = context.getSharedPreferences(Constant.agentName, Context.MODE_PRIVATE);
            }
            return pref;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Save Long value.
     */
    public static void putLong(Context context, String key, long value) {
        // A null or empty key is ignored. The commit result is discarded, so callers cannot tell
        // whether the write was saved.
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = getPreferences(context);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    editor.putLong(key, value);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Get Long value.
     */
    public static long getLong(Context context, String key, long defvalue) {
        // No key check here; the key is passed as given to SharedPreferences.
        SharedPreferences sp = getPreferences(context);
        return sp != null ? sp.getLong(key, defvalue) : defvalue;
    }

    /**
     * Unlike getString, this lets the caller pick the fallback, which may be null.
     */
    public static String getStringOrDefault(Context context, String key, String defValue) {
        SharedPreferences sp = getPreferences(context);
        return sp != null ? sp.getString(key, defValue) : defValue;
    }

    /**
     * Save String value.
     */
    public static boolean putString(Context context, String key, String strValue) {
        // Unlike the other setters, this does not skip an empty key. It returns commit()'s result,
        // or false when prefs are unavailable.
        boolean returnValue = false;
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            if (editor != null) {
                editor.putString(key, strValue);
                returnValue = editor.commit();
            }
        }
        return returnValue;
    }

    /**
     * Get String value.
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = getPreferences(context);
        // A missing key and missing prefs both give "".
        return sp != null ? sp.getString(key, "") : "";
    }

    /**
     * Get Boolean value.
     */
    public static boolean getBoolean(Context context, String key, boolean defvalue) {
        SharedPreferences sp = getPreferences(context);
        return sp != null ? sp.getBoolean(key, defvalue) : defvalue;
    }

    /**
     * Save Boolean value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = getPreferences(context);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    editor.putBoolean(key, value);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Get Int value.
     */
    public static Integer getInt(Context context, String key, int defvalue) {
        SharedPreferences sp = getPreferences(context);
        // The int result is autoboxed to Integer, so the return is never null.
        return sp != null ? sp.getInt(key, defvalue) : defvalue;
    }

    /**
     * Save Int value.
     */
    public static void putInt(Context context, String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = getPreferences(context);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    editor.putInt(key, value);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Remove key.
     */
    public static void removeKey(Context context, String key) {
        // Empty keys are skipped; remove and commit run on one editor.
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = getPreferences(context);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    editor.remove(key).commit();
                }
            }
        }
    }
}
