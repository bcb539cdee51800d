/*
 * The screen lets the user set a battery-level threshold, a mode to switch to at or below it, a
 * mode to switch to above it, and whether charging also counts as recovery. It saves these in
 * SPHelper and applies one mode at once. initView loads saved values or defaults, and initListener
 * keeps the current level and charging state up to date from BatteryReceiveCommand events. The
 * start button saves and applies only once write-settings access exists. Otherwise a dialog opens
 * the system settings page, and a one-second timer polls until access is granted, then saves and
 * applies on the UI thread.
 */
package com.cylerix.android.battery.ui.mode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.cylerix.android.battery.R
import com.cylerix.android.battery.command.BatteryReceiveCommand
import com.cylerix.android.battery.data.PhoneStatusManager
import com.cylerix.android.battery.receiver.BatteryReceiver
import com.cylerix.android.battery.ui.base.BaseActivity
import com.cylerix.android.battery.ui.dialog.PermissionSingleDialog
import com.cylerix.android.battery.ui.dialog.SelectDialog
import com.cylerix.android.battery.util.CommonUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Timer
import java.util.TimerTask

class LowPowerSetActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener,
    CompoundButton.OnCheckedChangeListener {

  private var mPermissionDialog: PermissionSingleDialog? = null
  /**
   * Mirrors the recovery checkbox; it defaults to true when nothing has been saved yet.
   */
  private var select = true
  var lowValue: Int = 0
  /**
   * Starts from PhoneStatusManager.level and is replaced by each battery event, so setLowPower
   * compares against the latest known level.
   */
  var percent = PhoneStatusManager.level
  /**
   * finishActivity(100) in the timer callback relies on this value still being 100.
   */
  var REQUEST_CODE_PERMISSION_WRITE_SETTINGS = 100
  var isCharge = false
  private var checkPermissionTimer: Timer? = null
  private var batterySubscription: Disposable? = null
  var selectDialog: SelectDialog? = null

  override fun injectorCompontent() {

  }

  override fun initData() {
    findViewById<LinearLayout>(R.id.ll_low_level).setOnClickListener {
      // The dialog receives the label now shown; on confirm the chosen label replaces it. That
      // label text is the only place the chosen mode is kept until setLowPower maps it back to an
      // id.
      selectDialog = SelectDialog(
          BaseApp.getInstance().context,
          findViewById<TextView>(R.id.switch_low_power).text.toString()
      )
      selectDialog?.confirmClick = {
        findViewById<TextView>(R.id.switch_low_power).text = it
        selectDialog = null
      }
      supportFragmentManager?.let {
        selectDialog?.show(it, "")
      }
    }
    findViewById<LinearLayout>(R.id.ll_timing).setOnClickListener {
      selectDialog = SelectDialog(
          BaseApp.getInstance().context,
          findViewById<TextView>(R.id.switch_power_back).text.toString()
      )
      selectDialog?.confirmClick = {
        findViewById<TextView>(R.id.switch_power_back).text = it
        selectDialog = null
      }
      supportFragmentManager?.let {
        selectDialog?.show(it, "")
      }
    }
    // When access is missing, the check shows a request and returns false. setLowPower then runs
    // later from the permission timer instead of here.
    findViewById<Button>(R.id.start_btn).setOnClickListener { v ->
      if (!checkWriteSettingPermission(
              this@LowPowerSetActivity,
              REQUEST_CODE_PERMISSION_WRITE_SETTINGS
          )
      ) {
        return@setOnClickListener
      }
      setLowPower()
    }
    findViewById<CheckBox>(R.id.switch_recovery).setOnCheckedChangeListener(this)
  }

  override fun initListener() {
    findViewById<SeekBar>(R.id.seek_bar).setOnSeekBarChangeListener(this)
    // Each event overwrites percent and isCharge; stream errors go to ErrorConsumer, which only
    // logs them.
    batterySubscription = RxBus.getInstance().toObservableSticky(BatteryReceiveCommand::class.java).subscribe(Consumer<BatteryReceiveCommand> {
      percent = it.batteryModel.percent
      isCharge = it.batteryModel.isCharging
    }, ErrorConsumer)
  }

  override fun initView(bundle: Bundle?) {
    addStatusBar()
    mPTitleBarView.setSubPageTitle(R.string.BatteryProtection_Mode_Detail_Apply_On_LowBattry)
    // A value of -1 means no setting has been saved. The defaults are then threshold 20, Long
    // Standby below it, Smart above it, and recovery on charge checked.
    lowValue = SPHelper.getInstance().getInt("low_battery_value", -1)
    if (lowValue == -1) {
      findViewById<SeekBar>(R.id.seek_bar).progress = 20
      lowValue = findViewById<SeekBar>(R.id.seek_bar).progress
      findViewById<TextView>(R.id.switch_low_power).setText(R.string.BatteryProtection_Mode_Long_Standby)
      findViewById<TextView>(R.id.switch_power_back).setText(R.string.BatteryProtection_Mode_Smart)
      findViewById<CheckBox>(R.id.switch_recovery).isChecked = select

    } else {
      findViewById<SeekBar>(R.id.seek_bar).progress = lowValue
      // Saved modes are int ids shown as names via CommonUtils; a missing key falls back to id 0.
      findViewById<TextView>(R.id.switch_low_power).text = CommonUtils.getModeName(
          SPHelper.getInstance().getInt("low_battery_mode", 0)
      )
      findViewById<TextView>(R.id.switch_power_back).text = CommonUtils.getModeName(
          SPHelper.getInstance().getInt("low_battery_recovery_mode", 0)
      )
      select = SPHelper.getInstance().getBoolean("low_battery_charged", true)
      findViewById<CheckBox>(R.id.switch_recovery).isChecked = select
    }
    findViewById<TextView>(R.id.seekBar_value).text = findViewById<SeekBar>(R.id.seek_bar).progress.toString() + ""
  }

  override fun getLayoutResID(): Int {
    return R.layout.fragment_low_power_set
  }

  override fun onTitleLeftTipPressed() {
    finish()
  }

  override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    findViewById<TextView>(R.id.seekBar_value).text = progress.toString() + ""
    // Every progress change updates lowValue, which is the threshold setLowPower saves and
    // compares.
    lowValue = progress
  }

  override fun onStartTrackingTouch(seekBar: SeekBar?) {

  }

  override fun onStopTrackingTouch(seekBar: SeekBar?) {

  }

  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    select = isChecked
  }

  /**
   * 设置低电量模式
   */
  private fun setLowPower() {
    SPHelper.getInstance().putInt("low_battery_value", lowValue)
    SPHelper.getInstance().putInt(
        "low_battery_mode",
        CommonUtils.getModeIdFromName(findViewById<TextView>(R.id.switch_low_power).text.toString())
    )
    SPHelper.getInstance().putInt(
        "low_battery_recovery_mode", CommonUtils.getModeIdFromName(
        findViewById<TextView>(R.id.switch_power_back).text.toString()
    )
    )
    SPHelper.getInstance().putBoolean("low_battery_charged", findViewById<CheckBox>(R.id.switch_recovery).isChecked)
    Toast.makeText(this, R.string.BatteryProtection_Setting_Successful, Toast.LENGTH_LONG).show()

    // The receiver's low-battery flags are cleared before the branches below decide which flag to
    // set again.
    BatteryReceiver.resetLowBatteryFlags()

    // Exactly one mode is applied on each call. With threshold 20: at percent 15 and not charging,
    // the low mode applies. At exactly 20 it also applies, because the test is <=. At 15 while
    // charging with recovery checked, this branch is skipped and the else-if applies the recovery
    // mode. At 50, only the recovery mode applies.
    if (!(findViewById<CheckBox>(R.id.switch_recovery).isChecked && isCharge) &&
        percent <= lowValue) {
      BatteryReceiver.lowBatteryAlerted = true
      CommonUtils.applyBatteryMode(
          CommonUtils.getModeIdFromName(findViewById<TextView>(R.id.switch_low_power).text.toString()),
          applicationContext
      )
    }
    if (percent > lowValue) {
      BatteryReceiver.chargeRecoveredAlerted = true
      CommonUtils.applyBatteryMode(
          CommonUtils.getModeIdFromName(findViewById<TextView>(R.id.switch_power_back).text.toString()),
          applicationContext
      )
    } else if (findViewById<CheckBox>(R.id.switch_recovery).isChecked && isCharge) {
      BatteryReceiver.chargeRecoveredAlerted = true
      CommonUtils.applyBatteryMode(
          CommonUtils.getModeIdFromName(findViewById<TextView>(R.id.switch_power_back).text.toString()),
          applicationContext
      )
    }
    // Records the usage event, then closes the screen.
    onClickEvent("BatteryDoctor_Mode_Lowbattery_Used")
    finish()
  }

  /**
   * 检测是否有写入设置的权限
   */
  fun checkWriteSettingPermission(activity: Activity?, code: Int): Boolean {
    if (activity == null) {
      return false
    }
    val permission = com.cylerix.android.battery.util.canWriteSettings(activity)
    if (!permission) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        mPermissionDialog = PermissionSingleDialog()
        mPermissionDialog?.setPermissionName(getString(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text2))
        mPermissionDialog?.setOriginId(R.string.BatteryProtection_Mode_detail_Apply_Permissions_text1)
        mPermissionDialog?.confirmClick = {
          try {
            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
            intent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivityForResult(intent, code)
            startCheckPermissionTimer()
          } catch (th: Throwable) {
          }
        }

        // The dialog is shown only while the activity is not finishing.
        if (!isFinishing && supportFragmentManager != null) {
          mPermissionDialog?.show(supportFragmentManager, "")
        }
      } else {
        ActivityCompat.requestPermissions(
            activity, arrayOf(Manifest.permission.WRITE_SETTINGS),
            code
        )
      }
    }

    return permission
  }

  private fun startCheckPermissionTimer() {
    // The null check keeps a single timer. It fires right away and then every 1000 ms on the Timer
    // thread, and returns early while finishing or still lacking access.
    if (checkPermissionTimer == null) {
      checkPermissionTimer = Timer()
      checkPermissionTimer?.schedule(object : TimerTask() {
        override fun run() {
          if (isFinishing) {
            return
          }
          if (!com.cylerix.android.battery.util.canWriteSettings(applicationContext)) {
            return
          }

          // 已开启权限
          BaseApp.runOnUiThread(Runnable {
            if (mPermissionDialog != null) {
              mPermissionDialog?.dismissAllowingStateLoss()
              mPermissionDialog = null
            }

            if (checkPermissionTimer != null) {
              checkPermissionTimer?.cancel()
              checkPermissionTimer = null
            }

            // Closes the settings screen that was started with request code 100.
            finishActivity(100)

            // The current mode settings are stored as "battery_mode_mine" before setLowPower may
            // switch modes.
            SPHelper.getInstance().putObject(
                "battery_mode_mine",
                CommonUtils.getCurrentModeSettings(applicationContext)
            )
            // 设置低电量模式
            setLowPower()
          })
        }
      }, 0, 1000)
    }
  }

  override fun onStop() {
    super.onStop()
    // Cleanup runs only when the activity is finishing. It stops the timer and dismisses visible
    // dialogs with state loss allowed, ignoring any error.
    if (isFinishing) {
      try {
        checkPermissionTimer?.cancel()
        checkPermissionTimer?.purge()
        if (mPermissionDialog?.isVisible == true) {
          mPermissionDialog?.dismissAllowingStateLoss()
        }

        if (selectDialog?.isVisible == true) {
          selectDialog?.dismissAllowingStateLoss()
        }
      } catch (e: Throwable) {
      }
    }
  }

  override fun onDestroy() {
    // Disposing stops bus events from updating this activity after it is gone; the timer is
    // cancelled again in case onStop skipped it.
    batterySubscription?.dispose()
    batterySubscription = null
    checkPermissionTimer?.cancel()
    checkPermissionTimer = null
    super.onDestroy()
  }
}
