/*
 * Shows the result of CPU cooling, chosen by the mode and app count in the launching intent. For
 * mode 0, which is also used when the extra is absent, it shows the excellent image. For modes 1
 * and 2 it reports a CpuCoolingEvent with the app count and shows the optimized image.
 * viewFeatureCard and ly_ad start transparent. showNativeView is called one second after initView
 * and whenever a CpuNAdCommand arrives on RxBus while the activity is alive. initCardView picks a
 * recommendation card mode and fades the card in, or records that none applies.
 */
package com.cylerix.android.keepclean.lite.ui.cpu

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.command.CpuNAdCommand
import com.cylerix.android.keepclean.lite.statistics.event.CpuCoolingEvent
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_cpu_detail.*

class CPUDetailActivity : BaseActivity() {

    companion object {
        /**
         * Mode values carried under INTENT_PARAM_MODE; CPUCoolingActivity sends
         * INTENT_PARAM_MODE_NORMAL_CLEAN.
         */
        const val INTENT_PARAM_MODE = "intent_param_mode"
        const val INTENT_PARAM_MODE_ALREADY_BEST = 0
        const val INTENT_PARAM_MODE_NORMAL_CLEAN = 1
        const val INTENT_PARAM_MODE_DEEP_CLEAN = 2

        const val INTENT_PARAM_APPNUM = "intent_param_appnum"
    }

    private var isShowAd = false
    private var mode = 0

    override fun getLayoutResID(): Int = R.layout.activity_cpu_detail

    override fun initListener() {
        // bindToLifecycle ends the subscription with the activity, and the empty error consumer
        // swallows errors on the bus.
        RxBus.getDefault().toObservable(CpuNAdCommand::class.java)
            .compose(bindToLifecycle<CpuNAdCommand>())
            .subscribe(Consumer { showNativeView() }, Consumer {  })
    }

    override fun initData() {
    }

    override fun injectorCompontent() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        onClickEvent("CPUCool_OptimizingResult_Show")
        addStatusBar()
        initNativeView()
        // Both views start fully transparent so that showCardView can fade the card in from alpha
        // 0.
        viewFeatureCard.alpha = 0f
        ly_ad.alpha = 0f
        val appnum = intent.getIntExtra(INTENT_PARAM_APPNUM, 0)
        mode = intent.getIntExtra(INTENT_PARAM_MODE, 0)
        mPTitleBarView.setSubPageTitle(R.string._cooldown_)
        // A mode outside 0 to 2 matches no branch and leaves ivResult and tvResult as the layout
        // set them.
        if (mode == 0) {
            onClickEvent("CPUCool_Excellent_Show")
            ivResult.setImageResource(R.drawable.icon_cpu_excellent)
            tvResult.text = getString(R.string.cleaner_already_best_optimized)
        } else if (mode == 1) {
            UpEventUtil.reportEventObject(CpuCoolingEvent(appnum))
            ivResult.setImageResource(R.drawable.icon_cpu_54)
            tvResult.text = getString(R.string.cleaner_already_optimized_well)
        } else if (mode == 2) {
            UpEventUtil.reportEventObject(CpuCoolingEvent(appnum))
            ivResult.setImageResource(R.drawable.icon_cpu_54)
            tvResult.text = getString(R.string.cleaner_already_optimized_well)
        }
        showAdView()
    }

    override fun onPause() {
        super.onPause()
        isShowAd = false
    }

    private fun initNativeView() {
        // Links ad_view to its child views for media, headline, body and call-to-action, with the
        // media cropped to fill its bounds.
        ad_media.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        ad_view.mediaView = ad_media
        ad_view.headlineView = ad_headline
        ad_view.bodyView = ad_body
        ad_view.callToActionView = download_icon
    }

    private fun showAdView() {
        // The one-second delayed post skips showNativeView if the activity is already finishing by
        // then.
        BaseApp.runOnMainThread(Runnable {
            if (isFinishing) {
                return@Runnable
            }
            showNativeView()
        }, 1000)
    }

    private fun initCardView() {
        // Takes the first entry, in the map's iteration order, whose value is true and whose key
        // is not 9, and sets it as the card mode.
        viewFeatureCard.recommendlistMap.run {
            val iterator = entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.value && entry.key != 9) {
                    viewFeatureCard.mode = entry.key
                    break
                }
            }
        }
        // If mode is still -1 after the scan, the none_recommend_v1 flag is stored instead of
        // showing a card.
        if (viewFeatureCard.mode == -1) {
            SPHelper.getInstance().putBoolean("none_recommend_v1", true)
        } else {
            showCardView()
        }
    }

    private fun showCardView() {
        // ly_ad is hidden so that only the card takes that space. The card's 500 ms fade from
        // alpha 0 to 1 starts one second later.
        ly_ad.visibility = View.GONE
        viewFeatureCard.visibility = View.VISIBLE
        BaseApp.runOnMainThread(Runnable {
            val ofFloat = ObjectAnimator.ofFloat(viewFeatureCard, "alpha", 0f, 1f)
            ofFloat.duration = 500
            ofFloat.start()
        }, 1000)
    }

    private fun showNativeView() {
    }
}
