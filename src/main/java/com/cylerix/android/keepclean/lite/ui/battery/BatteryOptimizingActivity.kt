/*
 * Runs a short progress screen for the apps in IntentModel.batteryAppInfos and then moves on
 * through an interstitial ad or straight to BatteryDetailADActivity. The app list is copied once
 * into appsData. It drives three things: a background pass that kills each app's background
 * process, a timer that steps a counter and icon through the list over about three seconds, and
 * the total shown on screen. An io-thread wait polls animateComplete, which the timer sets, and
 * then calls showAds. Every exit goes through finishThisPage, whether the ad fails, is refused, or
 * sends a close event over RxBus.
 */
package com.cylerix.android.keepclean.lite.ui.battery

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.widget.ImageView
import android.widget.TextView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.AdManager
import com.cylerix.android.keepclean.lite.command.BatteryIAdCloseCommand
import com.cylerix.android.keepclean.lite.data.intentmodel.IntentModel
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.utils.killBackgroundProcess
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class BatteryOptimizingActivity : BaseActivity() {
    /**
     * Total time for stepping through all apps. The timer period is this value divided by the app
     * count, so 3000 ms over 4 apps gives 750 ms per step.
     */
    private val TIME_MILLI_OPTIMAZING = TimeUnit.SECONDS.toMillis(3)
    private var scanningTimer: Timer? = null
    /**
     * Its size sets the timer period, the shown total and the count passed to the next screen.
     */
    private val appsData = ArrayList<BatteryScanAndListActivity.AppInfoDataSource>() // 扫描到的后台耗电app
    /**
     * 1-based position of the app shown on the next tick. Reaching size + 1 marks the animation as
     * finished.
     */
    private var currentIndex = 1
    private var animatorAppear: ObjectAnimator? = null
    private var showAd = false

    /**
     * Written by the timer's UI-thread callback and read by the io-thread wait loop, so it must be
     * volatile for the loop to see the change.
     */
    @Volatile
    private var animateComplete = false

    /**
     * Stored in onSubscribe. Disposing it from onDestroy is the other way the polling loop can
     * exit.
     */
    @Volatile
    private var waitDisposable: Disposable? = null

    override fun initView(savedInstanceState: Bundle?) {
        onClickEvent("Battry_Optimizing_Show")

        // The list must be copied before startAnim, because the timer period is computed from
        // appsData.size when it is scheduled.
        IntentModel.batteryAppInfos?.let {
            appsData.addAll(it)
        }
        startAnim()
        IntentModel.batteryAppInfos = null
        addStatusBar()
        //toolbar
        mPTitleBarView.setSubPageTitle(R.string.BatteryInfo_Mainpage_BatteryOptimizer)
        killProgress()
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvTotalNum).text = appsData.size.toString()
        // 等待动画结束后再展示广告
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext(Consumer {
                    // Busy-polls without sleeping until the timer sets animateComplete or the
                    // subscription is disposed. Only after that does the stream complete, so
                    // showAds runs once the counter has passed the last app.
                    loop@ while (true) {
                        if (animateComplete || waitDisposable?.isDisposed == true)
                            break@loop
                    }
                })
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                        showAds() // 显示全屏广告
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // A failure while waiting still takes the ad path, so the screen is not
                        // left stuck.
                        showAds()
                    }

                    override fun onNext(s: String) {
                    }

                    override fun onSubscribe(d: Disposable) {
                        waitDisposable = d
                    }
                })
    }

    override fun initListener() {
        // The interstitial's close event moves on to the detail screen, the same as a failed ad.
        RxBus.getInstance().toObservable(BatteryIAdCloseCommand::class.java)
                .compose(bindToLifecycle())
                .subscribe({
                    finishThisPage()
                }, {
                })
    }

    override fun injectorCompontent() {
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_battery_optimizing
    }

    override fun onStop() {
        super.onStop()
        // Runs cleanup only when the activity is really leaving. If showAds was never reached, the
        // interstitial is reported as not arriving.
        if (isFinishing)
            try {
                if (!showAd) {
                    AdManager.reportNoArrivals(AdManager.getInsertAdId(), 2)
                }
                scanningTimer?.cancel()
                scanningTimer?.purge()
                animatorAppear?.removeAllListeners()
                animatorAppear?.cancel()

            } catch (e: Throwable) {
            }

    }

    override fun onDestroy() {
        // Disposing the wait lets the polling loop exit through its isDisposed check.
        waitDisposable?.dispose()
        scanningTimer?.cancel()
        animatorAppear?.removeAllListeners()
        animatorAppear?.cancel()
        super.onDestroy()
    }

    // 展示广告，要是加载不了就跳转到下一个界面
    private fun showAds() {
        // Set before posting, so onStop counts the ad path as reached even if the posted block has
        // not run yet.
        showAd = true
        BaseApp.post(Runnable {
            // If the report is refused or the interstitial cannot be shown, the screen goes
            // straight to finishThisPage, so it always advances.
            if (AdManager.reportInsertShow(AdManager.getInsertAdId(), AdManager.SCENE_BATTERY_CLEAN_RESULT)) {
                if (!AdManager.showInterstitial(this@BatteryOptimizingActivity, AdManager.SCENE_BATTERY_CLEAN_RESULT)) {
                    finishThisPage()
                }
            } else {
                finishThisPage()
            }
        })

    }

    // 结束进程
    private fun killProgress() {
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(s: String) {
                        // Runs on the io scheduler, off the UI thread, once per scanned app.
                        appsData.forEach {
                            killBackgroundProcess(this@BatteryOptimizingActivity, it.packageName!!)
                        }

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                })
    }

    private fun startAnim() {
        // 一直在旋转的圈
        scanningTimer ?: run {
            scanningTimer = Timer()
        }
        scanningTimer?.schedule(object : TimerTask() {
            @SuppressLint("StringFormatMatches")
            override fun run() {
                // Stops posting UI updates once the activity is finishing.
                if (isFinishing) {
                    return
                }
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // Indices 1..size update the counter and show the icon at currentIndex -
                        // 1. An icon lookup failure is printed and that step is skipped.
                        if (currentIndex <= appsData.size) {
                            (findViewById<TextView>(R.id.tvCleanedNum)).text = "$currentIndex"
                            try {
                                val ivAppIcon = findViewById<ImageView>(R.id.ivAppIcon)
                                ivAppIcon.setImageDrawable(
                                        packageManager.getApplicationIcon(
                                                appsData[currentIndex - 1].packageName ?: ""
                                        )
                                )
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        // With 3 apps, the ticks show 1, 2 and 3. The fourth tick sees 4 == 3 + 1,
                        // sets animateComplete and stops incrementing. With no apps, the first
                        // tick completes at once.
                        if (currentIndex == appsData.size + 1) {
                            animateComplete = true
                            return
                        } else {
                            currentIndex++
                        }
                    }
                })

            }
        }, 0, TIME_MILLI_OPTIMAZING / (if (appsData.size != 0) appsData.size else 1))


        // The ring spins one full turn per second, forever, until it is cancelled in onStop,
        // onDestroy or finishThisPage.
        animatorAppear = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivAnimCircle), "rotation", 0f, 360f)
        animatorAppear?.duration = DateUtils.SECOND_IN_MILLIS
        animatorAppear?.repeatCount = ValueAnimator.INFINITE
        animatorAppear?.start()
    }

    private fun finishThisPage() {// 将耗电app的数量传给详情页
        // The detail screen receives the app count under intent_param_appnum.
        val bIntent = Intent(this@BatteryOptimizingActivity, BatteryDetailADActivity::class.java)
        bIntent.putExtra("intent_param_appnum", appsData.size)
        startActivity(bIntent)
        animatorAppear?.cancel()
        finish()
    }

}
