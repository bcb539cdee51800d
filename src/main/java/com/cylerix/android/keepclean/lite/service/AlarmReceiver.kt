/*
 * Runs periodic background jobs from alarm broadcasts. Each action string selects one job: a RAM
 * and storage scan, a daily trash popup, a config reload, a version check, an alive event, an
 * app-cache config sync, or a battery-mode timing step. After the job, the branch cancels and
 * re-arms its own alarm, so the chain keeps going. onReceive stores the delivered Context in a
 * field that every helper reads, so it must run first. Most alarms are keyed by a bare
 * Intent(action) with request code 0. The two daily battery alarms take their request code from
 * CommonUtils.getTimingTypeId. Settings and timestamps are kept in SPHelper preferences.
 */
package com.cylerix.android.keepclean.lite.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.cylerix.android.battery.util.CommonUtils
import com.cylerix.android.battery.util.canWriteSettings
import com.cylerix.android.keepclean.lite.data.DataManager
import com.cylerix.android.keepclean.lite.statistics.event.AppAliveEvent
import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanGlobalManager
import com.cylerix.android.keepclean.lite.utils.AppCachePathHelper
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil
import com.cylerix.android.keepclean.lite.utils.CleanUtils
import com.cylerix.android.keepclean.lite.utils.CleanWhiteListHelper
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager
import com.cylerix.android.keepclean.lite.utils.loadConfig
import com.cylerix.android.keepclean.lite.utils.getMemoryAlarmThreshold
import com.syvitia.libs.statistics.IGGAgent
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.StorageUtil
import com.pelrivik.android.base.utils.TimeUtil
import com.pelrivik.android.base.utils.constants.Crashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class AlarmReceiver : BroadcastReceiver() {
    /**
     * Assigned at the start of every onReceive; lateinit means any helper reached before that
     * assignment throws.
     */
    private lateinit var context: Context
    override fun onReceive(context: Context?, intent: Intent?) {
        // The non-null assertion throws on a null Context. It comes before the switch because
        // every helper below reads this field.
        this.context = context!!
        // A null or unrecognised action matches no branch, so no job runs and no alarm is
        // re-armed.
        when (intent?.action) {
            "ram_rom" -> {
                // The timestamp is written by checkRamAndRom, so scans are at least 30 minutes
                // (1,800,000 ms) apart. Example: a scan at 10:00 and an alarm at 10:20 skip the
                // scan, but the alarm is still re-armed for about 11:20.
                val lastBackgroundCleanTime: Long = SPHelper.getInstance().getLong("bg_begin_clean_trash_time", 0)
                if ((System.currentTimeMillis() - lastBackgroundCleanTime) > 30 * 60 * 1000) {
                    LogUtil.logInfo("AlarmService", "RAM_ROM，checkRamAndRom")
                    checkRamAndRom()
                }
                // Every re-arming branch cancels its own alarm before scheduling the next one, so
                // it keeps a single pending alarm per action.
                cancelAlarm("ram_rom")
                scheduleRamAndRom()
            }
            "rom_one_day_repeat" -> {
                checkTrashOncePerDay()
                cancelAlarm("rom_one_day_repeat")
                scheduleNextDay()
            }
            "config" -> {
                refreshNetData()
                cancelAlarm("config")
                scheduleConfigAlarm()
            }
            "update" -> {
                checkUpdate()
                cancelAlarm("update")
                scheduleUpdate()
            }
            "heartbeat" -> {
                LogUtil.logInfo("AlarmService", "HeartbeatService，提交igg后台")
                // Any failure while sending the alive event is swallowed, so the heartbeat alarm
                // below is still re-armed.
                try {
                    IGGAgent.getInstance().onEvent(AppAliveEvent())
                } catch (e: Throwable) {
                }
                cancelAlarm("heartbeat")
                scheduleHeartbeat()
            }
            "ram_rom_cancel" -> {
                // Only cancels and schedules nothing, so the ram_rom chain stops until other code
                // schedules it again.
                cancelAlarm("ram_rom")
            }
            "battery_timing_inner" -> {
                L.logDebug("registerBattery AlarmReceiver action >>> ${intent?.action}")
                applyBatteryTimingMode()
                cancelAlarm("battery_timing_inner")
                scheduleBatteryTimingInner()
            }
            "battery_timing_recovery" -> {
                L.logDebug("registerBattery AlarmReceiver action >>> ${intent?.action}")
                applyBatteryRecoveryMode()
                cancelAlarm("battery_timing_recovery")
                scheduleTimingRecovery()
            }
            "battery_timing" -> {
                applyBatteryTiming()
                cancelAlarm("battery_timing")
                scheduleBatteryTiming()
            }
            "app_cache_config" -> {
                // The cache-path config is refreshed before the white list is synced; the next run
                // is 24 hours later.
                AppCachePathHelper.getInstance().refreshConfigIfExpired()
                CleanWhiteListHelper.getInstance().syncAll()
                cancelAlarm("app_cache_config")
                scheduleCacheConfig()
            }
        }
    }

    private fun scheduleCacheConfig() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms after now, passed as an absolute time.
        scheduleAlarm(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "app_cache_config")
    }

    private fun cancelAlarm(action: String) {
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Matches alarms set with Intent(action) and request code 0, as built by scheduleAlarm
            // and the RTC schedulers. Errors are ignored.
            am.cancel(PendingIntent.getBroadcast(context, 0, Intent(action), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        } catch (e: Throwable) {
        }
    }

    /**
     * Despite its name, delay is an absolute wall-clock time in milliseconds, and callers pass now
     * plus an interval. The most exact API for the SDK level is used: set below KitKat, setExact
     * below M, otherwise setExactAndAllowWhileIdle so the alarm can fire in Doze. RTC_WAKEUP wakes
     * the device.
     */
    private fun scheduleAlarm(delay: Long, action: String) {
        try {
            val intent = Intent(action)
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT -> {
                    alarm.set(AlarmManager.RTC_WAKEUP, delay, pendingIntent)
                }
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                    alarm.setExact(AlarmManager.RTC_WAKEUP, delay, pendingIntent)
                }
                else -> {
                    alarm.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, delay, pendingIntent)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 检查并应用内部禁止模式（进入禁止模式）
     */
    private fun applyBatteryTimingMode() {
        // A start hour of -1 means no timing schedule is stored, so nothing is changed. Writing
        // system settings also requires canWriteSettings.
        val startHour = SPHelper.getInstance().getInt("battery_timing_start_hour", -1)
        if (startHour == -1) {
            return
        }
        if (!context.canWriteSettings()) return
        val timingMode = SPHelper.getInstance().getInt("battery_timing_mode", 0)
        val curBatteryMode = SPHelper.getInstance().getInt("battery_mode", 0)
        // The mode is applied only when it differs from the stored current mode, so repeated
        // firings with nothing to change do no work.
        if (curBatteryMode != timingMode) {
            val baseApp = BaseApp.getInstance()
            CommonUtils.applyBatteryMode(timingMode, baseApp.getAppContext())
            L.logDebug("registerBattery AlarmReceiver inner mode ")
        }
    }

    /**
     * 检查并应用内部禁止模式（退出禁止模式）
     */
    private fun applyBatteryRecoveryMode() {
        // Same gate as the entry path, including the start-hour check, but it switches to the
        // stored recovery mode.
        val startHour = SPHelper.getInstance().getInt("battery_timing_start_hour", -1)
        if (startHour == -1) {
            return
        }
        if (!context.canWriteSettings()) return
        val timingMode = SPHelper.getInstance().getInt("battery_timing_recovery_mode", 0)
        val curBatteryMode = SPHelper.getInstance().getInt("battery_mode", 0)
        if (curBatteryMode != timingMode) {
            val baseApp = BaseApp.getInstance()
            CommonUtils.applyBatteryMode(timingMode, baseApp.getAppContext())
            L.logDebug("registerBattery AlarmReceiver Recovery mode ")
        }
    }

    /**
     * 注册闹钟
     */
    private fun setAlarm(context: Context, startTime: Long, action: String) {
        val intent = Intent(action)
        // The request code comes from the action rather than being fixed at 0, so these
        // PendingIntents are keyed separately from the ones built with code 0.
        val pi = PendingIntent.getBroadcast(context, CommonUtils.getTimingTypeId(action), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTime, pi)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, startTime, pi)
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, startTime, pi)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 检测定时禁止情况
     */
    private fun applyBatteryTiming() {
        // Decides whether now falls inside the daily window and applies the timing mode or the
        // recovery mode to match. Both endpoints are placed on today's date.
        val startTimeHour = SPHelper.getInstance().getInt("battery_timing_start_hour", -1)
        if (startTimeHour == -1) {
            return
        }
        if (!context.canWriteSettings()) return
        val endTimeHour = SPHelper.getInstance().getInt("battery_timing_end_hour", 0)
        val startTimeMinute = SPHelper.getInstance().getInt("battery_timing_start_minute", 0)
        val endTimeMinute = SPHelper.getInstance().getInt("battery_timing_end_minute", 0)
        val curBatteryMode = SPHelper.getInstance().getInt("battery_mode", 0)
        val timingMode = SPHelper.getInstance().getInt("battery_timing_mode", 0)
        val resumeMode = SPHelper.getInstance().getInt("battery_timing_recovery_mode", 0)
        // One Calendar is reused, so start and end share today's date; only their time-of-day
        // fields differ.
        val currentCalendar = Calendar.getInstance()
        val currentTime = currentCalendar.timeInMillis
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        L.logDebug("setBatteryTiming curr ${sdf.format(Date(currentTime))}")
        currentCalendar.set(Calendar.HOUR_OF_DAY, startTimeHour)
        currentCalendar.set(Calendar.MINUTE, startTimeMinute)
        currentCalendar.set(Calendar.SECOND, 0)
        currentCalendar.set(Calendar.MILLISECOND, 0)
        val startTime = currentCalendar.timeInMillis
        L.logDebug("setBatteryTiming start ${sdf.format(Date(startTime))}")
        currentCalendar.set(Calendar.HOUR_OF_DAY, endTimeHour)
        currentCalendar.set(Calendar.MINUTE, endTimeMinute)
        currentCalendar.set(Calendar.SECOND, 0)
        currentCalendar.set(Calendar.MILLISECOND, 0)
        val endTime = currentCalendar.timeInMillis
        L.logDebug("setBatteryTiming end ${sdf.format(Date(endTime))}")
        //处理start=end的情况
        if (startTime == endTime) {
            L.logDebug("setBatteryTiming start==end)")
            if (curBatteryMode != timingMode) {
                val baseApp = BaseApp.getInstance()
                CommonUtils.applyBatteryMode(timingMode, baseApp.getAppContext())
            }
        } else if (startTime < endTime) {
            //处理start<end的情况
            L.logDebug("setBatteryTiming start<end)")
            // Same-day window, endpoints inclusive. With 09:00–17:00, now 12:00 applies the timing
            // mode; now 18:00 fails the check and applies the resume mode.
            if (startTime > currentTime || endTime < currentTime) {
                if (curBatteryMode != resumeMode) {
                    val baseApp = BaseApp.getInstance()
                    CommonUtils.applyBatteryMode(resumeMode, baseApp.getAppContext())
                }
            } else {
                if (curBatteryMode != timingMode) {
                    val baseApp = BaseApp.getInstance()
                    CommonUtils.applyBatteryMode(timingMode, baseApp.getAppContext())
                }
            }
        } else if (endTime < startTime) {
            //处理start>end的情况
            L.logDebug("setBatteryTiming start>end")
            // Overnight window. With 22:00–06:00, now 23:30 is after the start and gets the timing
            // mode; now 03:00 is before the end and also gets it; now 12:00 gets the resume mode.
            if (endTime > currentTime || startTime < currentTime) {
                if (curBatteryMode != timingMode) {
                    val baseApp = BaseApp.getInstance()
                    CommonUtils.applyBatteryMode(timingMode, baseApp.getAppContext())
                }
            } else {
                if (curBatteryMode != resumeMode) {
                    val baseApp = BaseApp.getInstance()
                    CommonUtils.applyBatteryMode(resumeMode, baseApp.getAppContext())
                }
            }
        }
    }

    /**
     * 注册定时禁止闹钟
     */
    private fun scheduleBatteryTiming() {
        // The window is re-checked every 10 minutes, so changes to the schedule or a crossed
        // boundary can take up to that long to apply.
        val interval = TimeUnit.MINUTES.toMillis(10)
        LogUtil.logInfo("AlarmService", "registerBatteryTiming,注册下一站心跳广播")
        scheduleAlarm(System.currentTimeMillis() + interval, "battery_timing")
    }


    private fun scheduleUpdate() {
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val interval = TimeUnit.HOURS.toMillis(1)
            LogUtil.logInfo("AlarmService", "registerAlarmUpdate,注册下一站心跳广播")
            val intent = Intent("update")
            val sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // These RTC alarms (update, ram_rom, heartbeat, config, next day) do not wake the
            // device. A due alarm is delivered when the device next wakes.
            am.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, sender)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun scheduleRamAndRom() {
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Hourly, which is why the 30-minute throttle in onReceive rarely skips a scan unless
            // another path also writes the timestamp.
            val interval = TimeUnit.MINUTES.toMillis(60)
            LogUtil.logInfo("AlarmService", "registerAlarmRomAndRam,注册下一站心跳广播")
            val intent = Intent("ram_rom")
            val sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            am.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, sender)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun scheduleHeartbeat() {
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val interval = TimeUnit.MINUTES.toMillis(60)
            LogUtil.logInfo("AlarmService", "registerAlarmHearBeat,注册下一站心跳广播")
            val intent = Intent("heartbeat")
            val sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            am.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, sender)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun scheduleConfigAlarm() {
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val interval = TimeUnit.HOURS.toMillis(1)
            val intent = Intent("config")
            val sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            am.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, sender)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun scheduleNextDay() {
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Scheduled one day after this handling, so the firing time drifts later by the
            // handling delay each day.
            val interval = TimeUnit.DAYS.toMillis(1)
            LogUtil.logInfo("AlarmService", "registerAlarmNextDay,注册下一站心跳广播")
            val intent = Intent("rom_one_day_repeat")
            val sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            am.setExact(AlarmManager.RTC, System.currentTimeMillis() + interval, sender)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun refreshNetData() {
        loadConfig()
    }

    private fun checkTrashOncePerDay() {
        LogUtil.logInfo("AlarmService", "oneDayCheckTrash执行")
        val cal = Calendar.getInstance()
        // A stored day-of-year equal to today's means the daily clean already happened, so neither
        // popup nor content update runs.
        val currentDay = SPHelper.getInstance().getInt("is_daily_clean", -1)
        if (currentDay == cal.get(Calendar.DAY_OF_YEAR)) {
            return
        }
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        // Hours 18 to 20 inclusive, i.e. 18:00–20:59. Because the daily alarm re-arms about 24
        // hours after each firing, it reaches this window only if its chain was first set inside
        // it.
        val isPopupHour = hour in 18..20
        if (isPopupHour) {
            var haveShowTime: Long
            haveShowTime = RemoteViewManager.getRomClanTime()
            val haveShowCal = Calendar.getInstance()
            haveShowCal.timeInMillis = haveShowTime
            val currentTime = System.currentTimeMillis()
            val currentCal = Calendar.getInstance()
            currentCal.timeInMillis = currentTime
            // Compares day-of-year only, using the time RemoteViewManager reports for the last
            // storage popup.
            val isCurrentDay = haveShowCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR)
            if (!isCurrentDay) {
                Crashlytics.log("oneDayCheckTrash showRomView start")
                RemoteViewManager.showRomView(null)
                Crashlytics.log("oneDayCheckTrash showRomView end")
                val cacheSize = SPHelper.getInstance().getLong("scan_result_size", 0)
                // The non-null assertion throws if the stored size cannot be converted. The unit
                // is shortened MB→M, KB→K, GB→G, and others pass through unchanged. For example, a
                // number formatted as 1.5 with unit GB becomes "1.5G".
                val size = StorageUtil.convertStorageSize(cacheSize)!!
                val sizeStr = CleanUnitUtil.formatNumberWithUnit(size.value.toDouble(), size)
                val unit = if ("MB".equals(size.unit)) "M" else if ("KB".equals(size.unit)) "K" else if ("GB".equals(size.unit)) "G" else size.unit
                RemoteViewManager.setRomAlertContent("$sizeStr$unit")
                LogUtil.logInfo("AlarmService", "今天内没弹过窗，弹窗")
            } else {
                LogUtil.logInfo("AlarmService", "今天内已经弹过窗，不弹窗")
            }
        }
    }

    private fun checkUpdate() {
        LogUtil.logInfo("AlarmService", "checkUpdate执行")
        // The date is saved only when an update with a non-zero updateType is found, so while the
        // app is current the fetch repeats on every hourly update alarm.
        val oldDate = SPHelper.getInstance().getString("last_check_version_date", "1")
        val nowDate = TimeUtil.formatDate(System.currentTimeMillis())
        if (oldDate == nowDate) {
            return
        }
        // The fetch runs on the IO scheduler, and its result is handled on the main thread after
        // onReceive has returned. Errors are only logged.
        DataManager.getInstance().fetchVersion().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                SPHelper.getInstance().putBoolean("show_update_tip", !result.data.isLastest)
                val data = result.data
                if (!data.isLastest) {
                    if (data.updateType != 0) {
                        UpdateNotificationHelper.showUpdateNotification(data.updateType, data.forceType)
                        SPHelper.getInstance().putString("last_check_version_date", TimeUtil.formatDate(System.currentTimeMillis()))
                    }
                } else {
                    // When the app is current, any update notification shown earlier under this id
                    // is removed.
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.cancel(1000001)
                }
            }, {
                L.logDebug("检测版本错误：" + it.message)
            })
    }

    private fun checkRamAndRom() {
        LogUtil.logInfo("AlarmService", "checkRamAndRom执行")
        //记录初始时间
        SPHelper.getInstance().putLong("bg_begin_clean_trash_time", System.currentTimeMillis())
        val ramPercent = CleanUtils.getInstance().getRoundedRamUsage(true)
        val memoryAlarmThreshold: Int = getMemoryAlarmThreshold()
        // Exceeding the threshold is only logged; nothing else reacts to it here.
        if (ramPercent > memoryAlarmThreshold) {
            LogUtil.logInfo("AlarmService", "内存超出阈值")
        }
        if (hasStoragePermission()) {
            // Both callbacks are empty, so scan success and failure have no effect in this class.
            TrashCleanGlobalManager.getInstance().scan(true, object : TrashCleanGlobalManager.ScanCallback {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }
            })
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Both permissions must be granted for a scan to start.
        return PermissionsHelper.hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    }

    /**
     * 注册定时禁止闹钟
     */
    fun scheduleBatteryTimingInner() {
        L.logDebug("registerBattery TimingInner AlarmReceiver")
        // An unset start hour is -1. Lenient Calendar turns hour -1 into 23:MM of the previous
        // day, which is past, so the alarm lands at the next 23:MM and applyBatteryTimingMode then
        // returns early.
        val inHour = SPHelper.getInstance().getInt("battery_timing_start_hour", -1)
        val inMinute = SPHelper.getInstance().getInt("battery_timing_start_minute", 0)
        scheduleDailyAlarm(inHour, inMinute, "battery_timing_inner", context)
    }

    /**
     * 注册定时退出禁止模式闹钟
     */
    fun scheduleTimingRecovery() {
        L.logDebug("registerBattery TimingRecovery AlarmReceiver")
        // With no end time stored, hour and minute default to 0, so the recovery alarm targets the
        // next midnight.
        val outHour = SPHelper.getInstance().getInt("battery_timing_end_hour", 0)
        val outMinute = SPHelper.getInstance().getInt("battery_timing_end_minute", 0)
        scheduleDailyAlarm(outHour, outMinute, "battery_timing_recovery", context)
    }


    private fun scheduleDailyAlarm(hour: Int, minute: Int, action: String, context: Context) {
        val calendar = Calendar.getInstance()

        // Today's date at hour:minute:00.000. Out-of-range values are normalised by the lenient
        // Calendar rather than rejected.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // 设置的时间已经过去，则定时一天之后，明天
        val currentCalendar = Calendar.getInstance()
        // A time strictly earlier than now moves forward by whole days until it is not, so
        // requesting 07:00 at 09:15 gives 07:00 the next day.
        while (calendar.timeInMillis < currentCalendar.timeInMillis) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // setAlarm keys this alarm by getTimingTypeId(action), not request code 0.
        setAlarm(context, calendar.timeInMillis, action)
    }

    companion object
}
