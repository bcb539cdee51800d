package com.cylerix.android.keepclean.lite.ad

/**
 * Stand-in for the app's placement helper of its ad network, which is not rebuilt here. Each
 * placement (1004 home, 1005 feature screens) gets no ad: loading, showing and removing do nothing.
 */
object ADHelper {
    @JvmStatic
    fun preload(placement: Int) {}

    @JvmStatic
    fun load(placement: Int) {}

    @JvmStatic
    fun preloadAd(placement: Int) {}

    @JvmStatic
    fun showAd(placement: Int) {}

    @JvmStatic
    fun removeAd(placement: Int) {}
}
