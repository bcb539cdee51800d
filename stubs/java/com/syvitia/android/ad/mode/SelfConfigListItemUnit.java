package com.syvitia.android.ad.mode;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: one ad unit of a placement (key 2 AdMob, 1 self-served). */
public class SelfConfigListItemUnit {
    private int key;
    private String code;

    public int getKey() {
        return key;
    }

    public String getCode() {
        return code;
    }
}
