package com.google.android.gms.ads.rewarded;

/** Stand-in for the AdMob SDK (play-services-ads 19.x API; the ad SDK is not rebuilt): never fills. */
public interface RewardItem {
    int getAmount();
}
