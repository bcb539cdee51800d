/*
 * Runs a phone-boost scan screen. A timer counts a RAM-percentage dial up to its target, and a
 * transition animation then lifts the percentage into the result header. Meanwhile an RxJava chain
 * reads usage stats on an io thread and waits until that animation ends before showing the apps to
 * stop. Rows are built from appsData into multiData, and selection lives in choosedAppMap, which
 * drives the select-all icon, the button count and the list passed on when the button is pressed.
 * If there is nothing recent to list, or the scan is not due, the dial ends by opening the
 * "already best" detail page. Permission timers poll each second after the user is sent to
 * settings, and route back through MainActivity once nothing is missing.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.ADHelper
import com.cylerix.android.keepclean.lite.ad.AdManager
import com.cylerix.android.keepclean.lite.ad.AdUtils
import com.cylerix.android.keepclean.lite.constants.Constants
import com.cylerix.android.keepclean.lite.data.AccelerateManager
import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel
import com.cylerix.android.keepclean.lite.data.net.model.CompetitionListModel
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.ui.dialog.PermissionUserConfirmDialog
import com.cylerix.android.keepclean.lite.ui.dialog.PermissonSingleDialog
import com.cylerix.android.keepclean.lite.ui.home.MainActivity
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil
import com.cylerix.android.keepclean.lite.utils.CleanUtils
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.utils.appendLifecycle
import com.cylerix.android.keepclean.lite.utils.checkActivityPermission
import com.cylerix.android.keepclean.lite.utils.checkOnPause
import com.cylerix.android.keepclean.lite.utils.checkOnResume
import com.cylerix.android.keepclean.lite.utils.getAppUsePermissionTip
import com.cylerix.android.keepclean.lite.utils.getRecentPackages4Hours
import com.cylerix.android.keepclean.lite.utils.getRecentPackages8Hours
import com.cylerix.android.keepclean.lite.utils.getRequiredPermissions
import com.cylerix.android.keepclean.lite.utils.getSelfPackages
import com.cylerix.android.keepclean.lite.utils.getTopActivityName
import com.cylerix.android.keepclean.lite.utils.getUsageStatsPermissionList
import com.cylerix.android.keepclean.lite.utils.isBackgroundPopPermitted
import com.cylerix.android.keepclean.lite.utils.loadFunctionPromotionList
import com.cylerix.android.keepclean.lite.widget.FloatWindow
import com.cylerix.android.keepclean.ui.view.recylerview.CommonAnimator
import com.cylerix.android.keepclean.ui.view.recylerview.CommonLinearManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.CommonUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.TimeUtil

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_apps_updated.*

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class AccelerateScanAndListActivity : BaseActivity() {
    internal lateinit var permissionConfirmDialog: PermissionUserConfirmDialog
    /**
     * Row view types for AppsMultiAdapter. Each value needs a layout registered in the adapter's
     * init block, and each row entity returns one of them from getItemType.
     */
    private val LIST_ITEM_TYPE_AD = 1
    private val LIST_ITEM_TYPE_APP = 2
    private val LIST_ITEM_TYPE_LINE = 3
    private var LIST_ITEM_TYPE_CLASSIFY = 0
    /**
     * Period of the dial timer in milliseconds. Together with TIME_MILLI_SCANNING (5000) it sets
     * the step size, so the dial reaches its target after about 5000 / 5 = 1000 ticks.
     */
    private val ANIM_UPDATE_TIME_INTERVAL = 5L

    private lateinit var mPermissonSingleDialog: PermissonSingleDialog
    private lateinit var appsMultiAdapter: AppsMultiAdapter
    private var scanningTimer: Timer? = null
    internal var checkPermissionTimer: Timer? = null                //检查权限定时器
    private var toSetting = false
    private var transitiontAlreadyStart = false
    /**
     * Converting milliseconds to milliseconds leaves the value at 5000, so this is the full dial
     * run time.
     */
    private val TIME_MILLI_SCANNING = TimeUnit.MILLISECONDS.toMillis(5000)
    private val TIME_MILLI_TRANSITION = TimeUnit.MILLISECONDS.toMillis(1000)              //动画过渡时间
    /**
     * Accumulates on each timer tick and is compared with the target percent. onNewIntent resets
     * it to 0 before rescanning.
     */
    private var currentPercent = 0f     //记录当前的百分比

    private var permissonSingleDialog: PermissonSingleDialog? = null
    /**
     * True when no result list will be shown: the scan is not due, or it found no recent apps.
     * Timer ticks read it, and once the dial hits its target they call bestTurn instead of waiting
     * for results.
     */
    @Volatile
    private var normalMode = false
    private var from = 0
    /**
     * Black-listed apps from the current scan. getAllApps clears it and initMultiData fills it.
     */
    private val blacklistApp = ArrayList<AppInfoDataSource>()
    /**
     * Apps offered for stopping. After initMultiData runs, the non-black-listed apps come first,
     * sorted by totalTime, followed by the black-listed ones.
     */
    val appsData = ArrayList<AppInfoDataSource>()
    private val multiData = ArrayList<MultiItemEntity>()
    private var tipDialog: CommonDialog? = null
    private val hander = Handler()
    /**
     * Filled on the io thread by the recent-package lookup and handed to the main thread as the
     * first element of the emitted Pair.
     */
    private val apps = ArrayList<AppInfoDataSource>()
    private var isAllPermissonPassed: Boolean = false
    private var permissionArray = ArrayList<String>()
    /**
     * Indexes into permissionArray for which this activity has already relaunched itself. This
     * stops the permission poll from relaunching twice for the same permission.
     */
    private var alreadySkipIndexList = HashSet<Int>()
    private var permissionIndex = -1                                                  //当前跳转的权限在permissionArray中的下标，-1:没有跳转
    private var currentDeepCleanIndex = 0
    private var currentAccelerateIndex = 1
    /**
     * Cleared while the interrupt dialog is shown and by bestTurn. Timer ticks return early while
     * it is false, and the Rx wait loop holds results back until it is true again.
     */
    @Volatile
    private var canContinue = true

    /**
     * Set when the vertical move of the transition ends, or by bestTurn. It releases the scan
     * results and makes back presses close the screen instead of showing the dialog.
     */
    @Volatile
    private var animateComplete: Boolean = false             //动画是否执行完成
    private var accelerateMode = "normal" //清理模式

    override fun injectorCompontent() {

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_apps_updated
    }

    /**
     * Also called again from onNewIntent with a null bundle, so every view property that the
     * animations change is set back to its starting value here.
     */
    override fun initView(bundle: Bundle?) {
        appendLifecycle("AccelerateScanAndListActivity-initView${this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT}")
        // Stores the current day under last_phonebooster_day each time the screen is set up.
        SPHelper.getInstance().putString("last_phonebooster_day", TimeUtil.getCurrentDay())
        ADHelper.preloadAd(1005)
        AdManager.loadNativeBanner(1005)
        addStatusBar()
        permissonSingleDialog = PermissonSingleDialog()
        permissionConfirmDialog = PermissionUserConfirmDialog()
        intent?.run {
            onClickEventByIntent(this)
        }

        // Undoes the fade and move applied by startTransitionAnim, so a rescan from onNewIntent
        // starts from the full-opacity, unmoved dial.
        vgScan.alpha = 1f
        vgPercent.translationX = 0f
        vgPercent.translationY = 0f
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(this@AccelerateScanAndListActivity, R.color.mainColor))
        mPTitleBarView.setBackgroundColorResource(ContextCompat.getColor(this@AccelerateScanAndListActivity, R.color.mainColor))
        // The confirm button closes the screen mid-scan. Cancel sets canContinue back to true, so
        // timer ticks and the waiting scan thread resume from where they paused.
        tipDialog = CommonDialog().setContent(getString(R.string.InterruptScanCheckContent)).setConfirm(getString(R.string.InterruptScan)).setCancel(getString(R.string.permission_cancel)).setOnBtnCallBack(object : CommonDialog.OnBtnCallBack {
            override fun onConfirm(integer: Int?) {
                finish()
            }

            override fun onCancel(integer: Int?) {
                canContinue = true
            }
        })

        tvRampercentageScan.text = "0"
        mPTitleBarView.setSubPageTitle(R.string.accelerate)
        appsMultiAdapter = AppsMultiAdapter(multiData)
        rvApps.adapter = appsMultiAdapter
        rvApps.layoutManager = CommonLinearManager(this)
        rvApps.itemAnimator = CommonAnimator()
        // Result views start transparent. startTransitionAnim fades in vgResult, and
        // resultRevealAnimation fades in the percent and total texts.
        vgResult.alpha = 0f
        vgPercentResult.alpha = 0f
        tvRamTotal.alpha = 0f

        // initData reads this value to decide whether to skip the scan. A missing extra means
        // "normal".
        accelerateMode = intent?.getStringExtra("accelerate_mode") ?: "normal"
    }

    /**
     * Maps the source extra to an analytics event. Any source other than the two notification
     * values logs nothing.
     */
    fun onClickEventByIntent(intent: Intent) {
        when {
            INTENT_PARAM_FROM_NOTIFICATION == intent.getStringExtra(getIntentParamFrom()) -> {
                onClickEvent("Notificationbar_RemainingMemory_Click")
            }
            INTENT_PARAM_FROM_NOTIFICATION_STATUS == intent.getStringExtra(getIntentParamFrom()) -> {
                onClickEvent("Notificationbar_MemoryClick")
            }
        }
    }

    /**
     * The button is only clickable when at least one app is chosen, because refreshNumUI turns
     * clicks off at a count of zero.
     */
    override fun initListener() {
        btnAccelerate.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            // The accelerate time is updated only when every listed app is still chosen.
            // isAllChoosed also returns true when the map is empty.
            if (isAllChoosed()) {
                AccelerateManager.updateAccelerateTime()
                LogUtil.logInfo(TAG, "满足要求，更新时间")
            } else {
                LogUtil.logInfo(TAG, "不满足要求，不更新时间")
            }
            // isAllPermissonPassed is set on the scan thread only when checkActivityPermission
            // succeeds. Without it, the chosen apps are sent to AccelerateCleaningActivity as a
            // Serializable list.
            if (isAllPermissonPassed) {
                //权限全部开启
                onClickEvent("PhoneBoost_AccelerateImmediately2_Click")
                deepAccelerate()
            } else {
                onClickEvent("PhoneBoost_AccelerateImmediately1_Click")
                val intent = Intent(this, AccelerateCleaningActivity::class.java)
                intent.putExtra("intent_param_needkill_packagenames", getNeedKillList())
                startActivity(intent)
            }
            // getUsageStatses uses this day and time as the start of the next scan window, so apps
            // used before this press are left out of the next scan.
            SPHelper.getInstance().putString("last_accelerate_day", TimeUtil.getCurrentDay())
            SPHelper.getInstance().putLong("last_accelerate_time", System.currentTimeMillis())
            finish()
        }
    }

    /**
     * Starts one of two paths. The quick path only runs the dial and ends in bestTurn. The scan
     * path runs the dial and the usage lookup side by side, and shows the list once both are done.
     */
    override fun initData() {
        appendLifecycle("initData")
        AdManager.loadInterstitial(1005)
        AdManager.loadNative(1005)
        loadFunctionPromotionList("phoneboost_result")
        L.logDebug("scanApp >> initData")
        checkOnPause()
        onClickEvent("PhoneBoost_Scanning1_Show")

        getNetCompetitionList()

        // Holds the permissions still missing at scan time. Result events, the permission poll and
        // onResume all index into it or test it.
        permissionArray = getRequiredPermissions(this)

        appsData.clear()
        apps.clear()
        // The scan is skipped when AccelerateManager says the last boost has not timed out, or
        // when the intent asks for accelerate_normal. In both cases only the dial runs and ends in
        // bestTurn.
        if (!AccelerateManager.isAccelerateTimeout() || accelerateMode == "accelerate_normal") {
            normalMode = true
            // The cleaning percent arrives as text and is parsed to a Float, so it must hold a
            // plain number such as "63.4".
            val percent = CleanUtils.getInstance().getCleanPercentText(true, true)
            startAnimation(percent.toFloat())
        } else {
            // Runs the usage scan on an io thread. The emission is then held in doOnNext until the
            // transition animation has ended (animateComplete) and no back-press pause is active
            // (canContinue), or until the activity is finishing. Only after that is it delivered on
            // the main thread, so the result list never appears under a running scan dial.
            Observable.create(ObservableOnSubscribe<Pair<ArrayList<AppInfoDataSource>, String>> { e ->
                Log.i(TAG, "initData开始,this为$this")

                // The dial is started from inside subscribe, so it begins when the io thread
                // starts the scan. Its timer moves UI updates back to the main thread.
                val percent = CleanUtils.getInstance().getCleanPercentText(true, true)
                startAnimation(percent.toFloat())
                // Indexes the scanned apps by package so that the recent-package lists, which hold
                // only names, can be turned back into full app entries. A repeated package keeps
                // the last entry.
                val map = HashMap<String, AppInfoDataSource>()
                val list = getAllApps()
                for (item in list) {
                    map[item.packageName!!] = item
                }
                // Loading drops records older than five minutes, and saving writes back only what
                // is left. Calling both prunes the stored list on every scan.
                loadAppAccelerateInfoMap(appAccelerateInfoMap)
                saveAppAccelerateInfoMap()
                Log.i(TAG, "initData1")
                // With activity permission, only packages used in the last 4 hours are kept.
                // Without it, an 8-hour window is used. In both cases apps keep the order of the
                // recent list, and names missing from the scan are skipped.
                if (checkActivityPermission(this@AccelerateScanAndListActivity)) {
                    onClickEvent("PhoneBoost_Scanning2_Show") //开启权限
                    isAllPermissonPassed = true
                    //有权限，获取4小时内使用
                    val recent = getRecentPackages4Hours(this@AccelerateScanAndListActivity)

                    Log.i(TAG, "initData2")
                    for (recentPkg in recent) {

                        val app = map[recentPkg]
                        if (app != null && !TextUtils.isEmpty(app.packageName)) {
                            apps.add(app)
                        }
                    }
                } else {
                    //无权限，尝试获取8小时内使用
                    val recent = getRecentPackages8Hours(this@AccelerateScanAndListActivity)

                    Log.i(TAG, "initData3")
                    for (recentPkg in recent) {

                        val app = map[recentPkg]
                        if (app != null && !TextUtils.isEmpty(app.packageName)) {
                            apps.add(app)
                        }
                    }
                }
                Log.i(TAG, "initData222")
                // With no recent apps, nothing is emitted. The result list never appears, and the
                // dial tick that reaches the target calls bestTurn instead.
                if (apps.isEmpty()) {
                    normalMode = true
                } else {
                    e.onNext(Pair(apps, percent))
                }
                e.onComplete()
            })
                    .doOnNext {
                        // 等待扫描动画结束且未被中断
                        while (!isFinishing && (!canContinue || !animateComplete)) {
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Pair<ArrayList<AppInfoDataSource>, String>> {
                        override fun onSubscribe(d: Disposable) {

                        }

                        // Runs on the main thread, only after the doOnNext wait has seen the
                        // transition finish. It stops the dial timer before the list replaces it.
                        override fun onNext(pair: Pair<ArrayList<AppInfoDataSource>, String>) {
                            if (isFinishing) return
                            scanningTimer?.cancel()
                            Log.i(TAG, "获取数据结束")
                            // The default of true means the deep-clean event fires only when
                            // deep_clean_completed has been stored as false.
                            if (!SPHelper.getInstance().getBoolean("deep_clean_completed", true)) {
                                onClickEvent("PhoneBoost_Result_RecommendDeepFreeMemory_Show")
                            }
                            checkOnResume()
                            if (permissionArray.size == 0) {
                                //所有权限都已经开启
                                onClickEvent("PhoneBoost_ScanningResult2_Show")
                            } else {
                                //还差有的权限没有开启
                                onClickEvent("PhoneBoost_ScanningResult1_Show")
                            }

                            // Fills and animates the list from the scanned apps. The status colour
                            // then uses the integer part of the same percent, so "63.4" becomes
                            // 63.
                            resultRevealAnimation(pair.first)

                            refreshStatusColor(pair.second.toFloat().toInt())
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {

                        }
                    })

        }
    }

    /**
     * Advances the dial by a fixed share of the target each tick. For ramPercent 60, each 5 ms
     * tick adds 5 * 60 / 5000 = 0.06, so 60 is reached after about 1000 ticks, roughly 5 s. Ticks
     * that arrive while paused add nothing, so a pause lengthens the run.
     */
    @SuppressLint("StringFormatMatches")
    private fun startAnimation(ramPercent: Float) {
        // The timer is reused if one exists. onNewIntent puts a fresh Timer here before
        // rescanning, because a cancelled Timer cannot schedule again.
        if (scanningTimer == null)
            scanningTimer = Timer()
        scanningTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (isFinishing) {
                    return
                }
                if (!canContinue) {
                    return
                }
                runOnUiThread {
                    try {
                        //ANIM_UPDATE_TIME_INTERVAL每次更新的时间间隔，TIME_MILLI_SCANNING总的动画时间
                        currentPercent += ANIM_UPDATE_TIME_INTERVAL * ramPercent / TIME_MILLI_SCANNING
                        val reveal: Float
                        // The final texts and the transition start only once, guarded by
                        // transitiontAlreadyStart. Later ticks keep the shown value clamped at the
                        // target.
                        if (currentPercent >= ramPercent) {
                            if (!transitiontAlreadyStart) {
                                tvRampercentage?.text = getString(R.string.percent_scan_finished, ramPercent)
                                tvRamTotal?.text = CleanUnitUtil.getUsedStorageText(this@AccelerateScanAndListActivity) + "/" + DeviceUtils.getTotalRamString()
                                startTransitionAnim()
                                transitiontAlreadyStart = true
                            }
                            reveal = ramPercent

                            // With no list to show, reaching the target pauses further ticks
                            // first, and bestTurn then cancels the timer and leaves the screen.
                            if (normalMode) {
                                canContinue = false
                                bestTurn()
                            }
                        } else {
                            reveal = currentPercent
                        }
                        LogUtil.logInfo(TAG, "currentPercent的值为:" + currentPercent + ",ram为" + ramPercent + ",reveal的值为" + reveal)


                        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                        // locale is, for example "59.9".
                        tvRampercentageScan?.text = getString(R.string.percent_scan_finished, String.format(Locale.ENGLISH, "%.1f", reveal))
                        progressViewScan?.setProgress(reveal)

                        // Simplifies to 3 * reveal degrees, so the pointer sweeps from -150° at 0%
                        // to 150° at 100%. At 60% it points to -150 + 180 = 30°.
                        val angle = 300 * ramPercent / 100 * (reveal / ramPercent)
                        ivPointor?.rotation = -150 + angle
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                }
            }
        }, 0, ANIM_UPDATE_TIME_INTERVAL)
    }

    /**
     * Moves vgPercent up by the vertical gap between its own window position and
     * tvRampercentage's. For example, y 900 versus y 300 gives translationY -600. Meanwhile vgScan
     * fades to half opacity and vgResult fades in, all over 1000 ms.
     */
    private fun startTransitionAnim() {
        runOnUiThread(Runnable {
            val translatePosition = IntArray(2)
            vgPercent?.getLocationInWindow(translatePosition)                        //计算vgPercent获取到的坐标

            val scanPosition = IntArray(2)
            tvRampercentage?.getLocationInWindow(scanPosition)                       //计算tvRampercentage的坐标

            val moveYPropertyValuesHolder =
                    ObjectAnimator.ofFloat(vgPercent, "translationY", 0f, (-(translatePosition[1] - scanPosition[1])).toFloat())
            val moveXPropertyValuesHolder = ObjectAnimator.ofFloat(vgPercent, "translationX", 0f, 0f)
            val alhpaDownPropertyValuesHolder = ObjectAnimator.ofFloat(vgScan, "alpha", 1f, 0.5f)
            val alhpaUpPropertyValuesHolder = ObjectAnimator.ofFloat(vgResult, "alpha", 0f, 1f)

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(moveYPropertyValuesHolder, moveXPropertyValuesHolder, alhpaDownPropertyValuesHolder, alhpaUpPropertyValuesHolder)
            animatorSet.setDuration(TIME_MILLI_TRANSITION)
            animatorSet.start()
            // The alpha runs from 1 down to 0.5, so the bars switch to the plain background colour
            // once the fade is about halfway done, when the value drops below 0.75.
            alhpaDownPropertyValuesHolder.addUpdateListener {
                LogUtil.logInfo(TAG, "animation.animatedValue的值为:" + it.animatedValue)
                val value = it.animatedValue as Float
                if (value < 0.75f) {
                    mPTitleBarView?.setBackgroundColorResource(ContextCompat.getColor(this@AccelerateScanAndListActivity, R.color.bg))
                    mStatusBarView?.setBackgroundColor(ContextCompat.getColor(this@AccelerateScanAndListActivity, R.color.bg))
                }
            }
            // Only the vertical move's end marks the transition as complete. That flag is what
            // lets the scan thread's doOnNext wait return.
            moveYPropertyValuesHolder.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    animateComplete = true
                }
            })
        })
    }

    /**
     * First fades in the percent and total texts over 50 ms. The list is built only after that
     * fade ends.
     */
    private fun resultRevealAnimation(pair: ArrayList<AppInfoDataSource>) {
        val alhaUpPropertyValuesHolder = ObjectAnimator.ofFloat(vgPercentResult, "alpha", 0f, 1f)
        val totalAlhaUpPropertyValuesHolder = ObjectAnimator.ofFloat(tvRamTotal, "alpha", 0f, 1f)

        val alphaAnimatorSet = AnimatorSet()
        alphaAnimatorSet.playTogether(alhaUpPropertyValuesHolder, totalAlhaUpPropertyValuesHolder)
        alphaAnimatorSet.duration = 50

        alphaAnimatorSet.start()
        alphaAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                hander.postDelayed({
                    appsData.clear()
                    appsData.addAll(pair)
                    // Every scanned app starts out chosen. Each appsData package gets an entry
                    // here, and getNeedKillList depends on that when it unwraps the map value.
                    choosedAppMap.clear()
                    for (app in appsData) {
                        app.packageName?.let { choosedAppMap[it] = true }
                    }
                    initMultiData()
                    runRecyclerViewAnimation()
                    refreshChooseBtn()
                    refreshNumUI()
                    // Marks the scan as fully shown, which lets onNewIntent restart it from
                    // scratch.
                    allComplete = true
                }, 0)
            }
        })

    }

    /**
     * Counts the chosen entries. At zero the button turns grey and stops taking clicks. The count
     * also goes into the button text, for example 3 gives the accelerating_end string formatted
     * with 3.
     */
    @SuppressLint("StringFormatMatches")
    fun refreshNumUI() {
        var num = 0
        for ((_, isChoosed) in choosedAppMap) {
            if (isChoosed) {
                num++
            }
        }
        if (num == 0) {
            btnAccelerate.background = resources.getDrawable(R.drawable.selector_press_btn_gray_circle)
            btnAccelerate.isClickable = false
        } else {
            btnAccelerate.background = resources.getDrawable(R.drawable.selector_press_btn_circle)
            btnAccelerate.isClickable = true
        }
        btnAccelerate.text = getString(R.string.accelerating_end, num)
    }

    /**
     * 创建布局动画
     */
    fun runRecyclerViewAnimation() {
        // The layout animation has to be set before the data-change notice and the schedule call,
        // so that the rebuilt rows animate in from the bottom.
        val animation = AnimationUtils.loadLayoutAnimation(applicationContext, R.anim.item_layout_rotate_from_bottom)
        rvApps.layoutAnimation = animation
        rvApps.adapter!!.notifyDataSetChanged()
        rvApps.scheduleLayoutAnimation()
    }

    /**
     * Stops the dial, marks animation as complete so back presses no longer prompt, opens the
     * detail page in "already best" mode, and finishes. The interstitial is shown at most once,
     * because normalMode is cleared first.
     */
    private fun bestTurn() {
        scanningTimer?.cancel()
        animateComplete = true
        val intent = Intent(this, AccelerateDetailActivity::class.java).apply {
            putExtra(AccelerateDetailActivity.INTENT_PARAM_MODE, AccelerateDetailActivity.INTENT_PARAM_MODE_ALREADY_BEST)
        }
        startActivity(intent)
        finish()
        if (normalMode) {
            normalMode = false
            showAds()
        }
    }

    /**
     * Shows the interstitial only if AdUtils reports that the insert ad id has loaded.
     */
    private fun showAds() {
        appendLifecycle("showAds")
        if (AdUtils.isLoaded(AdManager.getInsertAdId())) {
            appendLifecycle("showInterstitialAd")
            AdUtils.showInterstitial(this@AccelerateScanAndListActivity, AdManager.getInsertAdId())
        }
    }

    private fun deepAccelerate() {
    }

    /**
     * Goes back through MainActivity with the accelerate mode extra, after the permission checks
     * see that nothing is missing.
     */
    fun toScanningActivityThroughMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(MainActivity.INTENT_PARAM_MODE, MainActivity.INTENT_PARAM_MODE_TO_ACCELERATE)
        startActivity(intent)
    }

    private fun onClickCPU() {

    }

    /**
     * While the transition has not finished, back opens the interrupt dialog (if it is not already
     * shown) and pauses the scan. After that, back behaves normally.
     */
    override fun onBackPressed() {
        if (!tipDialog!!.isVisible && !animateComplete) {
            if (!isFinishing) {
                tipDialog!!.show(supportFragmentManager, TAG)
            }
            canContinue = false
        } else {
            super.onBackPressed()
        }
    }

    /**
     * One scanned app. The name and icon come from PackageManager. totalTime and lastTimeUsed are
     * set only by the usage-stats path.
     */
    class AppInfoDataSource : Serializable {
        var packageName: String? = null
        var appName: String? = null
        var icon: Drawable? = null
        var totalTime: Long? = null
        var lastTimeUsed: Long? = null
        var isBlackList: Boolean = false
    }

    /**
     * The name-and-package form of an app that is passed as an extra to
     * AccelerateCleaningActivity.
     */
    class AppInfoDataIntent : Serializable {
        var packageName: String? = null
        var appName: String? = null
    }

    /**
     * A record of a package accelerated at a time in milliseconds, stored as JSON in preferences.
     * Equality compares both fields, and a null package hashes as 0.
     */
    class AppAccelerateInfo(val packageName: String?, val time: Long?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AppAccelerateInfo) return false

            if (packageName != other.packageName) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            var result = packageName.hashCode()
            result = 31 * result + (time?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AppAccelerateInfo(packageName=$packageName, time=$time)"
        }
    }

    /**
     * Removes the floating permission view unless the top activity name contains
     * AccessibilitySettingsActivity.
     */
    private fun accessExtraHandle() {
        val topActivityName = getTopActivityName(this)
        LogUtil.logInfo(TAG, "无障碍额外处理，后台Activity为:$topActivityName")
        if (!topActivityName.contains("AccessibilitySettingsActivity")) {
            FloatWindow.postDismissPermissionView(this)
        }
    }

    /**
     * Copies only the package name. The label and icon are added later by getAllApps.
     */
    private fun getAppInfo(applicationInfo: ApplicationInfo): AppInfoDataSource {
        return AppInfoDataSource().apply {
            packageName = applicationInfo.packageName
        }
    }

    /**
     * Used below Lollipop. It keeps the installed apps, sorted by display name, whose package
     * appears in any running process's package list. When a package appears in several processes,
     * the last one replaces the earlier ones in processMap.
     */
    private fun queryAllRunningAppInfo(): ArrayMap<String, AppInfoDataSource> {
        val pm = packageManager
        val intentFlags = PackageManager.GET_UNINSTALLED_PACKAGES
        val allInstallPackages = pm.getInstalledApplications(intentFlags)
        allInstallPackages.sortWith(ApplicationInfo.DisplayNameComparator(pm))
        val processMap = ArrayMap<String, ActivityManager.RunningAppProcessInfo>()
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcess = activityManager.runningAppProcesses
        for (process in appProcess) {
            val pid = process.pid
            val processName = process.processName
            Log.i(TAG, "processName: " + processName + "  pid: " + pid)
            val packageNames = process.pkgList
            for (i in packageNames.indices) {
                val packageName = packageNames[i]
                Log.i(TAG, "packageName " + packageName + " at index " + i + " in process " + pid)
                processMap[packageName] = process
            }
        }
        val map = ArrayMap<String, AppInfoDataSource>()
        val runningAppList = ArrayList<AppInfoDataSource>()
        for (app in allInstallPackages) {
            if (processMap.containsKey(app.packageName)) {
                map[app.packageName] = getAppInfo(app)
            }
        }
        return map
    }

    /**
     * 获取上次加速以来（或24小时内）使用过的应用
     */
    private fun getUsageStatses(): ArrayMap<String, AppInfoDataSource> {
        // The window starts at the last accelerate time if it was today, or at the start of today
        // if no time is stored. Otherwise it covers the past 24 hours. For example, a boost at
        // 10:00 today gives a 10:00-to-now window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val lastAccelerateDay = SPHelper.getInstance().getString("last_accelerate_day", "")
            var beginTime = SPHelper.getInstance().getLong("last_accelerate_time", 0L)
            if (lastAccelerateDay == TimeUtil.getCurrentDay()) {
                if (beginTime == 0L) {
                    beginTime = TimeUtil.getDayStartMillis(TimeUtil.getCurrentDay())
                }
            } else {
                beginTime = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(24)
            }
            val map = ArrayMap<String, AppInfoDataSource>()
            // This string is the usage stats system service name, which the UsageStatsManager cast
            // relies on.
            val manager = getSystemService("usagestats") as UsageStatsManager
            val endTime = System.currentTimeMillis()
            L.logDebug("getUsageStatses  beginTime : $beginTime  endTime :$endTime")
            val usageStatses = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime)
            L.logDebug("getUsageStatses  usageStatses : " + usageStatses.size)
            // Keeps packages whose foreground time exceeds Constants.MIN_FOREGROUND_TIME and that
            // were used inside the window. When daily buckets repeat a package, the last bucket
            // read replaces the earlier ones.
            for (stats in usageStatses) {
                if (stats.totalTimeInForeground > Constants.MIN_FOREGROUND_TIME && stats.lastTimeUsed > beginTime
                        && stats.packageName != null) {
                    val source = AppInfoDataSource()
                    source.packageName = stats.packageName
                    source.totalTime = stats.totalTimeInForeground
                    source.lastTimeUsed = stats.lastTimeUsed
                    map[stats.packageName] = source
                }
            }
            L.logDebug("getUsageStatses  apps : " + map.size)
            return map
        }
        return queryAllRunningAppInfo()
    }

    /**
     * Maps a package to whether it is chosen. Row checkboxes and the select-all icon toggle it.
     * The count, the select-all state and the list passed on when the button is pressed are all
     * read from it.
     */
    internal val choosedAppMap = HashMap<String, Boolean>()

    /**
     * Drops this app's own packages and adds label and icon. Packages that PackageManager can no
     * longer resolve throw, and the catch leaves them out of the result.
     */
    @SuppressLint("NewApi")
    private fun getAllApps(): MutableList<AppInfoDataSource> {
        val apps = ArrayList<AppInfoDataSource>()
        val sysCacheMap = getUsageStatses()
        blacklistApp.clear()
        for (entry in sysCacheMap.entries) {
            val packageInfoData: AppInfoDataSource = entry.value
            if (!getSelfPackages().contains(packageInfoData.packageName)) {
                try {
                    packageInfoData.appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageInfoData.packageName
                            ?: "", PackageManager.GET_META_DATA)).toString()
                    packageInfoData.icon = packageManager.getApplicationIcon(packageInfoData.packageName ?: "")

                    apps.add(packageInfoData)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

            }
        }
        L.logDebug("getUsageStatses  allApps : " + apps.size)
        return apps
    }

    /**
     * Returns the chosen apps in appsData order. It expects every appsData package to have a
     * choosedAppMap entry, which resultRevealAnimation sets up.
     */
    private fun getNeedKillList(): ArrayList<AppInfoDataIntent> {
        val needKillPackageNames = ArrayList<AppInfoDataIntent>()
        for (app in appsData) {
            if (choosedAppMap[app.packageName]!!) {
                val intent = AppInfoDataIntent().apply {
                    appName = app.appName
                    packageName = app.packageName
                }
                needKillPackageNames.add(intent)
            }
        }
        return needKillPackageNames
    }

    /**
     * A new dialog is made on each call. Its confirm opens the usage-access settings and, when
     * background pops are permitted, starts the once-per-second check that notices the grant.
     */
    private fun resetAndShowPermissionDialog() {
        mPermissonSingleDialog = PermissonSingleDialog()
        mPermissonSingleDialog.setPermissionName(getAppUsePermissionTip(this))
        mPermissonSingleDialog.setOriginId(R.string.permission_origin_accelerate)
        mPermissonSingleDialog.show(supportFragmentManager)
        mPermissonSingleDialog.confirmClick = {
            mPermissonSingleDialog.dismissAllowingStateLoss()
            toOpenAcceleratePermission()
            if (isBackgroundPopPermitted(this)) {
                startCheckPermissionTimer()
            }
        }

    }

    /**
     * toSetting tells onResume and the permission poll that the user was sent to settings. The
     * floating guide is shown 500 ms later, unless the activity is finishing by then.
     */
    private fun toOpenAcceleratePermission() {
        PermissionsHelper.requestUsageStatsPermission(this@AccelerateScanAndListActivity, 0)
        toSetting = true
        BaseApp.postDelayed({
            if (isFinishing) return@postDelayed
            onClickEvent("PhoneBoost_PermissionApplication1_Guide_Show")
            val app = BaseApp.getInstance()
            FloatWindow.showPermissionView(app.getContext())
        }, 500L)
    }

    /**
     * Returns true when no entry is false, and also when the map is empty.
     */
    private fun isAllChoosed(): Boolean {
        for ((_, isChoosed) in choosedAppMap) {
            if (!isChoosed) {
                return false
            }
        }
        return true
    }

    /**
     * Updates the select-all icon every time, but attaches its click listener only once. A click
     * flips the state: when all are chosen it clears them all, otherwise it chooses all, so 3 of 5
     * chosen becomes 5 of 5.
     */
    fun refreshChooseBtn() {
        var isChoosedAll = true
        for ((_, isChoosed) in choosedAppMap) {
            if (!isChoosed) {
                isChoosedAll = false
                break
            }
        }
        val resId = if (isChoosedAll) R.drawable.ic_accelerate_chosed else R.drawable.ic_accelerate_choose
        findViewById<ImageView>(R.id.iv_choose_all)?.setImageResource(resId)

        if (findViewById<ImageView>(R.id.iv_choose_all)?.hasOnClickListeners() == false) {
            findViewById<ImageView>(R.id.iv_choose_all)?.setOnClickListener {
                isChoosedAll = !isAllChoosed()
                for ((app, _) in choosedAppMap) {
                    choosedAppMap[app] = isChoosedAll
                }
                if (isChoosedAll) {
                    findViewById<ImageView>(R.id.iv_choose_all)?.setImageResource(R.drawable.ic_accelerate_chosed)
                } else {
                    findViewById<ImageView>(R.id.iv_choose_all)?.setImageResource(R.drawable.ic_accelerate_choose)
                }
                appsMultiAdapter.notifyDataSetChanged()
                refreshNumUI()
            }
        }
    }

    /**
     * Only logs the new orientation. No state is rebuilt here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            appendLifecycle("onConfigurationChanged切换到竖屏")
        } else {
            appendLifecycle("onConfigurationChanged切换到横屏")
        }
    }

    /**
     * A list row copied from AppInfoDataSource. It is an inner class so getItemType can return the
     * activity's type constant.
     */
    private inner class AppInfoData() : MultiItemEntity {
        var packageName: String? = null
        var appName: String? = null
        var icon: Drawable? = null
        var totalTime: Long? = null
        var lastTimeUsed: Long? = null
        var blackList: Boolean = false
        override fun getItemType(): Int {
            return LIST_ITEM_TYPE_APP
        }
    }

    private inner class Line : MultiItemEntity {
        override fun getItemType(): Int {
            return LIST_ITEM_TYPE_LINE
        }
    }

    /**
     * A section header row with a title and an icon resource.
     */
    private inner class Classify(val title: String?, val iconResId: Int) : MultiItemEntity {
        override fun getItemType(): Int {
            return LIST_ITEM_TYPE_CLASSIFY
        }
    }

    /**
     * recycleView适配器
     */
    private inner class AppsMultiAdapter(data: List<MultiItemEntity>)

        : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        /**
         * Binds a row by its view type. The casts depend on each entity class returning its own
         * type constant.
         */
        override fun convert(helper: BaseViewHolder?, entity: MultiItemEntity?) {
            when (entity?.itemType) {

                // Reports an insert show for the banner id first. The containers are made visible
                // only when showNativeBanner returns true.
                LIST_ITEM_TYPE_AD -> {
                    val adContainer = helper?.getView<RelativeLayout>(R.id.ad_container)
                    val admobBannerContainer = helper?.getView<RelativeLayout>(R.id.admob_banner_container)
                    adContainer ?: return
                    AdManager.reportInsertShow(AdManager.getBannerAdId(), AdManager.SCENE_ACCELERATE_CLEAN_LIST)
                    if (AdManager.showNativeBanner(AdManager.SCENE_ACCELERATE_CLEAN_LIST, adContainer, lifecycle, this@AccelerateScanAndListActivity::class.java.simpleName)) {
                        adContainer.visibility = View.VISIBLE
                        admobBannerContainer?.visibility = View.VISIBLE
                    }
                }
                LIST_ITEM_TYPE_CLASSIFY -> {
                    val data = entity as Classify
                    helper?.setText(R.id.classify_txt_title, data.title)
                    helper?.setImageResource(R.id.icon, data.iconResId)
                }
                LIST_ITEM_TYPE_APP -> {
                    val result = entity as AppInfoData
                    helper?.setImageDrawable(R.id.app_iv_icon, result.icon)
                    val ivChecked = helper?.getView<ImageView>(R.id.iv_is_choose)
                    if (choosedAppMap[result.packageName] == true) {
                        ivChecked?.setImageResource(R.drawable.ic_accelerate_chosed)
                    } else {
                        ivChecked?.setImageResource(R.drawable.ic_accelerate_choose)
                    }
                    // Toggles this package's chosen state, then refreshes the select-all icon, the
                    // count and this row's bind. Position 0 is used if no holder is available.
                    ivChecked?.setOnClickListener {
                        choosedAppMap[result.packageName!!] = !choosedAppMap[result.packageName!!]!!
                        refreshChooseBtn()
                        refreshNumUI()
                        notifyItemChanged(helper?.adapterPosition
                                ?: 0)
                    }


                    // Black-listed rows hide the plain name and show the alternate block with
                    // last-used and total time. Other rows do the opposite.
                    if (result.blackList) {
                        helper?.setGone(R.id.app_tv_name, false)
                        helper?.setGone(R.id.vg_app_no_top, true)
                        helper?.setText(R.id.app_no_tv_name, result.appName)
                        helper?.setVisible(R.id.vg_app_no_top, true)

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {


                            // A missing time passes null into the format, so the string is
                            // formatted without a time value.
                            val lastUsed = result.lastTimeUsed?.let { TimeUtil.formatTimeAgo(it, getString(R.string.second_ago), getString(R.string.minute_ago), getString(R.string.hour_ago)) }
                            val percent = result.totalTime?.let { TimeUtil.formatDuration(it) }
                            helper?.setText(R.id.tv_last_used_time, getString(R.string.last_used, lastUsed))
                            helper?.setText(R.id.tv_total_used_time, getString(R.string.total_time, percent))
                        } else {
                            helper?.setGone(R.id.tv_last_used_time, false)
                            helper?.setGone(R.id.tv_total_used_time, false)


                        }
                    } else {
                        helper?.setGone(R.id.app_tv_name, true)
                        helper?.setGone(R.id.vg_app_no_top, false)
                        helper?.setText(R.id.app_tv_name, result.appName)
                    }
                }
            }
        }

        /**
         * Each view type that convert handles gets its layout registered here, before any row is
         * bound.
         */
        init {
            addItemType(LIST_ITEM_TYPE_CLASSIFY, R.layout.listitem_classify_layout)
            addItemType(LIST_ITEM_TYPE_AD, R.layout.listitem_app_internal_ad)
            addItemType(LIST_ITEM_TYPE_APP, R.layout.listitem_app_layout)
            addItemType(LIST_ITEM_TYPE_LINE, R.layout.listitem_line_layout)
        }
    }

    /**
     * For example, with appsData [A, B, C] and B on the stored black list, multiData becomes:
     * black-list header, B, divider, app-list header, then A and C sorted by totalTime. appsData
     * ends as [A, C, B].
     */
    internal fun initMultiData() {
        multiData.clear()

        val blackList = SPHelper.getInstance().getObject("battery_save_black_list", BatterySaveListModel::class.java)

        blackList?.let {
            for (app in appsData) {
                if (app.packageName != null) {
                    if (blackList.data?.contains(app.packageName)!!) {
                        blacklistApp.add(app)
                        continue
                    }
                }
            }
        }

        if (blacklistApp.size > 0) {
            multiData.add(Classify(getString(R.string.saving_black_list), R.drawable.ic_label_autostart))

            if (blacklistApp.size > 1) {
                // Sorted by lastTimeUsed in ascending order. Entries with a null time sort first.
                blacklistApp.sortBy { it.lastTimeUsed }
            }


            for (app in blacklistApp) {
                val data = AppInfoData()
                data.packageName = app.packageName
                data.appName = app.appName
                data.icon = app.icon
                data.totalTime = app.totalTime
                data.lastTimeUsed = app.lastTimeUsed
                data.blackList = true
                multiData.add(data)
            }
        }

        appsData.removeAll(blacklistApp)

        // Every remaining app becomes an unflagged row, after a divider and the app-list header.
        if (appsData.size > 0) {
            multiData.add(Line())
            multiData.add(Classify(getString(R.string.saving_app_list), R.drawable.ic_label_remind))
            if (appsData.size > 1) {
                appsData.sortBy { it.totalTime }
            }
            if (appsData.size < 5) {
                for (app in appsData) {
                    val data = AppInfoData()
                    data.packageName = app.packageName
                    data.appName = app.appName
                    data.icon = app.icon
                    data.totalTime = app.totalTime
                    data.lastTimeUsed = app.lastTimeUsed
                    data.blackList = false
                    multiData.add(data)
                }
            } else {
                val count: Int = appsData.size
                for (index in 0 until count) {
                    val data = AppInfoData()
                    data.packageName = appsData[index]?.packageName
                    data.appName = appsData[index]?.appName
                    data.icon = appsData[index]?.icon
                    data.totalTime = appsData[index]?.totalTime
                    data.lastTimeUsed = appsData[index]?.lastTimeUsed
                    data.blackList = false
                    multiData.add(data)
                }
            }
        }

        // The black-listed apps are added back so that appsData still covers every choosedAppMap
        // key when the chosen apps are collected.
        appsData.addAll(blacklistApp)
    }

    internal fun addCPUTemperatuerHeader() {
    }

    /**
     * The thresholds are 70 and up for the first colour, 50 to 69 for the moderate colour, and
     * below 50 for red. For example, 63 picks the moderate bars and the blue gradient.
     */
    private fun refreshStatusColor(percent: Int) {
        if (percent >= 70) {
            mStatusBarView.setBackgroundColor(resources.getColor(R.color.color_51BA45))
            mPTitleBarView.setBackgroundColorResource(resources.getColor(R.color.color_51BA45))
            vgStatus.background = resources.getDrawable(R.color.color_51BA45)
        } else if (percent >= 50) {
            mStatusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.moderate_color))
            mPTitleBarView.setBackgroundColorResource(ContextCompat.getColor(this, R.color.moderate_color))
            vgStatus.background = resources.getDrawable(R.drawable.bg_blue_gradient)
        } else {
            mStatusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_red))
            mPTitleBarView.setBackgroundColorResource(ContextCompat.getColor(this, R.color.bg_red))
            vgStatus.background = resources.getDrawable(R.drawable.bg_red_gradient)
        }
    }

    /**
     * Read from preferences only the first time, while the field is still null.
     */
    var mNetCompetitionList: CompetitionListModel? = null
    private fun getNetCompetitionList() {
        if (mNetCompetitionList == null) {
            mNetCompetitionList = SPHelper.getInstance().getObject("competition_list", CompetitionListModel::class.java)
        }
    }

    /**
     * A relaunch from this screen's own permission poll reopens settings for the permission at
     * permissionIndex, and only once per recorded skip. Any other source reruns the whole scan,
     * but only after the previous one has fully shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val from = intent?.getStringExtra(getIntentParamFrom())
        val mode = intent?.getStringExtra("accelerate_mode")
        accelerateMode = mode.toString()
        if (from != null) {
            when (from) {
                getIntentParamFromSelf() -> {
                    if (alreadySkipIndexList.contains(permissionIndex)) {
                        LogUtil.logInfo(TAG, "onNewIntent,跳转回页面处理")
                        alreadySkipIndexList.remove(permissionIndex)
                        getRequiredPermissions(this)
                        val skipPermission = permissionArray[permissionIndex]
                        toOpenSettingsAndShowGuide(skipPermission)

                    } else {
                        LogUtil.logInfo(TAG, "onNewIntent,跳转回页面不处理，重复")
                    }
                }
                else -> {
                    onClickEventByIntent(intent!!)
                    if (allComplete) {
                        // Clears the dial and flag state that startAnimation and the Rx wait
                        // depend on, then reruns setup and the scan.
                        transitiontAlreadyStart = false
                        currentPercent = 0f
                        scanningTimer = Timer()
                        animateComplete = false
                        canContinue = true
                        initView(null)
                        initData()
                    }
                }

            }
        }
    }

    /**
     * Opens the system app-details screen for the package. A failure to start it is printed and
     * otherwise ignored.
     */
    private fun openAppDetailsSetting(activity: Activity, packageName: String, requestCode: Int) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", packageName, null)
            activity.startActivityForResult(intent, requestCode)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    public override fun onPause() {
        super.onPause()
        appendLifecycle("onPause")
    }

    /**
     * Replaces any running poll with one that checks the missing permissions every 1000 ms. When
     * none are missing, it logs, stores deep_clean_completed, stops, and goes back through
     * MainActivity.
     */
    fun startCheckPermissionTimer(permission: String) {
        if (checkPermissionTimer != null) {
            try {
                checkPermissionTimer?.cancel()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        val timer: Timer = Timer()
        checkPermissionTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (isFinishing) {
                    return
                }
                LogUtil.logInfo(TAG, "检查权限定时任务正常")
                val lackPermissionList = getRequiredPermissions(this@AccelerateScanAndListActivity)
                if (lackPermissionList.size == 0) {
                    //所有的权限都满足了
                    if (permissionArray.contains(Manifest.permission.PACKAGE_USAGE_STATS)) {
                        onClickEvent("PhoneBoost_PermissionApplication1_Open")
                    } else if (permissionArray.contains(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
                        onClickEvent("PhoneBoost_PermissionApplication2_Open")
                    }
                    LogUtil.logInfo(TAG, "权限已经都满足了")
                    SPHelper.getInstance().putBoolean("deep_clean_completed", true)
                    cancel()
                    toScanningActivityThroughMain()
                } else {
                    LogUtil.logInfo(TAG, "权限还不满足")
                    // On the first tick, the permission the poll follows is the one passed in.
                    if (permissionIndex == -1) {
                        permissionIndex = permissionArray.indexOf(permission)
                    }
                    LogUtil.logInfo(TAG, "lackPermissionList为$lackPermissionList")
                    val lackPermission = lackPermissionList[0]
                    // When the followed permission is no longer missing, the poll moves on to the
                    // first one still missing. For example, with [usage stats, accessibility],
                    // granting usage stats makes the index 1. It relaunches this activity only if
                    // that index has not been used before.
                    if (!lackPermissionList.contains(permissionArray[permissionIndex])) {
                        if (Manifest.permission.PACKAGE_USAGE_STATS == permissionArray[permissionIndex]) {
                            onClickEvent("PhoneBoost_PermissionApplication1_Open")
                        } else if (Manifest.permission.BIND_ACCESSIBILITY_SERVICE == permissionArray[permissionIndex]) {
                            onClickEvent("PhoneBoost_PermissionApplication2_Open")
                        }
                        permissionIndex = permissionArray.indexOf(lackPermission)
                        //判断这个权限有没有跳转过
                        if (!alreadySkipIndexList.contains(permissionIndex)) {
                            alreadySkipIndexList.add(permissionIndex)
                            appendLifecycle("startCheckPermissionTimer")
                            //如果没有跳转过，则跳转这个权限
                            val intent = Intent(this@AccelerateScanAndListActivity, AccelerateScanAndListActivity::class.java).apply {
                                putExtra(getIntentParamFrom(), getIntentParamFromSelf())
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Adds or refreshes an entry stamped with the current time when a name is given, then writes
     * every entry as a JSON list. A failure to serialise is printed and nothing is stored.
     */
    private fun saveAppAccelerateInfoMap(appName: String? = null) {
        if (!TextUtils.isEmpty(appName)) {
            appAccelerateInfoMap[appName!!] = AppAccelerateInfo(appName, System.currentTimeMillis())
        }
        val list = ArrayList<AppAccelerateInfo>()
        for (entry in appAccelerateInfoMap.entries) {
            list.add(entry.value)
        }
        try {
            val gson = Gson()
            val json = gson.toJson(list)
            SPHelper.getInstance().putString("current_accelerate_package_name_list", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keyed by package. Insertion order is kept, so the saved JSON lists records in the order they
     * were added.
     */
    private val appAccelerateInfoMap = LinkedHashMap<String, AppAccelerateInfo>()

    /**
     * After a trip to settings, when hasBackgroundPermission is false, the return itself is
     * checked: if nothing is missing, this takes the same success path as the permission poll.
     */
    override fun onResume() {
        appendLifecycle("onResume")
        super.onResume()
        FloatWindow.postDismissPermissionView(this)
        FloatWindow.dismissGuideView(this)
        val lacks = getRequiredPermissions(this)
        if (!hasBackgroundPermission && toSetting) {
            toSetting = false
            if (lacks.size == 0) {
                //所有的权限都满足了
                if (permissionArray.contains(Manifest.permission.PACKAGE_USAGE_STATS)) {
                    onClickEvent("PhoneBoost_PermissionApplication1_Open")
                } else if (permissionArray.contains(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)) {
                    onClickEvent("PhoneBoost_PermissionApplication2_Open")
                }
                SPHelper.getInstance().putBoolean("deep_clean_completed", true)
                checkPermissionTimer?.cancel()
                toScanningActivityThroughMain()
            }
        }
    }

    /**
     * Timers and dialogs are torn down only when the activity is finishing, not on every stop.
     * Dialogs are dismissed with state loss allowed, and any error is swallowed.
     */
    override fun onStop() {
        appendLifecycle("onStop")
        super.onStop()
        if (isFinishing) {
            try {
                scanningTimer?.cancel()
                scanningTimer?.purge()
                checkPermissionTimer?.cancel()
                checkPermissionTimer?.purge()
                if (tipDialog?.isVisible == true) {
                    tipDialog?.dismissAllowingStateLoss()
                }
                if (permissonSingleDialog?.isVisible == true) {
                    permissonSingleDialog?.dismissAllowingStateLoss()
                }
                // The isInitialized check keeps this from reading the lateinit dialog before
                // initView has set it.
                if (this::permissionConfirmDialog.isInitialized && permissionConfirmDialog.isVisible) {
                    permissionConfirmDialog.dismissAllowingStateLoss()
                }
            } catch (e: Throwable) {

            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        appendLifecycle("onSaveInstanceState")
    }

    override fun onDestroy() {
        super.onDestroy()
        appendLifecycle("onDestroy")
    }

    override fun onStart() {
        super.onStart()
        appendLifecycle("onStart")
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        appendLifecycle("onRestoreInstanceState")
    }

    companion object {
        const val FROM_UNKNOWN = -1
        const val FROM_HOME = 0
        const val FROM_RECOMMEND = 1
        const val FROM_NOTIFICATION_BAR = 2     //从通知栏进来的

        const val FROM_NOTIFICATION_BAR_CHECK = 3     //从通知栏进来的并且通知栏开关为check状态
        const val EXTRA_FROM = "extra_from"
        /**
         * A static map, so the cache that getMapValue exposes is shared by every instance of this
         * activity.
         */
        internal val appInfoCacheMap = HashMap<String, AppInfoDataSource>()

        private val INTENT_PARAM_FROM = "intent_param_from"
        private val INTENT_PARAM_FROM_NOTIFICATION = "intent_param_from_notification"
        private val INTENT_PARAM_FROM_NOTIFICATION_STATUS = "intent_param_from_notification_status"
        private val INTENT_PARAM_FROM_SELF = "intent_param_from_self"

        fun getIntentParamFrom(): String {
            return INTENT_PARAM_FROM
        }

        fun getIntentParamFromSelf(): String {
            return INTENT_PARAM_FROM_SELF
        }

        fun getMapValue(): HashMap<String, AppInfoDataSource> {
            return appInfoCacheMap
        }

        /**
         * 从缓存加载五分钟内加速过的应用记录
         *
         * @param appAccelerateInfoMap
         */
        fun loadAppAccelerateInfoMap(appAccelerateInfoMap: MutableMap<String, AppAccelerateInfo>) {
            // The stored map is cleared only when the key holds JSON. A record with no time is
            // treated as time 0, so it counts as older than five minutes and is dropped, as is any
            // record without a package name.
            val json = SPHelper.getInstance().getString("current_accelerate_package_name_list", null)
            json?.let {
                appAccelerateInfoMap.clear()
                try {
                    val gson = Gson()
                    val list = gson.fromJson<List<AppAccelerateInfo>>(json, object : TypeToken<List<AppAccelerateInfo>>() {}.type)
                    for (element in list) {

                        val isRecentCache = System.currentTimeMillis() - (element.time
                                ?: 0) < 5 * 60 * 1000
                        if (!TextUtils.isEmpty(element.packageName) && isRecentCache) {
                            appAccelerateInfoMap[element.packageName!!] = element
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Set when the result list has been built. onNewIntent reruns the scan only once this is true.
     */
    var allComplete = false

    /**
     * Runs on the UI thread. For usage stats it opens that settings screen and shows the guide.
     * For any permission it then starts the poll that follows it.
     */
    private fun toOpenSettingsAndShowGuide(skipPermission: String, skipPermissionIndex: Int) {
        //执行授权页面跳转
        runOnUiThread {
            if (Manifest.permission.PACKAGE_USAGE_STATS == skipPermission) {
                toOpenAcceleratePermission()
            }
            startCheckPermissionTimer(skipPermission)
        }

    }

    /**
     * Looks up the permission's position in permissionArray, which is -1 if it is not there.
     */
    fun toOpenSettingsAndShowGuide(skipPermission: String) {
        toOpenSettingsAndShowGuide(skipPermission, permissionArray.indexOf(skipPermission))
    }

    /**
     * Starts only when no poll timer exists. It needs mPermissonSingleDialog to be set, as
     * resetAndShowPermissionDialog does before calling it. Once usage access is granted, it
     * dismisses the dialog and the floating view, cancels and clears itself, and reopens
     * MainActivity if the user was sent to settings.
     */
    private fun startCheckPermissionTimer() {
        if (checkPermissionTimer == null) {
            checkPermissionTimer = Timer()
            checkPermissionTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (isFinishing) {
                        return
                    }
                    if (getUsageStatsPermissionList(this@AccelerateScanAndListActivity).isEmpty()) {
                        // 用户已经给了权限，直接跳转
                        BaseApp.post {
                            if (isFinishing) {
                                return@post
                            }
                            mPermissonSingleDialog.dismissAllowingStateLoss()
                            FloatWindow.postDismissPermissionView(this@AccelerateScanAndListActivity)
                            if (checkPermissionTimer != null) {
                                cancel()
                                checkPermissionTimer = null
                            }
                            if (toSetting) {
                                toSetting = false

                                val intent = Intent(this@AccelerateScanAndListActivity, MainActivity::class.java).apply {
                                    putExtra(MainActivity.INTENT_PARAM_MODE, MainActivity.INTENT_PARAM_MODE_AUTO_AFTER_SETTING)
                                }
                                startActivity(intent)
                            }
                        }
                    }
                }
            }, 0, 1000)
        }
    }

}
