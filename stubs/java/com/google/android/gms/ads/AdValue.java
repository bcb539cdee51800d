package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (play-services-ads 19.x API; the ad SDK is not rebuilt): never fills. */
public class AdValue {
    public interface PrecisionType {
        int UNKNOWN = 0;
    }

    public String getCurrencyCode() {
        return "";
    }

    public int getPrecisionType() {
        return 0;
    }

    public long getValueMicros() {
        return 0;
    }
}
