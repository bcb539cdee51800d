package com.syvitia.android.ad.view;

import android.app.Fragment;
import android.os.Bundle;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: a headless fragment that hands its host's lifecycle to one listener. */
public class LifeListenerFragment extends Fragment {
    private LifeListener listener;

    public void addLifeListener(LifeListener listener) {
        this.listener = listener;
    }

    public void removeLifeListener() {
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener != null) listener.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) listener.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener != null) listener.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (listener != null) listener.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) listener.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listener != null) listener.onDestroy();
    }
}
