package com.google.ads.mediation.facebook;

/** Stand-in for the AdMob Facebook mediation adapter (the ad SDK is not rebuilt): a type to name extras by. */
public class FacebookAdapter {
}
