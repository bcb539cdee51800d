/*
 * Shows the phone boost result screen: it reads the freed-memory figures and mode from the
 * launching intent, logs analytics events chosen by the launch source and the missing permissions,
 * and fades the result panel in. When the usage stats permission list is non-empty, it offers a
 * deep boost entry. That entry opens the usage access settings, shows a floating guide, and may
 * poll every second on a Timer until that list empties, then opens deep boost. Polling stops in
 * onResume, in cancelCheckPermissionTimer, in onStop while finishing and in onDestroy. A rating
 * view submits feedback through the OnFeedbackListener callbacks, and a CloseALLAccelerateDetail
 * bus event finishes the screen.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.command.CloseALLAccelerateDetail
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.home.MainActivity
import com.cylerix.android.keepclean.lite.utils.IntentUtil
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.utils.OnFeedbackListener
import com.cylerix.android.keepclean.lite.utils.ToastUtils
import com.cylerix.android.keepclean.lite.utils.getRequiredPermissions
import com.cylerix.android.keepclean.lite.utils.getUsageStatsPermissionList
import com.cylerix.android.keepclean.lite.utils.isBackgroundPopPermitted
import com.cylerix.android.keepclean.lite.widget.FloatWindow
import com.cylerix.android.keepclean.lite.widget.FunctionPromotionView
import com.cylerix.android.keepclean.lite.widget.GradeView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import io.reactivex.functions.Consumer
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask

class AccelerateDetailActivity : BaseActivity(), OnFeedbackListener {
    /**
     * Polls on its own background thread once started; null means no timer is running, which
     * startCheckPermissionTimer checks so that only one timer exists at a time.
     */
    private var checkPermissionTimer: Timer? = null
    private var isPause: Boolean = false
    private var isShowAd: Boolean = false
    private var mode = 0

    /**
     * Set when the usage access settings are opened; the timer launches deep boost only while this
     * is true and then clears it, so the launch happens once per trip to settings.
     */
    private var toSetting: Boolean = false
    /**
     * Launch source from extra_from: values 0, 2 and 3 pick distinct analytics event names, and -1
     * is the default when the extra is absent.
     */
    private var mFrom = -1

    /**
     * Checked in onNewIntent: a new intent is handled only when this index is in
     * alreadySkipIndexList, and handling removes it, so a repeated intent is ignored.
     */
    private var permissionIndex = -1
    private var alreadySkipIndexList = HashSet<Int>()

    /**
     * Filled in initData from getRequiredPermissions; whether it is empty picks between the two
     * analytics event families.
     */
    private var permissionArray = ArrayList<String>()

    override fun injectorCompontent() {

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_accelerate_detail
    }

    @SuppressLint("StringFormatMatches")
    override fun initData() {
        mFrom = intent.getIntExtra("extra_from", -1)
        permissionArray = getRequiredPermissions(this)
        if (permissionArray.isEmpty()) {
            onClickEvent("PhoneBoost_CleaningResult_Show")
        } else {
            if (mFrom == 2) {
                onClickEvent("Notificationbar_PhoneBoost_CleaningResult1_Show")
            } else if (mFrom == 3) {
                onClickEvent("Notification_PhoneBoost_CleaningResult1_Show")
            } else if (mFrom == 0) {
                onClickEvent("PhoneBoost_CleaningResult1_Show")
            }
            onClickEvent("Sum_PhoneBoost_CleaningResult1_Show")
        }

        // Any exception while reading extras or setting the text finishes the screen instead of
        // showing a partial result.
        try {

            val amountRam = intent.getIntExtra(INTENT_PARAM_AMOUNT_RAM, 0)
            val amountApp = intent.getIntExtra(INTENT_PARAM_AMOUNT_APP, 0)
            mode = intent.getIntExtra(INTENT_PARAM_MODE, INTENT_PARAM_MODE_NORMAL_CLEAN)
            onClickEvent("PhoneBoost_NativeADPage_Show")
            showAdView()

            // Modes other than the two constants leave tvResult at its layout text.
            when (mode) {
                INTENT_PARAM_MODE_ALREADY_BEST -> {
                    if (permissionArray.isEmpty()) {
                        onClickEvent("PhoneBoost_CleaningResult2_Excellent_Show")
                    } else {
                        if (mFrom == 2) {
                            onClickEvent("Notificationbar_PhoneBoost_CleaningResult1_Excellent_Show")
                        } else if (mFrom == 3) {
                            onClickEvent("Notification_PhoneBoost_CleaningResult1_Excellent_Show")
                        } else if (mFrom == 0) {
                            onClickEvent("PhoneBoost_CleaningResult1_Excellent_Show")
                        }
                        onClickEvent("Sum_PhoneBoost_CleaningResult1_Excellent_Show")
                    }
                    findViewById<TextView>(R.id.tvResult).text = getString(R.string.Home_CleanResult_Content2)
                }
                INTENT_PARAM_MODE_NORMAL_CLEAN -> {
                    // The RAM amount is doubled before formatting, for example 300 becomes 600 and
                    // shows as "600MB".
                    val size = getSizeString(amountRam * 2)
                    findViewById<TextView>(R.id.tvResult).text = getString(R.string.PhoneBoost_Result_FreeMemoryResult, amountApp, size)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    /**
     * Values above 1024 are shown in GB with two decimals: 1200 gives 1200/1024 = 1.171875,
     * formatted as "1.17GB". Exactly 1024 stays "1024MB".
     */
    private fun getSizeString(size: Int): String {
        return if (size > 1024) {
            DecimalFormat("###.00").format(size.toDouble() / 1024) + "GB"
        } else {
            size.toString() + "MB"
        }
    }

    private fun showAdView() {
        // Loads the promotion list one second after start; the isFinishing check skips it if the
        // screen has closed in the meantime.
        BaseApp.runOnMainThreadDelay(Runnable {
            if (isFinishing) {
                return@Runnable
            }
            findViewById<FunctionPromotionView>(R.id.functionpromotionview)?.setListData(
                "phoneboost_result", this@AccelerateDetailActivity,
                8
            )
        }, 1000)
    }

    override fun initListener() {
        // The deep boost entry is shown only when the usage stats list is non-empty, fading in
        // over 500 ms after a 1.3 second delay.
        if (getUsageStatsPermissionList(this).isNotEmpty()) {
            BaseApp.runOnMainThreadDelay(Runnable {
                findViewById<LinearLayout>(R.id.layout_deep_accelerate).visibility = View.VISIBLE
                val alpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.layout_deep_accelerate), "alpha", 0f, 1f)
                alpha.duration = 500
                alpha.start()
            }, 1300)
        } else {
            findViewById<LinearLayout>(R.id.layout_deep_accelerate).visibility = View.GONE
        }

        findViewById<LinearLayout>(R.id.layout_deep_accelerate).setOnClickListener {
            onClickEvent("PhoneBoost_CleaningResult1_ShowDeep_Click")
            toOpenAcceleratePermission()
            // Polling starts only when background pop-ups are permitted; otherwise nothing here
            // launches deep boost after the settings screen is opened.
            if (isBackgroundPopPermitted(this)) {
                startCheckPermissionTimer()
            }
        }

        findViewById<GradeView>(R.id.gradeView)?.mOnGradeListener = object : GradeView.OnGradeListener {
            override fun onSubmit(content: String?) {
                feedback(content)
            }
        }

        // bindToLifecycle ties the subscription to this activity's lifecycle, so a posted
        // CloseALLAccelerateDetail finishes this screen only while it is alive.
        RxBus.getDefault().toObservable(CloseALLAccelerateDetail::class.java)
            .compose(bindToLifecycle())
            .subscribe(Consumer {
                finish()
            }, Consumer<Throwable> {
                // errors are ignored
            })
    }

    private fun toScanningActivityThroughMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(MainActivity.INTENT_PARAM_MODE, MainActivity.INTENT_PARAM_MODE_TO_ACCELERATE_NO_TIME)
        startActivity(intent)
    }

    private fun toOpenAcceleratePermission() {
        // Opens the usage access settings with request code 10086, which the timer later passes to
        // finishActivity to close that settings screen.
        PermissionsHelper.openUsageAccessSetting(this, 10086)
        toSetting = true
        // The floating guide appears 500 ms later, over the settings screen that was just opened.
        BaseApp.runOnMainThreadDelay(Runnable {
            onClickEvent("PhoneBoost_CleaningResult1_ShowDeep_Guide_Show")
            FloatWindow.showPermissionViewWithType(this, 601)
        }, 500)
    }

    private fun startCheckPermissionTimer() {
        if (checkPermissionTimer == null) {
            checkPermissionTimer = Timer()
            // Runs immediately and then every 1000 ms on the timer thread; it keeps polling while
            // the usage stats list is non-empty and acts on the first tick where it is empty.
            checkPermissionTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (isFinishing) {
                        return
                    }
                    if (getUsageStatsPermissionList(this@AccelerateDetailActivity).isNotEmpty()) {
                        return
                    }
                    // UI work and navigation are posted to the main thread; the guide is dismissed
                    // and polling cancelled before any navigation.
                    BaseApp.runOnMainThread {
                        FloatWindow.postDismissPermissionView(this@AccelerateDetailActivity)
                        cancelCheckPermissionTimer()
                        if (toSetting) {
                            onClickEvent("PhoneBoost_CleaningResult1_ShowDeep_Opened")
                            toSetting = false
                            // Closes the settings activity started with request code 10086, then
                            // starts deep boost.
                            finishActivity(10086)
                            L.logDebug("CODE_REQUEST_USAGE finish return main")
                            IntentUtil.startAccelerateDeep(this@AccelerateDetailActivity, 0)
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Cancels and clears the timer; calling it when no timer is running does nothing, and clearing
     * lets startCheckPermissionTimer create a new one.
     */
    fun cancelCheckPermissionTimer() {
        if (checkPermissionTimer != null) {
            checkPermissionTimer?.cancel()
            checkPermissionTimer = null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        LogUtil.logInfo(TAG, "initView执行")
        addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.Home_ScanResult_PhoneBoost)
        // Starts invisible; 500 ms later it fades in while sliding up from half the screen height
        // to its place over 1000 ms.
        findViewById<LinearLayout>(R.id.vgResult).alpha = 0f
        BaseApp.runOnMainThreadDelay(Runnable {
            val alpha = ObjectAnimator.ofFloat(findViewById<LinearLayout>(R.id.vgResult), "alpha", 0f, 1f)
            val translationY = ObjectAnimator.ofFloat(
                findViewById<LinearLayout>(R.id.vgResult), "translationY",
                DeviceUtils.getScreenHeight(this@AccelerateDetailActivity) / 2.toFloat(), 0f
            )
            val anim = AnimatorSet()
            anim.playTogether(alpha, translationY)
            anim.duration = 1000
            anim.start()
        }, 500)
        findViewById<GradeView>(R.id.gradeView).showIfNeeded(true)
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        isShowAd = false
        L.logDebug("accelerate onPause")
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen, for example from settings, stops polling and removes any
        // floating guide.
        cancelCheckPermissionTimer()
        isPause = false
        FloatWindow.postDismissPermissionView(this)
        FloatWindow.dismissPermissionViews(this)
    }

    override fun onStop() {
        super.onStop()
        // Only when finishing is the timer cancelled, purged and dropped; onDestroy also cancels
        // it.
        if (isFinishing) {
            if (checkPermissionTimer != null) {
                checkPermissionTimer?.cancel()
            }
            if (checkPermissionTimer != null) {
                checkPermissionTimer?.purge()
            }
            checkPermissionTimer = null
        }
    }

    override fun onDestroy() {
        cancelCheckPermissionTimer()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.logInfo(TAG, "onConfigurationChanged调用")
    }

    override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (alreadySkipIndexList.contains(permissionIndex)) {
            LogUtil.logInfo(TAG, "onNewIntent,跳转回页面处理")
            alreadySkipIndexList.remove(permissionIndex)

        } else {
            LogUtil.logInfo(TAG, "onNewIntent,跳转回页面不处理，重复")
        }
    }

    /**
     * Submits the rating text with type "score" and this activity as listener, which drives the
     * loading and toast callbacks below.
     */
    fun feedback(content: String?) {
        com.cylerix.android.keepclean.lite.utils.submitFeedback(this, content, null, "score", null, null, this)
    }

    override fun onFeedbackStart() {
        showLoading()
    }

    override fun onFeedbackSuccess() {
        dismissLoading()
        // The rating view is hidden 500 ms after a successful submission.
        BaseApp.runOnMainThreadDelay(Runnable {
            findViewById<GradeView>(R.id.gradeView)?.setViewGone()
        }, 500)
        ToastUtils.showSuccessToast(this)
    }

    override fun onFeedbackFail() {
        dismissLoading()
        com.cylerix.android.keepclean.lite.utils.ToastUtils.showCompleteToast(this)
    }

    companion object {
        /**
         * Mode that shows the fixed Home_CleanResult_Content2 text instead of the freed amounts.
         */
        const val INTENT_PARAM_MODE_ALREADY_BEST = 0

        /**
         * 手机加速
         */
        const val INTENT_PARAM_MODE_NORMAL_CLEAN = 1

        /**
         * Extras read by initData; missing values default to 0.
         */
        const val INTENT_PARAM_AMOUNT_RAM = "intent_param_amount_ram"
        const val INTENT_PARAM_AMOUNT_APP = "intent_param_amount_app"
        /**
         * 由何种模式跳转而来
         * 默认为: NORMAL_CLEAN
         */
        const val INTENT_PARAM_MODE = "intent_param_mode"

        const val SHOW_DURATION = 20 * 1000
    }
}
