/*
 * Runs the boost cleaning screen. It kills the background processes of the apps passed in the
 * intent on an io thread, while a Timer steps through their names over about three seconds.
 * Observable.zip waits for both the kill result and a loop that ends once the Timer flags its last
 * step. Then the cleaned packages are saved with timestamps, the rocket flies off, and a second
 * later an interstitial or the detail page follows. canContinue, shared by the Timer, the loop and
 * the back-press dialog, pauses progress.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.AdManager
import com.cylerix.android.keepclean.lite.command.AccelerateIAdCloseCommand
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.utils.CleanUtils
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.utils.killBackgroundProcess
import com.google.gson.Gson
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class AccelerateCleaningActivity : BaseActivity() {

    /**
     * Total length of the name-by-name progress; the Timer period is this divided by the number of
     * apps.
     */
    private val TIME_MILLI_PERCENTAGE_ANIMATION = TimeUnit.MILLISECONDS.toMillis(3000)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Written on the main thread by back presses and the dialog, and read from the io wait loop
     * and the Timer thread, hence volatile; false pauses both.
     */
    @Volatile
    var canContinue: Boolean = true

    /**
     * Apps to kill in display order; the Timer shows the entry at currentAccelerateIndex - 1.
     */
    private lateinit var killList: ArrayList<AccelerateScanAndListActivity.AppInfoDataIntent>

    private var cleaningTimer: Timer? = null

    /**
     * Set on the UI thread when the Timer reaches the last app, which releases the io wait loop in
     * AnimationObservable.
     */
    @Volatile
    private var animateComplete: Boolean = false

    private var bgAnimPercent = 0f

    private var tipDialog: CommonDialog? = null

    private var mFrom = -1

    /**
     * Cleaned amount and percent text from the kill step, assigned only in the zip combiner.
     */
    private lateinit var mPair: Pair<Int, String>

    /**
     * Set once an ad path starts; if still false when the page finishes, onStop reports a missed
     * insert.
     */
    private var showAd = false

    /**
     * 1-based position of the app being shown, changed only inside runOnUiThread.
     */
    private var currentAccelerateIndex = 1

    /**
     * A LinkedHashMap keeps each package at its first insertion position, so a package cleaned
     * again keeps its place but gets a new time.
     */
    private val appAccelerateInfoMap: MutableMap<String, AccelerateScanAndListActivity.AppAccelerateInfo> = LinkedHashMap()

    override fun injectorCompontent() {
    }

    override fun getLayoutResID(): Int = R.layout.activity_accelerate_cleaning

    override fun initData() {
        // Defaults to -1 when absent; 0, 2 and 3 pick which entry event is logged, and any value
        // is forwarded to the detail page.
        mFrom = intent.getIntExtra("extra_from", -1)
        when (mFrom) {
            2 -> onClickEvent("Notificationbar_PhoneBoost_Cleaning1_Show")
            3 -> onClickEvent("Notification_PhoneBoost_Cleaning1_Show")
            0 -> onClickEvent("PhoneBoost_Cleaning1_Show")
        }
        onClickEvent("Sum_PhoneBoost_Cleaning1_Show")
        val obj = intent.getSerializableExtra(INTENT_PARAM_NEEDKILL_PACKAGENAMES)
        if (obj != null) {
            killList = obj as ArrayList<AccelerateScanAndListActivity.AppInfoDataIntent>
        }
        // Loads the previously saved entries first, so the save after cleaning merges with them
        // instead of replacing them.
        AccelerateScanAndListActivity.loadAppAccelerateInfoMap(appAccelerateInfoMap)
        // An empty list would make the Timer period 3000 / 0, so the page leaves before zip is
        // built.
        if (killList.isEmpty()) {
            errorFinish()
            return
        }
        // zip emits once both sources have emitted. Both observe on the main thread, so the
        // combiner runs there, after the kills returned and the progress reached the last app.
        Observable.zip(normalAccelerateObservable, AnimationObservable, BiFunction<Pair<Int, String>, String, String> { pair, _ ->
            mPair = pair
            Log.i(TAG, "合并动作结束")
            saveAppAccelerateInfoMap(killList)
            startEndAnimation()
            // The delay lets the 500 ms rocket animation finish before the ad or result page takes
            // over.
            handler.postDelayed({
                Log.i(TAG, "跳转")
                showAds(pair)
            }, 1000L)
            ""
        }).subscribe(object : Observer<String> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: String) {
            }

            // Any failure in either source ends on the already-best detail page through the same
            // ad path.
            override fun onError(e: Throwable) {
                errorFinish()
            }
        })
    }

    /**
     * Blocks an io thread until animateComplete is set while not paused. While canContinue is
     * false the loop keeps spinning until the page finishes, so a paused dialog holds the zip open.
     */
    private val AnimationObservable: Observable<String>
        get() = Observable.just("").observeOn(Schedulers.io()).doOnNext {
            // The filter after this loop drops the value when the page is finishing, so the
            // combiner never runs for a closed page.
            while (!isFinishing) {
                //判断是否为暂停状态
                if (canContinue) {
                    //判断是否已经完成动画
                    if (animateComplete) {
                        break
                    }
                }
            }
        }.filter { !isFinishing }.observeOn(AndroidSchedulers.mainThread())
    private val normalAccelerateObservable: Observable<Pair<Int, String>>
        get() = Observable.create<Pair<Int, String>> { e ->
            val total = DeviceUtils.getAvailRamGb(this@AccelerateCleaningActivity)
            Log.i(TAG, "常规清理，进程数量为:" + killList.size)
            Log.i(TAG, "剩下的内存:$total")
            for (info in killList) {
                info.packageName?.let { killBackgroundProcess(this@AccelerateCleaningActivity, it) }
            }
            val num = DeviceUtils.getAvailRamGb(this@AccelerateCleaningActivity)
            Log.i(TAG, "清理后剩下的内存:$num")
            val freeKb = ((num - total) * 1024).toInt()
            val cleanValue = CleanUtils.getInstance().adjustCleanValue(freeKb)
            val valueStr = CleanUtils.getInstance().getCleanPercentText(false, true)
            // Progress starts only after the kills return, so the names roll while zip is still
            // waiting on the loop.
            startPercentageIncreaseTimer(cleanValue, valueStr.toFloat())
            e.onNext(Pair(cleanValue, valueStr))
            e.onComplete()
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

    /**
     * Stamps each named package with the current time, then writes the whole map, old and new
     * entries, as one JSON array under a single preference key; a serialization failure is only
     * printed.
     */
    private fun saveAppAccelerateInfoMap(killList: ArrayList<AccelerateScanAndListActivity.AppInfoDataIntent>) {
        for (info in killList) {
            if (!TextUtils.isEmpty(info.packageName)) {
                appAccelerateInfoMap[info.packageName!!] = AccelerateScanAndListActivity.AppAccelerateInfo(info.packageName, System.currentTimeMillis())
            }
        }
        val list: MutableList<AccelerateScanAndListActivity.AppAccelerateInfo> = ArrayList()
        for ((_, value) in appAccelerateInfoMap) {
            list.add(value)
        }
        try {
            val json = Gson().toJson(list)
            SPHelper.getInstance().putString("current_accelerate_package_name_list", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If reportInsertShow allows it and showInterstitial returns true, the page stays until the
     * ad's close command reaches initListener; otherwise it goes straight to the result.
     */
    private fun showAds(pair: Pair<Int, String>) {
        showAd = true
        if (AdManager.reportInsertShow(AdManager.getInsertAdId(), AdManager.SCENE_ACCELERATE_CLEAN_RESULT)) {
            if (!AdManager.showInterstitial(this@AccelerateCleaningActivity, AdManager.SCENE_ACCELERATE_CLEAN_RESULT)) {
                finishThisPage(pair)
            }
        } else {
            finishThisPage(pair)
        }
    }

    /**
     * Same ad path as showAds, but it ends on the already-best detail page without counts.
     */
    private fun errorFinish() {
        showAd = true
        if (AdManager.reportInsertShow(AdManager.getInsertAdId(), AdManager.SCENE_ACCELERATE_CLEAN_RESULT)) {
            if (!AdManager.showInterstitial(this@AccelerateCleaningActivity, AdManager.SCENE_ACCELERATE_CLEAN_RESULT)) {
                finishWithoutCounts()
            }
        } else {
            finishWithoutCounts()
        }
    }

    /**
     * Opens the detail page in already-best mode, passing only the entry source.
     */
    private fun finishWithoutCounts() {
        finish()
        val i = Intent(this@AccelerateCleaningActivity, AccelerateDetailActivity::class.java)
        i.putExtra(AccelerateDetailActivity.INTENT_PARAM_MODE, AccelerateDetailActivity.INTENT_PARAM_MODE_ALREADY_BEST)
        i.putExtra("extra_from", mFrom)
        startActivity(i)
    }

    /**
     * Passes pair.first as the RAM amount and killList.size as the number of apps.
     */
    private fun finishThisPage(pair: Pair<Int, String>) {
        val intent = Intent(this@AccelerateCleaningActivity, AccelerateDetailActivity::class.java)
        intent.putExtra(AccelerateDetailActivity.INTENT_PARAM_MODE, AccelerateDetailActivity.INTENT_PARAM_MODE_NORMAL_CLEAN)
        intent.putExtra("intent_param_amount_ram", pair.first)
        intent.putExtra("intent_param_amount_app", killList.size)
        intent.putExtra("extra_from", mFrom)
        startActivity(intent)
        finish()
    }

    private fun startEndAnimation() {
        // Moves the rocket 1500 px up in 500 ms, within the one-second delay before the ad step.
        val animator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.img_rocket), "translationY", 0f, -1500f)
        animator.duration = 500
        animator.start()
    }

    /**
     * The first tick runs at once, then every 3000 / total ms. With 6 apps, ticks come every 500
     * ms, the index goes from 1 to 6, and the tick showing 6/6 sets animateComplete. Paused ticks
     * change nothing, so the count resumes where it stopped.
     */
    private fun startPercentageIncreaseTimer(cleanValue: Int, percentage: Float) {
        val total = killList.size
        if (cleaningTimer == null) {
            cleaningTimer = Timer()
        }
        cleaningTimer?.schedule(object : TimerTask() {
            @SuppressLint("StringFormatMatches")
            override fun run() {
                // The Timer thread cancels itself once the page is finishing.
                if (isFinishing) {
                    cleaningTimer?.cancel()
                    return
                }
                //未暂停时才执行以下任务
                    if (canContinue) {
                        runOnUiThread {
                            //更新杀死进程的状态
                            val tvAccelerateStatus = findViewById<TextView>(R.id.tvAccelerateStatus)
                            tvAccelerateStatus.text = getString(R.string.PhoneBoost_Result_Content1, killList[currentAccelerateIndex - 1].appName)

                            //更新正在杀死进程的num
                            val tvNum = findViewById<TextView>(R.id.tvNum)
                            tvNum.text = "$currentAccelerateIndex/$total"

                            LogUtil.logInfo(TAG, "this为:" + this@AccelerateCleaningActivity + ",currentAccelerateIndex的值为" + currentAccelerateIndex)

                            //当现在正在杀死进程的位置为最后的位置的时候，就完全杀死了进程，等待跳转广告或者杀死结果界面
                            if (currentAccelerateIndex == total) {
                                animateComplete = true
                            } else if (currentAccelerateIndex < total) {
                                //若不是最后一位，编辑现在正在杀死的进程的位置
                                currentAccelerateIndex++
                            }
                        }
                    }
            }
        }, 0, TIME_MILLI_PERCENTAGE_ANIMATION / total)
    }

    private fun startReadyAnimation() {
        val vgAnimation = findViewById<LinearLayout>(R.id.vgAnimation)
        val childCount = vgAnimation.childCount
        // The range includes childCount, where getChildAt returns null and the check skips it.
        // Durations shrink by 100 ms per child: child 0 runs 1000 ms and child 3 runs 700 ms,
        // repeating forever.
        for (i in 0..childCount) {
            val vgAnimation_ = findViewById<LinearLayout>(R.id.vgAnimation)
            val view = vgAnimation_?.getChildAt(i)
            if (view != null) {
                val animator = ObjectAnimator.ofFloat(view, "translationY", 0f, 500f)
                animator?.duration = 1000 - i * 100L
                animator?.repeatCount = ValueAnimator.INFINITE
                animator?.start()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Log.i(TAG, "initView开始")
        tipDialog = CommonDialog()
        // Confirm resumes progress; cancel finishes the page, and onStop then tidies up.
        tipDialog?.setContent(R.string.InterruptAccelerateCheckContent)?.setConfirm(R.string.InterruptAccelerate)?.setCancel(R.string.Cancel)
        tipDialog?.setOnBtnCallBack(object : CommonDialog.OnBtnCallBack {
            override fun onConfirm(integer: Int?) {
                canContinue = true
            }

            override fun onCancel(integer: Int?) {
                finish()
            }
        })
        addStatusBar()
        mPTitleBarView?.setSubPageTitle(R.string.Home_ScanResult_PhoneBoost)
        // An animation failure is only printed, so the screen still opens.
        try {
            startReadyAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListener() {
        // mPair is set by the zip combiner; when the interstitial came from the error path it is
        // unset and the detail page opens without counts.
        RxBus.getDefault().toObservable(AccelerateIAdCloseCommand::class.java).compose(bindToLifecycle<AccelerateIAdCloseCommand>()).subscribe({ command: AccelerateIAdCloseCommand? ->
            if (::mPair.isInitialized) {
                finishThisPage(mPair)
            } else {
                finishWithoutCounts()
            }
        }, { throwable: Throwable? -> errorFinish() })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Cleanup runs only when the page is finishing, not when it is merely covered, for example by
     * the interstitial.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing) {
            try {
                if (!showAd) {
                    // Reports a missed insert only when neither ad path ran.
                    AdManager.reportNoArrivals(AdManager.getInsertAdId(), 3)
                }
                if (cleaningTimer != null) {
                    cleaningTimer?.cancel()
                    cleaningTimer?.purge()
                }
                if (tipDialog != null && tipDialog!!.isVisible) {
                    tipDialog?.dismissAllowingStateLoss()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onBackPressed() {
        // There is no super call, so back never closes the page directly. It pauses progress and
        // shows the dialog, and a press while the dialog is visible does nothing.
        if (tipDialog == null || !tipDialog!!.isVisible) {
            if (!isFinishing) {
                tipDialog?.show(supportFragmentManager, TAG)
            }
            canContinue = false
        }
    }

    companion object {
        /**
         * Intent key for the serializable list of apps to kill.
         */
        const val INTENT_PARAM_NEEDKILL_PACKAGENAMES = "intent_param_needkill_packagenames"
    }
}
