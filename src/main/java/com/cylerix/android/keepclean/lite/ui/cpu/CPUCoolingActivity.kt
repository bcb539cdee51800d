/*
 * Runs a timed CPU-cooling screen and then hands off to the result screen. initView copies the app
 * list from IntentModel.cpuAppInfos into appsData, so killProgress in initData only sees apps
 * already added there. initData kills those apps' background processes on an io thread, loops
 * translation animations on the children of vgAnimation, and starts two timers: one counts the
 * shown temperature down, the other shrinks ivMiddleLine. After TIME_MILLI_COOLING a main-thread
 * post sets animateComplete, which releases an io-thread wait; its completion stores a time one
 * hour ahead and opens CPUDetailActivity in normal-clean mode. Both timers are cancelled in
 * onDestroy, and in onStop when finishing.
 */
package com.cylerix.android.keepclean.lite.ui.cpu

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.data.intentmodel.IntentModel
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.cpu.CPUScanAndListActivity.AppInfoDataSource
import com.cylerix.android.keepclean.lite.utils.CPUUtil
import com.cylerix.android.keepclean.lite.utils.killBackgroundProcess
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class CPUCoolingActivity : BaseActivity() {

    companion object {
        /**
         * Intent key for the starting temperature; initData falls back to 30 when the extra is
         * absent.
         */
        const val INTENT_PARAM_CPU_TEMPRATURE = "intent_param_cpu_temprature"
    }

    private var showAd = false
    private var mDisposable: Disposable? = null
    /**
     * Value shown in tvCpuTemp; each scanning-timer tick on the UI thread shows it and then lowers
     * it by one.
     */
    private var cpuTemprature = 0

    /**
     * Pixel heights of ivMiddleLine at the start and end of cooling; downLength is how far it has
     * shrunk so far, kept as a float so the sub-pixel step per tick adds up instead of being lost.
     */
    var startHeight: Int = 0
    var endHeight: Int = 0
    var downLength = 0f

    private lateinit var scanningTimer: Timer
    private lateinit var coolTimer: Timer
    private val appsData = ArrayList<AppInfoDataSource>()
    private var appnum = 0

    /**
     * Passes the app count to the detail screen in normal-clean mode and finishes this activity,
     * so it is removed from the back stack.
     */
    private fun finishThisPage(appnum: Int) {
        val intent = Intent(this, CPUDetailActivity::class.java)
        intent.putExtra(CPUDetailActivity.INTENT_PARAM_MODE, CPUDetailActivity.INTENT_PARAM_MODE_NORMAL_CLEAN)
        intent.putExtra(CPUDetailActivity.INTENT_PARAM_APPNUM, appnum)
        startActivity(intent)
        finish()
    }

    override fun getLayoutResID(): Int = R.layout.activity_cool_cpu

    override fun initListener() {
    }

    override fun injectorCompontent() {
    }

    /**
     * The single dummy emission only triggers onNext, and subscribeOn moves the killing loop onto
     * the io scheduler, off the main thread.
     */
    private fun killProgress() {
        Observable.just("").run {
            subscribeOn(Schedulers.io())
        }.subscribe(object : Observer<String> {
            override fun onComplete() {
            }

            override fun onNext(t: String) {
                appsData.forEach {
                    killBackgroundProcess(this@CPUCoolingActivity, it.packageName!!)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onSubscribe(d: Disposable) {
            }

        })
    }

    /**
     * showAd is set before the hand-off is posted, so onPause, which runs as the next screen
     * opens, does not log the NoArrivals event.
     */
    private fun showAds(appnum: Int) {
        showAd = true
        BaseApp.runOnMainThread(Runnable {
            finishThisPage(appnum)
        })
    }

    /**
     * Equals 3000 ms; it sets the delay before animateComplete, the temperature tick rate and the
     * line's per-tick shrink step.
     */
    private val TIME_MILLI_COOLING = TimeUnit.MILLISECONDS.toMillis(3000)

    /**
     * Written on the main thread and read by the waiting loop on an io thread; volatile makes the
     * write visible to that loop.
     */
    @Volatile
    private var animateComplete = false
    private fun startAnim(interval: Int) {
        val vgAnimation = findViewById<LinearLayout>(R.id.vgAnimation)
        val childCount: Int = vgAnimation.childCount
        for (i in 0..childCount) {
            var child = findViewById<LinearLayout>(R.id.vgAnimation)?.getChildAt(i)
            if (null != child) {
                // repeatCount -1 is ObjectAnimator.INFINITE, so each child keeps sliding 500 px
                // down. Durations step down by child index: child 0 takes 1000 ms and child 3
                // takes 700 ms.
                val ofFloat = ObjectAnimator.ofFloat(child, "translationY", 0f, 500f)
                ofFloat.duration = 1000L - 100 * i
                ofFloat.repeatCount = -1
                ofFloat.start()
            }
        }
        BaseApp.runOnMainThread({ animateComplete = true }, TIME_MILLI_COOLING)
        startScanningTimer(interval)
        startCoolTimer()
    }

    private fun startCoolTimer() {
        if (!::coolTimer.isInitialized) {
            coolTimer = Timer()
        }
        // Runs every 5 ms. Each tick adds (startHeight - endHeight) * 5 / 3000 to downLength. With
        // a 140 px difference that is about 0.233 px per tick, and over 600 ticks (3000 ms) the
        // line falls from startHeight to about endHeight.
        coolTimer.schedule(object : TimerTask() {
            override fun run() {
                if (isFinishing) {
                    return
                }
                runOnUiThread(Runnable {
                    findViewById<ImageView>(R.id.ivMiddleLine)?.layoutParams?.height = startHeight - downLength.toInt()
                    // Assigning layoutParams again makes the view request a layout, so the changed
                    // height is applied.
                    findViewById<ImageView>(R.id.ivMiddleLine)?.layoutParams = findViewById<ImageView>(R.id.ivMiddleLine)?.layoutParams
                    downLength += (startHeight - endHeight) * 5F / TIME_MILLI_COOLING
                })
            }
        }, 0, 5)
    }

    private fun startScanningTimer(interval: Int) {
        if (!::scanningTimer.isInitialized) {
            scanningTimer = Timer()
        }
        // The period is 3000 / core count. With 4 cores the ticks come at 0, 750, 1500 and 2250
        // ms, so a start of 30 shows 30, 29, 28 and 27 before the hand-off.
        scanningTimer.schedule(object : TimerTask() {
            @SuppressLint("StringFormatMatches")
            override fun run() {
                if (isFinishing) {
                    return
                }
                runOnUiThread(Runnable {
                    findViewById<TextView>(R.id.tvCpuTemp)?.text = "${cpuTemprature}"
                    cpuTemprature--
                })
            }
        }, 0, TIME_MILLI_COOLING / interval)
    }

    override fun initData() {
        startHeight = resources.getDimensionPixelOffset(R.dimen.x315)
        endHeight = resources.getDimensionPixelOffset(R.dimen.x175)
        killProgress()
        appnum = intent.getIntExtra(CPUDetailActivity.INTENT_PARAM_APPNUM, 0)
        cpuTemprature = intent.getIntExtra(INTENT_PARAM_CPU_TEMPRATURE, 30)
        startAnim(CPUUtil.getCoreCount(this))
        // The doOnNext loop holds an io thread until animateComplete turns true, about 3000 ms
        // later. The Observable then completes and onComplete moves on, while onError moves on
        // too, so the page leaves either way.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .doOnNext(Consumer {
                    while (!animateComplete) {
                        // do nothing
                    }
                })
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                        // Stores the current time plus one hour under notification_cpu_time.
                        SPHelper.getInstance().putLong("notification_cpu_time", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1))
                        showAds(appnum)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        showAds(appnum)

                    }

                    override fun onNext(t: String) {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }

    override fun initView(savedInstanceState: Bundle?) {
        onClickEvent("CPUCool_Optimizing_Show")
        val list = IntentModel.cpuAppInfos
        if (list != null) {
            appsData.addAll(list)
        }
        IntentModel.batteryAppInfos = null
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string._cooldown_)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Timer.cancel may be called more than once, so cancelling again here after onStop has
        // already cancelled is harmless.
        if (::scanningTimer.isInitialized) {
            scanningTimer.cancel()
        }
        if (::coolTimer.isInitialized) {
            coolTimer.cancel()
        }
    }

    private var cancelTime = 1L

    override fun onPause() {
        super.onPause()
        if (showAd.not()) {
            onClickEvent("CPUCool_InsertAD_NoArrivals")
        }
    }

    override fun onStop() {
        super.onStop()
        // Here, timers are cancelled only when the activity is really closing. purge drops the cancelled
        // tasks from the queue.
        if (isFinishing) {
            try {
                if (::scanningTimer.isInitialized) {
                    scanningTimer.cancel()
                    scanningTimer.purge()
                }
                if (::coolTimer.isInitialized) {
                    coolTimer.cancel()
                    coolTimer.purge()
                }
            } catch (e: Throwable) {
                //ignore
            }
        }
    }
}
