/*
 * Runs a device security scan and shows either a "phone is fine" view or a list of risk rows.
 * initData starts the scan with this activity as callback, and onScanCallBack picks showPhoneOk or
 * showPhoneNo. showPhoneNo builds the SecurityAdapter. Rows then leave the list through ignore
 * clicks, battery events from RxBus, onResume rechecks and the auto-start confirmation. After each
 * removal, setCount refreshes the count and checkOnly switches to the fine view once no risk row
 * is left. The battery receiver registered in initView is unregistered in onStop when finishing,
 * or else in onDestroy.
 */
package com.cylerix.android.keepclean.lite.ui.security

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.ADHelper
import com.cylerix.android.keepclean.lite.adapter.SecurityAdapter
import com.cylerix.android.keepclean.lite.adapter.holder.SecurityViewHolder
import com.cylerix.android.keepclean.lite.command.BatteryCommand
import com.cylerix.android.keepclean.lite.command.NativeBannerADCommand
import com.cylerix.android.keepclean.lite.data.SafeCheckIgnoreData
import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.cylerix.android.keepclean.lite.data.model.Security
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.cylerix.android.keepclean.lite.receiver.BatteryReceiver
import com.cylerix.android.keepclean.lite.statistics.event.SecurityCheckEvent
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper
import com.cylerix.android.keepclean.lite.utils.OnFeedbackListener
import com.cylerix.android.keepclean.lite.utils.ToastUtils
import com.cylerix.android.keepclean.lite.utils.WifiAdmin
import com.cylerix.android.keepclean.lite.utils.appendLifecycle
import com.cylerix.android.keepclean.lite.utils.checkOnPause
import com.cylerix.android.keepclean.lite.utils.checkOnResume
import com.cylerix.android.keepclean.lite.utils.loadFunctionPromotionList
import com.cylerix.android.keepclean.lite.utils.submitFeedback
import com.cylerix.android.keepclean.lite.widget.FloatWindow
import com.cylerix.android.keepclean.lite.widget.FunctionPromotionView
import com.cylerix.android.keepclean.lite.widget.GradeView
import com.cylerix.android.language.LocalManageUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.TimeUtil
import com.yanzhenjie.permission.RationaleListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Serves as the scan callback, as the adapter's ignore and repair click listener, and as the
 * feedback listener passed to submitFeedback from the grade view.
 */
