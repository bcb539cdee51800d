package com.pelrivik.android.base.utils;

import java.lang.reflect.Method;

/**
 * Reads a system property (ro.* and the like) through the platform's hidden SystemProperties.
 */
public class SystemProperties {
    /** The property's value; def when it is unset, empty or cannot be read. */
    public static String get(String key, String def) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return value == null || value.isEmpty() ? def : value;
        } catch (Exception e) {
            return def;
        }
    }
}
