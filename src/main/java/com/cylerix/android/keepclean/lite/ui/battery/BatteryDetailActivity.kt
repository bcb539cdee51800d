/*
 * Shows the result of a battery optimization run. The mode and app count passed in the intent
 * choose the result image and text, and a function promotion list is filled one second later.
 * initView does all the setup in order: it binds the native ad's child views to their
 * NativeAdView, reads the extras and reports statistics events, then schedules the promotion list.
 */
package com.cylerix.android.keepclean.lite.ui.battery

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.statistics.event.SavePowerScanningEvent
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.widget.FunctionPromotionView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.L

class BatteryDetailActivity : BaseActivity() {
    private var mode: Int = 0

    override fun getLayoutResID(): Int = R.layout.activity_battery_detail

    override fun injectorCompontent() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    /**
     * Registers the media, headline, body and call-to-action views with the NativeAdView so the
     * ads SDK can place a loaded native ad into them; no ad is loaded here.
     */
    private fun initNativeView() {
        // 设置图片类型
        val mediaView = findViewById<MediaView>(R.id.ad_media)
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        //使用 setMediaView 方法注册MediaView
        findViewById<NativeAdView>(R.id.ad_view).setMediaView(mediaView)
        //使用 setHeadlineView 注册标题视图
        findViewById<NativeAdView>(R.id.ad_view).setHeadlineView(findViewById<TextView>(R.id.ad_headline))
        //使用 setBodyView 注册主体描述视图.
        findViewById<NativeAdView>(R.id.ad_view).setBodyView(findViewById<TextView>(R.id.ad_body))
        //使用 setCallToActionView 方法注册行动召唤按钮
        findViewById<NativeAdView>(R.id.ad_view).setCallToActionView(findViewById<Button>(R.id.download_icon))
    }

    private fun showAdView() {
        // Runs after one second, and the isFinishing check skips the update if the activity is
        // closing by then. The promotion view is filled under the "batteryDoctor_result" key with
        // the value 10.
        BaseApp.postDelayed(Runnable {
            if (this.isFinishing) return@Runnable
            findViewById<FunctionPromotionView>(R.id.functionpromotionview)?.run {
                setListData("batteryDoctor_result", this@BatteryDetailActivity, 10)
            }
        }, 1000L)
    }

    override fun initView(savedInstanceState: Bundle?) {
        onClickEvent("Battry_OptimizingResult_Show")
        initNativeView()
        val appNum = intent.getIntExtra(INTENT_PARAM_APPNUM, 0)
        // Mode defaults to 0, the already-best case, when the extra is absent; a value outside 0
        // to 2 matches no branch and leaves the layout's own image and text.
        mode = intent.getIntExtra(INTENT_PARAM_MODE, 0)
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.not_charging)
        when (mode) {
            INTENT_PARAM_MODE_ALREADY_BEST -> {
                onClickEvent("Battry_Excellent_Show")
                findViewById<ImageView>(R.id.ivResult).setImageResource(R.drawable.ic_battry_optimize_best)
                findViewById<TextView>(R.id.tvResult).text = getString(R.string.battry_optimize_hibernate)
            }
            INTENT_PARAM_MODE_NORMAL_CLEAN -> {
                // Only the normal-clean path reports the scanning event with the app count; deep
                // clean shows the same image and text without reporting.
                UpEventUtil.reportEventObject(SavePowerScanningEvent(appNum))
                findViewById<ImageView>(R.id.ivResult).setImageResource(R.drawable.ic_battry_optimize_v4)
                findViewById<TextView>(R.id.tvResult).text = getString(R.string.drain_apu, appNum)
            }
            INTENT_PARAM_MODE_DEEP_CLEAN -> {
                findViewById<ImageView>(R.id.ivResult).setImageResource(R.drawable.ic_battry_optimize_v4)
                findViewById<TextView>(R.id.tvResult).text = getString(R.string.drain_apu, appNum)
            }
        }
        showAdView()
    }

    override fun onPause() {
        super.onPause()
        L.logDebug("Battery onPause")
    }

    companion object {
        /**
         * BatteryDetailADActivity also reads the app count under this key.
         */
        const val INTENT_PARAM_APPNUM = "intent_param_appnum"
        const val INTENT_PARAM_MODE = "intent_param_mode"
        const val INTENT_PARAM_MODE_ALREADY_BEST = 0
        const val INTENT_PARAM_MODE_NORMAL_CLEAN = 1
        const val INTENT_PARAM_MODE_DEEP_CLEAN = 2
    }
}
