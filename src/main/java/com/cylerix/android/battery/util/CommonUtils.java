/*
 * Static helpers that read battery and device state, format durations for display, and apply a
 * battery saving mode by writing system settings and switching radios and the ringer.
 * applyBatteryMode stores the chosen mode through SPHelper. For modes 0 to 2 it calls the private
 * setters with fixed values, and for mode 3 it uses a ModeModel from getCurrentModeSettings; it
 * then shows a toast named by getModeName. getModeName and getModeIdFromName map between mode
 * numbers and localized names. The remaining-time formatters choose between an hours-and-minutes
 * string and a minutes-only string. getBatteryCapacity prefers a user-stored value and otherwise
 * reads the platform power profile by reflection.
 */
package com.cylerix.android.battery.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.Toast;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.model.ModeModel;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.SPHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

    /**
     * Maps a BatteryManager health constant to a string resource id. Overheat, dead, over-voltage
     * and good each have their own string, while cold and every other value fall back to
     * ChargeProtection_Unknow; for example, BATTERY_HEALTH_OVERHEAT returns
     * ChargeProtection_Overheat.
     */
    public static int getChargeStatusResId(int batteryHealth) {
        try {
            int resId;
            // batteryHealth: 1未知 2强大 3过热 4损坏 5超压 6未指定故障 7寒冷
            switch (batteryHealth) {
                default:
                    resId = R.string.ChargeProtection_Unknow;
                    break;

                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    resId = R.string.ChargeProtection_Overheat;
                    break;

                case BatteryManager.BATTERY_HEALTH_DEAD:
                    resId = R.string.ChargeProtection_Damage;
                    break;

                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    resId = R.string.ChargeProtection_Overvoltage;
                    break;

                case BatteryManager.BATTERY_HEALTH_GOOD:
                    resId = R.string.ChargeProtection_Good;
                    break;

                case BatteryManager.BATTERY_HEALTH_COLD:
                    resId = R.string.ChargeProtection_Unknow;
                    break;
            }
            return resId;
        } catch (Exception e) {
            return R.string.ChargeProtection_Unknow;
        }
    }

    /**
     * The last battery broadcast the system holds (sticky ACTION_BATTERY_CHANGED), or null.
     */
    public static Intent readStatus(Context context) {
        // A null receiver registers nothing and only returns the sticky intent, so there is
        // nothing to unregister afterwards.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    // 毫秒格式化为 2h15m
    public static String formatDuration(long timeInMillis) {
        // Integer division drops partial hours, and the remainder after whole hours gives the
        // minutes: 8,100,000 ms gives 2 and 15, so "2h15m". Seconds are truncated.
        long hoursValue = timeInMillis / (60 * 60 * 1000);
        long minutesValue = timeInMillis % (60 * 60 * 1000) / (60 * 1000);
        return hoursValue + "h" + minutesValue + "m";
    }

    // 毫秒格式化为分钟
    public static String toMinutes(long timeInMillis) {
        // Truncates to whole minutes, so 119,999 ms gives "1"; the cast to int narrows the count
        // for extremely long durations.
        int minutes = (int) (timeInMillis / 1000 / 60);
        return String.valueOf(minutes);
    }

    // 亮度 模式
    private static void setBrightnessMode(int mode, Context context) {
        // Writes through Settings.System, which on recent Android needs the user's WRITE_SETTINGS
        // grant; a denied write throws into the caller's catch. Value 0 is the platform's manual
        // brightness mode.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    // 休眠间隔
    private static void setScreenOffTimeout(int time, Context context) {
        // Takes seconds and stores milliseconds, so the 30 passed by applyBatteryMode is written
        // as 30000.
        Settings.System.putInt(context.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, time * 1000);
    }

    // 触摸震动
    private static void setHapticFeedback(int value, Context context) {
        // 1 enables and 0 disables, matching how applyBatteryMode converts ModeModel booleans.
        Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, value);
    }

    // 触摸声音
    private static void setSoundEffects(int value, Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, value);
    }

    /**
     * Falls back to RINGER_MODE_NORMAL when no AudioManager is returned, so getCurrentModeSettings
     * then records voice as on.
     */
    private static int getRingerMode(Context context) {
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            return am.getRingerMode();
        }
        return AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Reports true when no WifiManager is available, so the snapshot in getCurrentModeSettings
     * treats Wi-Fi as on in that case.
     */
    private static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }
        return true;
    }

    /**
     * Brightness is written on the platform's 0 to 255 scale; the preset modes use 128 or 77.
     */
    private static void setScreenBrightness(int value, Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }

    /**
     * The mode is saved under battery_mode and is_first_set_mode is cleared before any setting
     * changes, so the stored choice stays even if a later step throws. Modes 0 to 2 all set manual
     * brightness, a 30 s timeout, touch sounds and haptics off, Bluetooth off and the normal
     * ringer. Modes 1 and 2 also dim to 77 and turn Wi-Fi off, while mode 0 leaves Wi-Fi alone and
     * uses 128. Any exception skips the remaining steps and the toast, and other mode numbers
     * change nothing but still toast.
     */
    public static void applyBatteryMode(int mode, Context context) {
        SPHelper.getInstance().putInt("battery_mode", mode);
        SPHelper.getInstance().putBoolean("is_first_set_mode", false);
        try {
            if (mode == 0) {        // 智能保护
                setBrightnessMode(0, context);
                setScreenOffTimeout(30, context);
                setScreenBrightness(128, context);
                setBluetoothEnabled(context, false);
                setSoundEffects(0, context);
                setHapticFeedback(0, context);
                setRingerMode(true, context);
            } else if (mode == 1) { // 待机
                setBrightnessMode(0, context);
                setScreenOffTimeout(30, context);
                setScreenBrightness(77, context);
                setWifiEnabled(context, false);
                setBluetoothEnabled(context, false);
                setSoundEffects(0, context);
                setHapticFeedback(0, context);
                setRingerMode(true, context);
            } else if (mode == 2) {      // 睡眠
                setBrightnessMode(0, context);
                setScreenOffTimeout(30, context);
                setScreenBrightness(77, context);
                setWifiEnabled(context, false);
                setBluetoothEnabled(context, false);
                setSoundEffects(0, context);
                setHapticFeedback(0, context);
                setRingerMode(true, context);
            } else if (mode == 3) {       // 我的模式
                // Returns the saved custom mode or, when none is saved, a snapshot of the current
                // device state.
                ModeModel modeModel = getCurrentModeSettings(context);

                setBrightnessMode(0, context);                                         //设置亮度
                setScreenBrightness(modeModel.getLight(), context);
                // ModeModel keeps the timeout in milliseconds while setScreenOffTimeout takes
                // seconds: 60000 becomes 60 and is written back as 60000, so any part below one
                // second is lost.
                setScreenOffTimeout(modeModel.getSleep() / 1000, context);
                setWifiEnabled(context, modeModel.isWifi());
                setBluetoothEnabled(context, modeModel.isBluetooth());
                setHapticFeedback(modeModel.isTouchVibrate() ? 1 : 0, context);
                setSoundEffects(modeModel.isTouchVoice() ? 1 : 0, context);
                setRingerMode(modeModel.isVoice(), context);
            }
            // The mode name comes from the application context held by BaseApp, not from the
            // context passed in.
            Toast.makeText(context, context.getString(R.string.BatteryProtection_Change1, getModeName(mode)), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * Mode 2, and any number other than 0, 1 or 3, yields the PowerSaving_Bed_Mode string;
     * getModeIdFromName does the reverse lookup.
     */
    public static String getModeName(int type) {
        String modeName;
        if (type == 0) {
            modeName = BaseApp.getInstance().getContext().getString(R.string.BatteryProtection_Mode_Smart);
        } else if (type == 1) {
            modeName = BaseApp.getInstance().getContext().getString(R.string.BatteryProtection_Mode_Long_Standby);
        } else if (type == 3) {
            modeName = BaseApp.getInstance().getContext().getString(R.string.BatteryProtection_Mode_MyMode);
        } else {
            modeName = BaseApp.getInstance().getContext().getString(R.string.PowerSaving_Bed_Mode);
        }
        return modeName;
    }

    /**
     * Splits milliseconds into whole hours and leftover minutes. At one hour or more it uses the
     * hours-and-minutes string, so 5,400,000 ms gives 1 and 30. Under one minute it returns an
     * empty string. Otherwise it passes the total minutes, so 1,500,000 ms gives 25.
     */
    public static String formatRemainingTime(long timeMillis, Context context) {
        long hours = timeMillis / (60 * 60 * 1000);
        long minutes = (timeMillis - hours * 3600 * 1000) / (60 * 1000);
        if (hours > 0) {
            return context.getResources().getString(R.string.PowerSaving_Estimate_Remain_Time, hours, minutes);
        } else if (hours == 0 && minutes == 0) {
            return "";
        } else {
            long restTime2 = timeMillis / (60 * 1000);
            return context.getResources().getString(R.string.BatteryProtection_Home_Remaining_Time, restTime2);
        }
    }

    /**
     * Returns the ModeModel stored as battery_mode_mine when there is one; otherwise it builds one
     * from live device state without saving it. The first missing setting among brightness mode,
     * brightness and timeout stops the reads after it in that block, leaving those fields at
     * ModeModel defaults, and the rest of the snapshot still runs.
     */
    public static ModeModel getCurrentModeSettings(Context context) {
        ModeModel mModeModel = SPHelper.getInstance().getObject("battery_mode_mine", ModeModel.class);
        if (mModeModel != null) {
            return mModeModel;
        }
        mModeModel = new ModeModel();
        try {
            mModeModel.setLightType(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
            mModeModel.setLight(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
            mModeModel.setSleep(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        mModeModel.setAutoSyn(true);

        // Vibrate is recorded as true in both branches; only voice follows whether the ringer is
        // normal.
        if (getRingerMode(context) == AudioManager.RINGER_MODE_NORMAL) {
            mModeModel.setVoice(true);
            mModeModel.setVibrate(true);
        } else {
            mModeModel.setVoice(false);
            mModeModel.setVibrate(true);
        }
        // The default of 1 means an absent setting is read as enabled.
        mModeModel.setTouchVoice(1 == Settings.System.getInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1));
        mModeModel.setTouchVibrate(1 == Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1));
        mModeModel.setWifi(isWifiEnabled(context));
        mModeModel.setBluetooth(isBluetoothEnabled(context));
        return mModeModel;
    }

    /**
     * Float division followed by int truncation turns 135 minutes into 2 hours and 15 minutes.
     * Under 60 it uses the minutes-only string, so 0 gives a zero-minute text rather than the
     * empty string formatRemainingTime returns.
     */
    public static String formatRemainingMinutes(int minutes, Context context) {
        int hours = (int) (minutes / 60f);
        int minute = (int) (minutes % 60f);
        if (hours > 0) {
            return context.getResources().getString(R.string.PowerSaving_Estimate_Remain_Time, hours, minute);
        } else {
            return context.getResources().getString(R.string.BatteryProtection_Home_Remaining_Time, minute);
        }
    }

    /**
     * Does nothing when no BluetoothManager is available. Failures (on Android 12 and up, a
     * missing BLUETOOTH_CONNECT grant) are ignored so the caller's later steps still run.
     */
    private static void setBluetoothEnabled(Context context, boolean enabled) {
        // 蓝牙
        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            BluetoothAdapter mAdapter = bluetoothManager.getAdapter();
            // BluetoothManager returns no adapter on hardware without Bluetooth.
            if (mAdapter == null) {
                return;
            }
            try {
                if (enabled) {
                    mAdapter.enable();
                } else {
                    mAdapter.disable();
                }
            } catch (SecurityException e) {
            }
        }
    }

    /**
     * True selects normal ringing and false selects vibrate. Any exception from AudioManager is
     * swallowed, so applyBatteryMode goes on to its toast.
     */
    private static void setRingerMode(boolean enabled, Context context) {
        //响铃模式
        AudioManager audioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        try {
            if (enabled) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            } else {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A nonzero user_capacity wins and is widened to double. Otherwise it builds the internal
     * PowerProfile by reflection and reads the average power for battery.capacity. If either step
     * throws, the stack trace is printed and the default of 3000 stays; a failed construction
     * leaves a null target, so the invoke fails too.
     */
    public static double getBatteryCapacity(Context context) {
        int userCapacity = SPHelper.getInstance().getInt("user_capacity", 0);
        if (userCapacity != 0) {
            return userCapacity;
        }
        Object mPowerProfile_ = null;
        double batteryCapacity = 3000;
        final String POWER_PROFILE_CLASS = "com.android.internal.os.PowerProfile";
        try {
            mPowerProfile_ = Class.forName(POWER_PROFILE_CLASS)
                    .getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            batteryCapacity = (double) Class
                    .forName(POWER_PROFILE_CLASS).getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile_, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return batteryCapacity;
    }

    public static String formatDateTime(long millis) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads. It uses the default locale and time zone with a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(millis));
    }

    /**
     * Maps the three battery_timing action strings to fixed ids and anything else to 0; a null act
     * throws NullPointerException.
     */
    public static int getTimingTypeId(String act) {
        if (act.equals("battery_timing")) {
            return 10001;
        } else if (act.equals("battery_timing_inner")) {
            return 10002;
        } else if (act.equals("battery_timing_recovery")) {
            return 10003;
        } else {
            return 0;
        }
    }

    private static void setWifiEnabled(Context context, boolean enabled) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(enabled);
    }

    /**
     * Compares against localized names from the application context, so it matches only names
     * built by getModeName in the current locale. Any unmatched name, including the bed mode
     * string, maps to 2, and a null name throws.
     */
    public static int getModeIdFromName(String modeName) {
        int modeType;
        if (modeName.equals(BaseApp.getInstance().getContext().getString(R.string.BatteryProtection_Mode_Smart))) {
            modeType = 0;
        } else if (modeName.equals(BaseApp.getInstance().getContext().getString(R.string.BatteryProtection_Mode_Long_Standby))) {
            modeType = 1;
        } else if (modeName.equals(BaseApp.getInstance().getContext().getString(R.string.BatteryProtection_Mode_MyMode))) {
            modeType = 3;
        } else {
            modeType = 2;
        }
        return modeType;
    }

    /**
     * Returns false when no manager or adapter is available.
     */
    private static boolean isBluetoothEnabled(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context
                .getSystemService(context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        BluetoothAdapter mAdapter = bluetoothManager.getAdapter();
        if (mAdapter != null) {
            return mAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Pads only 0 to 9: 7 gives "07", 12 gives "12", and negatives such as -3 stay "-3".
     */
    public static String padTwoDigits(int num) {
        if (num >= 0 && num < 10) {
            return "0" + num;
        }
        return num + "";
    }
}
