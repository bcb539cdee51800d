package com.syvitia.android.ad.common;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt. */
public class UIUtil {
    /** The context, or null when it is an activity that is finishing or gone. */
    public static Context getAvalidContext(Context context) {
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        return context;
    }

    /** An absolute url as it is, a relative one under the domain. */
    public static String getAvalidUrl(String domain, String url) {
        if (url == null || url.startsWith("http")) {
            return url;
        }
        return domain + url;
    }
}
