package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (play-services-ads 19.x API; the ad SDK is not rebuilt): never fills. */
public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
