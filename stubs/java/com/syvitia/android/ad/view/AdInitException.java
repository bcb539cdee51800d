package com.syvitia.android.ad.view;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: thrown when an ad can't be set up. */
public class AdInitException extends RuntimeException {
    public int errorCode;

    public AdInitException(String message) {
        super(message);
    }
}
