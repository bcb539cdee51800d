package com.syvitia.android.ad.common;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: no show-report rule is configured. */
public class SharedprefApi {
    public static List<Integer> getReportShowadRule(Context context) {
        return Collections.emptyList();
    }
}
