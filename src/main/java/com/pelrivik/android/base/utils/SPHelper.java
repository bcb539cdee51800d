/*
 * A process-wide singleton that keeps key/value data in the default SharedPreferences of the
 * context passed to initialize. It stores strings, ints, longs, booleans and string sets directly,
 * and stores any Serializable object as a Base64 string of its Java serialized form. Every public
 * method first calls ensureInitialized, which builds the preferences and one shared editor on the
 * first call. initialize must therefore run before any other use, so that a context is set. Each
 * write commits at once through the shared editor.
 */
package com.pelrivik.android.base.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 本地存储管理
 *
 * <pre>
 * 使用前需要调用一次SPHelper.getInstance().initialize(context);
 * 数据保存在默认的SharedPreferences中
 * </pre>
 *
 */
@SuppressWarnings({"ALL", "DanglingJavadoc"})
public class SPHelper {
    // Static, so all callers share it; it is read only when the preferences are first built.
    private static Context appContext;

    // Created when the class loads; getInstance returns this same object every time.
    private static final SPHelper instance = new SPHelper();

    // Together with editor, this is built once and then reused; every put and remove ends with a
    // commit, so no change is left pending in the shared editor.
    protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;

    public static SPHelper getInstance() {
        return instance;
    }

    /*
     * 使用前进行初始化
     */
    public void initialize(Context context) {
        // The context is stored before the build so the first build uses it; a later call with
        // another context builds nothing new, because preferences is already non-null.
        appContext = context;
        ensureInitialized();
    }

    /**
     * 将<key,value>对保存到存储中
     *
     * @param key   字符类型的键
     * @param value 字符类型的值
     */

    public synchronized void putString(String key, String value) {
        ensureInitialized();
        editor.putString(key, value);
        editor.commit();
    }

    // The null check makes this a one-time build; after it, appContext is no longer read.
    protected void ensureInitialized() {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            editor = preferences.edit();
        }
    }

    /**
     * 从存储中读取键所对应的字符串值
     *
     * @param key          字符类型的键
     * @param defaultValue 字符类型的默认值
     */

    public synchronized String getString(String key, String defaultValue) {
        ensureInitialized();
        return preferences.getString(key, defaultValue);
    }

    /**
     * 将<key,value>对保存到存储中
     *
     * @param key   字符类型的键
     * @param value 整形值
     */

    public synchronized void putInt(String key, int value) {
        ensureInitialized();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 从存储中读取键所对应的整形值
     *
     * @param key          字符类型的键
     * @param defaultValue 未获得键所对应的值时返回的默认值
     */

    public synchronized int getInt(String key, int defaultValue) {
        ensureInitialized();
        return preferences.getInt(key, defaultValue);
    }

    /**
     * 从存储中读取键所对应的长整型值
     *
     * @param key          字符类型的键
     * @param defaultValue 未获得键所对应的值时返回的默认值
     */

    public synchronized long getLong(String key, long defaultValue) {
        ensureInitialized();
        return preferences.getLong(key, defaultValue);
    }

    /**
     * 从存储中删除键所对应的值
     *
     * @param key 字符类型的键
     */

    public synchronized void remove(String key) {
        ensureInitialized();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 从存储中读取键所对应的布尔值，键不存在时先保存默认值
     *
     * @param key          字符类型的键
     * @param defaultValue 布尔型的默认值
     */

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        ensureInitialized();

        // Saving the default when the key is missing fixes the first default for good:
        // getBoolean("k", true) on an empty store saves true, and a later getBoolean("k", false)
        // then returns true.
        if (!preferences.contains(key)) {
            putBoolean(key, defaultValue);
        }
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * 将<key,value>对保存到存储中
     *
     * @param key   字符类型的键
     * @param value 长整型的值
     */

    public synchronized void putLong(String key, long value) {
        ensureInitialized();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 将字符串的set值保存到存储中
     *
     * @param key 键
     * @param set 值
     * @return 当前实例
     */
    @TargetApi(11)
    public synchronized SPHelper putStringSet(String key, Set<String> set) {
        ensureInitialized();
        editor.putStringSet(key, set);
        editor.commit();
        return this;
    }

    /**
     * 从存储中读取键所对应的字符串set值
     *
     * @param key 键
     * @return 字符串set值，不存在时为空set
     */

    public synchronized Set<String> getStringSet(String key) {
        ensureInitialized();
        // A new empty HashSet is passed on every call, so a missing key gives an empty set, not
        // null.
        return preferences.getStringSet(key, new HashSet<String>());
    }

    /**
     * 将布尔类型的<key,value>对保存到存储中
     *
     * @param key   字符类型的键
     * @param value 布尔型的值
     */

    public synchronized void putBoolean(String key, boolean value) {
        ensureInitialized();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 功能描述：保存对象
     *
     * @param key 键
     * @param o   对象
     */
    public synchronized void putObject(String key, Object o) {
        ensureInitialized();
        // The object and everything it refers to must be Serializable; otherwise writeObject
        // throws an IOException, which is caught and printed, and the old value under the key
        // stays.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(o);

            /** 将对象放到preferences中 */
            String objectVal = new String(Base64.encode(bos.toByteArray(),
                    Base64.DEFAULT));
            // Saved as a plain string, so getString on the same key returns the Base64 text.
            editor.putString(key, objectVal);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 功能描述：获得对象
     *
     * @param key 键
     * @return 对象
     */
    public <T> T getObject(String key, Class<T> clazz) {
        ensureInitialized();
        // A missing key returns null without any decoding.
        if (preferences.contains(key)) {
            String objectVal = preferences.getString(key, null);
            ByteArrayInputStream bis = null;
            ObjectInputStream ois = null;
            try {
                // Bad Base64, a class that can't be found or a stream that doesn't match the class
                // all end in the catch below, which prints the error and returns null.
                byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
                bis = new ByteArrayInputStream(buffer);
                ois = new ObjectInputStream(bis);
                // The cast is unchecked, so a stored object of another type fails only where the
                // caller uses the result.
                T t = (T) ois.readObject();
                return t;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }
}
