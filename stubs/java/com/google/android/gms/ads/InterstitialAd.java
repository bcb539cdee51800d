package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK (play-services-ads 19.x API; the ad SDK is not rebuilt): never fills. */
public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /** No fill: the listener hears a failed load (3, no fill). */
    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show() {
    }
}
