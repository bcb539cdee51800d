/*
 * Declares a source-only RomName marker annotation for methods and reads an Android system
 * property through SystemProperties, passing null as the default value.
 */
package com.cylerix.android.keepclean.lite.utils;

import com.pelrivik.android.base.utils.SystemProperties;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class RomUtils {

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD})
    public @interface RomName {
    }

    public static String getSystemProperty(String key) {
        return SystemProperties.get(key, null);
    }
}
