/*
 * Runs a timed CPU scan screen. A timer moves a progress view from 0 to 100 over about three
 * seconds. Meanwhile a background RxJava pipeline collects the apps from AppInstallReceiver whose
 * package names appear in getRecentPackages1Hour. If none match, the screen opens
 * CPUDetailActivity in its already-best mode and finishes. Otherwise the result waits for the
 * animation, the apps are marked and sorted, and the selected ones go to CPUCoolingActivity
 * through IntentModel. The volatile flags canContinue and animateComplete are shared by the timer
 * thread, the io thread and the UI thread, and the back-button quit dialog pauses and resumes the
 * scan through them.
 */
package com.cylerix.android.keepclean.lite.ui.cpu

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.ADHelper
import com.cylerix.android.keepclean.lite.command.CloseALLAccelerate
import com.cylerix.android.keepclean.lite.command.CloseALLAccelerateDetail
import com.cylerix.android.keepclean.lite.constants.Constants
import com.cylerix.android.keepclean.lite.data.AccelerateManager
import com.cylerix.android.keepclean.lite.data.PhoneStatusManager
import com.cylerix.android.keepclean.lite.data.intentmodel.IntentModel
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.utils.getRecentPackages1Hour
import com.cylerix.android.keepclean.lite.utils.isSystemApp
import com.cylerix.android.keepclean.lite.widget.CPUScanView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class CPUScanAndListActivity : BaseActivity() {

    /**
     * startAnimation divides this by 100, so each 1% progress step takes 30 ms.
     */
    private val TIME_MILLI_SCANNING = TimeUnit.MILLISECONDS.toMillis(3000) // 扫描时间3s

    private var currentPercent = 0f // 当前进度百分比

    /**
     * Written on the UI thread and on the io thread, and polled by the io thread's wait loop, so
     * writes must be visible across threads.
     */
    @Volatile
    private var animateComplete = false // 扫描动画执行结束

    /**
     * Set false while the quit dialog is up; timer ticks then do nothing and the io thread keeps
     * holding the result until it turns true again.
     */
    @Volatile
    private var canContinue = true // 是否继续扫描标志

    private var allComplete = false // 动画和数据都完成

    /**
     * Read from the "cpu_cooling_from" extra, defaulting to 0, and passed on unchanged to
     * CPUCoolingActivity.
     */
    private var from = 0 // 从哪里进入CPUCooling

    private var cpuTemprature = 0 // cpu的温度

    private var tipDialog: CommonDialog? = null

    /**
     * Keyed by package name; the adapter and the sort comparator dereference lookups with !!, so
     * every app in appsData needs an entry before it is bound or sorted.
     */
    private val choosedAppMap = HashMap<String, Boolean>() // 选择的app map

    private val appsData = ArrayList<AppInfoDataSource>() // 列表的app数据

    private var scanningTimer: Timer? = null //扫描定时器

    /**
     * Filled on the io thread in recent-use order and cleared at the start of initData.
     */
    private val apps = ArrayList<AppInfoDataSource>() //扫描到的app数据

    private var appsAdapter: AppsAdapter? = null

    /**
     * Copies only packageName and appName from each AppInstallReceiver entry into a new
     * AppInfoDataSource.
     */
    private fun getAllApps(): List<AppInfoDataSource> {
        val appInfoDataSources = ArrayList<AppInfoDataSource>()
        for (appInfo in AppInstallReceiver.getAllApps()) {
            AppInfoDataSource().apply {
                packageName = appInfo.packageName
                appName = appInfo.appName
                appInfoDataSources.add(this)
            }
        }
        return appInfoDataSources
    }

    /**
     * Serializable so that instances can be put into an Intent or a Bundle.
     */
    class AppInfoDataSource : Serializable {
        var appName: String? = null
        var packageName: String? = null
    }

    private inner class AppsAdapter(data: List<AppInfoDataSource>) :
        BaseQuickAdapter<AppInfoDataSource, BaseViewHolder>(R.layout.item_scan_result, data) {
        override fun convert(helper: BaseViewHolder, item: AppInfoDataSource?) {
            // The same app name is shown in both text views.
            helper.setText(R.id.tvScanName, item?.appName)
            helper.setText(R.id.tvChoose, item?.appName)
            helper.setImageDrawable(
                R.id.iv_app_icon,
                AppInstallReceiver.getAppIcon(item?.packageName)
            )

            val ivChoose = helper.getView<ImageView>(R.id.ivChoose)

            // Throws if the package has no entry in choosedAppMap, which is why
            // resultRevealAnimation fills the map before any binding.
            if (choosedAppMap[item?.packageName]!!) {
                ivChoose.setImageResource(R.drawable.ic_selected_yes)
            } else {
                ivChoose.setImageResource(R.drawable.ic_selected_no)
            }
            // setGone(id, true) hides the view: hot-social packages show tvScanName and hide
            // tv_system, and all others show the reverse.
            if (Constants.HOT_SOCIAL.toList().contains(item!!.packageName)) {
                helper.setGone(R.id.tvScanName, false)
                helper.setGone(R.id.tv_system, true)
            } else {
                helper.setGone(R.id.tvScanName, true)
                helper.setGone(R.id.tv_system, false)
            }

            // A tap flips the stored flag and rebinds only this row, so the checkmark image
            // follows the new value.
            ivChoose.setOnClickListener {
                choosedAppMap[item.packageName!!] = !(choosedAppMap[item.packageName!!]!!)
                refreshNumUI()
                notifyItemChanged(helper.adapterPosition)
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun refreshNumUI() {
        var count = 0
        choosedAppMap.entries.forEach {
            if (it.value) count++
        }
    }

    /**
     * The order matters: every app is first marked selected, then hot-social and system apps are
     * unmarked, and only then is the list sorted, because the comparator needs every key present.
     */
    private fun resultRevealAnimation(apps: ArrayList<AppInfoDataSource>) {
        onClickEvent("CPUCool_ScanningResult_Show")
        appsData.addAll(apps)
        // 默认都选中
        appsData.forEach {
            choosedAppMap[it.packageName!!] = true
        }
        // 默认社交、系统类不勾选
        val hotSocialList = Constants.HOT_SOCIAL.toList()
        choosedAppMap.entries.forEach {
            if (hotSocialList.contains(it.key) || isSystemApp(this, it.key)) {
                choosedAppMap[it.key] = false
            }
        }
        // 排序：先选中
        appsData.sortWith(Comparator<AppInfoDataSource> { o1, o2 ->
            val t1 = choosedAppMap[o1.packageName]!!
            val t2 = choosedAppMap[o2.packageName]!!
            when {
                t1 == t2 -> 0
                t1 && !t2 -> -1
                else -> 1
            }
        })

        refreshNumUI()
        allComplete = true
    }

    private fun startAnimation() {
        // Reuses an existing timer and creates one only when none is held.
        scanningTimer = scanningTimer ?: Timer()
        scanningTimer?.schedule(object : TimerTask() {
            @SuppressLint("StringFormatMatches")
            override fun run() {
                // These checks only skip the tick; the timer keeps firing until it is cancelled.
                if (isFinishing) {
                    return
                }
                if (!canContinue) {
                    return
                }

                // Progress is changed on the UI thread; after 100 ticks (about 3 s at 30 ms each)
                // currentPercent reaches 100 and the io thread's wait loop can release the result.
                runOnUiThread {
                    currentPercent++
                    findViewById<CPUScanView>(R.id.vgCpuScan).setProgress(currentPercent)
                    if (currentPercent >= 100) {
                        animateComplete = true
                    }
                }

            }
        }, 0, TIME_MILLI_SCANNING / 100)
    }

    override fun initData() {
        from = intent.getIntExtra("cpu_cooling_from", 0)
        // The value of PhoneStatusManager.statusFlag is kept as the temperature that is forwarded
        // to the cooling screen.
        cpuTemprature = PhoneStatusManager.statusFlag
        RxBus.getInstance().post(CloseALLAccelerateDetail())
        appsData.clear()
        apps.clear()
        if (SPHelper.getInstance().getBoolean("is_first_to_cpu", true)) {
            SPHelper.getInstance().putBoolean("is_first_to_cpu", false)
        }

        //数据处理, 耗时操作可在此执行
        Observable.create(ObservableOnSubscribe<Pair<ArrayList<AppInfoDataSource>, String>> {
            // Indexes apps by package name; a repeated package name keeps the last entry.
            val allAppsDataMap = HashMap<String, AppInfoDataSource>()
            getAllApps().forEach {
                allAppsDataMap[it.packageName!!] = it
            }
            // Recent package names with no matching app are dropped, so apps holds only known
            // apps, in the order of the recent list.
            getRecentPackages1Hour(this).forEach {
                allAppsDataMap[it]?.let {
                    apps.add(it)
                }
            }


            // With no matches the pipeline emits nothing: the timer is stopped, the scan is marked
            // complete, and the detail screen replaces this one.
            if (apps.isEmpty()) {
                scanningTimer?.cancel()
                animateComplete = true
                startActivity(
                    Intent(
                        this,
                        CPUDetailActivity::class.java
                    ).apply {
                        putExtra(CPUDetailActivity.INTENT_PARAM_MODE, CPUDetailActivity.INTENT_PARAM_MODE_ALREADY_BEST)
                    })
                finish()
            } else {
                // Only the first element of the pair is read downstream; the temperature string
                // travels alongside it.
                it.onNext(Pair(apps, cpuTemprature.toString()))
            }
            // Completes in both branches, so the stream ends after at most one item.
            it.onComplete()
        })
            .doOnNext {
                // Runs on the io thread and holds the result until the scan animation has reached
                // 100 and is not paused, or until the activity is finishing, so the list never
                // appears before the full 3 s run.
                while (!isFinishing && (!canContinue || !animateComplete)) {
                }
            }
            .subscribeOn(Schedulers.io())//在子线程中进行耗时操作
            .observeOn(AndroidSchedulers.mainThread())//在UI线程中更新UI
            .subscribe(object : Observer<Pair<ArrayList<AppInfoDataSource>, String>> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(value: Pair<ArrayList<AppInfoDataSource>, String>) {
                    // Stops the result from being shown when the activity was closed while the io
                    // thread was waiting.
                    if (isFinishing) return
                    scanningTimer?.cancel()
                    Log.i(TAG, "获取数据结束")
                    // The view is forced to 100 because the timer was just cancelled and may have
                    // stopped short of it.
                    findViewById<CPUScanView>(R.id.vgCpuScan).setProgress(100f)
                    resultRevealAnimation(value.first)
                    // Runs right after the default selection, so the cooling screen receives the
                    // apps that were left selected by default.
                    toCoolingActivity()
                }

                // Errors are only printed, leaving the scan screen as it is.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    override fun initListener() {

        onClickEvent("CPUCool_Coolling_Click")

        // Any CloseALLAccelerate event closes this screen; the subscription ends with the
        // lifecycle and errors are ignored.
        RxBus.getInstance().toObservable(CloseALLAccelerate::class.java)
            .compose(this.bindToLifecycle())
            .subscribe(Consumer<CloseALLAccelerate> { finish() }, Consumer<Throwable> {})

    }

    override fun initView(savedInstanceState: Bundle?) {

        ADHelper.preloadAd(1005)
        ADHelper.showAd(1005)
        onClickEvent("CPUCool_Scanning_Show")
        addStatusBar()
        // Confirm resumes the paused scan by setting canContinue back to true; cancel closes the
        // screen.
        tipDialog = CommonDialog()
            .setContent(R.string.cpu_scan_quit_tip)
            .setConfirm(R.string.cpu_scan_quit_confirm)
            .setCancel(R.string.cpu_scan_quit_cancel)
            .setOnBtnCallBack(object : CommonDialog.OnBtnCallBack {
                override fun onConfirm(action: Int?) {
                    canContinue = true
                }

                override fun onCancel(action: Int?) {
                    finish()
                }
            })

        mPTitleBarView.setSubPageTitle(R.string.memory_check_others_apps)

        // The adapter wraps appsData itself, so entries added or reordered later are the ones it
        // displays.
        appsAdapter = AppsAdapter(appsData)
        startAnimation()
    }

    override fun onBackPressed() {
        // A normal back action happens only when the dialog is already showing or the animation
        // has finished; otherwise the dialog opens and the scan pauses. tipDialog!! relies on
        // initView having already run.
        if (tipDialog!!.isVisible || animateComplete) {
            super.onBackPressed()
        } else {
            if (!isFinishing) {
                tipDialog?.show(supportFragmentManager, TAG)
            }
            canContinue = false
        }
    }

    override fun onStop() {
        super.onStop()
        // The timer is only torn down when the activity is finishing, so a screen that is merely
        // stopped keeps its scan progress; failures here are swallowed.
        if (isFinishing) {
            try {
                scanningTimer?.cancel()
                scanningTimer?.purge()
            } catch (t: Throwable) {
            }
        }
    }

    fun toCoolingActivity() {
        AccelerateManager.updateCpuTime()
        val data = ArrayList<AppInfoDataSource>()
        appsData.forEach {
            // `!= false` keeps apps whose flag is true and also apps with no entry at all; only
            // explicitly deselected apps are left out.
            if (choosedAppMap[it.packageName] != false) {
                data.add(it)
            }
        }
        // The app list goes through the IntentModel field, while the intent carries only its size,
        // the temperature and the origin.
        IntentModel.cpuAppInfos = data
        startActivity(
            Intent(
                this,
                CPUCoolingActivity::class.java
            ).apply {
                putExtra("intent_param_cpu_temprature", cpuTemprature)
                putExtra("cpu_cooling_from", from)
                putExtra("intent_param_appnum", data.size)
            })
        finish()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_cpu_scan
    }

    override fun injectorCompontent() {

    }
}
