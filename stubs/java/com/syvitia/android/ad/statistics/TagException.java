package com.syvitia.android.ad.statistics;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: an ad error event. */
public class TagException {
    public String requestBody;
    public boolean error;

    public void setErrorType() {
        error = true;
    }
}
