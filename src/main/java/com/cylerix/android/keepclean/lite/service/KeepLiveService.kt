package com.cylerix.android.keepclean.lite.service

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import android.os.Process
import com.cylerix.android.battery.util.CommonUtils
import com.cylerix.android.keepclean.lite.command.RestartNoteServiceCommand
import com.cylerix.android.keepclean.lite.receiver.ScreenOnReceiver
import com.cylerix.android.keepclean.lite.utils.LogUtil
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager
import com.cylerix.android.language.LocalManageUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.component.ComponentFactory
import com.pelrivik.android.base.service.AbsWorkService
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.SPHelper
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Long-lived service: it never asks to stop, owns the alarm and screen receivers, and schedules
 * the daily alarms.
 */
class KeepLiveService : AbsWorkService() {

    private var alarmReceiver: AlarmReceiver? = null
    private var screenOnReceiver: ScreenOnReceiver? = null
    private var rxBusDisposable: Disposable? = null


    override fun shouldBind(intent: Intent?, flags: Int, startId: Int): Boolean {
        return true
    }

    override fun runWorker(intent: Intent?, flags: Int, startId: Int) {
    }


    override fun onFallback(intent: Intent?, flags: Int, startId: Int) {
    }


    override fun onServiceKilled(intent: Intent?) {
    }

    override fun onBindService(intent: Intent?, v: Void?): IBinder? {
        return null
    }


    override fun shouldStop(intent: Intent?, flags: Int, startId: Int): Boolean {
        return false
    }

    private fun startForegroundIfNeeded() {
        startForegroundNotification()
    }

