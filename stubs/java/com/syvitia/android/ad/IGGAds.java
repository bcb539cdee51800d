package com.syvitia.android.ad;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: never initialised. */
public class IGGAds {
    public static boolean IsTestDevice;
    public static boolean enableFacebookAd;
    private static final IGGAds instance = new IGGAds();

    public static IGGAds getIGGAds() {
        return instance;
    }

    public boolean isInited() {
        return false;
    }
}
