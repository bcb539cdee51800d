package com.syvitia.android.ad;

import android.content.Context;

import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.SelfConfigListItem;
import com.syvitia.android.ad.mode.SelfConfigListItemUnit;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: no ad server is configured, so no unit has a config. */
public class Contrl {
    public static String getAdDomain(Context context) {
        return "";
    }

    public static SelfConfigListItem getConfigListItem(Context context, int unitid) {
        return null;
    }

    public static GetAdListItem getBackupListConfig(Context context, String type) {
        return null;
    }

    /** The unit after [current] in the config's order, or null when none is left. */
    public static SelfConfigListItemUnit getNextSortGoogleUnitID(SelfConfigListItem config, SelfConfigListItemUnit current) {
        return null;
    }
}
