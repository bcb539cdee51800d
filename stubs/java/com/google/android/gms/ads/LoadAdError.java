package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (play-services-ads 19.x API; the ad SDK is not rebuilt): never fills. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
