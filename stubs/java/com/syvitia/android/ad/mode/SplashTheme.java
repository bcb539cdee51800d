package com.syvitia.android.ad.mode;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: how the host styles a self-served splash. */
public class SplashTheme {
    public Drawable background;
    public Drawable appLayoutBackground;
    public View customIconView;
    public int icon;
    public String title;
    public String loading;
    public String content;
    public int titleColor;
    public int loadingColor;
    public int contentColor;
}
