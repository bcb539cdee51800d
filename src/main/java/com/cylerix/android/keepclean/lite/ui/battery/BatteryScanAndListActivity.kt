/*
 * Runs a timed battery scan screen and then lists apps for the user to pick. A Timer raises a
 * progress value from 0 to 100 over about three seconds. Meanwhile a background RxJava task
 * collects installed apps that are on a saved black list or appear among recent packages, minus
 * those on a saved white list. It posts each package name to a main-looper Handler, which shows it
 * as scan detail text. The task waits until the progress has finished and the back-press dialog is
 * not holding the scan, then hands the list to the main thread to fill a three-column grid.
 * choosedAppMap, keyed by package name, drives the row icons, the select-all checkbox and whether
 * the button is active.
 */
package com.cylerix.android.keepclean.lite.ui.battery

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.ADHelper
import com.cylerix.android.keepclean.lite.command.CloseALLAccelerate
import com.cylerix.android.keepclean.lite.constants.Constants
import com.cylerix.android.keepclean.lite.data.AccelerateManager
import com.cylerix.android.keepclean.lite.data.PhoneStatusManager
import com.cylerix.android.keepclean.lite.data.intentmodel.IntentModel
import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.utils.appendLifecycle
import com.cylerix.android.keepclean.lite.utils.getBatteryLowAlarmThreshold
import com.cylerix.android.keepclean.lite.utils.getRecentPackages8Hours
import com.cylerix.android.keepclean.lite.utils.isSystemApp
import com.cylerix.android.keepclean.lite.utils.checkOnPause
import com.cylerix.android.keepclean.lite.utils.checkOnResume
import com.cylerix.android.keepclean.lite.utils.loadFunctionPromotionList
import com.cylerix.android.keepclean.ui.view.recylerview.CommonAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.CommonUtil
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_battery.*
import java.io.Serializable
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class BatteryScanAndListActivity : BaseActivity() {

    /**
     * Read from PhoneStatusManager.phoneStatus in initData and shown in tvCpuTemp. It is carried
     * as a string in the scan result and rounded back to an Int for refreshStatusColor.
     */
    private var dumpEnergy = 0

    /**
     * Created on demand in startAnimation. It is cancelled when the scan finds nothing, when the
     * first result arrives, and in onStop once the activity is finishing.
     */
    private var scanningTimer: Timer? = null
    private lateinit var appsAdapter: AppsAdapter
    private var tipDialog: CommonDialog? = null
    /**
     * Converting milliseconds to milliseconds leaves 3000. Divided by 100, this gives a 30 ms
     * tick, so the 100 progress steps take about three seconds.
     */
    private val TIME_MILLI_SCANNING = TimeUnit.MILLISECONDS.toMillis((3 * 1000).toLong())
    /**
     * Set false by onBackPressed while the tip dialog shows, and set true again by its confirm
     * button. While false, timer ticks do nothing and the io wait loop keeps spinning.
     */
    @Volatile
    private var canContinue = true

    /**
     * Maps package name to selected. resultRevealAnimation creates one entry per listed app; the
     * adapter and the sort comparator read entries with !!, so every shown package needs one.
     */
    private val choosedAppMap = HashMap<String, Boolean>()
    /**
     * The same list instance backs AppsAdapter, so addAll and sortWith here show up after
     * notifyDataSetChanged.
     */
    private val appsData = ArrayList<AppInfoDataSource>()
    private var currentPercent = 0
    private var currentAccelerateIndex: Int = 1

    companion object {
        const val KEY_PACKAGE: String = "package"
    }


    /**
     * Uses the main looper, so messages sent from the io thread are handled on the UI thread. A
     * message whose package value is missing or empty is ignored.
     */
    private var mHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val b = msg.data
            if (b != null && ObjectUtils.isNotEmpty(b.get(KEY_PACKAGE))) {
                vgCpuScan?.setDetailText("${b.get(KEY_PACKAGE)}")
            }
        }
    }

    /**
     * Copies only package and app name from each AppInstallReceiver entry into a fresh
     * AppInfoDataSource, keeping the source order.
     */
    private fun getAllApps(): List<AppInfoDataSource> {
        val list = ArrayList<AppInfoDataSource>()
        AppInstallReceiver.getAllApps().forEach {
            val appInfo = AppInfoDataSource()
            appInfo.packageName = it.packageName
            appInfo.appName = it.appName
            list.add(appInfo)
        }
        return list
    }

    override fun initListener() {
        btnAccelerate.setOnClickListener {
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            onClickEvent("Battry_ScanningResult_OneClick_Click")
            toBatteryOptimizingActivity()
        }

        // Toggles every listed app to the opposite of the checkbox state; a missing checkbox
        // counts as unchecked. For example, with 5 apps and 3 selected, the box is unchecked, so
        // one tap selects all 5.
        rl_found_amount?.setOnClickListener {
            if (CommonUtil.isFastClick()) {
                return@setOnClickListener
            }
            val isChecked = !(cb_choose?.isChecked ?: false)
            appsData.forEach { this.choosedAppMap[it.packageName!!] = isChecked }
            appsAdapter.notifyDataSetChanged()
            cb_choose?.isChecked = isChecked
            refreshNumUI()
        }

        // A CloseALLAccelerate event on the bus closes this screen. bindToLifecycle ties the
        // subscription to this activity, and errors are dropped.
        RxBus.getInstance().toObservable(CloseALLAccelerate::class.java)
            .compose(bindToLifecycle())
            .subscribe(
                { finish() },
                { }
            )
    }

    @SuppressLint("StringFormatInvalid", "StringFormatMatches")
    private fun refreshNumUI() {
        val selectedCount = this.choosedAppMap.count { it.value }

        if (selectedCount == 0) {
            btnAccelerate.background = resources.getDrawable(R.drawable.bg_premissionbtn)
            btnAccelerate.isClickable = false
            cb_choose.isChecked = false
        } else {
            btnAccelerate.background = resources.getDrawable(R.drawable.bg_bottombtn)
            btnAccelerate.isClickable = true
            cb_choose.isChecked = selectedCount == appsData.size
        }
    }

    /**
     * The low-alarm check runs first, so a value at or below that threshold is red even if it is
     * also 50 or less. A value of 50 above the threshold takes the middle colour, and 51 takes the
     * high colour.
     */
    private fun refreshStatusColor(battery: Int) {
        when {
            battery <= getBatteryLowAlarmThreshold() -> {
                this.mStatusBarView.setBackgroundColor(resources.getColor(R.color.resultRed))
                this.mPTitleBarView.setBackgroundColorResource(resources.getColor(R.color.resultRed))
                vgStatus.background = resources.getDrawable(R.color.resultRed)
            }
            battery <= 50 -> {
                this.mStatusBarView.setBackgroundColor(resources.getColor(R.color.battery_middle))
                this.mPTitleBarView.setBackgroundColorResource(resources.getColor(R.color.battery_middle))
                vgStatus.background = resources.getDrawable(R.color.battery_middle)
            }
            else -> {
                this.mStatusBarView.setBackgroundColor(resources.getColor(R.color.battery_high))
                this.mPTitleBarView.setBackgroundColorResource(resources.getColor(R.color.battery_high))
                vgStatus.background = resources.getDrawable(R.color.battery_high)
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun resultRevealAnimation() {
        checkOnResume()
        onClickEvent("Battry_ScanningResult_Show")
        this.appsData.forEach {
            this.choosedAppMap[it.packageName.takeIf { !it.isNullOrEmpty() } ?: return@forEach] = true
        }
        val hotSocial = Constants.HOT_SOCIAL.toList()
        val blackListModel = SPHelper.getInstance().getObject("battery_save_black_list", BatterySaveListModel::class.java)
        // Only values of existing keys are replaced here, so the map's structure does not change
        // while it is being iterated.
        this.choosedAppMap.forEach {
            if (hotSocial.contains(it.key) || isSystemApp(this, it.key)) {
                this.choosedAppMap[it.key] = false
            }
            if (blackListModel?.data != null && blackListModel.data?.isNotEmpty() == true && blackListModel.data?.contains(it.key) == true) {
                this.choosedAppMap[it.key] = true
            }
        }
        // Puts selected apps before unselected ones. The comparator returns 0 for equal flags, so
        // the list sort keeps the scan order within each group.
        this.appsData.sortWith(Comparator { o1, o2 ->
            val choose1 = choosedAppMap[o1.packageName]!!
            val choose2 = choosedAppMap[o2.packageName]!!
            when {
                choose1 == choose2 -> 0
                choose1 && !choose2 -> -1
                else -> 1
            }
        })
        // The count shown is every listed app, not just the selected ones.
        tv_found_amount?.text = getString(R.string.Memory_TXT_RAM_Scanning_ScanningAppsNumber, appsData.size)
        refreshNumUI()
        runRecyclerViewAnimation()
    }

    /**
     * Sets the layout animation before notifying the adapter and scheduling it, so the rows
     * animate in on the next layout. Focus moves to the header row 200 ms later.
     */
    private fun runRecyclerViewAnimation() {
        val controller = AnimationUtils.loadLayoutAnimation(
            applicationContext, R.anim.anim_cpu_cool_apps
        )
        rvApps?.layoutAnimation = controller
        rvApps?.adapter?.notifyDataSetChanged()
        rvApps?.scheduleLayoutAnimation()
        rl_found_amount?.postDelayed({ rl_found_amount?.requestFocus() }, 200)
    }

    /**
     * Set true on the timer thread one tick after progress reaches 100, or directly when the scan
     * finds nothing. onBackPressed and the io wait loop both read it.
     */
    @Volatile
    private var animateComplete = false


    /**
     * Ticks every 30 ms with no initial delay, adding 1 per tick. Reaching 100 takes 100 ticks,
     * and a further tick sets animateComplete, about 3.03 s in total. While canContinue is false
     * the progress freezes.
     */
    private fun startAnimation() {
        if (null == this.scanningTimer) {
            this.scanningTimer = Timer()
        }

        this.scanningTimer?.schedule(object : TimerTask() {
            @SuppressLint("StringFormatMatches")
            override fun run() {
                if (isFinishing) {
                    return
                }
                if (canContinue) {
                    // The check for 100 comes first. At 99 the second branch raises the value to
                    // 100, the next tick sets the flag, and after that neither branch runs.
                    if (!animateComplete && currentPercent == 100) {
                        LogUtil.logInfo(TAG, "animateComplete为true")
                        animateComplete = true
                    } else if (currentPercent < 100) {
                        currentPercent++
                        runOnUiThread {
                            vgCpuScan?.setProgress(currentPercent.toFloat())
                        }
                    }
                }
            }
        }, 0, TIME_MILLI_SCANNING / 100)
    }

    /**
     * Records the battery time, then passes the chosen apps through IntentModel rather than the
     * Intent. The test != false also keeps apps with no map entry. finish() keeps back navigation
     * from returning here.
     */
    private fun toBatteryOptimizingActivity() {
        AccelerateManager.updateBatteryTime()
        val list = ArrayList<AppInfoDataSource>()
        for (appInfo in appsData) {
            if (choosedAppMap[appInfo.packageName] != false) {
                list.add(appInfo)
            }
        }

        IntentModel.batteryAppInfos = list
        val intent = Intent(this, BatteryOptimizingActivity::class.java)
        startActivity(intent)
        finish()
    }

    class AppInfoDataSource : Serializable {
        var packageName: String? = null
        var appName: String? = null
    }


    override fun initView(savedInstanceState: Bundle?) {
        appendLifecycle("BatteryScanAndListActivity-initView" + (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT))
        checkOnPause()
        onClickEvent("Battry_Scanning_Show")
        addStatusBar()
        this.mStatusBarView?.setBackgroundColor(ContextCompat.getColor(this, R.color.battery_open))
        this.mPTitleBarView?.setBackgroundColorResource(ContextCompat.getColor(this, R.color.battery_open))

        // Confirm lets the paused scan continue by setting canContinue, while cancel closes the
        // screen.
        tipDialog = CommonDialog()
            .setContent(R.string.Justforyou_SmartCharging_Pop_Content)
            .setConfirm(R.string.Clean_Settings_About_Ok_btn)
            .setCancel(R.string.Battery_Pop_UseTips_1st_NoBtn)
            .setOnBtnCallBack(object : CommonDialog.OnBtnCallBack {
                override fun onConfirm(request: Int?) {
                    canContinue = true
                }

                override fun onCancel(request: Int?) {
                    finish()
                }
            })
        mPTitleBarView?.setSubPageTitle(R.string.Battery)
        appsAdapter = AppsAdapter(appsData)
        rvApps?.adapter = appsAdapter
        // Three columns per row.
        rvApps?.layoutManager = GridLayoutManager(this, 3)
        rvApps?.itemAnimator = CommonAnimator()
        startAnimation()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_battery
    }

    override fun injectorCompontent() {

    }


    override fun initData() {
        appendLifecycle("initData")
        loadFunctionPromotionList("batteryDoctor_result")
        LogUtil.logInfo(TAG, "100000调用")
        dumpEnergy = PhoneStatusManager.phoneStatus
        tvCpuTemp?.text = dumpEnergy.toString()
        appsData.clear()
        // Only clears the first-visit flag; nothing else here reads it.
        if (SPHelper.getInstance().getBoolean("is_first_to_battery", true)) {
            SPHelper.getInstance().putBoolean("is_first_to_battery", false)
        }
        // This block runs on an io thread because of subscribeOn below. Results are emitted at
        // most once, followed by onComplete.
        val scanObservable = io.reactivex.Observable.create<Pair<ArrayList<AppInfoDataSource>, String>> { emitter: ObservableEmitter<Pair<ArrayList<AppInfoDataSource>, String>> ->
            LogUtil.logInfo(TAG, "00调用")
            val items = ArrayList<AppInfoDataSource>()
            val allMapPackage = HashMap<String, AppInfoDataSource>()
            var allApps = getAllApps()
            val blackListModel = SPHelper.getInstance().getObject("battery_save_black_list", BatterySaveListModel::class.java)

            // Each message is delayed 100 ms more than the previous one, so with 40 installed and
            // 10 recent packages the last name appears at 5000 ms.
            var time: Long = 100
            for (i in allApps) {
                if (i.packageName == null) {
                    continue
                }
                val message = Message()
                val bundle = Bundle()
                bundle.putString(KEY_PACKAGE, i.packageName)
                message.data = bundle
                mHandler?.sendMessageDelayed(message, time)
                time += 100
                allMapPackage[i.packageName!!] = i
                // Black-listed installed apps are added first, in install-list order.
                if (blackListModel?.data != null && blackListModel.data?.isNotEmpty() == true && blackListModel.data?.contains(i.packageName) == true) {
                    items.add(i)
                }


            }

            LogUtil.logInfo(TAG, "11222调用")
            val recentApps = getRecentPackages8Hours(this)
            LogUtil.logInfo(TAG, "22222调用")
            val whiteModel = SPHelper.getInstance().getObject("battery_save_white_list", BatterySaveListModel::class.java)
            recentApps.forEach {
                val message = Message()
                val bundle = Bundle()
                bundle.putString(KEY_PACKAGE, it)
                message.data = bundle
                mHandler?.sendMessageDelayed(message, time)
                time += 100

                // Recent packages not found among installed apps are dropped. items.contains
                // compares by identity, since AppInfoDataSource does not override equals and both
                // lists hold the same instances from allMapPackage. That skips apps already added
                // from the black list.
                allMapPackage[it]?.takeIf { ObjectUtils.isNotEmpty(it.packageName) && !items.contains(it) }?.let {
                    if (whiteModel?.data != null && whiteModel.data?.isNotEmpty() == true && whiteModel.data?.contains(it.packageName) == true) {
                        // white-listed apps are left out
                    } else {
                        items.add(it)
                    }
                }
            }
            // With nothing to list, the timer is stopped and animateComplete is set so back press
            // exits normally. The detail activity opens, and no onNext is sent.
            if (items.isEmpty()) {
                this@BatteryScanAndListActivity.scanningTimer?.cancel()
                this@BatteryScanAndListActivity.animateComplete = true
                val intent = Intent(this@BatteryScanAndListActivity, BatteryDetailADActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                LogUtil.logInfo(TAG, "onNext调用")
                emitter.onNext(Pair(items, dumpEnergy.toString()))


            }

            emitter.onComplete()
        }


        // Runs on the io thread and spins until the scan animation has reached 100 and the
        // back-press dialog is not holding the scan, or until the activity is finishing. Both
        // flags are @Volatile so this loop sees writes from the timer thread and the main thread.
        scanObservable
            .doOnNext {
                // waits until the scan animation has finished and is not paused
                while (!isFinishing) {
                    if (canContinue && animateComplete) {
                        break
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Pair<ArrayList<AppInfoDataSource>, String>> {

                // Runs on the main thread. It forces progress to 100, then fills the list and
                // reveals it. The battery string is parsed as a float and rounded, so "37" becomes
                // 37.
                override fun onNext(t: Pair<ArrayList<AppInfoDataSource>, String>) {
                    LogUtil.logInfo(TAG, "获取数据结束")
                    if (isFinishing) return
                    scanningTimer?.cancel()
                    vgCpuScan?.setProgress(100F)

                    appsData.addAll(t.first)
                    resultRevealAnimation()
                    refreshStatusColor(t.second.toFloat().roundToInt())
                }

                // Errors are only printed, and the screen stays on the scan view.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {

                }
            })
        // Ad slot 1005 is preloaded and then shown right away.
        ADHelper.preloadAd(1005)
        ADHelper.showAd(1005)
    }


    /**
     * Inner, so rows read and write the activity's choosedAppMap. Any exception while binding is
     * caught and dropped, and the row keeps what was already set.
     */
    private inner class AppsAdapter(data: MutableList<AppInfoDataSource>) : BaseQuickAdapter<AppInfoDataSource, BaseViewHolder>(R.layout.rv_bettery_app_item, data) {
        override fun convert(helper: BaseViewHolder?, item: AppInfoDataSource?) {
            try {
                if (TextUtils.isEmpty(item?.packageName)) {
                    return
                }
                helper?.setText(
                    R.id.tvAppName,
                    item?.appName
                )
                helper?.setImageDrawable(
                    R.id.ivAppLogo,
                    AppInstallReceiver.getAppIcon(item?.packageName)
                )
                val hotSocial = Constants.HOT_SOCIAL.toList()
                val imageView = helper?.getView<ImageView>(R.id.ivSelect)
                if (hotSocial.contains(item!!.packageName) && imageView != null) {
                    imageView.setImageResource(R.drawable.ic_dots_black)
                }
                // A selected app shows the check icon; an unselected one shows the dots icon.
                if (choosedAppMap[item.packageName]!!) {
                    imageView?.setImageResource(R.drawable.ic_check_black)
                } else {
                    imageView?.setImageResource(R.drawable.ic_dots_black)
                }
                // Flips this app's flag, updates the button and checkbox, and rebinds only this
                // row.
                imageView?.setOnClickListener {
                    choosedAppMap[item.packageName!!] = !choosedAppMap[item.packageName!!]!!
                    refreshNumUI()
                    notifyItemChanged(helper?.adapterPosition!!)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            appendLifecycle("onConfigurationChanged切换到竖屏")
        } else {
            appendLifecycle("onConfigurationChanged切换到横屏")
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        appendLifecycle("onRestoreInstanceState")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        appendLifecycle("onSaveInstanceState")
    }


    override fun onStop() {
        appendLifecycle("onStop")
        super.onStop()
        // Cleanup runs only when leaving for good. The dialog is dismissed allowing state loss,
        // since state may already be saved by onStop.
        if (isFinishing) {
            try {
                scanningTimer?.cancel()
                scanningTimer?.purge()
                if (tipDialog?.isVisible == true) {
                    tipDialog?.dismissAllowingStateLoss()
                }
            } catch (e: Throwable) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appendLifecycle("onDestroy")
    }

    override fun onPause() {
        super.onPause()
        appendLifecycle("onPause")
    }

    override fun onStart() {
        super.onStart()
        appendLifecycle("onStart")
    }

    override fun onBackPressed() {
        appendLifecycle("onBackPressed")
        // Exits normally when the dialog is already up or the scan is done, so a second back press
        // while the dialog shows leaves. Otherwise it shows the dialog and pauses the timer and
        // the io wait by clearing canContinue.
        if (tipDialog?.isVisible == true || animateComplete) {
            super.onBackPressed()
        } else {
            if (!isFinishing) {
                tipDialog?.show(this.supportFragmentManager, TAG)
            }
            canContinue = false
        }
    }

    override fun onResume() {
        super.onResume()
        appendLifecycle("onResume")
    }
}
