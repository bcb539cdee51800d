/*
 * Exposes a public, mutable static array of fully qualified class names.
 */
package com.cylerix.android.keepclean.lite.provider;

public class AppConfig {
    //app主类路径
    public static String[] classNames = {
            "com.cylerix.android.battery.BatteryApp"

    };


}
