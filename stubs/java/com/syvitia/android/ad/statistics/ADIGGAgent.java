package com.syvitia.android.ad.statistics;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: the ad event agent, which sends nothing. */
public class ADIGGAgent {
    private static final ADIGGAgent instance = new ADIGGAgent();

    public static ADIGGAgent getIGGAgent() {
        return instance;
    }

    public void onEvent(TagException event) {
    }
}
