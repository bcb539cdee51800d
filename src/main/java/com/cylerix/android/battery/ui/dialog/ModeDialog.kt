/*
 * Shows the settings that one battery mode would apply and applies that mode once the app may
 * write system settings. initData picks one of four branches by mode and fills the icon, the title
 * and nine setting rows; for MODE_MINE it reads the current device settings through CommonUtils
 * and formats them. The use button checks the write-settings permission first. If it is granted,
 * confirmClick runs, the mode is applied and the dialog dismisses. If it is missing on API 23+, a
 * PermissionSingleDialog leads to the system settings screen and starts a one-second poll that
 * finishes the same work once access appears; onDestroy cancels that poll.
 */
package com.cylerix.android.battery.ui.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentManager
import com.cylerix.android.battery.R
import com.cylerix.android.battery.model.ModeModel
import com.cylerix.android.battery.util.CommonUtils
import com.cylerix.android.battery.util.canWriteSettings
import com.cylerix.android.battery.widget.SetModeItemView
import com.pelrivik.android.base.BaseApp
import com.cylerix.android.battery.ui.base.BaseDialog
import com.pelrivik.android.base.utils.L
import java.util.Timer
import java.util.TimerTask

class ModeDialog : BaseDialog() {
    /**
     * Chooses both the branch initData fills and the mode passed to CommonUtils.applyBatteryMode,
     * so set it before the view is created; a value outside 0..3 fills no rows but is still passed
     * on when applying.
     */
    var mode = 0

    /**
     * Created at most once by startCheckPermissionTimer, because of its null check. It is
     * cancelled and cleared when permission is detected or in onDestroy.
     */
    private var checkPermissionTimer: Timer? = null

    /**
     * Kept in a field so the polling timer can dismiss the helper dialog once permission is
     * granted.
     */
    private var mPermissionDialog: PermissionSingleDialog? = null

    companion object {
        const val MODE_SMART = 0
        const val MODE_STANDBY = 1
        const val MODE_SLEEP = 2
        const val MODE_MINE = 3
        /**
         * initListener passes this code to the settings screen, and the timer always calls
         * finishActivity with this same constant to close it.
         */
        const val REQUEST_CODE_PERMISSION_WRITE_SETTINGS: Int = 100
    }

