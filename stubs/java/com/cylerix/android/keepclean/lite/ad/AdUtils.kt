package com.cylerix.android.keepclean.lite.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * Stand-in for the app's bridge to the TopOn/AnyThink ad network, which is not rebuilt here.
 * The network never fills: every load answers onNoMatch, every id reads as no match, nothing is
 * ever loaded or loading, and every show returns false or null, so the screens that wait for an ad
 * go on to their result.
 */
object AdUtils {
    /** Whether the ad SDK has started; this stand-in starts no SDK. */
    @JvmField
    var inited = false

    @JvmStatic
    fun loadSplash(context: Context, adId: Int, callback: SimpleToponCallback) = noFill(adId, callback)

    @JvmStatic
    fun loadInterstitial(context: Context, adId: Int, callback: SimpleToponCallback) = noFill(adId, callback)

    /** [type] 1 asks for a native ad, 0 for a native banner. */
    @JvmStatic
    fun loadNative(context: Context, adId: Int, type: Int, callback: SimpleToponCallback) = noFill(adId, callback)

    private fun noFill(adId: Int, callback: SimpleToponCallback) {
        callback.onNoMatch(0, adId)
    }

    @JvmStatic
    fun showSplash(activity: Activity, adId: Int, container: ViewGroup): Boolean = false

    @JvmStatic
    fun showInterstitial(activity: Activity?, adId: Int): Boolean = false

    @JvmStatic
    fun showNative(context: Context, adId: Int, type: Int, container: ViewGroup, callback: SimpleToponCallback): IDestroyable? = null

    @JvmStatic
    fun isLoaded(adId: Int): Boolean = false

    @JvmStatic
    fun isLoading(adId: Int): Boolean = false

    @JvmStatic
    fun isNoMatch(adId: Int): Boolean = true

    /** An ad view that can be torn down. */
    interface IDestroyable {
        fun destroy()
    }

    /** Ad events; [place] is the ad type code, [adId] the app's ad id. */
    open class SimpleToponCallback {
        open fun onShow(place: Int, adId: Int) {}
        open fun onLoaded(place: Int, adId: Int) {}
        open fun onClose(place: Int, adId: Int) {}
        open fun onClick(place: Int, adId: Int) {}
        open fun onNoMatch(place: Int, adId: Int) {}
        open fun onLoadFailed(place: Int, adId: Int, code: Int) {}
    }
}
