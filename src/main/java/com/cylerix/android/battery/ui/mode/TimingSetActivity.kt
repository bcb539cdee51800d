/*
 * Lets the user pick a start and end time plus two battery modes, saves them through SPHelper and
 * hands the time range to the clean provider from ComponentFactory. initView fills the pickers
 * from saved values or from defaults. initListener wires the two mode dialogs and the start
 * button. setTiming saves everything and closes the screen. Saving needs permission to write
 * system settings: when it is missing on API 23 and later, a dialog sends the user to the system
 * page, and a one-second timer polls until the permission is granted, then saves.
 */
package com.cylerix.android.battery.ui.mode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.cylerix.android.battery.R
import com.cylerix.android.battery.ui.base.BaseActivity
import com.cylerix.android.battery.ui.dialog.PermissionSingleDialog
import com.cylerix.android.battery.ui.dialog.SelectDialog
import com.cylerix.android.battery.util.CommonUtils
import com.cylerix.android.battery.util.canWriteSettings
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.component.ComponentFactory
import com.pelrivik.android.base.utils.SPHelper

import kotlinx.android.synthetic.main.fragment_timing_set.*

import java.util.Timer
import java.util.TimerTask

//定时任务
class TimingSetActivity : BaseActivity() {


    /**
     * Request code handed through checkWriteSettingPermission to startActivityForResult or
     * requestPermissions.
     */
    private var REQUEST_CODE_PERMISSION_WRITE_SETTINGS = 100
    /**
     * Both mode rows share this field; each confirm callback writes the chosen name into its label
     * and then clears the field.
     */
    var selectDialog: SelectDialog? = null

    override fun getLayoutResID(): Int {
        return R.layout.fragment_timing_set
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.addStatusBar()
        mPTitleBarView.setSubPageTitle(R.string.BatteryProtection_Mode_TimingSwitch)
        start_time.setTitle(R.string.BatteryProtection_TimingSwitch_OpenTime)
        end_time.setTitle(R.string.BatteryProtection_TimingSwitch_CloseTime)

        // setTiming always writes this key, so -1 means no timing has been saved yet; the other
        // keys are read with a fallback of 0 only once this one exists.
        val hour = SPHelper.getInstance().getInt("battery_timing_start_hour",-1)
        if (hour==-1){
            // Defaults are 23:00 to 07:30, with Long Standby inside the window and Smart outside
            // it.
            start_time.setCurrentHour(23,false)
            start_time.setCurrentMinute(0,false)
            end_time.setCurrentHour(7,false)
            end_time.setCurrentMinute(30,false)
            switch_time_inner.setText(R.string.BatteryProtection_Mode_Long_Standby)
            switch_time_out.setText(R.string.BatteryProtection_Mode_Smart)
        }else{
            start_time.setCurrentHour(hour,false)
            start_time.setCurrentMinute(SPHelper.getInstance().getInt("battery_timing_start_minute",0),false)
            end_time.setCurrentHour(SPHelper.getInstance().getInt("battery_timing_end_hour",0),false)
            end_time.setCurrentMinute(SPHelper.getInstance().getInt("battery_timing_end_minute",0),false)
            // Saved mode ids are turned back into display names here; setTiming does the reverse
            // with getModeIdFromName, so the two mappings must agree.
            switch_time_inner.setText(CommonUtils.getModeName(SPHelper.getInstance().getInt("battery_timing_mode",0)))
            switch_time_out.setText(CommonUtils.getModeName(SPHelper.getInstance().getInt("battery_timing_recovery_mode",0)))
        }

    }

    override fun initListener() {
        ll_time_in.setOnClickListener {
            // The dialog gets the label's current text.
            selectDialog = SelectDialog(BaseApp.getInstance().context, switch_time_inner.text.toString())
            selectDialog?.confirmClick = {
                switch_time_inner.text = it
                selectDialog = null
            }
            supportFragmentManager?.let { selectDialog?.show(it, "") }
        }

        ll_time_out.setOnClickListener {
            selectDialog = SelectDialog(BaseApp.getInstance().context, switch_time_out.text.toString())
            selectDialog?.confirmClick = {
                switch_time_out.text = it
                selectDialog = null
            }
            supportFragmentManager?.let { selectDialog?.show(it, "") }
        }

        start_btn.setOnClickListener {
            // When permission is missing, the check has already shown the dialog or requested it,
            // so the click stops here; saving then happens from the polling timer.
            if (!checkWriteSettingPermission(this@TimingSetActivity, REQUEST_CODE_PERMISSION_WRITE_SETTINGS)) {
                return@setOnClickListener
            }
            setTiming()

        }
    }


