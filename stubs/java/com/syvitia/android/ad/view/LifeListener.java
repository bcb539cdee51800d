package com.syvitia.android.ad.view;

import android.os.Bundle;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: host lifecycle callbacks for an ad view. */
public interface LifeListener {
    void onCreate(Bundle bundle);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
