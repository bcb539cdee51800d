/*
 * Runs the home screen: it shows RAM, storage, junk and notification badges, and sends taps or
 * launch intents on to the boost, junk clean, app manage, battery, security and notification-clean
 * screens. A launch or new intent is read into the jump fields and dispatched by processJump. Taps
 * set mClickId, so the same action can resume after a permission is granted. A missing permission
 * opens a dialog and then system settings, while Timers poll once per second until access appears
 * and relaunch this activity with a follow-up mode. onResume refreshes every badge and handles
 * returns from settings; onStop and onDestroy dismiss dialogs, stop timers and unregister the
 * receiver.
 */
package com.cylerix.android.keepclean.lite.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout

import com.android.pelrivik.statistics.UpEventUtil
import com.android.pelrivik.statistics.getStartTime as getLaunchTime
import com.cylerix.android.keepclean.lite.CleanApplication
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.ADHelper
import com.cylerix.android.keepclean.lite.command.RefreshNoteCountCommand
import com.cylerix.android.keepclean.lite.command.RestartAppCommand
import com.cylerix.android.keepclean.lite.command.RestartNoteServiceCommand
import com.cylerix.android.keepclean.lite.data.AccelerateManager
import com.cylerix.android.keepclean.lite.data.DataManager
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationDaoHelper
import com.cylerix.android.keepclean.lite.data.net.model.VersionModel
import com.cylerix.android.keepclean.lite.receiver.HomeWatcherReceiver
import com.cylerix.android.keepclean.lite.service.KeepLiveService
import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.dialog.AutoStartCheckDialog
import com.cylerix.android.keepclean.lite.ui.dialog.PermissonSingleDialog
import com.cylerix.android.keepclean.lite.ui.dialog.UpdateDialog
import com.cylerix.android.keepclean.lite.ui.notificationmanage.NotificationCleanActivity
import com.cylerix.android.keepclean.lite.ui.notificationmanage.NotificationCleanGuideActivity
import com.cylerix.android.keepclean.lite.ui.notificationmanage.NotificationListActivity
import com.cylerix.android.keepclean.lite.ui.security.SecurityActivity
import com.cylerix.android.keepclean.lite.utils.Android11Utils
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil
import com.cylerix.android.keepclean.lite.utils.CleanUtils
import com.cylerix.android.keepclean.lite.utils.CleanWhiteListHelper
import com.cylerix.android.keepclean.lite.utils.IntentUtil
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager
import com.cylerix.android.keepclean.lite.utils.ToastUtils
import com.cylerix.android.keepclean.lite.utils.getUsageStatsPermissionList as getDeniedPermissions
import com.cylerix.android.keepclean.lite.utils.getAppUsePermissionTip as getPermissionName
import com.cylerix.android.keepclean.lite.utils.getMemoryAlarmThreshold as getRamAlertPercent
import com.cylerix.android.keepclean.lite.utils.getTrashShowThresholdBytes as getTrashAlertSize
import com.cylerix.android.keepclean.lite.utils.isBackgroundPopPermitted as isPermissionTimerNeeded
import com.cylerix.android.keepclean.lite.utils.start as markFunctionUsed
import com.cylerix.android.keepclean.lite.widget.FloatWindow
import com.cylerix.android.keepclean.lite.widget.HomeProgressView
import com.cylerix.android.keepclean.lite.widget.PopNoteView
import com.cylerix.android.language.LocalManageUtil
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.XXPermissions
import com.syvitia.libs.statistics.IGGAgent
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.component.ComponentFactory
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.service.DaemonEnv
import com.pelrivik.android.base.utils.ApkUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.StorageUtil
import com.pelrivik.android.base.utils.constants.Crashlytics
import com.pelrivik.android.base.utils.model.StorageSize
import com.yanzhenjie.permission.RationaleListener

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Listens for global layout once per resume, only to place the alert badges beside the RAM entry,
 * and then unregisters itself.
 */
class MainActivity : BaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {

    private var mIsChekcingUpgrade: Boolean = false
    /**
     * Jump targets are read from the launching intent and overwritten by every onNewIntent before
     * processJump runs. clickSwitch also reads mInitJumpMode and resets it to
     * INTENT_PARAM_MODE_NORMAL once a trash-clean mode is used, so a later grant does not repeat
     * it.
     */
    private var mInitJumpPage: String? = null
    private var mInitJumpMode: Int = 0
    private var mInitJumpFrom: Int = 0
    /**
     * Notification type extra, -1 when the intent carries none.
     */
    private var mType: Int = 0
    /**
     * Created lazily by resetAndShowPermissionDialog and reused until its confirm button or the
     * permission poll dismisses it and sets it back to null.
     */
    private var mPermissionSingleDialog: PermissonSingleDialog? = null
    /**
     * Reused across update checks; setData refreshes its content before each show.
     */
    private var updateDialog: UpdateDialog? = null
    /**
     * Holds the view id of the entry last tapped. onSucceed, clickSwitch, jumpAfterCheckPermission
     * and the dialog handlers branch on it to pick the follow-up action and the event names.
     */
    private var mClickId: Int = 0 // 权限申请时的跳转目的参数
    /**
     * processJump sets this to the notification or check boost mode, so permission events get
     * names for their source. jumpAfterCheckPermission resets it to -1 once it continues, so the
     * source is reported only once.
     */
    private var mJumpMode: Int = 0 // 权限申请时的跳转目的参数
    /**
     * Reassigned each time showPopNote runs.
     */
    private lateinit var notificationHelper: NotificationDaoHelper
    /**
     * Assigned in registerReceive. If that never ran, the lateinit access in onStop or onDestroy
     * throws, and the surrounding catch absorbs it.
     */
    private lateinit var mHomeWatcherReceiver: HomeWatcherReceiver
    private var autoStartDialog: AutoStartCheckDialog? = null
    /**
     * Time of the last back press that reached exit(); a second press within 1000 ms of it
     * finishes the activity.
     */
    private var mLastExitTime: Long = 0

    /**
     * Set when the user continues from the auto-start dialog to settings; reCheckAutoStart uses it
     * on the next resume.
     */
    private var clickAutoStart = false

    /**
     * Polls usage permission after the user is sent to settings. It is null whenever no poll is
     * running, which is what lets startCheckPermissionTimer create a new one.
     */
    private var checkPermissionTimer: Timer? = null
    /**
     * Polls all-files access; the same null-means-idle rule applies.
     */
    private var allFilesAccessTimer: Timer? = null

    /**
     * True while the user has been sent to usage settings by toOpenAcceleratePermission. Whichever
     * runs first, onResume or the permission poll, clears it and continues the pending action, so
     * that action runs once.
     */
    private var toSetting = false