    /**
     * Assigned only in the MODE_MINE branch of initData; the other modes leave it unchanged.
     */
    var modeModel: ModeModel? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_mode
    }

    override fun initView(view: View) {
    }

    /**
     * Runs only when the mode is applied straight from the button because permission was already
     * held; the polled path calls permissionOpen instead.
     */
    var confirmClick: () -> Unit = {}
    var permissionOpen: () -> Unit = {}

    /**
     * Uses view!!, so it must run after the fragment view exists; each branch calls setData with a
     * label resource and either a resource id or a formatted string.
     */
    override fun initData() {
        if (mode == MODE_SMART) {
            view!!.findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.drawable.ic_mode_smart)
            view!!.findViewById<TextView>(R.id.title)
                    .setText(R.string.BatteryProtection_Mode_Smart)

            // Smart mode shows a fixed brightness value resource and leaves Wi-Fi as not changed;
            // these two rows are where it differs from standby and sleep.
            view!!.findViewById<SetModeItemView>(R.id.light)
                    .setData(R.string.BatteryProtection_Mode_Detail_Brightness
                            , R.string.BatteryProtection_Mode_Detail_Brightness_Value)
            view!!.findViewById<SetModeItemView>(R.id.sleep)
                    .setData(R.string.BatteryProtection_Mode_Detail_Sleep
                            , getString(R.string.Time_Seconds, "30"))
            view!!.findViewById<SetModeItemView>(R.id.wifi)
                    .setData(R.string.BatteryProtection_Mode_Detail_Wifi
                            , R.string.BatteryProtection_Mode_Detail_Not_Changed)
            view!!.findViewById<SetModeItemView>(R.id.bluetooth)
                    .setData(R.string.BatteryProtection_Mode_Detail_BT
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.autoSyn)
                    .setData(R.string.BatteryProtection_Mode_Detail_Auto_Sync
                            , R.string.BatteryProtection_Mode_Detail_Open)
            view!!.findViewById<SetModeItemView>(R.id.quiet)
                    .setData(R.string.BatteryProtection_Mode_Detail_Mute
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.vibrate)
                    .setData(R.string.BatteryProtection_Mode_Detail_Vibe
                            , R.string.BatteryProtection_Mode_Detail_Open)
            view!!.findViewById<SetModeItemView>(R.id.touch_vibrate)
                    .setData(R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.touch_voice)
                    .setData(R.string.BatteryProtection_Mode_Detail_Tune_OnTouch
                            , R.string.BatteryProtection_Mode_Detail_Close)
        } else if (mode == MODE_STANDBY) {
            // Standby and sleep fill identical rows and differ only in icon and title, so a row
            // change usually belongs in both branches.
            view!!.findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.drawable.ic_mode_standby)
            view!!.findViewById<TextView>(R.id.title)
                    .setText(R.string.BatteryProtection_Mode_Long_Standby)

            view!!.findViewById<SetModeItemView>(R.id.light)
                    .setData(R.string.BatteryProtection_Mode_Detail_Brightness
                            , getString(R.string.BatteryProtection_Mode_Detail_Brightness_auto, "30"))
            view!!.findViewById<SetModeItemView>(R.id.sleep)
                    .setData(R.string.BatteryProtection_Mode_Detail_Sleep
                            , getString(R.string.Time_Seconds, "30"))
            view!!.findViewById<SetModeItemView>(R.id.wifi)
                    .setData(R.string.BatteryProtection_Mode_Detail_Wifi
                            , R.string.BatteryProtection_Mode_Detail_NotOpened)
            view!!.findViewById<SetModeItemView>(R.id.bluetooth)
                    .setData(R.string.BatteryProtection_Mode_Detail_BT
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.autoSyn)
                    .setData(R.string.BatteryProtection_Mode_Detail_Auto_Sync
                            , R.string.BatteryProtection_Mode_Detail_Open)
            view!!.findViewById<SetModeItemView>(R.id.quiet)
                    .setData(R.string.BatteryProtection_Mode_Detail_Mute
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.vibrate)
                    .setData(R.string.BatteryProtection_Mode_Detail_Vibe
                            , R.string.BatteryProtection_Mode_Detail_Open)
            view!!.findViewById<SetModeItemView>(R.id.touch_vibrate)
                    .setData(R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.touch_voice)
                    .setData(R.string.BatteryProtection_Mode_Detail_Tune_OnTouch
                            , R.string.BatteryProtection_Mode_Detail_Close)
        } else if (mode == MODE_SLEEP) {
            view!!.findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.drawable.ic_mode_sleep)
            view!!.findViewById<TextView>(R.id.title)
                    .setText(R.string.PowerSaving_Bed_Mode)
            view!!.findViewById<SetModeItemView>(R.id.light)
                    .setData(R.string.BatteryProtection_Mode_Detail_Brightness
                            , getString(R.string.BatteryProtection_Mode_Detail_Brightness_auto, "30"))
            view!!.findViewById<SetModeItemView>(R.id.sleep)
                    .setData(R.string.BatteryProtection_Mode_Detail_Sleep
                            , getString(R.string.Time_Seconds, "30"))
            view!!.findViewById<SetModeItemView>(R.id.wifi)
                    .setData(R.string.BatteryProtection_Mode_Detail_Wifi
                            , R.string.BatteryProtection_Mode_Detail_NotOpened)
            view!!.findViewById<SetModeItemView>(R.id.bluetooth)
                    .setData(R.string.BatteryProtection_Mode_Detail_BT
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.autoSyn)
                    .setData(R.string.BatteryProtection_Mode_Detail_Auto_Sync
                            , R.string.BatteryProtection_Mode_Detail_Open)
            view!!.findViewById<SetModeItemView>(R.id.quiet)
                    .setData(R.string.BatteryProtection_Mode_Detail_Mute
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.vibrate)
                    .setData(R.string.BatteryProtection_Mode_Detail_Vibe
                            , R.string.BatteryProtection_Mode_Detail_Open)
            view!!.findViewById<SetModeItemView>(R.id.touch_vibrate)
                    .setData(R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch
                            , R.string.BatteryProtection_Mode_Detail_Close)
            view!!.findViewById<SetModeItemView>(R.id.touch_voice)
                    .setData(R.string.BatteryProtection_Mode_Detail_Tune_OnTouch
                            , R.string.BatteryProtection_Mode_Detail_Close)
        } else if (mode == MODE_MINE) {
            view!!.findViewById<ImageView>(R.id.icon)
                    .setImageResource(R.drawable.ic_mode_mine)
            view!!.findViewById<TextView>(R.id.title)
                    .setText(R.string.BatteryProtection_Mode_MyMode)
            // Reads live settings each time initData runs; if this returns null the run block is
            // skipped and the rows keep whatever the layout defines.
            modeModel = CommonUtils.getCurrentModeSettings(context)
            modeModel?.run {
                // Converts a 0..255 brightness to a truncated percent, e.g. 128 / 255 * 100 =
                // 50.19, which shows as 50, and 255 shows as 100; a null light throws here.
                val lightPercent = (light!! / 255F * 100).toInt()
                // Only lightType 1 uses the automatic format; every other value, including null,
                // falls to the manual format.
                if (lightType == 1) {
                    view!!.findViewById<SetModeItemView>(R.id.light)
                            .setData(R.string.BatteryProtection_Mode_Detail_Brightness
                                    , getString(R.string.BatteryProtection_Mode_Detail_Brightness_auto, lightPercent))
                } else {
                    view!!.findViewById<SetModeItemView>(R.id.light)
                            .setData(R.string.BatteryProtection_Mode_Detail_Brightness
                                    , getString(R.string.BatteryProtection_Mode_Detail_Brightness_humen, lightPercent))
                }
                // Divides by 1000 to turn the stored sleep timeout into the seconds value
                // Time_Seconds expects; a null sleep throws.
                view!!.findViewById<SetModeItemView>(R.id.sleep)
                        .setData(R.string.BatteryProtection_Mode_Detail_Sleep
                                , getString(R.string.Time_Seconds, sleep!! / 1000))

                // Each flag from here on is unwrapped with !!, so a null field throws instead of
                // showing a default.
                if (isWifi!!) {
                    view!!.findViewById<SetModeItemView>(R.id.wifi)
                            .setData(R.string.BatteryProtection_Mode_Detail_Wifi
                                    , R.string.BatteryProtection_Mode_Detail_Open)
                } else {
                    view!!.findViewById<SetModeItemView>(R.id.wifi)
                            .setData(R.string.BatteryProtection_Mode_Detail_Wifi
                                    , R.string.BatteryProtection_Mode_Detail_Close)
                }
                if (isBluetooth!!) {
                    view!!.findViewById<SetModeItemView>(R.id.bluetooth)
                            .setData(R.string.BatteryProtection_Mode_Detail_BT
                                    , R.string.BatteryProtection_Mode_Detail_Open)
                } else {
                    view!!.findViewById<SetModeItemView>(R.id.bluetooth)
                            .setData(R.string.BatteryProtection_Mode_Detail_BT
                                    , R.string.BatteryProtection_Mode_Detail_Close)
                }
                // Auto sync and mute are fixed texts here and do not depend on the model.
                view!!.findViewById<SetModeItemView>(R.id.autoSyn)
                        .setData(R.string.BatteryProtection_Mode_Detail_Auto_Sync
                                , R.string.BatteryProtection_Mode_Detail_Open)
                view!!.findViewById<SetModeItemView>(R.id.quiet)
                        .setData(R.string.BatteryProtection_Mode_Detail_Mute
                                , R.string.BatteryProtection_Mode_Detail_Close)
                if (isVibrate!!) {
                    view!!.findViewById<SetModeItemView>(R.id.vibrate)
                            .setData(R.string.BatteryProtection_Mode_Detail_Vibe
                                    , R.string.BatteryProtection_Mode_Detail_Open)
                } else {
                    view!!.findViewById<SetModeItemView>(R.id.vibrate)
                            .setData(R.string.BatteryProtection_Mode_Detail_Vibe
                                    , R.string.BatteryProtection_Mode_Detail_Close)
                }
                if (isTouchVibrate!!) {
                    view!!.findViewById<SetModeItemView>(R.id.touch_vibrate)
                            .setData(R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch
                                    , R.string.BatteryProtection_Mode_Detail_Open)
                } else {
                    view!!.findViewById<SetModeItemView>(R.id.touch_vibrate)
                            .setData(R.string.BatteryProtection_Mode_Detail_Vibe_OnTouch
                                    , R.string.BatteryProtection_Mode_Detail_Close)
                }
                if (isTouchVoice!!) {
                    view!!.findViewById<SetModeItemView>(R.id.touch_voice)
                            .setData(R.string.BatteryProtection_Mode_Detail_Tune_OnTouch
                                    , R.string.BatteryProtection_Mode_Detail_Open)
                } else {
                    view!!.findViewById<SetModeItemView>(R.id.touch_voice)
                            .setData(R.string.BatteryProtection_Mode_Detail_Tune_OnTouch
                                    , R.string.BatteryProtection_Mode_Detail_Close)
                }
            }
        }
    }

    /**
     * 检查并请求修改系统设置权限
     */
    fun checkWriteSettingPermission(activity: Activity?, requestCode: Int): Boolean {
        // A null activity reports false, so the button click stops without showing anything.
        activity ?: return false
        // Never reassigned, so the result is the state read at call time; a grant made later
        // through the settings screen is picked up by the timer, not by this return value.
        var permission = canWriteSettings(activity)
        // 不具有修改系统设置的权限
        if (!permission) {
            // From API 23 on, write-settings access is granted through the system settings screen
            // rather than a runtime prompt, so a helper dialog explains it and opens that screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPermissionDialog = PermissionSingleDialog().apply {
                    setPermissionName(this@ModeDialog.getString(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text2))
                    setOriginId(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text1)
                    confirmClick = {
                        try {
                            // The package URI opens the settings page for this app alone. Any
                            // failure to start it is caught and ignored, so the timer only starts
                            // when startActivityForResult returned normally.
                            val intent = Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            intent.data = Uri.parse("package:" + activity.packageName)
                            activity.startActivityForResult(intent, requestCode)
                            startCheckPermissionTimer()
                        } catch (e: Throwable) {
                        }
                    }
                }
                // The helper dialog is shown only while a hosting activity exists, with an empty
                // tag.
                getLifecycleActivity()?.supportFragmentManager?.run {
                    mPermissionDialog?.show(this, "")
                }
            } else {
                // This runtime request covers builds below API 23; the method still returns the
                // false read before the request.
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.WRITE_SETTINGS), requestCode)
            }
        }
        return permission
    }


    /**
     * Polls immediately and then every 1000 ms; a call while a timer already exists does nothing,
     * so repeated confirms do not stack pollers.
     */
    private fun startCheckPermissionTimer() {
        if (checkPermissionTimer == null) {
            checkPermissionTimer = Timer()
            checkPermissionTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the timer thread. Each tick returns early while the fragment is
                    // detached, the activity is finishing or permission is still missing, so
                    // polling continues until access is granted or onDestroy cancels it.
                    if (context == null) {
                        return
                    }
                    context ?: return
                    getLifecycleActivity() ?: return
                    getLifecycleActivity()?.run {
                        if (isFinishing) {
                            return
                        }
                    }
                    if (!canWriteSettings(context!!)) {
                        return
                    }
                    // View and fragment work has to happen on the main thread, so the rest is
                    // posted there and the activity is checked again, because it may have started
                    // finishing between the tick and the post.
                    BaseApp.runOnMainThread(Runnable {
                        val lifecycleActivity = getLifecycleActivity()
                        lifecycleActivity ?: return@Runnable
                        if (lifecycleActivity.isFinishing) {
                            return@Runnable
                        }
                        // The helper dialog is dismissed and the timer stopped before applying, so
                        // later ticks do not repeat the work.
                        if (mPermissionDialog != null) {
                            mPermissionDialog?.dismissAllowingStateLoss()
                            mPermissionDialog = null
                        }
                        if (checkPermissionTimer != null) {
                            checkPermissionTimer?.cancel()
                            checkPermissionTimer = null
                        }
                        // Closes the settings screen started with this request code, bringing the
                        // user back to the app.
                        lifecycleActivity.finishActivity(REQUEST_CODE_PERMISSION_WRITE_SETTINGS)
                        L.logDebug("startCheckPermissionTimer finish")
                        // Runs permissionOpen, applies the mode with the fragment context, and
                        // then closes this dialog.
                        permissionOpen.invoke()
                        CommonUtils.applyBatteryMode(mode, context)
                        dismissAllowingStateLoss()
                    })
                }
            }, 0, 1000)
        }
    }

    /**
     * Returning false leaves every key event unconsumed here.
     */
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Must run after the view exists because of view!!; the close icon only dismisses and applies
     * nothing.
     */
    override fun initListener() {
        view!!.findViewById<ImageView>(R.id.ic_close)
                .setOnClickListener {
                    dismissAllowingStateLoss()
                }
        view!!.findViewById<Button>(R.id.btn_use_mode)
                .setOnClickListener {
                    // With permission missing, the click ends here; on API 23+ the mode is applied
                    // later by the polling timer.
                    if (!checkWriteSettingPermission(
                            getLifecycleActivity(),
                            ModeDialog.REQUEST_CODE_PERMISSION_WRITE_SETTINGS
                        )
                    ) {
                        return@setOnClickListener
                    }
                    confirmClick.invoke()
                    // Applies the mode with the application context from BaseApp, not the
                    // fragment's context.
                    CommonUtils.applyBatteryMode(mode, BaseApp.getInstance().getContext())
                    dismissAllowingStateLoss()
                }
    }

    /**
     * Delegates to BaseDialog unchanged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
    }

    override fun onDestroy() {
        // Stops polling so no tick keeps working on a destroyed fragment.
        checkPermissionTimer?.cancel()
        checkPermissionTimer = null
        super.onDestroy()
    }
}
