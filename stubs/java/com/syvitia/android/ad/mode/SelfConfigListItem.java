package com.syvitia.android.ad.mode;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: a placement's config. */
public class SelfConfigListItem {
    private int type;

    public int getType() {
        return type;
    }
}