class SecurityActivity : BaseActivity(), SecurityScanView.OnScanCallBack, SecurityViewHolder.OnTwoClickListener,
    OnFeedbackListener {
    companion object {
        /**
         * This is the only request code that onActivityResult checks.
         */
        const val REQUEST_CODE_WIFI = 1000

        /**
         * Types 0–4 and 9 are risk rows, which checkOrType counts. Types 5–8 are the header,
         * Wi-Fi-ok and ad rows, which are never counted as risks.
         */
        const val TYPE_AUTO_START = 0
        const val TYPE_ROOT = 1
        const val TYPE_ADB = 2
        const val TYPE_WIFI_PWD = 3
        const val TYPE_BATTERY = 4
        const val TYPE_TITLE_NO = 5
        const val TYPE_TITLE_OK = 6
        const val TYPE_WIFI_OK = 7
        const val TYPE_AD = 8
        const val TYPE_APP_FROM = 9
    }


    /**
     * Stays null until showPhoneNo creates it, so most row operations are no-ops before a scan
     * reports risks.
     */
    private var mSecurityAdapter: SecurityAdapter? = null
    /**
     * Holds the risks from the last non-empty scan result; setListData copies them into the
     * adapter after the header row.
     */
    private var mSecurityList: ArrayList<Security>? = null
    /**
     * Set only by the auto-start repair click. onResume consumes it once to ask whether auto-start
     * is now enabled.
     */
    private var clickAutoStart = false
    private val mBatteryReceiver = BatteryReceiver()

    private var initAdView = false
    private var showNativeAd = false

    @SuppressLint("SetTextI18n")
    override fun initView(bundle: Bundle?) {
        // True in portrait; it is used only in the lifecycle log tag.
        val con = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        appendLifecycle("SecurityActivity-initView$con")
        ADHelper.showAd(1005)
        // Saves today's date each time the screen is created.
        SPHelper.getInstance().putString("last_safetyscan_day", TimeUtil.getTodayString())
        onClickEvent("Safety_Scanning")
        checkOnPause()
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.Safe_SafeCheck)
        // Unregistered in onStop when the activity is finishing, otherwise in onDestroy.
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        registerReceiver(mBatteryReceiver, filter)
    }


    override fun initData() {
        appendLifecycle("initData")
        loadFunctionPromotionList("safety_result")
        // If the scan view is missing, no scan starts and no result view is ever shown.
        findViewById<SecurityScanView>(R.id.scan_view)?.startScan(this)
    }

    override fun injectorCompontent() {
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_security
    }

    override fun initListener() {
        // Each battery command updates the scan view's battery display and drops the battery risk
        // row when the device is not charging. bindToLifecycle ends the stream with the activity,
        // and errors are dropped.
        RxBus.getInstance().toEventObservable(BatteryCommand::class.java).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                findViewById<SecurityScanView>(R.id.scan_view)?.updateBattery(it)
                removeBattery(it)
            }, IgnoreErrorConsumer)
        // No schedulers are applied here, so the handler runs on whichever thread posts the
        // command; errors go to the debug log.
        RxBus.getInstance().toObservable(NativeBannerADCommand::class.java)
            .compose(bindToLifecycle())
            .subscribe({
                L.logDebug("NativeBannerADCommand")
                if (!showNativeAd) {
                    initAdView
                }
            }, LogErrorConsumer)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        appendLifecycle("onSaveInstanceState")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        appendLifecycle("onActivityResult")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_WIFI) {
            ObjectUtils.isEmpty(
                SPHelper.getInstance().getString("safe_wifi_name", null)
            )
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

    /**
     * Main-looper handler for the delayed bar-colour and result-animation posts; onStop clears it
     * when finishing.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        appendLifecycle("onDestroy")
        // onStop may already have unregistered the receiver, and unregisterReceiver throws for an
        // unknown receiver, so the error is swallowed.
        try {
            unregisterReceiver(mBatteryReceiver)
        } catch (throwable: Throwable) {
        }
        super.onDestroy()
    }

    /**
     * The three feedback callbacks bracket the grade submission made from showPhoneOk with
     * showLoading and dismissLoading.
     */
    override fun onFeedbackFail() {
        dismissLoading()
        ToastUtils.showCompleteToast(this)
    }

    override fun onFeedbackStart() {
        showLoading()
    }

    override fun onFeedbackSuccess() {
        dismissLoading()
        // Hides the grade view half a second after a successful submission.
        BaseApp.postDelayed({
            findViewById<GradeView>(R.id.gradeView).setViewGone()
        }, 500)
        ToastUtils.showSuccessToast(this)
    }

    /**
     * Records an ignore timestamp under a per-type key, then removes the row and rechecks the
     * remaining risk. A null item or any other type does nothing. The auto-start
     * branch sends no click event.
     */
    override fun onIgnoreClick(security: Security?) {
        when (security?.type) {
            TYPE_ROOT -> {
                onClickEvent("Safety_Root_Ignore_Click")
                SPHelper.getInstance()
                    .putLong("root_ignore_time", System.currentTimeMillis())
                // Removes the row by object, then refreshes the shown and saved count. checkOnly
                // may swap to the fine view if this was the last risk row.
                mSecurityAdapter?.remove(security)
                setCount()
                checkOnly()
            }
            TYPE_ADB -> {
                onClickEvent("Safety_USB_Ignore_Click")
                SPHelper.getInstance()
                    .putLong("adb_ignore_time", System.currentTimeMillis())
                mSecurityAdapter?.remove(security)
                setCount()
                checkOnly()
            }
            TYPE_WIFI_PWD -> {
                onClickEvent("Safety_WiFi_Ignore_Click")
                SPHelper.getInstance()
                    .putLong("wifi_pwd_ignore_time", System.currentTimeMillis())
                mSecurityAdapter?.remove(security)
                setCount()
                checkOnly()
            }
            TYPE_BATTERY -> {
                onClickEvent("Safety_Battry_Ignore_Click")
                SPHelper.getInstance()
                    .putLong("battery_ignore_time", System.currentTimeMillis())
                mSecurityAdapter?.remove(security)
                setCount()
                checkOnly()
            }
            TYPE_APP_FROM -> {
                // This branch reports directly through UpEventUtil rather than onClickEvent.
                UpEventUtil.reportEventByName("Safety_Appfrom_Ignore_Click")
                SPHelper.getInstance()
                    .putLong("app_ignore_time", System.currentTimeMillis())
                mSecurityAdapter?.remove(security)
                setCount()
                checkOnly()
            }
            TYPE_AUTO_START -> {
                SPHelper.getInstance()
                    .putLong("zqd_ignore_time", System.currentTimeMillis())
                mSecurityAdapter?.remove(security)
                setCount()
                checkOnly()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        appendLifecycle("onPause")
    }

    /**
     * Only ADB, auto-start and app-source rows have a repair action. Auto-start sets
     * clickAutoStart so onResume can confirm the result.
     */
    override fun onRepairClick(security: Security?) {
        when (security?.type) {
            TYPE_ADB -> {
                onClickEvent("Safety_USB_Restore_Click")
                PermissionsHelper.openPermissionSettings(this)
            }
            TYPE_AUTO_START -> {
                onClickEvent("Safety_Auto_Restore_Click")
                clickAutoStart = true
                CleanPermissionHelper.showAutoStartGuide(this)
            }
            TYPE_APP_FROM -> {
                onClickEvent("Safety_Appfrom_Restore_Click")
                // The app-source row is not removed here; onResume removes it once no non-Play app
                // remains.
                startActivity(
                    Intent(
                        this@SecurityActivity,
                        SecurityRiskListActivity::class.java
                    )
                )
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        appendLifecycle("onRestoreInstanceState")
    }

    /**
     * Rechecks on every return to the screen, for example from settings, because conditions may
     * have changed while the user was away.
     */
    override fun onResume() {
        appendLifecycle("onResume")
        super.onResume()
        // When ADB is now off, the ADB risk row is dropped.
        if (!DeviceUtils.isAdbEnabled()) {
            removeItem(TYPE_ADB)
        }
        // Runs only after an auto-start repair click; clearing the flag keeps the confirmation
        // dialog to one per click.
        if (clickAutoStart) {
            FloatWindow.dismissGuideView(this)
            toOpenSettingsAndShowGuideSelfStart()
            clickAutoStart = false
        }
        val isEmpty = getFromApps() <= 0
        if (isEmpty) {
            removeItem(TYPE_APP_FROM)
        }
    }

    /**
     * Counts non-system apps whose install source is not the Play Store package. For example,
     * three such apps, two of them installed from Play, give 1.
     */
    private fun getFromApps(): Int {
        val installedApplication = AppInstallReceiver.getNonSystemApps()
        val list = ArrayList<AppInfo>()
        installedApplication.forEach { packageInfo ->
            if (packageInfo.from != "com.android.vending") {
                list.add(packageInfo)
            }
        }
        return list.size
    }

    /**
     * The parameter shadows the field, which is why the store below uses this.
     */
    override fun onScanCallBack(mSecurityList: ArrayList<Security>?) {
        UpEventUtil.reportEventObject(SecurityCheckEvent(mSecurityList))
        checkOnResume()
        // Both a null and an empty list lead to the fine view.
        if (ObjectUtils.isEmpty(mSecurityList)) {
            showPhoneOk()
        } else {
            this.mSecurityList = mSecurityList
            showPhoneNo()
        }
    }

    /**
     * Keeps the battery row for a null command or while the device is charging.
     */
    private fun removeBattery(command: BatteryCommand?) {
        if (command != null && !command.isCharging()) {
            removeItem(TYPE_BATTERY)
        }
    }

    override fun onStart() {
        super.onStart()
        appendLifecycle("onStart")
    }

    fun onStartListActivity(view: View) {
        onClickEvent("Safety_IgnoreLise_Show")
        startActivity(SecurityIgnoreListActivity::class.java)
    }

    override fun onStop() {
        appendLifecycle("onStop")
        super.onStop()
        // Runs the cleanup only when the activity is finishing. The inner try keeps a handler
        // failure from skipping the unregister. Clearing the handler stops the pending bar-colour
        // and animation posts from running after finish.
        if (isFinishing) {
            try {
                try {
                    mHandler.removeCallbacksAndMessages(null)
                } catch (e: Exception) {
                }
                unregisterReceiver(mBatteryReceiver)
            } catch (throwable: Throwable) {
            }
        }
    }

    /**
     * Only the first granted permission is inspected, so the list must not be empty.
     */
    override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
        appendLifecycle("onSucceed")
        // 定位权限申请回调
        if (grantPermissions[0] == Manifest.permission.ACCESS_COARSE_LOCATION) {
            updateLocationPermission()
        }
    }

    //更新模糊定位权限
    private fun updateLocationPermission() {
        // Reports the current coarse-location grant as a "Y" or "N" user property.
        UpEventUtil.reportProperty(
            "permission_imprecise_location",
            if (checkLocationPermission()) "Y" else "N"
        )
    }

    //检测模糊定位权限
    private fun checkLocationPermission(): Boolean {
        return PermissionsHelper.hasPermissions(
            this,
            *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    //请求模糊定位权限
    private fun requestLocationPermission(listener: RationaleListener) {
        PermissionsHelper.requestPermissions(
            this,
            listener,
            *arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /**
     * Returns true only when a row of the given type was found and removed and no risk row remains
     * afterwards. Example: with [AD, TITLE_NO, ADB], removeItem(TYPE_ADB) leaves [AD, TITLE_NO],
     * checkOnly finds no risk, shows the fine view, and true is returned.
     */
    private fun removeItem(type: Int): Boolean {
        // Before the adapter exists, the safe calls fall back to -1, so calls from onResume or
        // battery events arriving before showPhoneNo do nothing.
        val index = mSecurityAdapter?.data?.indexOfFirst { it.type == type } ?: -1
        if (index != -1) {
            if (mSecurityAdapter?.isEmpty == false) {
                mSecurityAdapter?.remove(index)
            }
            setCount()
            if (checkOnly()) {
                return true
            }
        }
        return false
    }

    /**
     * 有无风险
     */
    private fun checkOnly(): Boolean {
        // all is true on an empty list too. The !! requires the adapter, which holds for both
        // callers, since they run only once showPhoneNo has built it. When no risk row remains,
        // position 0, which showPhoneNo fills with the ad row, is removed before the fine view is
        // shown.
        val any =
            mSecurityAdapter?.data!!.all { !checkOrType(it) }
        if (any) {
            if (mSecurityAdapter?.isEmpty == false) {
                mSecurityAdapter?.remove(0)
            }
            showPhoneOk()
            return true
        }
        return false
    }

    private fun checkOrType(data: Security): Boolean {
        // Risk types are 0, 1, 2, 3, 4 and 9; all other types are structural rows.
        return data.type == TYPE_AUTO_START || data.type == TYPE_ROOT
                || data.type == TYPE_ADB
                || data.type == TYPE_WIFI_PWD
                || data.type == TYPE_BATTERY
                || data.type == TYPE_APP_FROM
    }

    private fun toOpenSettingsAndShowGuideSelfStart() {
        // Asks the user whether auto-start is now on. Only a positive answer logs the event and
        // removes the auto-start row; dismissal is ignored.
        CleanPermissionHelper.showAutoStartCheckDialogOnly(
            this,
            object : CleanPermissionHelper.OnUserCheckCallback {
                override fun onCheckResult(result: Boolean) {
                    if (result) {
                        onClickEvent("Safety_Auto_Opened")
                        removeItem(TYPE_AUTO_START)
                    }
                }

                override fun onDismiss() {
                }

            })
    }

    /**
     * Counts risk rows. For example, [AD, TITLE_NO, ROOT, ADB, TITLE_OK, WIFI_OK] gives 2. The
     * count goes to the view and to "count_security" as a string. An empty or null list leaves
     * both unchanged.
     */
    private fun setCount() {
        val data = mSecurityAdapter?.data
        if (ObjectUtils.isNotEmpty(data)) {
            var count = 0
            data?.forEach {
                if (checkOrType(it)) {
                    count++
                }
            }
            findViewById<TextView>(R.id.tv_count)?.text = count.toString()
            SPHelper.getInstance().putString("count_security", count.toString())
        }
    }

    private fun setListData() {
        // Row order is the risk header, then the scanned risks, then optionally the OK header and
        // the Wi-Fi row; showPhoneNo has already put the ad row first.
        mSecurityAdapter?.add(Security(TYPE_TITLE_NO))
        mSecurityList?.let { mSecurityAdapter?.addAll(it) }
        val wifiAdmin = WifiAdmin(this)
        // The Wi-Fi counts as safe only when the connected network is the one saved as safe
        val wifiOk = if (wifiAdmin.isWifiEnabled) {
            val oldName =
                SPHelper.getInstance().getString("safe_wifi_name", null)
            // With no saved safe network, Wi-Fi is never reported as OK, even while connected.
            if (ObjectUtils.isEmpty(oldName)) {
                false
            } else oldName == wifiAdmin.ssid
        } else {
            false
        }
        if (wifiOk) {
            mSecurityAdapter?.add(Security(TYPE_TITLE_OK))
            mSecurityAdapter?.add(Security(TYPE_WIFI_OK))
        }
        findViewById<TextView>(R.id.tv_unit)?.visibility =
            if (LocalManageUtil.isChineseSimplified()) View.VISIBLE else View.GONE
        setCount()
    }

    @SuppressLint("SetTextI18n")
    private fun showPhoneNo() {
        appendLifecycle("showPhoneNo")
        onClickEvent("Safety_ScanningResult")
        findViewById<NestedScrollView>(R.id.sc_security_ok)?.visibility = View.GONE
        mHandler.postDelayed({
            // The handler already runs on the main looper, so runOnUiThread executes the block
            // immediately.
            runOnUiThread {
                mStatusBarView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.ScanResult_BgColor
                    )
                )
                mPTitleBarView.setBackgroundColorResource(
                    ContextCompat.getColor(
                        this,
                        R.color.ScanResult_BgColor
                    )
                )
            }
        }, 400)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(this@SecurityActivity)
        mSecurityAdapter = SecurityAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).adapter = mSecurityAdapter
        mSecurityAdapter?.setOnTwoClickListener(this)
        mSecurityAdapter?.add(Security(TYPE_AD))
        setListData()
    }

    @SuppressLint("SetTextI18n")
    private fun showPhoneOk() {
        appendLifecycle("showPhoneOk")
        SPHelper.getInstance().putString("count_security", "0")
        if (SafeCheckIgnoreData.getIgnoredCount(this) > 0) {
            findViewById<TextView>(R.id.tv_ignore_list2).text =
                getString(R.string.Toolkits_SystemFging_Ignored, SafeCheckIgnoreData.getIgnoredCount(this))
        } else {
            findViewById<TextView>(R.id.tv_ignore_list2).visibility = View.GONE
        }
        findViewById<GradeView>(R.id.gradeView).showIfNeeded(true)
        findViewById<GradeView>(R.id.gradeView)?.mOnGradeListener = GradeView.OnGradeListener {
            submitFeedback(this, it, null, "score", null, null, this)
        }
        onClickEvent("Safety_ScanningResult_Good")
        mStatusBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.ScanResultOk_BgColor))
        mPTitleBarView.setBackgroundColorResource(
            ContextCompat.getColor(
                this,
                R.color.ScanResultOk_BgColor
            )
        )
        findViewById<NestedScrollView>(R.id.sc_security_ok)?.visibility = View.VISIBLE
        // Hidden first so that it can fade in. After 500 ms it fades in over one second while
        // sliding up from half the screen height, for example from 1000 px below on a 2000 px
        // screen.
        findViewById<LinearLayout>(R.id.vgResult)?.alpha = 0f
        mHandler.postDelayed({
            runOnUiThread {
                val error = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.vgResult), "alpha", 0.0f, 1f)
                val translationY = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.vgResult), "translationY", DeviceUtils.getScreenHeight(this@SecurityActivity).toFloat() / 2, 0f)
                val set = AnimatorSet()
                set.playTogether(error, translationY)
                set.duration = 1000
                set.start()
            }
        }, 500)
        // The promotion list loads 800 ms later and is skipped if the activity is already
        // finishing.
        BaseApp.postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            findViewById<FunctionPromotionView>(R.id.functionpromotionview)?.setListData("safety_result", this, 12)
        }, 800)
    }
}
