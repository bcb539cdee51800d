package com.youth.banner.listener;

/** Stand-in for banner 1.4's click listener (com.youth.banner 1.4 is not served). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
