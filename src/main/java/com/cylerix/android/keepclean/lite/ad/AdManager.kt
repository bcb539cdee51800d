/*
 * Loads, shows and reports four ad slots (splash, interstitial, native and banner) through
 * AdUtils, keeping all state in the companion so the whole process shares it. Load calls skip a
 * slot that is already loading or loaded, store the caller's source and report a request; one
 * shared callback then reports fills, shows and clicks per source, chains a banner load after
 * every native outcome, and reloads the interstitial after it closes. Show calls store the
 * caller's scene, which later picks scene-specific click events and the close commands posted on
 * RxBus. Native and banner views are tracked per position so a new view replaces the old one.
 */
package com.cylerix.android.keepclean.lite.ad

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.ad.appopen.ADLifecycleDestroyable
import com.cylerix.android.keepclean.lite.command.AccelerateIAdCloseCommand
import com.cylerix.android.keepclean.lite.command.AppOpenAdCommand
import com.cylerix.android.keepclean.lite.command.BatteryIAdCloseCommand
import com.cylerix.android.keepclean.lite.command.CleanIAdCloseCommand
import com.cylerix.android.keepclean.lite.command.CloseAppOpenAdCommand
import com.cylerix.android.keepclean.lite.command.NotificationListAdCloseCommand
import com.pelrivik.android.base.ActivityManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.L

import java.lang.ref.WeakReference

/**
 * Holds no instance state; every member sits in the companion, so all callers share one set of
 * sources, scene, timestamp and tracked views.
 */
