package com.syvitia.common;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts of the shared libraries.
 */
public class DeviceUtil {

    /** The system's ANDROID_ID, "" when it has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Whether a page without its own title keeps the URL out of the title bar: no device here hides it. */
    public static boolean shouldHideUrlTitle(Context context) {
        return false;
    }

    /** The system's current locale. */
    public static java.util.Locale getLocale() {
        return java.util.Locale.getDefault();
    }

    /** The country of the system's current locale. */
    public static String getCountry() {
        return getLocale().getCountry();
    }
}
