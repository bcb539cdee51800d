/*
 * Runs a staged device safety scan inside an inflated layout: each check waits on postDelayed,
 * swaps its row's progress bar for an icon, and adds a Security entry to a shared list unless a
 * stored ignore flag or time says to skip it. Control passes from startScan through the
 * auto-start, root, ADB and Wi-Fi checks, joins with battery data from updateBattery, then checks
 * installed apps. It then hands the list to the callback, tries an interstitial ad and slides the
 * scan panel away. Loading dots animate from construction until completeScan or detach.
 */
package com.cylerix.android.keepclean.lite.ui.security

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ad.AdManager
import com.cylerix.android.keepclean.lite.command.BatteryCommand
import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.cylerix.android.keepclean.lite.data.model.Security
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper
import com.cylerix.android.keepclean.lite.utils.RootUtil
import com.cylerix.android.keepclean.lite.utils.WifiAdmin
import com.cylerix.android.keepclean.lite.utils.appendLifecycle
import com.cylerix.android.keepclean.lite.utils.isSamsungJSeries
import com.syvitia.common.DisplayUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.SPHelper
import kotlinx.android.synthetic.main.view_security_result.view.*

class SecurityScanView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object

    // Frames for the animated dots; the animator below indexes them by value modulo the array
    // size.
    private val loadingDots = arrayOf(" ", ".", ". .", ". . .")
    // Both animators are cancelled on detach through stopAnimations.
    private var loadingDotAnimator: ValueAnimator? = null
    private var scanAnimator: ObjectAnimator? = null

    // Created fresh by startScan; before that it is null and every add through ?. is skipped.
    // Checks append in scan order, and this same list is passed to the callback.
    private var securityList: ArrayList<Security>? = null

    private var callback: OnScanCallBack? = null

    // Set once the Wi-Fi step finishes, whether Wi-Fi was on or off; showBatteryResult waits for
    // it.
    private var wifiChecked = false
    // Null until the first non-null BatteryCommand arrives; updateBattery relies on that null
    // state to accept only one reading.
    private var batteryCharged: Boolean? = null

    init {
        initView()
    }

    // completeScan refuses to animate while this is false.
    private var attached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        // Stops the infinite dot animator and any running exit animation once the view has no
        // window.
        stopAnimations()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun startLoadingDots() {
        var lastValue = -1
        // ofInt(0, 4) yields 0 through 4, so value 4 maps to index 0 (4 % 4) and shows the blank
        // frame; the four frames cycle each second and repeat forever.
        loadingDotAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000)
        loadingDotAnimator?.repeatCount = ValueAnimator.INFINITE
        loadingDotAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            // The listener fires on every frame, so the text is set only when the integer step
            // changes.
            if (value != lastValue) {
                tv_loading_dot.text = loadingDots[value % loadingDots.size]
                lastValue = value
            }
        }
        loadingDotAnimator?.start()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.view_security_result, this
        )

        Rect(0, 0, 0, 0)
        // Dots start at construction, before startScan is called.
        startLoadingDots()
    }

    // Moves rl_scan up by the full screen height while fading it from 1 to 0 over 1000 ms at a
    // linear rate; when it ends, the whole view is set to GONE. Android also calls onAnimationEnd
    // after cancel, so a detach mid-animation still hides the view and reports the event.
    @SuppressLint("ObjectAnimatorBinding")
    private fun animateScanOut() {
        // 设置属性变量
        val translationY = PropertyValuesHolder
                .ofFloat("translationY", 0.0f, (-DisplayUtil.getScreenHeight()).toFloat())
        val alpha = PropertyValuesHolder
                .ofFloat("alpha", 1f, 0f)
        scanAnimator =
                ObjectAnimator.ofPropertyValuesHolder(rl_scan, translationY, alpha)
        scanAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                UpEventUtil.reportEventWithContext("Largefile_ScanningResult_Show",context)
                visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        scanAnimator?.interpolator = LinearInterpolator()
        scanAnimator?.duration = 1000
        scanAnimator?.start()
    }

    // Resets the result list and starts the delayed chain. With auto-start permission, the
    // auto-start check runs at 1500 ms and root follows 1000 ms later; without it, the auto-start
    // row is hidden and root runs at 1500 ms. Example with permission, Wi-Fi on and battery
    // already known: 1500+1000+1000+1000+1000+1000+1000 = 7500 ms before the callback.
    fun startScan(onScanCallBack: OnScanCallBack) {
        this.callback = onScanCallBack
        securityList = ArrayList<Security>()
        val hasAutoStartPermission = CleanPermissionHelper.hasAutoStartPermission()
        setZqdViewVisibility(hasAutoStartPermission)
        if (hasAutoStartPermission) {
            checkAutoStart(true)
        } else {
            checkRoot(true)
        }
    }

    // The icon is INVISIBLE rather than GONE, so it keeps its space until the check swaps it in
    // for the progress bar.
    private fun setZqdViewVisibility(visible: Boolean) {
        tv_zqd?.visibility = if (visible) View.VISIBLE else View.GONE
        iv_zqd?.visibility = View.INVISIBLE
        pb_zqd?.visibility = if (visible) View.VISIBLE else View.GONE
        ll_zqd?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // The high flag only picks the delay: 1500 ms for the first step of a scan, 1000 ms otherwise.
    private fun checkAutoStart(high: Boolean) {
        postDelayed(Runnable {
            pb_zqd?.visibility = View.GONE
            iv_zqd?.visibility = View.VISIBLE
            val isIgnoreChecked =
                SPHelper.getInstance().getBoolean("background_auto_start_is_allowed", false)
            // A stored true suppresses the finding; when the flag is unset it defaults to false
            // and Security(0) is added.
            if (!isIgnoreChecked) {
                UpEventUtil.reportEventByName("Safety_Auto_Show")
                securityList?.add(Security(0))
            }

            checkRoot(false)
        }, if (high) 1500L else 1000L)
    }

    private fun checkRoot(high: Boolean) {
        // Recolours the row text and line before the delay, so the row reads as in progress while
        // it waits.
        tv_root?.setTextColor(
            ContextCompat.getColor(context,
                R.color.textcolor_progress
            )
        )
        v_root?.setBackgroundColor(
            ContextCompat.getColor(context,
                R.color.white
            )
        )
        postDelayed(Runnable {
            pb_root?.visibility = View.GONE
            iv_root?.visibility = View.VISIBLE
            val rooted = RootUtil.isRooted()
            if (rooted) {
                val rootCheckedTime =
                    SPHelper.getInstance().getLong("root_ignore_time", 0L)
                // Any nonzero stored ignore time hides the finding; 0, also the default when
                // unset, means it is reported. The ADB, Wi-Fi and battery checks use the same
                // rule.
                if (rootCheckedTime == 0L) {
                    UpEventUtil.reportEventByName("Safety_Root_Show")
                    securityList?.add(Security(1))
                }
            }

            checkAdb(false)
        }, if (high) 1500L else 1000L)
    }

    // Handles both the ADB row and the Wi-Fi row; Wi-Fi gets its own extra 1000 ms step only when
    // Wi-Fi is enabled.
    private fun checkAdb(high: Boolean) {
        tv_adb?.setTextColor(
            ContextCompat.getColor(context,
                R.color.textcolor_progress
            )
        )
        v_adb?.setBackgroundColor(
            ContextCompat.getColor(context,
                R.color.white
            )
        )
        postDelayed(Runnable {
            pb_adb?.visibility = View.GONE
            iv_adb?.visibility = View.VISIBLE

            val adbEnabled = DeviceUtils.isAdbEnabled()
            if (adbEnabled) {
                val adbCheckedTime =
                    SPHelper.getInstance().getLong("adb_ignore_time", 0L)
                if (adbCheckedTime == 0L) {
                    UpEventUtil.reportEventByName("Safety_USB_Show")
                    securityList?.add(Security(2))
                }
            }
            val wifiAdmin = WifiAdmin(context)
            if (wifiAdmin.isWifiEnabled()) {
                val ssid: String = SPHelper.getInstance().getString("safe_wifi_name", "")
                var ssidHasChanged = true
                if (!ObjectUtils.isEmpty(ssid)) {
                    ssidHasChanged = ssid != wifiAdmin.ssid
                }
                tv_wifi_pwd?.setTextColor(
                    ContextCompat.getColor(context, R.color.textcolor_progress)
                )
                v_wifi_pwd?.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.white)
                )
                postDelayed({
                    pb_wifi_pwd?.visibility = View.GONE
                    iv_wifi_pwd?.visibility = View.VISIBLE

                    val wifiConfiguration = wifiAdmin.findConfiguration(wifiAdmin.ssid)
                    // A security type other than 1 counts as safe, with the result flipped on
                    // devices matched by isSamsungJSeries; a network with no stored configuration
                    // counts as safe.
                    val isSafe = if (wifiConfiguration != null) {
                        var safe = WifiAdmin.getSecurityType(wifiConfiguration) != 1
                        // the result is inverted on these devices
                        if (isSamsungJSeries()) {
                            safe = !safe
                        }
                        safe
                    } else {
                        // no configuration found
                        true
                    }
                    if (!isSafe) {
                        val wifiPwdCheckedTime =
                            SPHelper.getInstance().getLong("wifi_pwd_ignore_time", 0L)
                        if (wifiPwdCheckedTime == 0L) {
                            UpEventUtil.reportEventByName("Safety_WiFi_Show")
                            securityList?.add(Security(3))
                        }
                    }
                    // Setting the flag before calling showBatteryResult lets a battery reading
                    // that arrived earlier go through now.
                    wifiChecked = true
                    showBatteryResult()
                }, 1000)
            } else {
                // With Wi-Fi off, the row is marked done at once, nothing is added, and the chain
                // moves straight on.
                tv_wifi_pwd?.setTextColor(
                    ContextCompat.getColor(context,
                        R.color.textcolor_progress
                    )
                )
                v_wifi_pwd?.setBackgroundColor(
                    ContextCompat.getColor(context,
                        R.color.white
                    )
                )
                pb_wifi_pwd?.visibility = View.GONE
                iv_wifi_pwd?.visibility = View.VISIBLE
                wifiChecked = true
                showBatteryResult()
            }
        }, if (high) 1500L else 1000L)
    }

    // Waits 1000 ms, then adds one Security(9, apps) entry holding the non-system apps whose from
    // value is not com.android.vending, unless app_ignore_time is nonzero. After another 1000 ms
    // it delivers the list, tries the ad and ends the scan.
    private fun scanInstalledApps() {
        postDelayed({
            //应用检测
            val checkedTime = SPHelper.getInstance().getLong("app_ignore_time", 0L)
            if (checkedTime == 0L) {
                val nonSystemApps = AppInstallReceiver.getNonSystemApps()
                val safeApps =
                        nonSystemApps.filterTo(ArrayList<AppInfo>()) { it.from != "com.android.vending" }
                // An empty filtered list adds nothing.
                if (safeApps.isNotEmpty()) {
                    securityList?.add(Security(9, safeApps))
                    UpEventUtil.reportEventByName("Safety_Appfrom_Show")
                }
            }
            postDelayed({
                callback?.onScanCallBack(securityList)
                showAd()
                completeScan()
            }, 1000)
        }, 1000)
    }

    // Reports the show attempt even when no ad is ready. The cast of context to Activity sits
    // inside the try, so a non-Activity context is caught along with any other exception.
    private fun showAd() {
        appendLifecycle("showads")
        AdManager.reportInsertShow(AdManager.getInsertAdId(),AdManager.SCENE_SECURITY_SCAN_RESULT)
        if (AdManager.isAdReady(AdManager.getInsertAdId())) {
            try {
                appendLifecycle("showInterstitial")
                AdManager.showInterstitial(context as Activity,AdManager.SCENE_SECURITY_SCAN_RESULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Only the first non-null command is used; later ones are ignored because batteryCharged is no
    // longer null. Charged means charging and at level 100, so charging at 99 gives false.
    fun updateBattery(batteryCommand: BatteryCommand?) {
        if (batteryCommand != null && batteryCharged == null) {
            batteryCharged = batteryCommand.isCharging && batteryCommand.level == 100
            showBatteryResult()
        }
    }

    // Join point for the Wi-Fi step and updateBattery: whichever finishes second passes both
    // guards, so the battery stage runs once. If no battery reading ever arrives, the chain stops
    // here and the callback is never called.
    private fun showBatteryResult() {
        if (!wifiChecked) {
            return
        }
        val isCharged = batteryCharged ?: return
        tv_battery?.setTextColor(
            ContextCompat.getColor(context,
                R.color.textcolor_progress
            )
        )
        v_battery?.setBackgroundColor(
            ContextCompat.getColor(context,
                R.color.white
            )
        )
        postDelayed({
            pb_battery?.visibility = View.GONE
            iv_battery?.visibility = View.VISIBLE
            // Only a charged battery can add Security(4); either way the app check follows.
            if (isCharged) {
                val batteryCheckedTime =
                    SPHelper.getInstance().getLong("battery_ignore_time", 0L)
                if (batteryCheckedTime == 0L) {
                    UpEventUtil.reportEventByName("Safety_Battry_Show")
                    securityList?.add(Security(4))
                }

            }

            scanInstalledApps()
        }, 1000L)
    }

    private fun stopLoadingDots() {
        loadingDotAnimator?.cancel()
    }

    // Runs the exit animation at most once. scanStarted is set only after the attached check
    // passes, so a call while detached returns without using up that one run.
    fun completeScan() {
        if (scanStarted || !attached) {
            return
        }
        scanStarted = true
        stopLoadingDots()
        animateScanOut()
    }

    private fun stopAnimations() {
        stopLoadingDots()
        scanAnimator?.cancel()
    }

    // Set by completeScan and never cleared here.
    private var scanStarted = false

    // Receives the same list the checks appended to, in scan order.
    interface OnScanCallBack {
        fun onScanCallBack(securityList: ArrayList<Security>?)
    }
}