    /**
     * The foreground notification is requested before super.onCreate, so it is attempted before
     * any base-class start-up work.
     */
    override fun onCreate() {
        startForegroundIfNeeded()
        super.onCreate()

        // Errors are logged so the service keeps running. If registerReceivers throws, the
        // RxBus subscription and start-up broadcasts still run.
        try {
            registerReceivers()
        } catch (throwable: Throwable) {
            L.logError("registerReceivers error:" + throwable.message)
        }
        try {
            registerRxBus()
            sendStartupBroadcasts()
        } catch (throwable: Throwable) {
            L.logError("onCreate start-up error:" + throwable.message)
        }

        // Runs even when registration failed; it has its own catch.
        ensureCollectorRunning()
        // Android 8.0 及以上(8.1 除外)以前台服务方式再启动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            try {
                startForegroundService(Intent(applicationContext, KeepLiveService::class.java))
            } catch (throwable: Throwable) {
            }

        }
    }

    override fun onDestroy() {
        // Only receivers that were created are unregistered; both stay null if registration never
        // ran.
        alarmReceiver?.let {
            unregisterReceiver(it)
        }
        screenOnReceiver?.let {
            unregisterReceiver(it)
        }
        rxBusDisposable?.dispose()
        rxBusDisposable = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundIfNeeded()
        val action = intent?.action
        when (action) {
            "intent_param_action_setbadge" -> {
                // The action is non-null only when intent is non-null, so !! holds here. A missing
                // count reads as 0.
                val count = intent!!.getIntExtra("intent_param_command_badge_count", 0)
                LogUtil.logInfo("AlarmService", "onStartCommand,count为:$count")
            }
            else -> {
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Counts the listener as running only if it appears in this process (pid equals myPid).
     * Otherwise it toggles the component. Any exception is printed and ignored.
     */
    private fun ensureCollectorRunning() {
        try {
            val collectorComponent = ComponentName(this, NotificationMonitorService::class.java)
            L.logWarning("ensureCollectorRunning collectorComponent: $collectorComponent")
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // Integer.MAX_VALUE asks for the whole list rather than a capped number.
            val services = manager.getRunningServices(Integer.MAX_VALUE)
            if (services == null) {
                L.logError("ensureCollectorRunning() runningServices is NULL")
                return
            }
            var collectorRunning = false
            for (service in services) {
                run {
                    if (service.service == collectorComponent) {
                        // A clientLabel of 0 means no label resource, so getString is skipped for
                        // it.
                        L.logError("ensureCollectorRunning service - pid: " + service.pid + ", currentPID: " + Process.myPid() + ", clientPackage: " + service.clientPackage + ", clientCount: " + service.clientCount + ", clientLabel: " + if (service.clientLabel == 0) "0" else "(" + resources.getString(service.clientLabel) + ")")
                        if (service.pid == Process.myPid()) {
                            collectorRunning = true
                        }
                    }
                }
            }
            if (collectorRunning) {
                L.logVerbose("ensureCollectorRunning: collector is running")
                return
            }
            L.logVerbose("ensureCollectorRunning: collector not running, reviving...")
            toggleNotificationListenerService()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Disabling and then re-enabling the component makes the system unbind and rebind the
     * listener. DONT_KILL_APP keeps this process alive during the switch.
     */
    private fun toggleNotificationListenerService() {
        L.logVerbose("toggleNotificationListenerService() called")
        val thisComponent = ComponentName(this, NotificationMonitorService::class.java)
        val pm = packageManager
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }

    /**
     * 注册定时发广播器
     */
    private fun registerAlarmReceiver() {
        alarmReceiver = AlarmReceiver()
        // AlarmReceiver receives only the actions listed here. Broadcasts and alarms that use
        // other action strings never reach it.
        registerReceiver(alarmReceiver, IntentFilter().apply {
            addAction("ram_rom")
            addAction("ram_rom_cancel")
            addAction("rom_one_day_repeat")
            addAction("heartbeat")
            addAction("user_report")
            addAction("update")
            addAction("config")
            addAction("auto_junk_file")
            addAction("auto_safe")
            addAction("wifi_safe_notification_update")
            addAction("power_error")
            addAction("app_cache_config")
            addAction("battery_timing")
            addAction("battery_timing_inner")
            addAction("battery_timing_recovery")
        })
    }

    /**
     * 注册广播
     */
    private fun registerReceivers() {
        registerAlarmReceiver()
        registerScreenOnReceiver()

        ComponentFactory.getInstance().batteryProvider.startBatteryOptimizer(this)
    }

    /**
     * 注册rxbus
     */
    private fun registerRxBus() {
        // Every RestartNoteServiceCommand reruns the listener check. The error handler stops
        // stream errors from propagating.
        rxBusDisposable = RxBus.getInstance().toObservable(RestartNoteServiceCommand::class.java).subscribe({ ensureCollectorRunning() }, { throwable -> L.logDebug("RestartNoteServiceCommand error:" + throwable.message) })
    }

    /**
     * 注册锁屏界面广播监听
     */
    private fun registerScreenOnReceiver() {
        screenOnReceiver = ScreenOnReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(screenOnReceiver, intentFilter)// 注册监听广播
    }

    /**
     * 服务启动后发广播
     */
    private fun sendStartupBroadcasts() {
        // The battery_timing broadcast goes out before the two battery alarms are scheduled.
        scheduleRomOneDayRepeat()

        try {
            sendBroadcast(Intent("battery_timing"))
        } catch (throwable: Throwable) {
        }

        registerBatteryTimings()

        try {
            sendBroadcast(Intent("update"))
        } catch (throwable: Throwable) {
        }

        try {
            sendBroadcast(Intent("config"))
        } catch (throwable: Throwable) {
        }

        // Sent 3000 ms after start-up instead of immediately.
        BaseApp.postDelayed(Runnable {
            try {
                sendBroadcast(Intent("app_cache_config"))
            } catch (throwable: Throwable) {
            }
        }, 3000)
    }

    /**
     * 发rom和ram每天定时广播,如果在某个时间段内直接发广播,不再定时
     */
    private fun scheduleRomOneDayRepeat() {
        // For example, at 19:30 the broadcast is sent now. At 17:00 an alarm is set for 18:00
        // today, and at 21:00 for 18:00 tomorrow. Milliseconds are not cleared, so the alarm keeps
        // the current sub-second part.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        if (hour in 18..20) {
            // 如果在该时段内,直接发一次广播
            try {
                sendBroadcast(Intent("rom_one_day_repeat"))
            } catch (throwable: Throwable) {
            }
        } else {
            // 否则在18点发广播,已过该时段则推到明天
            if (hour >= 18) {
                // Adding one day before setting the hour fields moves the date to tomorrow.
                calendar.timeInMillis = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)
            }
            // 设置定时发广播时间为18:00
            calendar.set(Calendar.HOUR_OF_DAY, 18)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            scheduleAlarmAt(calendar.timeInMillis, "rom_one_day_repeat")
        }
    }


    private fun startForegroundNotification() {
        try {
            var notification: Notification? = null
            if (DeviceUtils.isAndroidN()) {
                RemoteViewManager.showCustomRemoteView(true)
            } else {
                notification = RemoteViewManager.showRemoteView(true)
            }
            if (notification != null) {
                // The notification id is 100. startForeground is only reached when a Notification
                // was returned.
                startForeground(100, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * SPHelper must be initialized before anything reads preferences. The base context is wrapped
     * with the app's locale.
     */
    override fun attachBaseContext(newBase: Context) {
        SPHelper.getInstance().initialize(newBase)
        super.attachBaseContext(LocalManageUtil.createLocalizedContext(newBase))
    }

    //inner后台定时弹框
    fun registerBatteryTimingInner() {
        L.logDebug("registerBattery TimingInner KeepLive")
        // A start hour of -1 means no timing is configured, so no alarm is scheduled.
        val startHour = SPHelper.getInstance().getInt("battery_timing_start_hour", -1)
        if (startHour == -1) {
            return
        }
        val startMinute = SPHelper.getInstance().getInt("battery_timing_start_minute", 0)

        scheduleDailyAlarm(startHour, startMinute, "battery_timing_inner", applicationContext)
    }

    //恢复定时弹框
    fun registerBatteryTimingRecovery() {
        L.logDebug("registerBattery TimingRecovery KeepLive")
        val startHour = SPHelper.getInstance().getInt("battery_timing_start_hour", -1)
        if (startHour == -1) {
            return
        }
        // Runs only when a start hour exists. A missing end time defaults to 0:00.
        val endHour = SPHelper.getInstance().getInt("battery_timing_end_hour", 0)
        val endMinute = SPHelper.getInstance().getInt("battery_timing_end_minute", 0)

        scheduleDailyAlarm(endHour, endMinute, "battery_timing_recovery", applicationContext)
    }

    //注册两个定时器
    fun registerBatteryTimings() {
        // Schedules both alarms. Each one returns early without a start hour.
        registerBatteryTimingInner()
        registerBatteryTimingRecovery()
    }


    private fun scheduleAlarmAt(time: Long, action: String) {
        // Request code 0 without FLAG_UPDATE_CURRENT. An equal PendingIntent replaces an earlier
        // alarm for the same action.
        val alarmIntent = PendingIntent.getBroadcast(this, 0, Intent(action), PendingIntent.FLAG_IMMUTABLE)
        try {
            val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // setExact is used from API 19 and setExactAndAllowWhileIdle from API 23. Plain set is
            // only the fallback below 19.
            if (Build.VERSION.SDK_INT < 19) {
                mgr.set(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            } else if (Build.VERSION.SDK_INT < 23) {
                mgr.setExact(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            } else {
                mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * For example, at 10:00 with hour 9, the alarm is tomorrow at 9:00; with hour 11 it is today
     * at 11:00. A time exactly equal to now is not moved.
     */
    private fun scheduleDailyAlarm(hour: Int, minute: Int, action: String, context: Context) {
        val alarmTime = Calendar.getInstance()

        alarmTime.set(Calendar.HOUR_OF_DAY, hour)
        alarmTime.set(Calendar.MINUTE, minute)
        alarmTime.set(Calendar.SECOND, 0)
        alarmTime.set(Calendar.MILLISECOND, 0)

        val now = Calendar.getInstance()
        if (alarmTime.timeInMillis < now.timeInMillis) {
            // 今天的时间已过,推到明天
            alarmTime.add(Calendar.DATE, 1)
        }

        setBroadcastAlarm(context, alarmTime.timeInMillis, action)
    }

    private fun setBroadcastAlarm(context: Context, at: Long, action: String) {
        try {
            val intent = Intent(action)
            // The request code is taken per action, so alarms for different actions do not
            // overwrite each other while their ids differ. FLAG_UPDATE_CURRENT refreshes an
            // existing intent for the same action.
            val pendingIntent = PendingIntent.getBroadcast(context, CommonUtils.getTimingTypeId(action), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pendingIntent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                manager.setExact(AlarmManager.RTC_WAKEUP, at, pendingIntent)
            } else {
                manager.set(AlarmManager.RTC_WAKEUP, at, pendingIntent)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    companion object
}