class AdManager {
    companion object {
        // region 广告源、广告id、场景定义
        var interstitialSource = 0
        /**
         * Source of the most recent native load; read by the fill, show and click reports, and
         * reused as the banner's source when the callback chains a banner load.
         */
        private var nativeSource = 0
        /**
         * Source of the most recent banner load, read by the same per-source reports.
         */
        var bannerSource = 0

        // 广告源，通知栏常驻
        const val SOURCE_NOTIFY = 1002

        // 广告源，推送
        const val SOURCE_PUSH = 1001

        /**
         * Slot ids passed to every AdUtils call; the callback tells slots apart only by comparing
         * its adId against these four values.
         */
        private val insertAdId = 100710244
        private val nativeAdId = 100710245
        private val bannerAdId = 100644654
        private val splashAdId = 100710182

        /**
         * Application context captured once, when the companion is first initialised; splash,
         * native and banner loads use it directly.
         */
        private val app = BaseApp.getInstance().context

        /**
         * Last view handle per position_id, held weakly so the map alone does not keep a dropped
         * view alive; filled by bindDestroyable.
         */
        private val destroyables = HashMap<String, WeakReference<AdUtils.IDestroyable>>()

        // region 广告场景定义
        const val SCENE_JUNK_FILE_CLEAN_RESULT = 1
        const val SCENE_BATTERY_CLEAN_RESULT = 2
        const val SCENE_ACCELERATE_CLEAN_RESULT = 3
        const val SCENE_APP_MANAGER = 4
        const val SCENE_DEEP_JUNK_CLEAN_RESULT = 5
        const val SCENE_NOTIFICATION_MANAGE_RESULT = 6
        const val SCENE_SECURITY_SCAN_RESULT = 7
        const val SCENE_ACCELERATE_CLEAN_HOME = 8
        const val SCENE_APP_MANAGER_CLEAN_RESULT = 9
        const val SCENE_BATTERY_CLEAN_HOME = 10
        const val SCENE_NOTIFICATION_MANAGE_HOME = 11
        const val SCENE_SECURITY_HOME = 12
        const val SCENE_TRASH_CLEAN_HOME = 13
        const val SCENE_TRASH_CLEAN_RESULT = 14
        const val SCENE_TRASH_CLEAN = 15
        const val SCENE_SECURITY_SCAN = 16
        const val SCENE_ACCELERATE_CLEAN_LIST = 17
        const val SCENE_BIG_FILES = 19
        const val SCENE_BIG_FILES_SCAN = 20

        /**
         * Written only by onClick and setLastShowTime; onClick uses it to report at most one click
         * per 500 ms window.
         */
        private var lastShowTime = 0L

        // endregion

        private var scene = 0
        // endregion

        private var splashLoaded = false
        /**
         * The flag is cleared when a splash request starts and set only when the callback reports
         * the splash shown, so it tracks display rather than loading.
         */
        fun isSplashLoaded() = splashLoaded
        fun setSplashLoaded(loaded: Boolean) {
            splashLoaded = loaded
        }

        /**
         * Slot ids exposed for callers that query or report a slot, for example the adId argument
         * of reportInsertShow.
         */
        fun getInsertAdId() = insertAdId
        fun getNativeAdId() = nativeAdId
        fun getBannerAdId() = bannerAdId
        fun getSplashAdId() = splashAdId

        /**
         * Requests a splash only when none is loading or loaded; the flag is reset first so a true
         * left from an earlier display does not outlive the new request.
         */
        fun loadSplashAd() {
            if (isAdLoadable(splashAdId)) {
                L.logDebug("ADManager load splash")
                setSplashLoaded(false)
                UpEventUtil.reportEventByName("AD_GoogleSplash_Request")
                try {
                    AdUtils.loadSplash(app, splashAdId, callback)
                } catch (e: Throwable) {
                }
            }
        }

        /**
         * Returns false without touching the container when no splash is loaded; otherwise the
         * result is whatever AdUtils.showSplash reports.
         */
        fun showSplash(activity: Activity, container: ViewGroup): Boolean {
            if (!isAdReady(splashAdId)) {
                return false
            }
            return AdUtils.showSplash(activity, splashAdId, container)
        }

        /**
         * Same check as isAdReady(splashAdId).
         */
        fun isSplashReady(): Boolean {
            return AdUtils.isLoaded(splashAdId)
        }

        /**
         * Guards every load: a slot that is loading or holds an ad is not requested again, so
         * repeated load calls do nothing while either state holds.
         */
        private fun isAdLoadable(adId: Int): Boolean {
            return !AdUtils.isLoading(adId) && !AdUtils.isLoaded(adId)
        }

        /**
         * True when an interstitial or at least one native-style ad, either native or banner, is
         * loaded.
         */
        fun isInsertOrNativeReady(): Boolean {
            return AdUtils.isLoaded(insertAdId) || AdUtils.isLoaded(nativeAdId) || AdUtils.isLoaded(bannerAdId)
        }

        fun isAdReady(adId: Int): Boolean {
            return AdUtils.isLoaded(adId)
        }

        /**
         * Whether the user holds ad removal. The app sells none (it ships no billing), so no
         * user is ad-free.
         */
        fun isAdFree(): Boolean = false

        fun getLastShowTime(): Long {
            return lastShowTime
        }

        fun setLastShowTime(lastShowTime: Long) {
            Companion.lastShowTime = lastShowTime
        }

        /**
         * A call made while the interstitial is loading or loaded changes nothing, not even the
         * stored source; otherwise loadfrom is stored before reporting, so the later fill, show
         * and click reports use it.
         */
        fun loadInterstitial(loadfrom: Int) {
            if (isAdLoadable(insertAdId)) {
                L.logInfo("ADManager loadInterstitial where = $loadfrom")
                interstitialSource = loadfrom

                // 基础数据
                reportRequestSource(insertAdId, interstitialSource)

                // getAdContext may return the current activity, but only its application context
                // reaches AdUtils.
                try {
                    AdUtils.loadInterstitial(getAdContext().applicationContext, insertAdId, callback)
                } catch (e: Throwable) {
                }
            }
        }

        /**
         * When the native slot is loading or filled, the call falls through to the banner slot
         * with the same source, so a single call still tries to fill a native-style slot.
         */
        fun loadNative(loadfrom: Int) {
            if (isAdLoadable(nativeAdId)) {
                nativeSource = loadfrom
                L.logDebug("ADManager loadNative where = $loadfrom")
                // 基础数据
                reportRequestSource(nativeAdId, nativeSource)

                try {
                    AdUtils.loadNative(app, nativeAdId, 1, callback)
                } catch (e: Throwable) {

                }
            } else {
                loadNativeBanner(loadfrom)
            }
        }

        /**
         * Same pattern as loadNative for the banner slot, with no further fallback.
         */
        fun loadNativeBanner(loadfrom: Int) {
            if (isAdLoadable(bannerAdId)) {
                bannerSource = loadfrom

                L.logDebug("ADManager loadNativeBanner where = $loadfrom")

                // 基础数据
                reportRequestSource(bannerAdId, bannerSource)

                try {
                    AdUtils.loadNative(app, bannerAdId, 0, callback)
                } catch (e: Throwable) {
                }
            }
        }

        /**
         * One listener is passed to every load and native show; it identifies slots only by adId,
         * so an id outside the four slots reaches none of the id-specific branches.
         */
        private val callback = object : AdUtils.SimpleToponCallback() {
            override fun onShow(place: Int, adId: Int) {
                super.onShow(place, adId)
                // Per-source show reporting runs for every slot before the splash-only handling.
                reportSourceShow(adId)
                if (adId == splashAdId) {
                    setSplashLoaded(true)
                    UpEventUtil.reportEventByName("AD_GoogleSplash_Show")
                    // Splash display is announced on RxBus with the callback's place.
                    RxBus.getDefault().post(AppOpenAdCommand(place))
                }
            }

            override fun onLoaded(place: Int, adId: Int) {
                super.onLoaded(place, adId)
                reportSourceMatch(adId)

                // A native fill triggers a banner load with the native's source, so after a native
                // request the banner slot is requested too; no-fill and load failure chain the
                // same way below.
                if (adId == nativeAdId) {
                    loadNativeBanner(nativeSource)
                }
            }

            override fun onClose(place: Int, adId: Int) {
                super.onClose(place, adId)
                if (adId == splashAdId) {
                    L.logInfo("AD_GoogleSplash_close111")
                    // The splash close is announced first; postCloseCommand then handles
                    // scene-based interstitial commands.
                    RxBus.getDefault().post(CloseAppOpenAdCommand())
                }
                postCloseCommand(adId)
                // The interstitial is requested again at once; source 1006 is neither SOURCE_PUSH
                // nor SOURCE_NOTIFY, so its request, fill, show and click source reports stay
                // silent.
                if (adId == insertAdId) {
                    // 插屏关闭后重新加载
                    loadInterstitial(1006)
                }
            }

            override fun onClick(place: Int, adId: Int) {
                super.onClick(place, adId)
                // Debounce: a click at 10,000 ms stores that time; one at 10,300 ms gives 300, not
                // above 500, and is not reported, while one at 10,600 ms gives 600 and is. The
                // scene click and the source click are reported together.
                if (System.currentTimeMillis() - lastShowTime > 500) {
                    reportAdClick(adId)
                    reportSourceClick(adId)
                    setLastShowTime(System.currentTimeMillis())
                }
            }

            override fun onNoMatch(place: Int, adId: Int) {
                super.onNoMatch(place, adId)

                // A native no-fill chains the banner; a splash no-fill is only reported.
                if (adId == nativeAdId) {
                    loadNativeBanner(nativeSource)
                } else if (adId == splashAdId) {
                    UpEventUtil.reportEventByName("AD_GoogleSplash_NoMatch")
                }
            }

            override fun onLoadFailed(place: Int, adId: Int, code: Int) {
                super.onLoadFailed(place, adId, code)

                // Only a failed native load chains the banner; failures of other slots get nothing
                // beyond the super call.
                if (adId == nativeAdId) {
                    loadNativeBanner(nativeSource)
                }
            }
        }

        /**
         * Reports a fill by slot and by that slot's last stored source; sources other than
         * SOURCE_PUSH and SOURCE_NOTIFY report nothing. Show and click reporting below follow the
         * same table.
         */
        private fun reportSourceMatch(adId: Int) {
            if (adId == insertAdId) {
                when (interstitialSource) {
                    SOURCE_PUSH -> reportEvent("Push_Interstitia_Match")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Interstitia_Match")
                }
            } else if (adId == nativeAdId) {
                when (nativeSource) {
                    SOURCE_PUSH -> reportEvent("Push_Native_Match")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Native_Match")
                }
            } else if (adId == bannerAdId) {
                when (bannerSource) {
                    SOURCE_PUSH -> reportEvent("Push_Banner_Match")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Banner_Match")
                }
            }
        }

        private fun reportSourceShow(adId: Int) {
            if (adId == insertAdId) {
                when (interstitialSource) {
                    SOURCE_PUSH -> reportEvent("Push_Interstitia_Show")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Interstitia_Show")
                }
            } else if (adId == nativeAdId) {
                when (nativeSource) {
                    SOURCE_PUSH -> reportEvent("Push_Native_Show")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Native_Show")
                }
            } else if (adId == bannerAdId) {
                when (bannerSource) {
                    SOURCE_PUSH -> reportEvent("Push_Banner_Show")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Banner_Show")
                }
            }
        }

        private fun reportSourceClick(adId: Int) {
            if (adId == insertAdId) {
                when (interstitialSource) {
                    SOURCE_PUSH -> reportEvent("Push_Interstitia_Click")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Interstitia_Click")
                }
            } else if (adId == nativeAdId) {
                when (nativeSource) {
                    SOURCE_PUSH -> reportEvent("Push_Native_Click")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Native_Click")
                }
            } else if (adId == bannerAdId) {
                when (bannerSource) {
                    SOURCE_PUSH -> reportEvent("Push_Banner_Click")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Banner_Click")
                }
            }
        }

        /**
         * Unlike the three reports above, takes the source as a parameter; each caller passes the
         * value it has just stored, so both agree.
         */
        private fun reportRequestSource(adId: Int, source: Int) {
            if (adId == insertAdId) {
                when (source) {
                    SOURCE_PUSH -> reportEvent("Push_Interstitia_Request")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Interstitia_Request")
                }
            } else if (adId == nativeAdId) {
                when (source) {
                    SOURCE_PUSH -> reportEvent("Push_Native_Request")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Native_Request")
                }
            } else if (adId == bannerAdId) {
                when (source) {
                    SOURCE_PUSH -> reportEvent("Push_Banner_Request")
                    SOURCE_NOTIFY -> reportEvent("Resident_Notice_Banner_Request")
                }
            }
        }

        /**
         * One scene is shared by all slots, so the latest show call of any type decides the click
         * events and close commands that follow, e.g. a native shown in scene 5 after an
         * interstitial in scene 2 makes the interstitial's close post CleanIAdCloseCommand rather
         * than BatteryIAdCloseCommand.
         */
        private fun applyScene(scene: Int) {
            this.scene = scene
        }

        /**
         * 根据场景上报对应的广告点击事件
         */
        private fun reportAdClick(adId: Int) {
            // Scene and slot pairs without an entry give null and report nothing, e.g. a banner
            // click in a battery scene.
            val event: String? = when (scene) {
                SCENE_TRASH_CLEAN_HOME, SCENE_TRASH_CLEAN, SCENE_JUNK_FILE_CLEAN_RESULT -> {
                    if (adId == insertAdId) {
                        "JunkFiles_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "JunkFiles_NativeAD_Click"
                    } else if (adId == bannerAdId) {
                        "JunkFiles_ScanningResult_NativeAD_Click"
                    } else {
                        null
                    }
                }
                SCENE_BATTERY_CLEAN_RESULT, SCENE_BATTERY_CLEAN_HOME -> {
                    if (adId == insertAdId) {
                        "Battry_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "Battry_NativeAD_Click"
                    } else {
                        null
                    }
                }
                SCENE_ACCELERATE_CLEAN_RESULT, SCENE_ACCELERATE_CLEAN_HOME, SCENE_ACCELERATE_CLEAN_LIST -> {
                    if (adId == insertAdId) {
                        "PhoneBoost_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "PhoneBoost_NativeAD_Click"
                    } else if (adId == bannerAdId) {
                        "PhoneBoost_list_NativeAD_Click"
                    } else {
                        null
                    }
                }
                SCENE_APP_MANAGER, SCENE_APP_MANAGER_CLEAN_RESULT -> {
                    if (adId == insertAdId) {
                        "AppCleaning_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "AppCleaning_NativeAD_Click"
                    } else {
                        null
                    }
                }
                SCENE_DEEP_JUNK_CLEAN_RESULT, SCENE_TRASH_CLEAN_RESULT -> {
                    if (adId == insertAdId) {
                        "JunkFiles_Depth_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "JunkFiles_Depth_NativeAD_Click"
                    } else {
                        null
                    }
                }
                SCENE_NOTIFICATION_MANAGE_RESULT, SCENE_NOTIFICATION_MANAGE_HOME -> {
                    if (adId == insertAdId) {
                        "Notificationbarcleanup_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "Notificationbarcleanup_NativeAD_Click"
                    } else {
                        null
                    }
                }
                SCENE_SECURITY_SCAN_RESULT, SCENE_SECURITY_HOME, SCENE_SECURITY_SCAN -> {
                    if (adId == insertAdId) {
                        "Safety_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "Safety_health_NativeAD_Click"
                    } else if (adId == bannerAdId) {
                        "Safety_ScanResult_NativeAD_Click"
                    } else {
                        null
                    }
                }
                SCENE_BIG_FILES, SCENE_BIG_FILES_SCAN -> {
                    if (adId == insertAdId) {
                        "Bigfile_InsertAD_Click"
                    } else if (adId == nativeAdId) {
                        "Bigfile_NativeAD_Click"
                    } else {
                        null
                    }
                }
                else -> null
            }
            event?.let {
                UpEventUtil.reportEventByName(event)
            }
        }

        /**
         * Only an interstitial close in a mapped scene posts a command; every other pair returns
         * early and posts nothing, including SCENE_ACCELERATE_CLEAN_LIST and SCENE_BIG_FILES_SCAN.
         */
        private fun postCloseCommand(adId: Int) {
            val command: Any = when (scene) {
                SCENE_TRASH_CLEAN_HOME, SCENE_DEEP_JUNK_CLEAN_RESULT,
                SCENE_JUNK_FILE_CLEAN_RESULT -> if (adId == insertAdId) {
                    CleanIAdCloseCommand()
                } else {
                    return
                }
                SCENE_BATTERY_CLEAN_RESULT, SCENE_BATTERY_CLEAN_HOME -> if (adId == insertAdId) {
                    BatteryIAdCloseCommand()
                } else {
                    return
                }
                SCENE_ACCELERATE_CLEAN_RESULT, SCENE_ACCELERATE_CLEAN_HOME -> if (adId == insertAdId) {
                    AccelerateIAdCloseCommand()
                } else {
                    return
                }
                SCENE_NOTIFICATION_MANAGE_HOME, SCENE_NOTIFICATION_MANAGE_RESULT -> if (adId == insertAdId) {
                    NotificationListAdCloseCommand()
                } else {
                    return
                }
                // The big-file scene reuses the junk-clean close command.
                SCENE_BIG_FILES -> {
                    if (adId == insertAdId) {
                        CleanIAdCloseCommand()
                    } else {
                        return
                    }
                }
                else -> return
            }
            RxBus.getDefault().post(command)
        }

        /**
         * Prefers the activity ActivityManager reports as current, falling back to the application
         * context when there is none.
         */
        private fun getAdContext(): Context {
            return ActivityManager.getInstance().currentActivity ?: app
        }

        /**
         * The scene is stored before showing, even when the show then fails, and no readiness
         * check is made here; the result is whatever AdUtils.showInterstitial returns.
         */
        fun showInterstitial(activity: Activity?, scene: Int): Boolean {
            applyScene(scene)
            return AdUtils.showInterstitial(activity, insertAdId)
        }

        /**
         * Returns false, without storing the scene, when no banner is loaded; otherwise returns
         * true only when AdUtils hands back a view handle, which is then tracked under
         * position_id.
         */
        fun showNativeBanner(scene: Int, relativeLayout: ViewGroup, lifecycle: Lifecycle, position_id: String): Boolean {
            if (!isAdReady(bannerAdId)) {
                return false
            }
            applyScene(scene)

            val s = AdUtils.showNative(relativeLayout.context, bannerAdId, 0, relativeLayout, callback)
            bindDestroyable(position_id, s, lifecycle)
            return s != null
        }

        /**
         * Same flow as showNativeBanner, for the native slot.
         */
        fun showNative(scene: Int, relativeLayout: ViewGroup, lifecycle: Lifecycle, position_id: String): Boolean {
            if (!isAdReady(nativeAdId)) {
                return false
            }
            applyScene(scene)
            val s = AdUtils.showNative(relativeLayout.context, nativeAdId, 0, relativeLayout, callback)
            bindDestroyable(position_id, s, lifecycle)
            return s != null
        }

        /**
         * A null handle changes nothing, so any earlier view for that position stays tracked.
         * Otherwise a view already stored under position_id, if not yet collected, is destroyed
         * before it is replaced, so each position keeps at most one tracked view; the new handle
         * is also given to ADLifecycleDestroyable along with the lifecycle.
         */
        private fun bindDestroyable(position_id: String, s: AdUtils.IDestroyable?, lifecycle: Lifecycle) {
            if (s == null) return

            if (destroyables.containsKey(position_id)) {
                val desc = destroyables[position_id]?.get()
                desc?.destroy()
            }
            destroyables[position_id] = WeakReference(s)
            ADLifecycleDestroyable(lifecycle, s)
        }

        /**
         * No-match wins over still-loading, and otherwise _Show is reported whatever the loaded
         * state; e.g. scene 3 while the ad is still loading reports
         * PhoneBoost_InsertAD_Toolatetoshow. Scenes without a base event report nothing, and the
         * return value is the loaded state alone.
         */
        fun reportInsertShow(adId: Int, scene: Int): Boolean {
            val event = when (scene) {
                SCENE_JUNK_FILE_CLEAN_RESULT -> "JunkFiles_InsertAD"
                SCENE_BATTERY_CLEAN_RESULT -> "Battry_InsertAD"
                SCENE_ACCELERATE_CLEAN_RESULT -> "PhoneBoost_InsertAD"
                SCENE_APP_MANAGER -> "AppCleaning_InsertAD"
                SCENE_DEEP_JUNK_CLEAN_RESULT -> "JunkFiles_Depth_InsertAD"
                SCENE_NOTIFICATION_MANAGE_RESULT -> "Notificationbarcleanup_InsertAD"
                SCENE_SECURITY_SCAN_RESULT -> "Safety_health_InsertAD"
                SCENE_ACCELERATE_CLEAN_HOME -> "PhoneBoost_NativeAD"
                SCENE_APP_MANAGER_CLEAN_RESULT -> "AppCleaning_NativeAD"
                SCENE_BATTERY_CLEAN_HOME -> "Battry_NativeAD"
                SCENE_NOTIFICATION_MANAGE_HOME -> "Notificationbarcleanup_NativeAD"
                SCENE_SECURITY_HOME -> "Safety_health_NativeAD"
                SCENE_TRASH_CLEAN_HOME -> "JunkFiles_NativeAD"
                SCENE_TRASH_CLEAN_RESULT -> "JunkFiles_Depth_NativeAD"
                SCENE_TRASH_CLEAN -> "JunkFiles_ScanningResult_NativeAD"
                SCENE_SECURITY_SCAN -> "Safety_ScanResult_NativeAD"
                SCENE_ACCELERATE_CLEAN_LIST -> "PhoneBoost_list_NativeAD"
                SCENE_BIG_FILES -> "Bigfile_InsertAD"
                SCENE_BIG_FILES_SCAN -> "Bigfile_NativeAD"
                else -> null
            }
            event?.let {
                val isTooLate = AdUtils.isLoading(adId)
                val isNoMatch = AdUtils.isNoMatch(adId)
                reportShowResult(event, isTooLate, isNoMatch)
            }
            return AdUtils.isLoaded(adId)
        }

        /**
         * Exactly one suffixed event is sent per call, in the order no-match, too late, show.
         */
        private fun reportShowResult(event: String, isTooLate: Boolean, isNoMatch: Boolean) {
            when {
                isNoMatch -> {
                    UpEventUtil.reportEventByName("${event}_NoMatch")
                }
                isTooLate -> {
                    UpEventUtil.reportEventByName("${event}_Toolatetoshow")
                }
                else -> {
                    UpEventUtil.reportEventByName("${event}_Show")
                }
            }
        }

        /**
         * Only five result scenes have a no-arrival event; any other scene reports nothing.
         */
        fun reportNoArrivals(adId: Int, scene: Int) {
            val event: String? = when (scene) {
                SCENE_JUNK_FILE_CLEAN_RESULT -> "JunkFiles_InsertAD_NoArrivals"
                SCENE_BATTERY_CLEAN_RESULT -> "Battry_InsertAD_NoArrivals"
                SCENE_ACCELERATE_CLEAN_RESULT -> "PhoneBoost_InsertAD_NoArrivals"
                SCENE_NOTIFICATION_MANAGE_RESULT -> "Notificationbarcleanup_InsertAD_NoArrivals"
                SCENE_SECURITY_SCAN_RESULT -> "Safety_health_NoArrivals"
                else -> null
            }
            event?.let {
                UpEventUtil.reportEventByName(event)
            }
        }

        /**
         * Every per-source event goes through this single call to UpEventUtil.
         */
        private fun reportEvent(event: String) {
            UpEventUtil.reportEventByName(event)
        }
    }
}
