/*
 * Implements the clean-provider contract in two ways: it opens one of two battery screens when
 * usage-stats permissions allow it, and it schedules a pair of daily broadcast alarms for a timing
 * window. startCleanWithRange passes each hour and minute pair to scheduleDailyAlarm. That method
 * turns the pair into the next future wall-clock instant and hands it to setAlarm, which registers
 * a broadcast PendingIntent keyed by the action and a request code derived from it. The two alarms
 * use different actions, so each has its own PendingIntent slot.
 */
package com.cylerix.android.keepclean.lite.provider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.battery.util.CommonUtils;
import com.cylerix.android.keepclean.lite.data.AccelerateManager;
import com.cylerix.android.keepclean.lite.ui.battery.BatteryDetailADActivity;
import com.cylerix.android.keepclean.lite.ui.battery.BatteryScanAndListActivity;
import com.cylerix.android.keepclean.lite.utils.PermissionUtilKt;
import com.cylerix.android.keepclean.lite.utils.RescanUtilKt;
import com.pelrivik.android.base.component.service.ICleanProvider;

import java.util.Calendar;

public class CleanModuleProvider implements ICleanProvider {

    /**
     * 到电池界面
     *
     * @param mContext 上下文
     */
    @Override
    public void startCleanActivity(Context mContext) {
        // An empty list lets navigation go ahead. Any entry means only the permission event is
        // reported and no activity starts.
        if (PermissionUtilKt.getUsageStatsPermissionList(mContext).size() == 0) {
            UpEventUtil.reportEventByName("SUM_Battry_Use");
            // When isBatteryTimeout is true, a fresh scan starts and the scan screen opens.
            // Otherwise the detail screen is shown without rescanning.
            if (AccelerateManager.INSTANCE.isBatteryTimeout()) {
                RescanUtilKt.start("SUM_Battry_Use");
                Intent intent = new Intent(mContext, BatteryScanAndListActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as an application or
                // service context, start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, BatteryDetailADActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } else {
            UpEventUtil.reportEventByName("Battry_Permissionapplication_Show");
        }

    }

    /**
     * 按指定的开始和结束时间设置每日定时闹钟，并发送 battery_timing 广播
     */
    @Override
    public void startCleanWithRange(Context context, int beginTime, int beginMin, int endTime, int endMin) {
        try {
            // Example: called at 23:00 with begin 22:30 and end 7:00, both times have passed
            // today. The begin alarm moves to tomorrow 22:30 and the end alarm to tomorrow 07:00,
            // so the end fires first.
            scheduleDailyAlarm(beginTime, beginMin, "battery_timing_inner", context);
            scheduleDailyAlarm(endTime, endMin, "battery_timing_recovery", context);
            // The battery_timing broadcast goes out at once, whether or not either alarm time has
            // been reached.
            context.sendBroadcast(new Intent("battery_timing"));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void setAlarm(Context context, long l, String action) {
        Intent intent = new Intent(action);
        // Scheduling the same action again matches the same PendingIntent, and FLAG_UPDATE_CURRENT
        // keeps that match. AlarmManager therefore replaces the earlier alarm for that action
        // instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, CommonUtils.getTimingTypeId(action),
                intent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // API 23 and up uses setExactAndAllowWhileIdle so the alarm can fire during Doze. API
            // 19 to 22 uses setExact because plain set may be batched there. Older levels only
            // have set. RTC_WAKEUP reads l as wall-clock millis and wakes the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, l, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, l, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, l, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 时间已过则顺延到第二天
    private void scheduleDailyAlarm(int hourOfDay, int minOfDay, String action, Context context) {
        // Seconds and milliseconds are zeroed so the alarm lands on the minute. Example: at
        // 14:30:20 a target of 14:30 becomes 14:30:00, which is earlier than now, so it moves to
        // tomorrow.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minOfDay);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Calendar calendar2 = Calendar.getInstance();
        if (calendar.getTimeInMillis() < calendar2.getTimeInMillis()) {
            // Adding to DAY_OF_MONTH carries into the next month or year, so Jan 31 becomes Feb 1.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        setAlarm(context, calendar.getTimeInMillis(), action);
    }

}