    override fun initData() {
    }

    /**
     * All six keys are written before the range starts, so the next initView finds them. For
     * example, pickers at 23:00 and 7:30 give startCleanWithRange(context, 23, 0, 7, 30).
     */
    private fun setTiming() {
        SPHelper.getInstance().putInt("battery_timing_start_hour", start_time.getCurrentHour())
        SPHelper.getInstance().putInt("battery_timing_start_minute", start_time.getCurrentMinute())
        SPHelper.getInstance().putInt("battery_timing_end_hour", end_time.getCurrentHour())
        SPHelper.getInstance().putInt("battery_timing_end_minute", end_time.getCurrentMinute())
        SPHelper.getInstance().putInt("battery_timing_mode",CommonUtils.getModeIdFromName(switch_time_inner.text.toString()))
        SPHelper.getInstance().putInt("battery_timing_recovery_mode",
                CommonUtils.getModeIdFromName(switch_time_out.text.toString()))
        Toast.makeText(this@TimingSetActivity, R.string.BatteryProtection_Setting_Successful, Toast.LENGTH_LONG).show()
        ComponentFactory.getInstance().getCleanProvider().startCleanWithRange(applicationContext, start_time.getCurrentHour(), start_time.getCurrentMinute(), end_time.getCurrentHour(), end_time.getCurrentMinute());
        onClickEvent("BatteryDoctor_Mode_TimedSwitching_Used")
        finish()
    }

    private var checkPermissionTimer: Timer? = null

    private var mPermissionDialog: PermissionSingleDialog? = null

    /**
     * Only one timer is created, so repeated calls while one exists do nothing. The task runs at
     * once and then every 1000 ms on the Timer's own thread. It returns early while the activity
     * is finishing or the permission is still missing.
     */
    private fun startCheckPermissionTimer() {
        if (checkPermissionTimer == null) {
            checkPermissionTimer = Timer()
            checkPermissionTimer?.schedule(object : TimerTask() {
                override fun run() {
                    if (isFinishing) {
                        return
                    } else if (!applicationContext.canWriteSettings()) {
                        return
                    }

                    // The dialog, the timer and the save are handled in one Runnable given to
                    // BaseApp.post.
                    BaseApp.post(Runnable {
                        if (mPermissionDialog != null) {
                            mPermissionDialog?.dismissAllowingStateLoss()
                            mPermissionDialog = null
                        }

                        // Cancelling and clearing the timer stops later ticks from calling
                        // setTiming again.
                        if (checkPermissionTimer != null) {
                            checkPermissionTimer?.cancel()
                            checkPermissionTimer = null
                        }
                        finishActivity(100)
                        // Stores the current mode settings under battery_mode_mine before the
                        // timing is saved.
                        SPHelper.getInstance().putObject("battery_mode_mine",CommonUtils.getCurrentModeSettings(applicationContext))
                        setTiming()
                    })
                }
            }, 0L, 1000L)
        }
    }


    fun checkWriteSettingPermission(activity: Activity?, requestCode: Int): Boolean {
        if (activity == null)
            return false
        // The result is returned unchanged; the dialog or the request is only a side effect, so
        // false means the caller must not save yet.
        val b = activity.canWriteSettings()
        if (!b) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mPermissionDialog = PermissionSingleDialog()
                mPermissionDialog?.setPermissionName(getString(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text2))
                mPermissionDialog?.setOriginId(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text1)
                // Any Throwable from opening the settings page is caught and ignored, and then the
                // polling timer is not started.
                mPermissionDialog?.confirmClick = {
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        intent.data = Uri.parse("package:" + activity.packageName)
                        activity.startActivityForResult(intent, requestCode)
                        startCheckPermissionTimer()
                    } catch (e: Throwable) {
                    }
                }
                supportFragmentManager?.let { mPermissionDialog?.show(it, "") }
            } else {
                // Below API 23 the code asks for the permission through the normal runtime
                // request.
                ActivityCompat.requestPermissions(activity, arrayOf<String>(Manifest.permission.WRITE_SETTINGS), requestCode)
            }
        }
        return b
    }

    override fun onDestroy() {
        // Stops the polling task so it does not keep running after the activity is gone.
        checkPermissionTimer?.cancel()
        checkPermissionTimer = null
        super.onDestroy()
    }

    /**
     * The title's back tip closes the screen without saving.
     */
    override fun onTitleLeftTipPressed() {
        finish()
    }

    override fun injectorCompontent() {
    }

}
