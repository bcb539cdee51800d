/*
 * Converts dp to whole pixels and reads the screen size from the system Resources, so results
 * follow the default display metrics, not any activity's configuration.
 */
package com.syvitia.common;

import android.content.res.Resources;

/**
 * Screen size and dp to px for the shared libraries.
 */
public class DisplayUtil {
    public static int dpToPx(float dp) {
        // Math.round picks the nearest pixel: 3 dp at density 1.5 gives 4.5, which becomes 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