    /**
     * Requested before app management opens; setP1 can replace it.
     */
    private var appManagePermissions: List<String> = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE
    )
    /**
     * Requested before junk clean. It is also the default list of requestStoragePermissions, and
     * setP2 can replace it.
     */
    private var storagePermissions: List<String> = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    companion object {

        // Read only in onNewIntent. When true it runs checkUpdate(true), which shows the update
        // dialog even for an ignored version.
        const val EXTRA_CHECK_UPGRADE: String = "extra_check_upgrade"

        /**
         * 跳转标志
         */
        const val EXTRA_JUMP_PAGE: String = "extra_jump_page"

        /**
         * mode 打开类型
         */
        const val INTENT_PARAM_MODE: String = "intent_param_mode" // 打开类型
        // These values of INTENT_PARAM_MODE are compared one by one in processJump. The literals
        // 1212, 1213 and 1214 are matched there as well and passed on to the notification-clean
        // screens.
        const val INTENT_PARAM_MODE_NORMAL: Int = 0 // 正常打开
        const val INTENT_PARAM_MODE_FROM_REMOTEVIEW: Int = 1 // remoteview跳转
        const val INTENT_PARAM_MODE_TO_ACCELERATE: Int = 2 // 直接跳转内存加速
        const val INTENT_PARAM_MODE_TO_ACCELERATE_NO_TIME: Int = 16 // 直接跳转内存加速界面（不用限定x分钟内重复进入）
        const val INTENT_PARAM_MODE_TO_ACCELERATE_FROM_CHECK: Int = 102 // 从检测跳加速
        const val INTENT_PARAM_MODE_TO_ACCELERATE_FROM_NOTIFICATION: Int = 1020 // 加速 通知栏跳
        const val INTENT_PARAM_MODE_TO_TRASH_CLEAN_FROM_NOTIFICATION_BAR_CHECK: Int =
            117 // 检测垃圾 通知栏跳
        const val INTENT_PARAM_MODE_TO_TRASH_CLEAN_FROM_NOTIFICATION_BAR: Int = 17 // 垃圾 通知栏跳
        const val INTENT_PARAM_MODE_TO_SECURITY: Int = 3 // 直接跳转安全
        const val INTENT_PARAM_MODE_TO_SECURITY_FROM_NOTIFICATION_BAR: Int = 301 // 安全 通知栏跳
        const val INTENT_PARAM_MODE_TO_TRASH_CLEAN: Int = 4 // 直接跳转垃圾清理
        const val INTENT_PARAM_MODE_TO_APP_MANAGE: Int = 5 // 跳转app管理
        const val INTENT_PARAM_MODE_TO_NOTIFICATION_CONTROLL: Int = 6
        const val INTENT_PARAM_MODE_TO_CPU: Int = 7 // 跳转CPU管理
        const val INTENT_PARAM_MODE_TO_BATTERY: Int = 8 // 跳转电池管理
        const val INTENT_PARAM_MODE_TO_BATTERY_FROM_NOTIFICATION_BAR: Int = 801
        const val INTENT_PARAM_MODE_TO_BATTERY_CHARGE_FROM_NOTIFICATION_BAR: Int = 802
        const val INTENT_PARAM_MODE_TO_SPECIAL_CLEAN_FROM_NOTIFICATION_BAR: Int = 22
        const val INTENT_PARAM_MODE_AUTO_AFTER_SETTING: Int = 20
        const val INTENT_PARAM_MODE_FROM_REMOTEVIEW_PROTECTTION: Int = 21

        // Compared with the request code in onSucceed, where a match reopens app management.
        const val REQUEST_CODE_APP_MANAGE: Int = 100001

        // Read into mInitJumpFrom; processJump only checks whether it equals 1, and only in the
        // notification-control mode.
        const val INTENT_PARAM_FROM: String = "intent_param_from"
        const val EXTRA_NOTIFICATION_TYPE: String = "extra_notification_type"
        // The PERMISSION_* values are passed as from to the permission dialog layout and to the
        // floating guide view type.
        const val PERMISSION_ACCELERATE: Int = 601
        const val PERMISSION_CPU: Int = 602
        const val PERMISSION_BATTERY: Int = 603
        const val PERMISSION_APK_MANAGE: Int = 604
    }

    /**
     * Copies the jump extras of the launch intent into fields that initData hands to processJump.
     * Missing extras give NORMAL mode, from 0 and type -1.
     */
    override fun injectorCompontent() {
        val intent = intent
        mInitJumpPage = intent.getStringExtra(EXTRA_JUMP_PAGE)
        mInitJumpMode = intent.getIntExtra(INTENT_PARAM_MODE, INTENT_PARAM_MODE_NORMAL)
        mInitJumpFrom = intent.getIntExtra(INTENT_PARAM_FROM, 0)
        mType = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, -1)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        updateLaunch()

        // Refreshed before initToolBar, so hasAutoStartPermission there sees the current state
        // when it decides whether to show the auto-start icon.
        CleanPermissionHelper.refreshAutoStartPermission()

        // toolbar
        initToolBar()
        // A failure to register the Home-key receiver is swallowed; the later unregister calls
        // also catch, so a missing registration does not crash them.
        try {
            // 注册广播接收，监听Home键事件
            registerReceive()
        } catch (e: Throwable) {

        }
    }

    /**
     * Any failure while setting up the title bar, drawer or icon is swallowed, leaving the rest of
     * the screen usable.
     */
    private fun initToolBar() {
        try {
            mPTitleBarView?.setSubTitleColor(resources.getColor(R.color.white))
            hideTitleBar()

            // drawerView
            val ft2 = supportFragmentManager.beginTransaction()
            // Puts a new NavigationViewFragment into the drawer container; replace swaps out any
            // fragment already there instead of stacking another.
            ft2.replace(R.id.drawer_nav, NavigationViewFragment()).commit()

            // The icon and its show event appear only when hasAutoStartPermission is true;
            // otherwise the icon takes no space.
            if (CleanPermissionHelper.hasAutoStartPermission()) {
                findViewById<ImageView>(R.id.ic_autoStart)?.visibility = View.VISIBLE
                onClickEvent("Home_Auto_Show")
            } else {
                findViewById<ImageView>(R.id.ic_autoStart)?.visibility = View.GONE
            }
        } catch (e: Throwable) {

        }
    }

    private fun registerReceive() {
        // 注册广播接收，监听Home键事件
        mHomeWatcherReceiver = HomeWatcherReceiver()
        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast the system sends when Home or recent apps
        // is pressed.
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        registerReceiver(mHomeWatcherReceiver, filter)
    }

    override fun initData() {
        Crashlytics.log("MainActivity initData")

        // Marks that the home screen has been reached at least once.
        SPHelper.getInstance().putBoolean("is_first_home", false)

        // false means a version the user chose to ignore brings up no dialog unless its forceType
        // is nonzero.
        checkUpdate(false)

        // 点击监听
        onClickListener()

        // init has to come before startServiceMayBind, which starts KeepLiveService with this
        // class's name as the second argument.
        DaemonEnv.init(applicationContext, KeepLiveService::class.java, null)
        DaemonEnv.startServiceMayBind(
            KeepLiveService::class.java,
            MainActivity::class.java.name
        )

        // Dispatches the action the launch intent asked for; for example mode 2 opens the boost
        // flow with from 1.
        processJump(mInitJumpMode, mInitJumpFrom, mInitJumpPage, intent)

        CleanWhiteListHelper.getInstance().syncAll()

        // The time stored under this key is compared against seven days. A missing key reads as 0,
        // so the first launch always fetches.
        if (isNeedUpdateNetListForKey("to_net_battery_save_white_list_time")) {
            toNetBatterySaveBlackList()
        }
    }

    override fun initListener() {
        UpEventUtil.onAppOpen()

        // A sticky subscription also receives a RestartAppCommand posted before this activity
        // subscribed. Removing the sticky event after handling stops it being replayed to the next
        // subscriber. bindToLifecycle ends both subscriptions with the activity.
        RxBus.getDefault().toObservableSticky(RestartAppCommand::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ restartAppCommand ->
                L.logDebug("RestartAppCommand")
                RxBus.getDefault().removeStickyEvent(RestartAppCommand::class.java)
                updateLanguage()
            }, InitListenerFirstErrorConsumer)
        // Non-sticky, so only commands posted while subscribed refresh the notification badge.
        RxBus.getDefault().toObservable(RefreshNoteCountCommand::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                checkNoteCount()
            }, InitListenerSecondErrorConsumer)
    }

    /**
     * On M and newer the layout draws under a white status bar with dark icons. From L up to M the
     * navigation bar turns translucent and the status bar transparent. Below L the window is left
     * as it is.
     */
    override fun initState() {
        // 修改状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        println("==================" + DeviceUtils.getBrand().lowercase(Locale.getDefault()))
    }

    override fun onBackPressed() {
        // The current fragment gets the first chance to consume back; the back stack or the
        // double-press exit applies only if it declines.
        if (mFragment != null) {
            if (mFragment?.onBackPressed() == true) {
                return
            }
        }

        val manager = supportFragmentManager
        // With an empty back stack, back goes to exit(), which needs two presses within one
        // second.
        if (manager.backStackEntryCount == 0) {
            exit()
        } else {
            manager.popBackStack()
        }
    }

    override fun onResume() {
        super.onResume()

        Crashlytics.log("MainActivity onResume")
        // Adds the layout listener again on each resume; onGlobalLayout removes it after one pass,
        // so the badges are placed once per resume.
        initTextView()
        // Ads load on every resume except a cold start less than 20 s after getLaunchTime: at 5 s
        // they are skipped, at 25 s they load. isColdStart is then cleared, so every later resume
        // loads them.
        if (!CleanApplication.isColdStart || SystemClock.elapsedRealtime() - getLaunchTime() > 20 * 1000) {
            ADHelper.preload(1004)
            ADHelper.load(1004)
        }
        CleanApplication.isColdStart = false
        IGGAgent.getInstance().report()
        // Being resumed means the user is back, so any pending usage-permission poll stops; the
        // pending action continues below through toSetting instead.
        cancelCheckPermissionTimer()
        refreshRam()
        checkNoteCount()
        refreshSecurity()
        reCheckAutoStart()
        checkScanIntervals()

        // 检测悬浮窗状态，如果用户在权限设置界面移除了权限，做相应处理
        FloatWindow.dismissPermissionViews(this)

        RxBus.getDefault().post(RestartNoteServiceCommand())

        // Only a return from storage settings after tapping junk files starts a scan on its own,
        // with mode 2. toSetStorage is cleared on every resume, so this fires once.
        if (mClickId == R.id.garbage_cleaning && toSetStorage) {
            // 从设置界面返回到本界面，权限状态变为已授权，默认进行扫描操作
            if (checkStoragePermission()) {
                onClickTrashClean(2)
            }
        }
        toSetStorage = false

        // The pending action continues only when no permission is still denied. toSetting is
        // cleared either way, so a user who came back without granting gets no retry until tapping
        // again.
        if (toSetting) {
            if (getDeniedPermissions(this).size == 0) {
                jumpAfterCheckPermission()
            }
            toSetting = false
        }

        refreshRom()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        updateLaunch()
        // checkUpdate(true) skips the ignored-version check, so the dialog can appear for a
        // version the user had skipped.
        if (intent!!.getBooleanExtra(EXTRA_CHECK_UPGRADE, false)) {
            checkUpdate(true)
        }
        // Overwrites the stored jump fields, so later calls to clickSwitch see the new mode rather
        // than the launch one.
        mInitJumpPage = intent.getStringExtra(EXTRA_JUMP_PAGE)
        mInitJumpMode = intent.getIntExtra(INTENT_PARAM_MODE, INTENT_PARAM_MODE_NORMAL)
        mInitJumpFrom = intent.getIntExtra(INTENT_PARAM_FROM, 0)
        mType = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, -1)
        processJump(mInitJumpMode, mInitJumpFrom, mInitJumpPage, intent)
    }

    override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
        super.onSucceed(requestCode, grantPermissions)

        // Only the first granted permission decides whether the storage report and the scan event
        // run.
        val p = grantPermissions[0]
        L.logDebug("$p  onSucceed  $requestCode")
        if (Manifest.permission.READ_EXTERNAL_STORAGE == p || Manifest.permission.WRITE_EXTERNAL_STORAGE == p) {
            updateStoragePermission()
            if (mClickId == R.id.onekey_clean_btn) {
                onClickEvent("ButtonScan_StoragePermissionApplication_Click")
            } else if (mClickId == R.id.garbage_cleaning) {
                onClickEvent("JunkFiles_StoragePermissionApplication_Click")
            }
        }
        // An app-manage grant runs onClickAppManage again, and clickSwitch still runs after it for
        // every grant.
        if (requestCode == REQUEST_CODE_APP_MANAGE) {
            onClickAppManage()
        }
        // clickSwitch gives a pending trash-clean jump mode priority over the tapped id.
        clickSwitch(mClickId)
    }

    // 例行统计
    fun updateStoragePermission() {
        // Reports Y when both storage permissions are held and N otherwise.
        UpEventUtil.reportProperty(
            "permission_storage_read",
            if (checkStoragePermission()) "Y" else "N"
        )
    }

    private fun initAdTestSuit() {
    }

    /**
     * Reports the current locale tag; runs when a sticky RestartAppCommand arrives.
     */
    fun updateLanguage() {
        val language =
            LocalManageUtil.getLocaleTag(BaseApp.getInstance().context)
        L.logDebug("RestartAppCommand updateLanguage = $language")
        UpEventUtil.reportProperty("setting_lang", language)
    }

    /**
     * Hides the badge when usage is below getRamAlertPercent or isAccelerateTimeout is false. For
     * example, with a threshold of 80, 85% usage and the timeout passed, the badge shows the
     * getCleanPercentText value plus "%" and the notification view gets 85. When hidden, the
     * notification view gets 0.
     */
    @SuppressLint("StringFormatMatches", "StringFormatInvalid")
    fun refreshRam() {
        var usedRamPercent = CleanUtils.getInstance().getRoundedRamUsage(false)
        var ram = CleanUtils.getInstance().getCleanPercentText(false, true)
        if (usedRamPercent < getRamAlertPercent() || !AccelerateManager.isAccelerateTimeout()) {
            findViewById<TextView>(R.id.tv_ram_alert).visibility = View.INVISIBLE
            RemoteViewManager.setRamPercent(0)
        } else {
            findViewById<TextView>(R.id.tv_ram_alert).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_ram_alert).text = "$ram%"
            RemoteViewManager.setRamPercent(usedRamPercent)
        }
    }

    /**
     * Builds "used/total" from CleanUnitUtil's used text and DeviceUtils' total RAM string.
     */
    fun getRamInfo(): String? {
        return CleanUnitUtil.getUsedStorageText(this)
            .toString() + "/" + DeviceUtils.getTotalRamString()
    }

    /**
     * The storage percentage text is parsed to Float for the progress view. A null leaves the view
     * alone; text that does not parse throws NumberFormatException, which is caught, and the view
     * keeps its previous value.
     */
    @SuppressLint("StringFormatMatches", "StringFormatInvalid")
    fun refreshRom() {
        var storageInfo = getStoragePercentage()
        try {
            var storageInfoNumber = storageInfo?.toFloat()

            if (storageInfoNumber != null) {
                progressAnim(storageInfoNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the value and starts the pb_show animation 200 ms later through BaseApp.postDelayed;
     * refreshRom passes the storage percentage as randomNumber. onPause clears the animation.
     */
    fun progressAnim(randomNumber: Float) {
        BaseApp.postDelayed(Runnable {
            findViewById<HomeProgressView>(R.id.progress_bar).setPercentValue(randomNumber)
            val animation = AnimationUtils.loadAnimation(this, R.anim.pb_show)
            findViewById<HomeProgressView>(R.id.progress_bar).startAnimation(animation)
        }, 200)
    }

    /**
     * Used and total size from StorageUtil.getSDCardInfo, each formatted by StorageUtil.formatSize
     * and joined with "/".
     */
    fun getStorageInfo(): String? {
        val info = StorageUtil.getSDCardInfo()
        return StorageUtil.formatSize(info.used)
            .toString() + "/" + StorageUtil.formatSize(info.total)
    }

    /**
     * formatPercent(used, total) gives the text that refreshRom parses into the progress value.
     */
    fun getStoragePercentage(): String? {
        val info = StorageUtil.getSDCardInfo()
        return CleanUnitUtil.formatPercent(info.used.toDouble(), info.total.toDouble())
    }

    override fun onStop() {
        super.onStop()
        // Leaving the whole app, not just this activity, reports launch events again and flushes
        // statistics.
        if (!ApkUtil.isAppForeground(applicationContext)) {
            updateLaunch()
            IGGAgent.getInstance().report()
        }
        // Cleanup runs only when finishing, so a plain stop keeps dialogs and timers alive for the
        // return from settings.
        if (isFinishing) {
            try {
                if (mPermissionSingleDialog != null && mPermissionSingleDialog!!.isVisible) {
                    mPermissionSingleDialog?.dismissAllowingStateLoss()
                }
                mPermissionSingleDialog = null
                if (updateDialog != null && updateDialog!!.isVisible) {
                    updateDialog?.dismissAllowingStateLoss()
                }
                updateDialog = null
                if (autoStartDialog != null && autoStartDialog!!.isVisible) {
                    autoStartDialog?.dismissAllowingStateLoss()
                }
                autoStartDialog = null
                cancelCheckPermissionTimer()
                allFilesAccessTimer?.cancel()
                allFilesAccessTimer = null
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered; onDestroy unregisters again, and both calls sit inside catches.
                unregisterReceiver(mHomeWatcherReceiver)
                checkPermissionTimer?.cancel()
                checkPermissionTimer?.purge()
            } catch (throwable: Throwable) {
            }
        }
    }


    private fun updateLaunch() {
        UpEventUtil.reportAppRunStartup()
        UpEventUtil.reportInteractLaunch()
    }

    /**
     * Listens on the RAM entry's view tree, because the badge margins are computed from that
     * entry's width.
     */
    private fun initTextView() {
        val viewTreeObserver = findViewById<TextView>(R.id.ram_accelerate).viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    /**
     * Anchors each badge at half the RAM entry's width; a 300 px entry gives a margin of 150.
     * layoutDirection 1 is View.LAYOUT_DIRECTION_RTL, which picks the left-rounded background and
     * a right margin; left-to-right gets the right-rounded background and a left margin.
     */
    override fun onGlobalLayout() {
        val params = findViewById<TextView>(R.id.tv_ram_alert).layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = findViewById<TextView>(R.id.ram_accelerate).width / 2
        // In RTL the RAM badge ends up with both margins, because leftMargin was already set above
        // the branch.
        if (1 == findViewById<TextView>(R.id.ram_accelerate).layoutDirection) {
            findViewById<TextView>(R.id.tv_ram_alert).setBackgroundResource(R.drawable.bg_left_top_radius)
            params.rightMargin = findViewById<TextView>(R.id.ram_accelerate).width / 2
        } else {
            findViewById<TextView>(R.id.tv_ram_alert).setBackgroundResource(R.drawable.bg_right_top_radius)
            params.leftMargin = findViewById<TextView>(R.id.ram_accelerate).width / 2
        }
        findViewById<TextView>(R.id.tv_ram_alert).requestLayout()


        // The storage and notification badges follow the RAM entry's direction rather than their
        // own, and each gets only one margin.
        val paramsTwo = findViewById<TextView>(R.id.tv_rom_alert).layoutParams as ViewGroup.MarginLayoutParams
        if (1 == findViewById<TextView>(R.id.ram_accelerate).layoutDirection) {
            findViewById<TextView>(R.id.tv_rom_alert).setBackgroundResource(R.drawable.bg_left_top_radius)
            val params = paramsTwo
            params.rightMargin = findViewById<TextView>(R.id.ram_accelerate).width / 2
        } else {
            findViewById<TextView>(R.id.tv_rom_alert).setBackgroundResource(R.drawable.bg_right_top_radius)
            paramsTwo.leftMargin = findViewById<TextView>(R.id.ram_accelerate).width / 2
        }
        findViewById<TextView>(R.id.tv_rom_alert).requestLayout()

        val paramsThree = findViewById<TextView>(R.id.tv_note_alert).layoutParams as ViewGroup.MarginLayoutParams
        if (1 == findViewById<TextView>(R.id.ram_accelerate).layoutDirection) {
            findViewById<TextView>(R.id.tv_note_alert).setBackgroundResource(R.drawable.bg_left_top_radius)
            val params = paramsThree
            params.rightMargin = findViewById<TextView>(R.id.ram_accelerate).width / 2
        } else {
            findViewById<TextView>(R.id.tv_note_alert).setBackgroundResource(R.drawable.bg_right_top_radius)
            paramsThree.leftMargin = findViewById<TextView>(R.id.ram_accelerate).width / 2
        }
        findViewById<TextView>(R.id.tv_note_alert).requestLayout()
        // Removing the listener after one pass stops later layouts, such as badge text changes,
        // from running this again.
        findViewById<TextView>(R.id.ram_accelerate).viewTreeObserver.removeOnGlobalLayoutListener(this)

    }

    /**
     * Wires taps to actions. Each handler logs a First_ event only while isFirstMain is still
     * true, then the regular event, and sets mClickId wherever a permission grant may need to
     * resume the action.
     */
    private fun onClickListener() {

        // The progress ring and the scan button share one action: mClickId becomes
        // onekey_clean_btn and trash clean runs with mode 0.
        findViewById<HomeProgressView>(R.id.progress_bar).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_Scan_Click")
            }
            onClickEvent("Home_Scan_Click")
            mClickId = R.id.onekey_clean_btn
            onClickTrashClean(0)
        }

        findViewById<ImageView>(R.id.ic_autoStart).setOnClickListener {
            onClickEvent("Home_Auto_Click")
            showAutoStartDialog()
        }

        findViewById<TextView>(R.id.home_title).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_Sidebar_Click")
            }
            onClickEvent("Sidebar_Click")
            findViewById<DrawerLayout>(R.id.mDrawer).openDrawer(Gravity.START)
        }

        findViewById<Button>(R.id.onekey_clean_btn).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_Scan_Click")
            }
            onClickEvent("Home_Scan_Click")
            mClickId = R.id.onekey_clean_btn
            onClickTrashClean(0)
        }

        findViewById<TextView>(R.id.garbage_cleaning).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_JunkFiles_Click")
            }
            onClickEvent("Home_JunkFiles_Click")
            mClickId = R.id.garbage_cleaning
            onClickTrashClean(2)
        }

        // from 0 marks a boost started from the home screen.
        findViewById<TextView>(R.id.ram_accelerate).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_PhoneBoost_Click")
            }
            onClickEvent("Home_PhoneBoost_Click")
            ramClickHandle(0)
        }

        findViewById<TextView>(R.id.tv_software_management).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_AppManage_Click")
            }
            onClickEvent("Home_AppManage_Click")
            onClickAppManage()
        }

        findViewById<TextView>(R.id.tv_battery).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_Battry_Click")
            }
            onClickEvent("Home_BatteryDoctor_Click")
            onClickBattery()
        }

        findViewById<TextView>(R.id.tv_security).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_Safety_Click")
            }
            onClickEvent("Home_Safety_Click")
            onClickSecurity()
        }


        findViewById<TextView>(R.id.cleaning_bar).setOnClickListener {
            if (isFirstMain()) {
                onClickEvent("First_Home_Notificationbarcleanup_Click")
            }
            onClickEvent("Home_Notificationbarcleanup_Click")
            onClickNotificationManage()

        }
    }

    /**
     * Returns true once and writes false in the same call, so only the first tracked tap while
     * first_main is unset reports a First_ event. exit() also writes false, so a user who leaves
     * without tapping gets none.
     */
    private fun isFirstMain(): Boolean {
        val isFirst = SPHelper.getInstance().getBoolean("first_main", true)
        if (isFirst) {
            SPHelper.getInstance().putBoolean("first_main", false)
        }
        return isFirst
    }

    /**
     * Opens the security screen directly, with no permission check.
     */
    private fun onClickSecurity() {
        onClickEvent("SUM_Safety_Use")
        markFunctionUsed("SUM_Safety_Use")
        startActivity(SecurityActivity::class.java)
    }

    /**
     * The battery screen comes from ComponentFactory's provider; setting mClickId to tv_battery
     * lets jumpAfterCheckPermission reopen it after a grant.
     */
    private fun onClickBattery() {
        mClickId = R.id.tv_battery
        onClickEvent("SUM_BattryProtect_Use")
        ComponentFactory.getInstance().getBatteryProvider().startBatteryActivity(this)
    }

    /**
     * Opens the cleaner only when notification access is given (system settings) and the clean
     * switch is on. Otherwise it goes to the guide.
     */
    private fun onClickNotificationManage() {
        mClickId = R.id.cleaning_bar
        if (PermissionsHelper.hasPermission(
                BaseApp.getInstance().context,
                "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
            ) && SPHelper.getInstance().getBoolean(
                "notification_clean_switch_on",
                false
            )
        ) {
            //已经开启了通知栏访问权限，且已经开启了通知管理开关
            // 展示相应的页面
            onClickEvent("SUM_Notification_Use")
            IntentUtil.startNotificationClean(this)
        } else {
            IntentUtil.startNotificationCleanGuide(this)
        }
    }

    /**
     * mode passes unchanged to startTrashList: 0 from the scan button, 2 from junk files, 3 and 5
     * from notification modes, and -1 from direct jumps. The time check is off and the callback
     * type is 4.
     */
    private fun onClickTrashClean(mode: Int) {
        requestStoragePermissions({
            markFunctionUsed("SUM_JunkFiles_Use")
            onClickEvent("SUM_JunkFiles_Use")
            IntentUtil.startTrashList(this, mode)
        }, storagePermissions, false, 4)
    }


    /**
     * Even after requestStoragePermissions succeeds, the full denied-permission check runs. Any
     * remaining gap opens the usage-permission dialog instead of app management.
     */
    private fun onClickAppManage() {
        // Set before the request, so onSucceed and jumpAfterCheckPermission route back here.
        mClickId = R.id.tv_software_management
        requestStoragePermissions({
            if (getDeniedPermissions(this).isEmpty()) {
                IntentUtil.startAppManage(this)
            } else {
                onClickEvent("AppManage_PermissionApplication1_Show")
                resetAndShowPermissionDialog(PERMISSION_APK_MANAGE)
            }
        }, appManagePermissions, true, 5)
    }

    /**
     * With every permission granted, a boost that is due opens the deep screen with from (0 home,
     * 1 direct mode, 2 notification or jump page, 3 check). A boost that is not due opens the
     * normal screen without from. If any permission is denied, the dialog shows instead.
     */
    private fun ramClickHandle(from: Int) {
        mClickId = R.id.ram_accelerate

        if (getDeniedPermissions(this).isEmpty()) {
            onClickEvent("SUM_PhoneBoost_Use")
            if (AccelerateManager.isAccelerateTimeout()) {
                IntentUtil.startAccelerateDeep(this, from)
            } else {
                IntentUtil.startAccelerateNormal(this)
            }
        } else {
            onClickEvent("Sum_PhoneBoost_PermissionApplication1_Show")
            resetAndShowPermissionDialog(PERMISSION_ACCELERATE)
        }
    }

    /**
     * Runs the tapped action again after a grant. A pending trash-clean jump mode wins over id and
     * is reset to NORMAL, so it runs once. Otherwise only junk files (2) and the scan button (0)
     * are repeated, and any other id does nothing.
     */
    private fun clickSwitch(id: Int) {
        when (mInitJumpMode) {
            INTENT_PARAM_MODE_TO_TRASH_CLEAN_FROM_NOTIFICATION_BAR -> {
                onClickTrashClean(3)
                mInitJumpMode = INTENT_PARAM_MODE_NORMAL
            }
            INTENT_PARAM_MODE_TO_TRASH_CLEAN_FROM_NOTIFICATION_BAR_CHECK -> {
                onClickTrashClean(5)
                mInitJumpMode = INTENT_PARAM_MODE_NORMAL
            }
            INTENT_PARAM_MODE_TO_TRASH_CLEAN -> {
                onClickTrashClean(-1)
                mInitJumpMode = INTENT_PARAM_MODE_NORMAL
            }
            else -> {
                when (id) {
                    R.id.garbage_cleaning -> {
                        onClickTrashClean(2)
                    }
                    R.id.onekey_clean_btn -> {
                        onClickTrashClean(0)
                    }
                }
            }
        }
    }

    /**
     * Requests permissions through XXPermissions. Android11Callback receives doNext, the
     * time-check flag and type, and decides when doNext runs.
     */
    fun requestStoragePermissions(
        doNext: () -> Unit,
        permissions: List<String>? = storagePermissions,
        isCheckPermissionTime: Boolean = true,
        type: Int
    ) {
        val permissionRequest = XXPermissions.with(this)
        permissionRequest.permission(permissions)
        permissionRequest.request(
            Android11PermissionCallback(
                this,
                isCheckPermissionTime,
                doNext,
                type
            )
        )
    }

    /**
     * The dialog is built once, and its name and description are set only then.
     * setAccelerateLayout and confirmClick are refreshed on every call, so from always matches the
     * latest request.
     */
    private fun resetAndShowPermissionDialog(from: Int) {
        if (mPermissionSingleDialog == null) {
            mPermissionSingleDialog = PermissonSingleDialog()

            mPermissionSingleDialog?.setPermissionName(getPermissionName(this))
            mPermissionSingleDialog?.setOriginId(R.string.permission_dialog_appmanage_desc2)
        }

        mPermissionSingleDialog?.setAccelerateLayout(from)
        mPermissionSingleDialog?.show(supportFragmentManager)

        // Confirm logs a click event chosen by mClickId and mJumpMode, then dismisses and drops
        // the dialog and opens usage settings. When isPermissionTimerNeeded is true it also starts
        // polling, so the action resumes even before the user returns.
        mPermissionSingleDialog?.confirmClick = {
            when (mClickId) {
                R.id.ram_accelerate -> {
                    if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_NOTIFICATION) {
                        onClickEvent("Notificationbar_PhoneBoost_PermissionApplication1_Click")
                    } else if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_CHECK) {
                        onClickEvent("Notification_PhoneBoost_PermissionApplication1_Click")
                    } else {
                        onClickEvent("PhoneBoost_PermissionApplication1_Click")
                    }
                    onClickEvent("Sum_PhoneBoost_PermissionApplication1_Click")
                }
                R.id.tv_software_management -> {
                    onClickEvent("AppManage_PermissionApplication1_Click")
                }
                R.id.tv_battery -> {
                    onClickEvent("Battry_Permissionapplication_continue_Click")
                }
            }
            if (mPermissionSingleDialog != null) {
                mPermissionSingleDialog?.dismissAllowingStateLoss()
                mPermissionSingleDialog = null
            }
            toOpenAcceleratePermission(from)
            if (isPermissionTimerNeeded(this)) {
                startCheckPermissionTimer()
            }
        }

        // Show events are logged after show; app manage logs its show event in onClickAppManage
        // instead.
        when (mClickId) {
            R.id.ram_accelerate -> {

                if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_NOTIFICATION) {
                    onClickEvent("Notificationbar_PhoneBoost_PermissionApplication1_Show")
                } else if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_CHECK) {
                    onClickEvent("Notification_PhoneBoost_PermissionApplication1_Show")
                } else {
                    onClickEvent("PhoneBoost_PermissionApplication1_Show")
                }
            }
            R.id.tv_battery -> {
                onClickEvent("Battry_Permissionapplication_Show")
            }
        }
    }

    /**
     * True only when both write and read storage are granted.
     */
    fun checkStoragePermission(): Boolean {
        return PermissionsHelper.hasPermissions(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
    }

    /**
     * Logs the show event for the tapped entry, then asks for both storage permissions through
     * PermissionsHelper with the given rationale listener.
     */
    fun requestStoragePermission(listener: RationaleListener?) {
        if (mClickId == R.id.onekey_clean_btn) {
            onClickEvent("ButtonScan_StoragePermissionApplication_Show")
        } else if (mClickId == R.id.garbage_cleaning) {
            onClickEvent("JunkFiles_StoragePermissionApplication_Show")
        }
        PermissionsHelper.requestPermissions(
            this,
            listener,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * getP1 and setP1 expose appManagePermissions, and getP2 and setP2 expose storagePermissions.
     * A replaced list is used from the next requestStoragePermissions call on.
     */
    fun getP1(): List<String> {
        return appManagePermissions
    }

    fun setP1(array: List<String>) {
        appManagePermissions = array
    }

    fun getP2(): List<String> {
        return storagePermissions
    }

    fun setP2(array: List<String>) {
        storagePermissions = array
    }

    /**
     * While is_first_scan is false, the default, the card shows the new-user tip. Otherwise, with
     * storage permission, a clean less than 30 minutes ago (1,800,000 ms) shows the checked tip:
     * 10 minutes ago shows it, 40 minutes shows the saved size. Without storage permission the
     * card is left as it was.
     */
    private fun checkScanIntervals() {
        if (!SPHelper.getInstance().getBoolean(
                "is_first_scan",
                false
            )
        ) {
            findViewById<TextView>(R.id.tv_rom_alert).visibility = ViewGroup.INVISIBLE
            findViewById<TextView>(R.id.tip_tv).text =
                getString(R.string.Home_JunkFiles_NewFigure)
            findViewById<TextView>(R.id.tip_tv).visibility = ViewGroup.VISIBLE
            findViewById<TextView>(R.id.size_tv).visibility = ViewGroup.INVISIBLE
            findViewById<TextView>(R.id.unit_tv).visibility = ViewGroup.INVISIBLE
            findViewById<TextView>(R.id.desc_tv).visibility = ViewGroup.INVISIBLE
        } else {
            if (checkStoragePermission()) {
                val currentTime = System.currentTimeMillis()
                val scanTime = SPHelper.getInstance()
                    .getLong("last_clean_trash_time", 0L)
                val timeDiff = currentTime - scanTime
                if (timeDiff < 30 * 60 * 1000) {
                    showFineState()
                } else {
                    val size = SPHelper.getInstance()
                        .getLong("scan_result_size", 0L)
                    // A size of 0 or a missing key counts as no trash.
                    if (size >= 1L) {
                        val storageSize = StorageUtil.toStorageSize(size)
                        setState(storageSize, size)
                    } else {
                        showNoTrash()
                    }
                }
            }
        }
    }

    /**
     * size_tv gets the plain number and unit_tv the suffix. The badge shows when size is above
     * getTrashAlertSize or the hour is 18 to 20 inclusive (18:00 to 20:59), so even a small size
     * at 19:30 shows it. MB, KB and GB shorten to M, K and G, and other suffixes stay as they are;
     * when hidden, the notification view gets an empty string.
     */
    private fun setState(storageSize: StorageSize, size: Long) {
        val number = CleanUnitUtil.formatNumberWithUnit(storageSize.value.toDouble(), storageSize)
        val stringNumber = CleanUnitUtil.formatNumber(storageSize.value.toDouble())

        val hourTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        findViewById<TextView>(R.id.size_tv).text = stringNumber
        findViewById<TextView>(R.id.unit_tv).text = storageSize.suffix
        findViewById<TextView>(R.id.tip_tv).visibility = ViewGroup.INVISIBLE
        findViewById<TextView>(R.id.size_tv).visibility = ViewGroup.VISIBLE
        findViewById<TextView>(R.id.unit_tv).visibility = ViewGroup.VISIBLE
        findViewById<TextView>(R.id.desc_tv).visibility = ViewGroup.VISIBLE
        if ((number != null && size > getTrashAlertSize()) || (number != null && 18 <= hourTime && 20 >= hourTime)) {
            var storageSizeText: String? = storageSize.suffix
            when (storageSizeText) {
                "MB" -> {
                    storageSizeText = "M"
                }
                "KB" -> {
                    storageSizeText = "K"
                }
                "GB" -> {
                    storageSizeText = "G"
                }
            }
            RemoteViewManager.setRomAlertContent(number + storageSizeText)
            findViewById<TextView>(R.id.tv_rom_alert).text = number + storageSizeText
            findViewById<TextView>(R.id.tv_rom_alert).visibility = ViewGroup.VISIBLE
        } else {
            RemoteViewManager.setRomAlertContent("")
            findViewById<TextView>(R.id.tv_rom_alert).visibility = ViewGroup.INVISIBLE
        }
    }

    /**
     * Used right after a clean: hides the number and badge and clears the storage alert in the
     * notification view.
     */
    private fun showFineState() {
        findViewById<TextView>(R.id.tv_rom_alert).visibility = ViewGroup.INVISIBLE
        findViewById<TextView>(R.id.tip_tv).text = getString(R.string.Home_JunkFiles_Checked)
        findViewById<TextView>(R.id.tip_tv).visibility = ViewGroup.VISIBLE
        findViewById<TextView>(R.id.size_tv).visibility = ViewGroup.INVISIBLE
        findViewById<TextView>(R.id.unit_tv).visibility = ViewGroup.INVISIBLE
        findViewById<TextView>(R.id.desc_tv).visibility = ViewGroup.INVISIBLE
        RemoteViewManager.setRomAlertContent("")
    }

    /**
     * flag_stop_scan picks the zero text, otherwise the checked text. Unlike showFineState, this
     * leaves the notification view alone.
     */
    private fun showNoTrash() {
        if (SPHelper.getInstance()
                .getBoolean("flag_stop_scan", false)
        ) {
            findViewById<TextView>(R.id.tip_tv).text = getString(R.string.Home_JunkFiles_Zero)
        } else {
            findViewById<TextView>(R.id.tip_tv).text = getString(R.string.Home_JunkFiles_Checked)
        }

        findViewById<TextView>(R.id.tv_rom_alert).visibility = ViewGroup.INVISIBLE
        findViewById<TextView>(R.id.tip_tv).visibility = ViewGroup.VISIBLE
        findViewById<TextView>(R.id.size_tv).visibility = ViewGroup.INVISIBLE
        findViewById<TextView>(R.id.unit_tv).visibility = ViewGroup.INVISIBLE
        findViewById<TextView>(R.id.desc_tv).visibility = ViewGroup.INVISIBLE
    }

    /**
     * Fetches version info on the io scheduler and handles it on the main thread. If up to date,
     * it shows the note popup, cancels notification 1000001 and clears show_update_tip. If a newer
     * version exists, it sets show_update_tip and skips the dialog only when forceType is 0, the
     * call is not forced and the version is in ignore_version. showPopNote also runs on error, so
     * this path shows the popup only when no update is offered or the check fails.
     */
    private fun checkUpdate(isFromPackageRemoved: Boolean) {
        DataManager.getInstance().checkVersion().compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ResponseModel<VersionModel>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(versionModelResponseModel: ResponseModel<VersionModel>) {
                    val versionModel = versionModelResponseModel.data
                    val ignoreVersions =
                        SPHelper.getInstance().getStringSet("ignore_version")
                    if (versionModel.isLastest) {
                        showPopNote()
                        val notificationManager =
                            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(1000001)
                        SPHelper.getInstance().putBoolean("show_update_tip", false)
                    } else {
                        SPHelper.getInstance().putBoolean("show_update_tip", true)

                        // 非强制更新且版本已被忽略时不弹
                        if (versionModel.forceType == 0 && !isFromPackageRemoved && ignoreVersions.contains(
                                versionModel.version
                            )
                        ) {
                            return
                        }

                        if (updateDialog == null) {
                            updateDialog = UpdateDialog()
                        }
                        updateDialog?.setData(versionModel)
                        // No dialog is shown once the activity is finishing.
                        if (!this@MainActivity.isFinishing) {
                            updateDialog?.show(supportFragmentManager, UpdateDialog::class.java.name)
                        }
                    }
                }

                override fun onError(throwable: Throwable) {
                    showPopNote()
                    throwable.printStackTrace()
                    mIsChekcingUpgrade = false
                }

                override fun onComplete() {
                    mIsChekcingUpgrade = false
                }
            })
    }


    /**
     * True when more than 7 days (604,800,000 ms) have passed since the time stored under key. A
     * missing key reads as 0, so it is always due.
     */
    private fun isNeedUpdateNetListForKey(key: String): Boolean {
        val interval = System.currentTimeMillis() - SPHelper.getInstance().getLong(key, 0L)
        return interval > TimeUnit.DAYS.toMillis(7L)
    }

    /**
     * Fetches the list on the io scheduler. Only responses that pass BatterySaveListSuccessFilter
     * reach BatterySaveListCacheConsumer, and errors go to BatterySaveListErrorLogger.
     */
    private fun toNetBatterySaveBlackList() {
        DataManager.getInstance().getBatterySaveBlackList().compose(bindToLifecycle())
            .filter(BatterySaveListSuccessFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                BatterySaveListCacheConsumer,
                BatterySaveListErrorLogger
            )
    }

    /**
     * Dispatches a launch or new intent by jump mode. Any mode not listed, including
     * INTENT_PARAM_MODE_NORMAL, falls through to ApkUtil.killBackgroundApps. The CPU and protection
     * modes deliberately do nothing. jumpPage is handled afterwards whatever the mode.
     */
    fun processJump(
        jumpMode: Int,
        jumpFrom: Int,
        jumpPage: String?,
        intent: Intent
    ) {
        // Each branch logs its source events and then starts the action. The from value given to
        // ramClickHandle (1, 2 or 3) tells the deep boost screen where it was opened from.
        if (jumpMode == INTENT_PARAM_MODE_TO_ACCELERATE) {
            onClickEvent("Notificationbar_MemoryClick")
            ramClickHandle(1)
        } else if (jumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_NOTIFICATION) {
            // 加速 通知栏跳
            val hasNodeImage =
                intent.getBooleanExtra("intent_param_accelerate_has_tip", false)
            if (hasNodeImage) {
                onClickEvent("Notificationbar_PhoneBoost_ICON_Click")
            }
            // mJumpMode keeps the source, so the permission dialog and jumpAfterCheckPermission
            // use the notification event names and reopen with from 2.
            mJumpMode = INTENT_PARAM_MODE_TO_ACCELERATE_FROM_NOTIFICATION
            UpEventUtil.reportAppRun("notification")
            onClickEvent("Notificationbar_PhoneBoost_Click")
            ramClickHandle(2)
        } else if (jumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_CHECK) {
            // 加速 检测跳
            mJumpMode = INTENT_PARAM_MODE_TO_ACCELERATE_FROM_CHECK
            onClickEvent("Notification_PhoneBoost_Click")
            ramClickHandle(3)
        } else if (jumpMode == INTENT_PARAM_MODE_TO_SECURITY) { // 安全
            onClickSecurity()
        } else if (jumpMode == INTENT_PARAM_MODE_TO_SECURITY_FROM_NOTIFICATION_BAR) { // 安全 通知栏跳
            val hasNodeImage =
                intent.getBooleanExtra("intent_param_security_has_tip", false)
            if (hasNodeImage) {
                onClickEvent("Notificationbar_Safety_ICON_Click")
            }
            UpEventUtil.reportAppRun("notification")
            onClickEvent("Notificationbar_Safety_Click")
            onClickSecurity()
        } else if (jumpMode == 1212) {
            // 通知清理
            val hasNodeImage =
                intent.getBooleanExtra("intent_param_has_tip", false)
            // Modes 1212, 1213 and 1214 pass their own mode and the has-tip flag on to the
            // notification clean, list and guide screens.
            val cleanIntent = Intent(this, NotificationCleanActivity::class.java)
            cleanIntent.putExtra(
                INTENT_PARAM_MODE,
                1212
            )
            cleanIntent.putExtra("intent_param_has_tip", hasNodeImage)
            startActivity(cleanIntent)
        } else if (jumpMode == 1213) {
            //       通知清理列表
            val hasNodeImage =
                intent.getBooleanExtra("intent_param_has_tip", false)
            val cleanIntent = Intent(this, NotificationListActivity::class.java)
            cleanIntent.putExtra(
                INTENT_PARAM_MODE,
                1213
            )
            cleanIntent.putExtra("intent_param_has_tip", hasNodeImage)
            startActivity(cleanIntent)
        } else if (jumpMode == 1214) {
            //       通知清理引导
            val hasNodeImage =
                intent.getBooleanExtra("intent_param_has_tip", false)
            val cleanIntent = Intent(this, NotificationCleanGuideActivity::class.java)
            cleanIntent.putExtra(
                INTENT_PARAM_MODE,
                1214
            )
            cleanIntent.putExtra("intent_param_has_tip", hasNodeImage)
            startActivity(cleanIntent)
        } else if (jumpMode == INTENT_PARAM_MODE_FROM_REMOTEVIEW) {
            // The remote-view mode only reports events and flushes statistics; no screen opens.
            onClickEvent("Notificationbar_Safety_Click ")
            onClickEvent("Notificationbar_Click")
            IGGAgent.getInstance().report()
        } else if (jumpMode == INTENT_PARAM_MODE_TO_TRASH_CLEAN) {
            onClickTrashClean(-1)
        } else if (jumpMode == INTENT_PARAM_MODE_TO_TRASH_CLEAN_FROM_NOTIFICATION_BAR) {
            val hasNodeImage =
                intent.getBooleanExtra("intent_param_clean_has_tip", false)
            if (hasNodeImage) {
                onClickEvent("Notificationbar_JunkFiles_ICON_Click")
            }
            UpEventUtil.reportAppRun("notification")
            onClickEvent("Notificationbar_JunkFiles_Click")
            onClickTrashClean(3)
        } else if (jumpMode == INTENT_PARAM_MODE_TO_TRASH_CLEAN_FROM_NOTIFICATION_BAR_CHECK) {
            // Notification 102 is cancelled before the check-triggered trash clean starts with
            // mode 5.
            RemoteViewManager.cancelNotification(102)
            onClickEvent("Notification_JunkFiles_Click")
            onClickTrashClean(5)
        } else if (jumpMode == INTENT_PARAM_MODE_TO_NOTIFICATION_CONTROLL) {
            // jumpFrom 1 adds a notification-bar event; any other value goes straight to
            // notification management.
            if (jumpFrom == 1) {
                onClickEvent("Notificationbar_Notification_Click ")
            }
            onClickNotificationManage()
        } else if (jumpMode == INTENT_PARAM_MODE_TO_CPU) {
            // 无需处理
        } else if (jumpMode == INTENT_PARAM_MODE_TO_BATTERY) { // 电池
            onClickBattery()
        } else if (jumpMode == INTENT_PARAM_MODE_TO_BATTERY_FROM_NOTIFICATION_BAR) { // 电池 通知栏跳
            onClickEvent("Notificationbar_BatteryProtect_Click")
            onClickBattery()
        } else if (jumpMode == INTENT_PARAM_MODE_TO_BATTERY_CHARGE_FROM_NOTIFICATION_BAR) { // 正在充电 通知栏跳
            ComponentFactory.getInstance().getBatteryProvider().startBatterySaving(this)
        } else if (jumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_NO_TIME) { // 跳转加速界面
            markFunctionUsed("SUM_PhoneBoost_Use")
            // Opens the boost scan directly, without the permission and timeout checks in
            // ramClickHandle.
            startActivity(AccelerateScanAndListActivity::class.java)
        } else if (jumpMode == INTENT_PARAM_MODE_AUTO_AFTER_SETTING) { // 设置权限后返回
            // The permission poll relaunches this activity with this mode; the mClickId and
            // mJumpMode kept from before still pick the action.
            jumpAfterCheckPermission()
        } else if (jumpMode == INTENT_PARAM_MODE_FROM_REMOTEVIEW_PROTECTTION) {
            // 无需处理
        } else if (jumpMode == INTENT_PARAM_MODE_TO_APP_MANAGE) {
            onClickAppManage()
        } else {
            ApkUtil.killBackgroundApps(BaseApp.getInstance().context.applicationContext)
        }

        // jumpPage is handled after the mode, so one intent can trigger both.
        if (jumpPage != null) {
            processJump(jumpPage)
        }
    }

    /**
     * Runs 500 ms later on the Looper of the calling thread. "Accelerate" boosts with from 2 and
     * "TrashList" cleans with mode -1; any other page is ignored.
     */
    private fun processJump(jumpPage: String) {
        if (TextUtils.isEmpty(jumpPage)) {
            return
        }
        Handler().postDelayed({
            when (jumpPage) {
                "Accelerate" -> ramClickHandle(2)
                "TrashList" -> onClickTrashClean(-1)
            }
        }, 500)
    }

    /**
     * This stops only checkPermissionTimer. allFilesAccessTimer stops itself once the grant is
     * seen.
     */
    fun cancelCheckPermissionTimer() {
        checkPermissionTimer?.cancel()
        checkPermissionTimer = null
    }

    // 权限通过后继续函数
    private fun jumpAfterCheckPermission() {
        // Resumes the action that needed permission, chosen by mClickId; any other id does
        // nothing. Called from onResume after a return from settings, and from processJump in
        // AUTO_AFTER_SETTING mode.
        if (mClickId == R.id.tv_software_management) { // app管理
            onClickEvent("AppManage_PermissionApplication1_Open")
            onClickAppManage()
        } else if (mClickId == R.id.tv_battery) { // 电池
            onClickEvent("Battry_Permissionapplication_Opened")
            onClickBattery()
        } else if (mClickId == R.id.ram_accelerate) { // 通过引导到权限
            onClickEvent("Sum_PhoneBoost_PermissionApplication1_Open")
            if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_NOTIFICATION) { // 通知栏
                // mJumpMode is reset before continuing, so a second continuation falls into the
                // plain home branch.
                mJumpMode = -1
                onClickEvent("Notificationbar_PhoneBoost_PermissionApplication1_Open")
                ramClickHandle(2)
            } else if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_CHECK) { // 检测跳转
                mJumpMode = -1
                onClickEvent("Notification_PhoneBoost_PermissionApplication1_Open")
                ramClickHandle(3)
            } else {
                onClickEvent("PhoneBoost_PermissionApplication1_Open")
                ramClickHandle(0)
            }
        }
    }

    /**
     * Polls Android11Utils.isPermissionGranted every 1000 ms, starting at once. On success it
     * hides the overlay, cancels itself and relaunches this activity with jumpMode, so processJump
     * picks up the original action. It runs only while allFilesAccessTimer is null, so repeated
     * calls never stack timers.
     */
    internal fun startCheckPermissionTimer(jumpMode: Int) {
        // The guide overlay is shown on every call, even when a poll is already running.
        FloatWindow.showGuideView(this, 0)
        if (allFilesAccessTimer == null) {
            try {
                allFilesAccessTimer = Timer()
                allFilesAccessTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        // These checks run on the Timer's background thread; all UI work is handed
                        // to BaseApp.runOnUiThread.
                        if (isFinishing) {
                            return
                        }
                        if (Android11Utils.hasAllFilesAccess()) {
                            // cancel() stops this task at once. The Timer itself is cancelled and
                            // set to null on the UI thread, so a later call can start a new one.
                            cancel()
                            BaseApp.runOnUiThread(Runnable {
                            FloatWindow.dismissPermissionViews(this@MainActivity)
                            if (allFilesAccessTimer != null) {
                                allFilesAccessTimer?.cancel()
                                allFilesAccessTimer = null
                            }
                            try {
                                // Relaunching with jumpMode leads, through onNewIntent or a fresh
                                // launch, into processJump.
                                val intent = Intent(this@MainActivity, MainActivity::class.java)
                                intent.putExtra(
                                    MainActivity.INTENT_PARAM_MODE,
                                    jumpMode
                                )
                                ActivityUtils.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            })
                        }
                    }
                }, 0, 1000)
            } catch (e: OutOfMemoryError) {
            }
        }
    }

    /**
     * Starts at once and repeats every 1000 ms, checking getDeniedPermissions on the Timer's
     * thread. Once nothing is denied, it dismisses the dialog and overlays on the UI thread and
     * stops itself. If toSetting is still true, onResume has not run yet, so it closes the
     * settings screen opened with request code 10086, relaunches this activity in
     * AUTO_AFTER_SETTING mode and clears toSetting so onResume does not continue a second time.
     */
    private fun startCheckPermissionTimer() {


        if (checkPermissionTimer == null) {
            checkPermissionTimer = Timer()
            checkPermissionTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (isFinishing) {
                        return
                    }
                    if (getDeniedPermissions(this@MainActivity).isEmpty()) {
                        BaseApp.runOnUiThread(Runnable {
                            if (mPermissionSingleDialog != null) {
                                mPermissionSingleDialog?.dismissAllowingStateLoss()
                                mPermissionSingleDialog = null
                            }

                            FloatWindow.dismissPermissionViews(this@MainActivity)
                            cancelCheckPermissionTimer()
                            if (toSetting) {
                                toSetting = false
                                try {
                                    this@MainActivity.finishActivity(10086)
                                    L.logDebug("CODE_REQUEST_USAGE finish return main")
                                    startActivity(
                                        Intent(
                                            BaseApp.getInstance().context,
                                            MainActivity::class.java
                                        ).putExtra(
                                            MainActivity.INTENT_PARAM_MODE,
                                            MainActivity.INTENT_PARAM_MODE_AUTO_AFTER_SETTING
                                        )
                                    )
                                } catch (e: Throwable) {
                                }
                            }
                        })
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Opens usage settings with request code 10086, the code the poll later closes, and sets
     * toSetting. After 500 ms it logs the guide event for mClickId and shows the floating guide
     * for from over settings.
     */
    private fun toOpenAcceleratePermission(from: Int) {
        PermissionsHelper.openUsageSetting(
            this,
            10086
        )
        toSetting = true
        BaseApp.postDelayed(Runnable {
            when (mClickId) {
                R.id.ram_accelerate -> {
                    if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_NOTIFICATION) {
                        onClickEvent("Notificationbar_PhoneBoost_PermissionApplication1_Guide_Show")
                    } else if (mJumpMode == INTENT_PARAM_MODE_TO_ACCELERATE_FROM_CHECK) {
                        onClickEvent("Notification_PhoneBoost_PermissionApplication1_Guide_Show")
                    } else {
                        onClickEvent("PhoneBoost_PermissionApplication1_Guide_Show")
                    }
                    onClickEvent("Sum_PhoneBoost_PermissionApplication1_Guide_Show")
                }
                R.id.tv_software_management -> {
                    onClickEvent("AppManage_PermissionApplication1_Guide_Show")
                }
                R.id.tv_battery -> {
                    onClickEvent("Battry_Permissionapplication_Guide_Show")
                }
            }
            FloatWindow.showPermissionViewWithType(this, from)
        }, 500)
    }

    /**
     * clickAutoStart is set only when the user continues from the auto-start dialog. The check runs
     * on the next resume and is cleared afterwards, so each trip to settings is checked once.
     */
    private fun reCheckAutoStart() {
        if (clickAutoStart) {
            FloatWindow.dismissOtherAutoStartViewAll(this)
            CleanPermissionHelper.showAutoStartCheckDialog(this,
                object : CleanPermissionHelper.OnUserCheckCallback {
                    override fun onCheckResult(success: Boolean) {
                        if (success) {
                            onClickEvent("Home_Auto_Opened")
                        }
                    }

                    override fun onDismiss() {
                    }
                })
            clickAutoStart = false
        }
    }

    /**
     * A stored "0" or a missing value clears the security count in the notification view; any
     * other stored string is shown as it is.
     */
    private fun refreshSecurity() {
        if ("0" == SPHelper.getInstance().getString("count_security", "0")) {
            RemoteViewManager.setSecurityValue("")
        } else {
            RemoteViewManager.setSecurityValue(SPHelper.getInstance().getString("count_security", "0"))
        }
    }

    /**
     * The dialog is reused, and continueClick is reassigned on each show. It sets clickAutoStart
     * before opening settings, so reCheckAutoStart runs on return.
     */
    private fun showAutoStartDialog() {
        if (autoStartDialog == null) {
            autoStartDialog = AutoStartCheckDialog()
        }
        autoStartDialog?.continueClick = {
            onClickEvent("Home_Auto_Dialoge_Open_Click")
            clickAutoStart = true
            CleanPermissionHelper.openAutoStartSetting(this)
        }
        autoStartDialog?.show(supportFragmentManager, "")

        onClickEvent("Home_Auto_Dialoge_Show")
    }

    /**
     * Runs on each resume and on every RefreshNoteCountCommand. With the notification clean switch
     * off it returns early and leaves the badge as it was; an empty count hides the badge.
     */
    private fun checkNoteCount() {
        if (!SPHelper.getInstance().getBoolean("notification_clean_switch_on", false)) {
            return
        }
        if (TextUtils.isEmpty(RemoteViewManager.getNoteCount())) {
            findViewById<TextView>(R.id.tv_note_alert).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tv_note_alert).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_note_alert).text = RemoteViewManager.getNoteCount()

        }
    }

    /**
     * Shows the note popup only when there are new messages and the last showing was more than 24
     * hours ago (86,400,000 ms), then stores the new time. Shown 30 hours ago, it shows again;
     * shown 10 hours ago, it stays hidden.
     */
    fun showPopNote() {

        notificationHelper = NotificationDaoHelper()
        if (notificationHelper.hasNewMsg()) {

            // 判断上一次展示资讯的时间，超过24h就再次展示。
            val interval = System.currentTimeMillis() - SPHelper.getInstance()
                .getLong("note_list_show_time", 0L)

            if (interval > 24 * 60 * 60 * 1000) {
                onClickEvent("Notification_Home_Reminder_Show")
                findViewById<PopNoteView>(R.id.showPopNote).visibility = View.VISIBLE
                findViewById<PopNoteView>(R.id.showPopNote).setData()
                // 记录展示时间
                SPHelper.getInstance().putLong("note_list_show_time", System.currentTimeMillis())
            } else {
                findViewById<PopNoteView>(R.id.showPopNote).visibility = View.GONE
            }
        } else {
            findViewById<PopNoteView>(R.id.showPopNote).visibility = View.GONE
        }
    }

    /**
     * The first back press shows a toast and stores its time, and a second press within 1000 ms
     * finishes. Presses at 0 ms and 800 ms exit; at 0 and 1200 ms the second press only restarts
     * the window.
     */
    private fun exit() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - mLastExitTime < 1000) {
            SPHelper.getInstance().putBoolean("first_main", false)
            finish()
            System.gc()
        } else {
            mLastExitTime = currentTime
            ToastUtils.showToast(getString(R.string.exit_reminder_text))
        }
    }

    /**
     * Stops the animation that progressAnim started.
     */
    override fun onPause() {
        super.onPause()

        findViewById<HomeProgressView>(R.id.progress_bar).clearAnimation()
    }

    /**
     * onStop may already have unregistered the receiver when finishing; the catch absorbs the
     * exception from a second unregister.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(mHomeWatcherReceiver)
        } catch (e: Throwable) {
        }
    }
}
