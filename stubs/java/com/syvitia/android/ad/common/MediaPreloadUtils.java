package com.syvitia.android.ad.common;

import android.content.Context;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: preloads nothing. */
public class MediaPreloadUtils {
    public static void preloadImage(Context context, String url) {
    }
}
