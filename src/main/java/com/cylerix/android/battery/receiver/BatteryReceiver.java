/*
 * Turns each battery broadcast into charging records, low-battery mode switches and a refreshed
 * BatteryModel posted on the RxBus. onReceive computes the percent, then stores a BatteryRecord
 * when a charging session ends and checks the low-battery and recovery thresholds saved in
 * SPHelper. It then runs a countdown once 100% is reached and posts the model as a sticky event.
 * Per-instance fields remember the last percent and charging state so broadcasts with no change
 * are skipped, while the two alert flags are static and shared by every instance. Any exception in
 * onReceive is printed and swallowed.
 */
package com.cylerix.android.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.CountDownTimer;

import com.cylerix.android.battery.command.BatteryReceiveCommand;
import com.cylerix.android.battery.command.TrickleCommand;
import com.cylerix.android.battery.data.PhoneStatusManager;
import com.cylerix.android.battery.data.local.BatteryRecord;
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper;
import com.cylerix.android.battery.model.BatteryModel;
import com.cylerix.android.battery.util.CommonUtils;
import com.cylerix.android.battery.util.PermissionUtilKt;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.SPHelper;

import java.text.DecimalFormat;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Percent and charging state last posted to the bus. Both start at 0/false, so the first
     * broadcast posts unless it reports 0% and not charging.
     */
    private int lastPercent = 0;
    private BatteryModel batteryModel = null;
    private boolean lastCharging;
    // Track last check state to avoid repeated evaluation for the same event
    private int lastCheckedPercent = 0;
    private boolean lastAlarmCharging;
    // Track low battery / recovery alarm state to avoid repeated triggering
    public static boolean lowBatteryAlerted = false;
    public static boolean chargeRecoveredAlerted = false;
    private boolean plugged;
    private BatteryRecordDaoHelper recordDaoHelper = null;
    /**
     * Set once the 100% actions have run for the current full charge, and cleared when the percent
     * falls below 100.
     */
    private boolean fullChargeHandled = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Percent is level*100/scale in integer math, e.g. level 45 of scale 100 gives 45.
            // Missing extras or a zero scale throw and end in the outer catch.
            int current = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL) * 100 / intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            int status;
            try {
                // The default 1 is BatteryManager.BATTERY_STATUS_UNKNOWN, which counts as not
                // charging.
                status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
            } catch (Exception e) {
                e.printStackTrace();
                status = 0;
            }
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);  // 电池电压
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);  // 电池温度
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);  //电池工艺
            // True only for 1, which is BATTERY_PLUGGED_AC, so USB or wireless charging leave it
            // false.
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == 1;

            // 充电状态
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            PhoneStatusManager.INSTANCE.setCharging(charging);
            // A session starts on the first charging broadcast. The start percent is stored
            // through PhoneStatusManager.setVoltage and read back with getVoltage when charging
            // stops.
            if (charging && !chargeStartRecorded) {
                PhoneStatusManager.INSTANCE.setTimeMillis(System.currentTimeMillis());
                PhoneStatusManager.INSTANCE.setVoltage(current);
                SPHelper.getInstance().putLong("last_time_full_charged_for_record", -1L);
                chargeStartRecorded = true;
            } else {
                if (chargeStartRecorded && !charging) { //结束充电
                    chargeStartRecorded = false;
                    // Percent gained over the session, e.g. charging from 30% to 85% gives 55.
                    int total = current - PhoneStatusManager.INSTANCE.getVoltage();
                    // 充电小于5% 不记录; 未计算过电池寿命 不记录
                    if (total >= 5 && SPHelper.getInstance().getInt("is_estimate_health", 0) != 0) {
                        batteryRecord = new BatteryRecord();
                        batteryRecord.setStartPercent(PhoneStatusManager.INSTANCE.getVoltage());
                        batteryRecord.setEndPercent(current);
                        batteryRecord.setTime(System.currentTimeMillis());
                        // Health deduction. It takes 5 if the stored full-charge time is over 10
                        // minutes old (that stamp is cleared when the 5 is applied and when a new
                        // session starts), plus 10
                        // minus the start percent when the start was below 10. For example, a
                        // start at 4% with 15 minutes left on the charger after full gives 11, so
                        // health is 89.
                        int remind = 0;
                        // 满电后超过10分钟才结束充电，扣除5
                        long last = SPHelper.getInstance().getLong("last_time_full_charged_for_record", -1L);
                        if (last != -1) {
                            if (System.currentTimeMillis() - last > 10 * 60 * 1000) {
                                SPHelper.getInstance().putLong("last_time_full_charged_for_record", -1L);
                                remind = remind + 5;
                            }
                        }
                        if (PhoneStatusManager.INSTANCE.getVoltage() < 10) {
                            remind = remind + 10 - PhoneStatusManager.INSTANCE.getVoltage();
                        }
                        batteryRecord.setHealth(100 - remind);
                        // Charged amount in mAh is the design capacity scaled by the gained
                        // fraction and the stored health, e.g. 4000 × 0.50 × 0.75 = 1500.
                        double capacity = CommonUtils.getBatteryCapacity(context);
                        capacity = capacity * (total / 100.0f);
                        capacity = capacity * (SPHelper.getInstance().getInt("battery_health", 100) / 100.0f);
                        batteryRecord.setCapacity((int) capacity);
                        // The DAO helper is created on the first stored record and kept for later
                        // ones.
                        if (recordDaoHelper == null) {
                            recordDaoHelper = new BatteryRecordDaoHelper();
                        }
                        recordDaoHelper.insert(batteryRecord);
                    }
                }
            }

            // Low battery / charge recovery alarm checks
            // Guard against duplicate evaluation when the same percent and charging state arrive again
            if (lastCheckedPercent != current || charging != lastAlarmCharging) {
                lastAlarmCharging = charging;
                // Low battery threshold, -1 means off
                int lowValue = SPHelper.getInstance().getInt("low_battery_value", -1);
                if (!charging) {
                    // Not charging: check if battery is at or below threshold (only if threshold is configured)
                    if (lowValue != -1 && current <= lowValue) {
                        // Switching modes needs the write-settings permission. Without it nothing
                        // is applied and lowBatteryAlerted stays false, so the check runs again at
                        // the next change.
                        if (PermissionUtilKt.canWriteSettings(context)) {
                            if (!lowBatteryAlerted) {
                                lowBatteryAlerted = true;
                                chargeRecoveredAlerted = false;
                                // Uses mode 0 if no low mode is saved. Applying the low mode also
                                // re-arms recovery by clearing chargeRecoveredAlerted.
                                int lowMode = SPHelper.getInstance().getInt("low_battery_mode", 0);
                                CommonUtils.applyBatteryMode(lowMode, BaseApp.getInstance().getContext());
                            }
                        }
                    }
                } else {
                    // Charging: reset discharge time flag, then check recovery
                    SPHelper.getInstance().putBoolean("is_set_discharge_time", false);
                    // This branch runs only after the low mode fired, so charging alone does not
                    // apply the recovery mode.
                    if (lowValue != -1 && lowBatteryAlerted && PermissionUtilKt.canWriteSettings(context)) {
                        // Recovery condition:
                        // - If "low_battery_charged" is set: recover as soon as charging is seen
                        // - Otherwise: recover when percent > lowValue
                        if (!chargeRecoveredAlerted) {
                            boolean lowBatteryCharged = SPHelper.getInstance().getBoolean("low_battery_charged", true);
                            int recoveryMode = SPHelper.getInstance().getInt("low_battery_recovery_mode", 0);
                            // Defaults to true when unset, so with no saved setting the recovery
                            // mode is applied on the first charging broadcast after the low mode.
                            if (lowBatteryCharged) {
                                chargeRecoveredAlerted = true;
                                lowBatteryAlerted = false;
                                CommonUtils.applyBatteryMode(recoveryMode, BaseApp.getInstance().getContext());
                            } else {
                                // Recover as soon as level rises above threshold
                                if (current > lowValue) {
                                    chargeRecoveredAlerted = true;
                                    lowBatteryAlerted = false;
                                    CommonUtils.applyBatteryMode(recoveryMode, BaseApp.getInstance().getContext());
                                }
                            }
                        }
                    }
                }
                lastCheckedPercent = current;
            }

            //充电信息变化时再通知更新
            if (lastPercent != current || charging != lastCharging) {
                if (batteryModel == null) {
                    batteryModel = new BatteryModel();
                }
                if (current == 100) {
                    //充电完成标识
                    if (fullChargeHandled == false) {
                        // Saves the time the battery became full under two keys. The record key is
                        // the one the session-end code checks and clears.
                        SPHelper.getInstance().putLong("last_time_full_charged", System.currentTimeMillis());
                        SPHelper.getInstance().putLong("last_time_full_charged_for_record", System.currentTimeMillis());
                        fullChargeHandled = true;
                        // charge_count_down holds the remaining milliseconds, with a default of 10
                        // minutes. A value of -1 means the countdown already finished for this
                        // full charge, so no new timer starts. A stored partial value makes the
                        // new timer resume from that point.
                        if (chargeCountDownTimer == null && SPHelper.getInstance().getLong("charge_count_down", 10 * 60 * 1000L) != -1) {
                            // Ticks every minute. Each tick stores the remaining time and posts
                            // the whole minutes left, e.g. 540000 ms posts 9.
                            chargeCountDownTimer = new CountDownTimer(SPHelper.getInstance().getLong("charge_count_down", 10 * 60 * 1000L), 1000 * 60) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    SPHelper.getInstance().putLong("charge_count_down", millisUntilFinished);
                                    batteryModel.setRemainingMinutes((int) (millisUntilFinished / (1000 * 60)));
                                    RxBus.getInstance().post(new TrickleCommand(batteryModel.getRemainingMinutes())); //通知涓流充电剩余分钟数
                                }

                                @Override
                                public void onFinish() {
                                    batteryModel.setRemainingMinutes(0);
                                    // Storing -1 keeps later 100% broadcasts from restarting the
                                    // countdown until the percent drops below 100.
                                    SPHelper.getInstance().putLong("charge_count_down", -1L);
                                    RxBus.getInstance().post(new TrickleCommand(batteryModel.getRemainingMinutes())); //通知涓流充电剩余分钟数
                                }
                            };
                            chargeCountDownTimer.start();
                        }
                    }
                } else {
                    // Below 100% the countdown is re-armed at 10 minutes and any running timer is
                    // stopped, so the next full charge starts a fresh one.
                    SPHelper.getInstance().putLong("charge_count_down", 10 * 60 * 1000L);
                    fullChargeHandled = false;
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                        chargeCountDownTimer = null;
                    }
                }
                try {
                    // Status text comes from the health extra, not the charging status. A lookup
                    // failure is printed and the previous status is kept.
                    int statusResId = CommonUtils.getChargeStatusResId(health);
                    batteryModel.setStatus(context.getString(statusResId));
                    batteryModel.setStatus(context.getString(statusResId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                batteryModel.setCharging(charging);
                batteryModel.setPercent(current);
                batteryModel.setTechnology(technology);

                DecimalFormat df = new DecimalFormat("0.0");
                // Voltage arrives in millivolts and temperature in tenths of a degree, so 4200
                // becomes "4.2" and 315 becomes "31.5".
                batteryModel.setVoltage(df.format((float) voltage / 1000));
                batteryModel.setTemperature(df.format((float) temperature / 10));
                // A fixed figure chosen by plug type, not a measured current.
                batteryModel.setCurrent(plugged ? 1200 : 700);

                //电池更新,通知View更改
                RxBus.getInstance().postSticky(new BatteryReceiveCommand(batteryModel));
                lastPercent = current;
                lastCharging = charging;
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // These stored level and health values are what BatteryMainActivity reads when it
                // is constructed.
                PhoneStatusManager.INSTANCE.setLevel(current);
                PhoneStatusManager.INSTANCE.setStatus(health);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last inserted record. Each session end builds a new one.
     */
    private BatteryRecord batteryRecord;
    /**
     * True between the first charging broadcast and the first non-charging one after it.
     */
    private boolean chargeStartRecorded = false;
    /**
     * Set when a countdown starts at 100%, and cleared only when the percent later drops below
     * 100.
     */
    private CountDownTimer chargeCountDownTimer;

    /**
     * Reset low-battery alert flags so the alerts can fire again.
     */
    public static void resetLowBatteryFlags() {
        lowBatteryAlerted = false;
        chargeRecoveredAlerted = false;
    }
}
