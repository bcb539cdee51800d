/*
 * Caches the values shown in a permanent status notification (RAM percent, charging state,
 * junk-size text, notification count, security text) in this singleton and rebuilds the whole
 * notification whenever a setter sees a new value. Each setter stores its value and reports a
 * named event. It then calls showCustomRemoteView on Android N or showRemoteView otherwise; both
 * read every cached field, fill a RemoteViews layout, give each tile a PendingIntent to
 * SplashActivity with its own "intent_param_mode", and post under id 100 on channel
 * "channel_id_total_status". showRomView posts a separate junk-files notification under id 102,
 * and updateJunkSize turns a byte count into the text passed to setRomAlertContent.
 */
package com.cylerix.android.keepclean.lite.utils

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.command.RefreshNoteCountCommand
import com.cylerix.android.keepclean.lite.ui.SplashActivity
import com.cylerix.android.keepclean.lite.utils.event.UpEventUtilExtend
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxBus
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.StorageUtil
import com.pelrivik.android.base.utils.constants.Crashlytics
import com.pelrivik.android.base.utils.model.StorageSize
import java.util.Calendar

object RemoteViewManager {
    /**
     * Empty means no security line. It is shown in tv_recent_malicious_apps only when the junk and
     * RAM values are not both visible; in that case hadSecureValue becomes true, which goes into
     * the security tile's intent.
     */
    private var securityValue = ""

    /**
     * Zero hides tv_ram_value and makes hadAcceValue false. Any other number is shown with a
     * percent sign, e.g. 73 becomes "73%".
     */
    private var ramPercent = 0
    /**
     * Picks the blue or orange status image. It is also passed as hasTip to getCpuCoolerIntent, so
     * it decides between modes 802 and 801.
     */
    private var charging = false
    /**
     * An empty string or exactly "0B" hides tv_rom_value and makes hadTipValue false. Any other
     * text is shown as it is.
     */
    private var romText = ""
    /**
     * Kept as a string but parsed with toInt by both builders. Text that is not an integer makes
     * toInt throw, which sends the builder to its catch block and its fallback notification.
     */
    private var noteCount = ""
    /**
     * Written only by the builders on each rebuild, not by the setters. Together with ramShown, it
     * decides whether the alert and security lines get any space.
     */
    private var romShown = false
    private var ramShown = false
    /**
     * Read by both builders. When non-empty, and junk and RAM are not both shown, it fills
     * tv_alert_content and hides the security line unless neither value is shown.
     */
    private var tipText = ""
    /**
     * Gives each PendingIntent its own request code. Every tile targets SplashActivity and differs
     * only in extras, so a shared code would make FLAG_UPDATE_CURRENT overwrite one tile's extras
     * with another's.
     */
    private var requestCodeCounter = 0
    // ---------------------------------------------------------------------------------------- //
    // -- Public method

    fun getNoteCount(): String {
        // Returns an empty string until setNoteCount has run. This is what RefreshNoteCountCommand
        // subscribers can read after the bus post.
        return noteCount
    }
    /**
     * Zero means showRomView has never stored a display time. Otherwise the value is milliseconds
     * since the epoch from System.currentTimeMillis.
     */
    fun getRomClanTime(): Long {
        return SPHelper.getInstance().getLong("rom_clan_time", 0)
    }

    fun saveRomClanTime(time: Long) {
        SPHelper.getInstance().putLong("rom_clan_time", time)
    }


    /**
     * ram percent
     */
    fun setRamPercent(ram: Int) {
        // A repeated value returns early without a rebuild or any events, e.g. setRamPercent(40)
        // twice rebuilds only on the first call.
        if (ramPercent != ram) {
            ramPercent = ram
            // The icon-show event fires only on a real change, so its count matches the number of
            // rebuilds caused by RAM updates.
            UpEventUtil.reportEventByName("Notificationbar_PhoneBoost_ICON_Show")
            // On Android N (API 24-25) the custom view path posts the notification itself; every
            // other release goes through showRemoteView, which posts it too.
            if (DeviceUtils.isAndroidN()) {
                Crashlytics.log("RemoteViewManager refreshRam updateRemoteViewRam start")
                showCustomRemoteView()
                Crashlytics.log("RemoteViewManager refreshRam updateRemoteViewRam end")
            } else {
                showRemoteView()
            }
            // Reported after the rebuild, whether or not that rebuild managed to post anything.
            reportNotificationShow("notification")
        }
    }

    /**
     * 充电中
     */
    fun setCharging(charge: Boolean) {
        // Same change guard as the RAM setter. Flipping the state also changes the CPU tile's
        // target mode on the next rebuild.
        if (charging != charge) {
            charging = charge
            UpEventUtil.reportEventByName("Notificationbar_CPU_ICON_Show")
            if (DeviceUtils.isAndroidN()) {
                Crashlytics.log("RemoteViewManager >> updateRemoteViewChargeStatus start")
                showCustomRemoteView()
                Crashlytics.log("RemoteViewManager >> updateRemoteViewChargeStatus  end ")
            } else {
                showRemoteView()
            }
            onNotificationClosed(1002)
            reportNotificationShow("notification")
        }
    }

    /**
     * set rom content text
     */
    fun setRomAlertContent(romAlertContent: String) {
        // Passing "" clears the value, and the next rebuild hides tv_rom_value. If romText is
        // already empty, that call does nothing.
        if (romText != romAlertContent) {
            romText = romAlertContent
            UpEventUtil.reportEventByName("Notificationbar_JunkFiles_ICON_Show")
            if (DeviceUtils.isAndroidN()) {
                Crashlytics.log("RemoteViewManager setState updateRemoteViewRom start")
                showCustomRemoteView()
                Crashlytics.log("RemoteViewManager setState updateRemoteViewRom end")
            } else {
                showRemoteView()
            }
            onNotificationClosed(1002)
            reportNotificationShow("notification")
        }
    }

    /**
     * 安全
     */
    fun setSecurityValue(secValue: String) {
        // Only a changed string rebuilds. Whether it is actually shown still depends on romShown,
        // ramShown and tipText inside the builders.
        if (securityValue != secValue) {
            securityValue = secValue
            UpEventUtil.reportEventByName("Notificationbar_Safety_ICON_Show")
            if (DeviceUtils.isAndroidN()) {
                Crashlytics.log("RemoteViewManager >> updateRemoteViewSecurity start ")
                showCustomRemoteView()
                Crashlytics.log("RemoteViewManager >> updateRemoteViewSecurity end ")
            } else {
                showRemoteView()
            }
            onNotificationClosed(1002)
            reportNotificationShow("notification")
        }
    }

    /**
     * 通知数
     */
    fun setNoteCount(noteCount: String) {
        // Has no change guard, unlike the other setters. Every call rebuilds the notification and
        // reports the event, even with the same count.
        this.noteCount = noteCount
        // The field is assigned before the post, so any subscriber that calls getNoteCount sees
        // the new value.
        RxBus.getDefault().post(RefreshNoteCountCommand())
        UpEventUtil.reportEventByName("Notificationbar_Notice_ICON_Show")
        if (DeviceUtils.isAndroidN()) {
            Crashlytics.log("RemoteViewManager >> updateRemoteViewNote start")
            showCustomRemoteView()
            Crashlytics.log("RemoteViewManager >> updateRemoteViewNote end")
        } else {
            showRemoteView()
        }
        onNotificationClosed(1002)
        reportNotificationShow("notification")
    }



    // ---------------------------------------------------------------------------------------- //
    // -- Show

    // 显示rom的通知 垃圾清理通知
    fun showRomView(size: StorageSize?) {
        // Every Throwable is swallowed, so any failure on the way simply leaves no junk
        // notification and no log.
        try {
            // 第一次打开时不显示垃圾通知
            if (SPHelper.getInstance().getBoolean("is_first_open", true)) {
                return
            }
            if (SPHelper.getInstance().getBoolean("has_remote_service_crash", false)) {
                return
            }
            // Runs before any building, so it happens even if a later step throws.
            onNotificationClosed(1001)

            val app = BaseApp.getInstance()
            // A null BaseApp makes the !! throw here. The outer catch absorbs it and nothing is
            // posted.
            val context = app!!.context

            // 上报垃圾通知展示
            UpEventUtil.reportEventWithContext("Notification_JunkFiles_Show", context)
            val remoteViews: RemoteViews
            Crashlytics.log("showRomView 前通知个数：" + getNotificationChannelCount())
            L.logDebug("showRomView 前通知个数：" + getNotificationChannelCount())
            // Stored before the views are built, so getRomClanTime moves forward even if posting
            // later fails.
            saveRomClanTime(System.currentTimeMillis()) // 保存垃圾通知显示时间
            // Both branches inflate layout_notification_rom, so the SDK check does not change
            // which layout is used.
            if (SDK_INT >= Build.VERSION_CODES.S) {
                remoteViews = RemoteViews(context.packageName, R.layout.layout_notification_rom)
            } else {
                remoteViews = RemoteViews(context.packageName, R.layout.layout_notification_rom)
            }

            // 刷新rom title
            remoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.remote_rom))

            // 刷新rom content
            if (size == null) {
                // Only a null size sets the description. For a non-null size, tv_desc keeps the
                // text the layout defines.
                remoteViews.setTextViewText(R.id.tv_desc, context.getString(R.string.remote_rom_tip))
            }

            // Mode 117 is used both for the title's click and for the whole notification's content
            // intent.
            val cleanPI = getMainIntent(context)
            remoteViews.setOnClickPendingIntent(R.id.tv_title, cleanPI)

            val builder: NotificationCompat.Builder
            // message channel
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            if (SDK_INT >= Build.VERSION_CODES.O) {
                // message channelId
                val CHANNEL_ID = "channel_id_rom"
                // message channel
                val channelName = "message"
                // create channel
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                // Sound is turned off on the channel and again on the builder. On O and later the
                // channel setting is the one that applies.
                notificationChannel.setSound(null, null)
                //注册通道，注册后除非卸载再安装否则不改变
                notificationManagerCompat.createNotificationChannel(notificationChannel)
            }
            // This channel id must stay equal to the CHANNEL_ID registered above, or on O and
            // later the notification has no registered channel.
            builder = NotificationCompat.Builder(context, "channel_id_rom")
            builder.setContent(remoteViews)
                .setSound(null)
                .setSmallIcon(R.drawable.pic_logo)
                .setAutoCancel(true)//设置这个标志当用户单击面板就可以让通知将自动取消
                .setContentIntent(cleanPI)

            val notify = builder.build()
            notify.flags = notify.flags or Notification.FLAG_AUTO_CANCEL // 点击后自动取消
            // Id 102 is separate from the status notification's 100, so both can be shown
            // together. A new call replaces the previous junk notification.
            notificationManagerCompat.notify(102, notify)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * 显示通知
     */
    fun showRemoteView(isNotify: Boolean = false): Notification? {
        // Builds the permanent status notification from the cached values, posts it under id 100
        // and returns it. It returns null when "has_remote_service_crash" is set, and on any
        // exception it returns the plain fallback from buildNormalNotification.
        try {
            // Logs the number of registered channels, not the number of posted notifications.
            L.logDebug("KeepLiveService showRemoteView 前通知个数：" + RemoteViewManager.getNotificationChannelCount())
            val app = BaseApp.getInstance()
            val context = app!!.context


            // Runs before the crash-flag check, so the daily upload is attempted even on calls
            // that return null.
            UpEventUtilExtend.uploadDeviceInfoDaily()

            if (SPHelper.getInstance().getBoolean("has_remote_service_crash", false)) {
                return null
            }
            // Each had* flag records whether its tile shows a value. The flags become the "has
            // tip" extras of the matching click intents further down.
            var hadTipValue = false
            var hadAcceValue = false
            var hadCleanValue: Boolean
            var hadSecureValue: Boolean
            // Both branches use layout_notification, so the SDK check does not change the result.
            val remoteViews: RemoteViews =
                if (SDK_INT >= Build.VERSION_CODES.S) {
                    RemoteViews(context.packageName, R.layout.layout_notification)
                } else {
                    RemoteViews(context.packageName, R.layout.layout_notification)
                }
            remoteViews.setTextViewText(R.id.tv_ram_clean, context.getString(R.string.Home_PhoneBoost))
            remoteViews.setTextViewText(R.id.tv_rom_clean, context.getString(R.string.Home_JunkFiles))
            remoteViews.setTextViewText(R.id.tv_note, context.getString(R.string.Notificationbarcleanup_name))
            remoteViews.setTextViewText(R.id.tv_cpu, context.getString(R.string.BatteryProtection_Home_Title))
            remoteViews.setTextViewText(R.id.tv_security, context.getString(R.string.Safety_Detection))

            if (TextUtils.isEmpty(noteCount)) {
                remoteViews.setViewVisibility(R.id.tv_note_count, View.GONE)
                hadCleanValue = false
            } else {
                hadCleanValue = true
                remoteViews.setViewVisibility(R.id.tv_note_count, View.VISIBLE)
                // Counts above 999 are shortened, e.g. "1500" is shown as "..." and "42" as "42".
                if (noteCount.toInt() > 999) {
                    remoteViews.setTextViewText(R.id.tv_note_count, "...")
                } else {
                    remoteViews.setTextViewText(R.id.tv_note_count, noteCount)
                }
            }

            if (charging) {
                remoteViews.setImageViewResource(
                    R.id.iv_charge_status,
                    R.drawable.bg_cool_status_blue
                )
            } else {
                remoteViews.setImageViewResource(
                    R.id.iv_charge_status,
                    R.drawable.bg_cool_status_oranger
                )
            }

            // The "0B" check treats a zero-byte result as no junk, so the tile value stays hidden.
            if (TextUtils.isEmpty(romText) || "0B" == romText) {
                hadTipValue = false
                romShown = false
                remoteViews.setViewVisibility(R.id.tv_rom_value, View.GONE)
            } else {
                hadTipValue = true
                romShown = true
                remoteViews.setViewVisibility(R.id.tv_rom_value, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tv_rom_value, romText)
            }

            if (ramPercent == 0) {
                hadAcceValue = false
                ramShown = false
                remoteViews.setViewVisibility(R.id.tv_ram_value, View.GONE)
            } else {
                hadAcceValue = true
                ramShown = true
                remoteViews.setViewVisibility(R.id.tv_ram_value, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tv_ram_value, "$ramPercent%")
            }

            // Case trace: both junk and RAM shown hides the alert and security lines. With empty
            // tipText, the security line appears if securityValue is set. With tipText set, the
            // alert shows; the security line also shows only when neither value is shown and
            // securityValue is non-empty, e.g. romText "", ramPercent 0, tipText "x",
            // securityValue "3" shows both lines and sets hadSecureValue.
            if (romShown && ramShown) {
                remoteViews.setViewVisibility(R.id.tv_alert_content, View.GONE)
                remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                hadSecureValue = false
            } else {
                if (TextUtils.isEmpty(tipText)) {
                    remoteViews.setViewVisibility(R.id.tv_alert_content, View.GONE)
                    if (TextUtils.isEmpty(securityValue)) {
                        hadSecureValue = false
                        remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                    } else {
                        hadSecureValue = true
                        remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.VISIBLE)
                        remoteViews.setTextViewText(R.id.tv_recent_malicious_apps, securityValue)
                    }
                } else {
                    remoteViews.setViewVisibility(R.id.tv_alert_content, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.tv_alert_content, tipText)
                    remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                    if (romShown || ramShown) {
                        hadSecureValue = false
                    } else {
                        if (TextUtils.isEmpty(securityValue)) {
                            hadSecureValue = false
                            remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                        } else {
                            hadSecureValue = true
                            remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.VISIBLE)
                            remoteViews.setTextViewText(R.id.tv_recent_malicious_apps, securityValue)
                        }
                    }
                }
            }

            // The switch icon only reflects the stored flag. It gets no click intent here.
            if (SPHelper.getInstance().getBoolean("notification_clean_switch_on", false)) {
                remoteViews.setImageViewResource(R.id.switch_clean, R.drawable.ic_notification_on)
            } else {
                remoteViews.setImageViewResource(R.id.switch_clean, R.drawable.ic_notification_off)
            }
            // 点击进入到主页面
            val mainIntent =
                Intent(context, SplashActivity::class.java)
            // Mode 1 is for a tap on the notification body outside the tiles.
            mainIntent.putExtra("intent_param_mode", 1)
            val mainPI = PendingIntent.getActivity(
                context,
                randomRequestCode(),
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            //点击通知清理
            val cleanPI = getNotificationCleanIntent(context, hadCleanValue)
            // getNotificationCleanIntent returns null when building its intent throws. In that
            // case this tile is left without a click action rather than failing the whole build.
            if (cleanPI != null) {
                remoteViews.setOnClickPendingIntent(R.id.rl_clean, cleanPI)
            }

            remoteViews.setOnClickPendingIntent(
                R.id.rl_speed,
                RemoteViewManager.getAccelerateIntent(context, hadAcceValue)
            )

            //点击内存
            remoteViews.setOnClickPendingIntent(
                R.id.rl_rom,
                RemoteViewManager.getCleanIntent(context, hadTipValue)
            )

            //点击cpu
            val cpuCoolerPI = RemoteViewManager.getCpuCoolerIntent(context, charging)
            // getCpuCoolerIntent can return null for the same reason, and the cooler icon then
            // stays unclickable.
            if(cpuCoolerPI != null){
                remoteViews.setOnClickPendingIntent(R.id.iv_cool, cpuCoolerPI)
            }

            // 点击 安全
            remoteViews.setOnClickPendingIntent(
                R.id.rl_security,
                RemoteViewManager.getSecurityIntent(context, hadSecureValue)
            )

            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // message channel
            if (SDK_INT >= Build.VERSION_CODES.O) {
                // message channelId
                val CHANNEL_ID = "channel_id_total_status"

                // message channel
                val channelName = getStringOrDefault(context, R.string.permanent_notification, "Permanent notification")
                // message channel desc
                val description = getStringOrDefault(
                    context,
                    R.string.real_time_protection_do_not_turn_off,
                    "Real-time protection, do not turn off"
                )
                // create channel
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = description
                notificationChannel.setSound(null, null)
                //注册通道，注册后除非卸载再安装否则不改变
                notificationManagerCompat?.createNotificationChannel(notificationChannel)
            }

            // 图标加载失败时使用应用图标
            val iconId = R.drawable.icon_notification
            // If the icon cannot be loaded, the small icon falls back to the application's own
            // icon, so the builder always gets some icon id.
            var drawable: Drawable? = null
            try {
                drawable = ContextCompat.getDrawable(context, iconId)
            } catch (e: Exception) {
            }

            var builder: NotificationCompat.Builder

            // Uses setContent here, while showCustomRemoteView uses setCustomContentView with its
            // own layout.
            builder = NotificationCompat.Builder(context, "channel_id_total_status")
                .setContent(remoteViews)
                .setSound(null)
                .setSmallIcon(if (drawable == null) context.applicationInfo.icon else iconId)
                .setContentIntent(mainPI)

            var notify = builder.build()
            // permanent notification flags
            notify.flags = notify.flags or Notification.FLAG_NO_CLEAR

            // Posted on every release, so a setter's new value reaches notification 100; the
            // keep-alive service also hands the returned notification to startForeground.
            notificationManagerCompat.notify(100, notify)
            return notify
        } catch (t: Throwable) {
            // On any failure it logs the stack trace and returns the plain notification. That
            // notification is posted under id 100 only when isNotify is true.
            Crashlytics.log(Log.ERROR, "CleanApplication", "showRemoteView1:" + L.getStackTraceString(t))
            return buildNormalNotification(isNotify)
        }
    }

    /**
     * Mirrors showRemoteView but inflates layout_notification_custom and sets it with
     * setCustomContentView. It posts under id 100 on success and returns null on every path, so
     * callers cannot use its result.
     */
    fun showCustomRemoteView(isNotify: Boolean = false): Notification? {
        try {
            L.logDebug("KeepLiveService showRemoteView 前通知个数：" + RemoteViewManager.getNotificationChannelCount())
            val app = BaseApp.getInstance()
            val context = app!!.context

            UpEventUtilExtend.uploadDeviceInfoDaily()

            // Returns before any view is built, so nothing is posted or replaced while
            // "has_remote_service_crash" is set.
            if (SPHelper.getInstance().getBoolean("has_remote_service_crash", false)) {
                return null
            }
            var hadTipValue = false
            var hadAcceValue = false
            var hadCleanValue: Boolean
            var hadSecureValue: Boolean

            val remoteViews = RemoteViews(context.packageName, R.layout.layout_notification_custom)

            remoteViews.setTextViewText(R.id.tv_ram_clean, context.getString(R.string.Home_PhoneBoost))
            remoteViews.setTextViewText(R.id.tv_rom_clean, context.getString(R.string.Home_JunkFiles))
            remoteViews.setTextViewText(R.id.tv_note, context.getString(R.string.Notificationbarcleanup_name))
            remoteViews.setTextViewText(R.id.tv_cpu, context.getString(R.string.BatteryProtection_Home_Title))
            remoteViews.setTextViewText(R.id.tv_security, context.getString(R.string.Safety_Detection))

            if (TextUtils.isEmpty(noteCount)) {
                remoteViews.setViewVisibility(R.id.tv_note_count, View.GONE)
                hadCleanValue = false
            } else {
                hadCleanValue = true
                remoteViews.setViewVisibility(R.id.tv_note_count, View.VISIBLE)
                // Same cap as in showRemoteView: more than 999 is shown as "...".
                if (noteCount.toInt() > 999) {
                    remoteViews.setTextViewText(R.id.tv_note_count, "...")
                } else {
                    remoteViews.setTextViewText(R.id.tv_note_count, noteCount)
                }
            }

            if (charging) {
                remoteViews.setImageViewResource(
                    R.id.iv_charge_status,
                    R.drawable.bg_cool_status_blue
                )
            } else {
                remoteViews.setImageViewResource(
                    R.id.iv_charge_status,
                    R.drawable.bg_cool_status_oranger
                )
            }

            // romShown and ramShown are rewritten here as well, so whichever builder runs last
            // sets them.
            if (TextUtils.isEmpty(romText) || "0B" == romText) {
                hadTipValue = false
                romShown = false
                remoteViews.setViewVisibility(R.id.tv_rom_value, View.GONE)
            } else {
                hadTipValue = true
                romShown = true
                remoteViews.setViewVisibility(R.id.tv_rom_value, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tv_rom_value, romText)
            }

            if (ramPercent == 0) {
                hadAcceValue = false
                ramShown = false
                remoteViews.setViewVisibility(R.id.tv_ram_value, View.GONE)
            } else {
                hadAcceValue = true
                ramShown = true
                remoteViews.setViewVisibility(R.id.tv_ram_value, View.VISIBLE)
                remoteViews.setTextViewText(R.id.tv_ram_value, "$ramPercent%")
            }

            // The same visibility rules as in showRemoteView. Any change to one builder's tile
            // logic must be made in the other too.
            if (romShown && ramShown) {
                remoteViews.setViewVisibility(R.id.tv_alert_content, View.GONE)
                remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                hadSecureValue = false
            } else {
                if (TextUtils.isEmpty(tipText)) {
                    remoteViews.setViewVisibility(R.id.tv_alert_content, View.GONE)
                    if (TextUtils.isEmpty(securityValue)) {
                        hadSecureValue = false
                        remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                    } else {
                        hadSecureValue = true
                        remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.VISIBLE)
                        remoteViews.setTextViewText(R.id.tv_recent_malicious_apps, securityValue)
                    }
                } else {
                    remoteViews.setViewVisibility(R.id.tv_alert_content, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.tv_alert_content, tipText)
                    remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                    if (romShown || ramShown) {
                        hadSecureValue = false
                    } else {
                        if (TextUtils.isEmpty(securityValue)) {
                            hadSecureValue = false
                            remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.GONE)
                        } else {
                            hadSecureValue = true
                            remoteViews.setViewVisibility(R.id.tv_recent_malicious_apps, View.VISIBLE)
                            remoteViews.setTextViewText(R.id.tv_recent_malicious_apps, securityValue)
                        }
                    }
                }
            }

            // The switch image reflects the stored flag and has no click intent of its own.
            if (SPHelper.getInstance().getBoolean("notification_clean_switch_on", false)) {
                remoteViews.setImageViewResource(R.id.switch_clean, R.drawable.ic_notification_on)
            } else {
                remoteViews.setImageViewResource(R.id.switch_clean, R.drawable.ic_notification_off)
            }
            // 点击进入到主页面
            val mainIntent = Intent(context, SplashActivity::class.java)
            mainIntent.putExtra("intent_param_mode", 1)
            val mainPI = PendingIntent.getActivity(
                context,
                randomRequestCode(),
                mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            //点击通知清理
            val cleanPI = getNotificationCleanIntent(context, hadCleanValue)
            if (cleanPI != null) {
                remoteViews.setOnClickPendingIntent(R.id.rl_clean, cleanPI)
            }
            remoteViews.setOnClickPendingIntent(R.id.rl_speed, getAccelerateIntent(context, hadAcceValue))

            //点击内存
            remoteViews.setOnClickPendingIntent(R.id.rl_rom, getCleanIntent(context, hadTipValue))

            //点击cpu
            val cpuCoolerPI = getCpuCoolerIntent(context, charging)
            if(cpuCoolerPI != null){
                remoteViews.setOnClickPendingIntent(R.id.iv_cool, cpuCoolerPI)
            }

            // 点击 安全
            remoteViews.setOnClickPendingIntent(R.id.rl_security, getSecurityIntent(context, hadSecureValue))

            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // message channel
            if (SDK_INT >= Build.VERSION_CODES.O) {
                // message channelId
                val CHANNEL_ID = "channel_id_total_status"
                // message channel
                val channelName = getStringOrDefault(context, R.string.permanent_notification, "Permanent notification")
                // message channel desc
                val description = getStringOrDefault(
                    context,
                    R.string.real_time_protection_do_not_turn_off,
                    "Real-time protection, do not turn off"
                )
                // create channel
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = description
                notificationChannel.setSound(null, null)
                //注册通道，注册后除非卸载再安装否则不改变
                notificationManagerCompat.createNotificationChannel(notificationChannel)
            }

            // 图标加载失败时使用应用图标
            val iconId = R.drawable.icon_notification
            var drawable: Drawable? = null
            try {
                drawable = ContextCompat.getDrawable(context, iconId)
            } catch (e: Exception) {
            }

            var builder: NotificationCompat.Builder

            // The builder has no small-icon fallback beyond the drawable check above; the custom
            // view replaces only the collapsed content.
            builder = NotificationCompat.Builder(context, "channel_id_total_status")
                .setCustomContentView(remoteViews)
                .setSound(null)
                .setSmallIcon(if (drawable == null) context.applicationInfo.icon else iconId)
                .setContentIntent(mainPI)

            var notify: Notification
            notify = builder.build()
            // permanent notification flags
            notify.flags = notify.flags or Notification.FLAG_NO_CLEAR
            // On success, the posted notification replaces whatever is shown under id 100,
            // including any notification from showRemoteView.
            notificationManagerCompat.notify(100, notify)
        } catch (t: Throwable) {
            Crashlytics.log(Log.ERROR, "CleanApplication", "showRemoteView1:" + L.getStackTraceString(t))
            // The fallback's return value is dropped. With the default isNotify of false, nothing
            // is posted on failure.
            buildNormalNotification(isNotify)
        }
        // Reached after both success and failure, so callers always get null.
        return null
    }

    /**
     * Errors from the manager are swallowed. Canceling an id that is not shown has no visible
     * effect.
     */
    fun cancelNotification(id: Int) {
        try {
            getNotificationManager().cancel(id)
        } catch (ignore: Exception) {
        }
    }

    private fun reportNotificationShow(name: String) {
        UpEventUtil.reportAppRun(name)
    }

    /**
     * Example: after 456 the next code is 457. The result is always in 0..999 and wraps around
     * after 999.
     */
    private fun randomRequestCode(): Int {
        // Uses modulo 1000, so codes start repeating after 1000 intents have been created.
        requestCodeCounter = (requestCodeCounter + 1) % 1000
        return requestCodeCounter
    }

    fun getNotificationManager(): NotificationManagerCompat {
        val app = BaseApp.getInstance()
        // Builds a fresh NotificationManagerCompat on each call from the application context.
        return NotificationManagerCompat.from(app.context)
    }

    fun getNotificationChannelCount(): Int {
        var notificationChannelList: Int = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below O, NotificationManagerCompat has no channels to report, so the count is zero
            // there even on M and later.
            notificationChannelList = getNotificationManager().notificationChannels.size
        }
        return notificationChannelList
    }

    fun onNotificationClosed(id: Int) {
    }

    //------------------------------------------------------------------------------------//
    //--------------------------------点击进入不同界面------------------------------------//

    private fun getMainIntent(context: Context): PendingIntent {
        val cleanIntent =
            Intent(context, SplashActivity::class.java)
        // Mode 117 belongs to the junk notification from showRomView, not to the status
        // notification.
        cleanIntent.putExtra("intent_param_mode", 117)

        return PendingIntent.getActivity(
            context,
            randomRequestCode(),
            cleanIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getCpuCoolerIntent(context: Context, hasTip: Boolean): PendingIntent? {
        val coolerIntent: Intent
        try {
            if (hasTip) {
                coolerIntent = Intent(context, SplashActivity::class.java)
                // hasTip is the charging flag passed by the builders: 802 while charging, 801
                // otherwise.
                coolerIntent.putExtra("intent_param_mode", 802)
            }else{
                coolerIntent = Intent(context, SplashActivity::class.java)
                coolerIntent.putExtra("intent_param_mode", 801)
            }
            return PendingIntent.getActivity(
                context,
                randomRequestCode(),
                coolerIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } catch (throwable: Throwable) {
        }
        // Reached only when building the intent threw. The caller then leaves the cooler icon
        // without a click action.
        return null
    }

    private fun getSecurityIntent(context: Context, hasTip: Boolean): PendingIntent {
        val safeIntent =
            Intent(context, SplashActivity::class.java)
        safeIntent.putExtra("intent_param_mode", 301)
        // The builders pass hadSecureValue, which is true only when the security line was actually
        // shown.
        safeIntent.putExtra("intent_param_security_has_tip", hasTip)

        return PendingIntent.getActivity(
            context,
            randomRequestCode(),
            safeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }


    private fun getCleanIntent(context: Context, hasTip: Boolean): PendingIntent {
        val cleanIntent =
            Intent(context, SplashActivity::class.java)
        cleanIntent.putExtra("intent_param_mode", 17)
        // Receives hadTipValue, true only when romText was non-empty and not "0B".
        cleanIntent.putExtra("intent_param_clean_has_tip", hasTip)

        return PendingIntent.getActivity(
            context,
            randomRequestCode(),
            cleanIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun getAccelerateIntent(context: Context?, hasTip: Boolean): PendingIntent {
        // Public and accepts a null context, falling back to the application context.
        val context1 =
            context ?: BaseApp.getInstance().context

        val accelerateIntent = Intent(context1, SplashActivity::class.java)
        accelerateIntent.putExtra("intent_param_mode", 1020)
        // Receives hadAcceValue, true only when ramPercent is non-zero.
        accelerateIntent.putExtra("intent_param_accelerate_has_tip", hasTip)

        return PendingIntent.getActivity(
            context1,
            randomRequestCode(),
            accelerateIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun getNotificationCleanIntent(context: Context?, hasTip: Boolean): PendingIntent? {
        try {
            val context1 =
                context ?: BaseApp.getInstance().context
            val cleanIntent: Intent
            // Mode 1214 is used unless notification access is given (system settings) and the
            // clean switch is on. With both, the first visit ("is_first_to_notification_clean"
            // still true, the default) uses 1212 and later visits use 1213.
            if (PermissionsHelper.hasPermission(
                    context1,
                    Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                ) && SPHelper.getInstance().getBoolean("notification_clean_switch_on", false)
            ) {
                if (SPHelper.getInstance().getBoolean("is_first_to_notification_clean", true)) {
                    cleanIntent = Intent(context1, SplashActivity::class.java)
                    cleanIntent.putExtra("intent_param_mode", 1212)
                    // In every branch intent_param_has_tip is the builder's hadCleanValue, true
                    // only when noteCount is non-empty.
                    cleanIntent.putExtra("intent_param_has_tip", hasTip)

                } else {
                    cleanIntent = Intent(context1, SplashActivity::class.java)
                    cleanIntent.putExtra("intent_param_mode", 1213)
                    cleanIntent.putExtra("intent_param_has_tip", hasTip)

                }
            } else {
                cleanIntent = Intent(context1, SplashActivity::class.java)
                cleanIntent.putExtra("intent_param_mode", 1214)
                cleanIntent.putExtra("intent_param_has_tip", hasTip)
            }
            return PendingIntent.getActivity(
                context1,
                randomRequestCode(),
                cleanIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } catch (e: Exception) {
            // Returns null if the permission check or intent creation throws, and the clean tile
            // then gets no click action.
            return null
        }
    }

    /**
     * Builds a minimal notification with only a channel and small icon. It posts it under id 100
     * only when isNotify is true and returns it either way. If that fails too, it returns an empty
     * Notification().
     */
    private fun buildNormalNotification(isNotify: Boolean): Notification {
        val app = BaseApp.getInstance()
        val context = app!!.context
        try {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // message channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // message channelId
                val CHANNEL_ID = "channel_id_total_status"
                // message channel
                val channelName = getStringOrDefault(context, R.string.permanent_notification, "Permanent notification")
                // message channel desc
                val description = getStringOrDefault(
                    context,
                    R.string.real_time_protection_do_not_turn_off,
                    "Real-time protection, do not turn off"
                )
                // create channel
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.description = description
                notificationChannel.setSound(null, null)
                //注册通道，注册后除非卸载再安装否则不改变
                notificationManagerCompat?.createNotificationChannel(notificationChannel)
            }

            // 图标加载失败时使用应用图标
            val iconId = R.drawable.icon_notification
            var drawable: Drawable? = null
            try {
                drawable = ContextCompat.getDrawable(context, iconId)
            } catch (e: Exception) {
            }

            var builder: NotificationCompat.Builder

            builder = NotificationCompat.Builder(context, "channel_id_total_status")
                .setSmallIcon(if (drawable == null) context.applicationInfo.icon else iconId)

            val notify = builder.build()

            // Callers that need only a Notification object pass false, so nothing is shown here.
            if (isNotify) {
                notificationManagerCompat?.notify(100, notify)
            }
            return notify
        } catch (t: Throwable) {
            Crashlytics.log(Log.ERROR, "CleanApplication", "getNormalNotification:${L.getStackTraceString(t)}")
            return Notification()
        }
    }

    /**
     * Returns the fallback text when the context is null or the resource lookup throws, so channel
     * names and descriptions are never empty because of a failed lookup.
     */
    private fun getStringOrDefault(context: Context?, resId: Int, default: String): String {
        if (context == null) {
            return default
        } else {
            return try {
                context.getString(resId)
            } catch (e: Exception) {
                default
            }
        }
    }


    fun updateJunkSize(junkSize: Long) {
        // Converts the raw byte count to a value with a unit. formatNumberWithUnit then formats
        // that value for display.
        val junkSizee = StorageUtil.convertStorageSize(junkSize)
        val formatSize = CleanUnitUtil.formatNumberWithUnit(junkSizee.value.toDouble(), junkSizee)

        // HOUR_OF_DAY runs from 0 to 23, so the 18..20 check covers 18:00 through 20:59.
        val hourToDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

        // 超过阈值，或在18:00-20:59之间时显示垃圾大小
        if ((formatSize != null && junkSize > getTrashShowThresholdBytes()) || (formatSize != null && (18 <= hourToDay && 20 >= hourToDay))) {
            // Only MB, KB and GB are shortened, e.g. a formatted "350" with unit "MB" becomes
            // "350M". Any other unit is appended as it is.
            var sizepostfix = junkSizee.unit
            // 单位缩写
            if ("MB" == sizepostfix) {
                sizepostfix = "M"
            } else if ("KB" == junkSizee.unit) {
                sizepostfix = "K"
            } else if ("GB" == junkSizee.unit) {
                sizepostfix = "G"
            }
            // setRomAlertContent rebuilds only if the text differs from the cached romText.
            RemoteViewManager.setRomAlertContent(formatSize + sizepostfix)
            RemoteViewManager.onNotificationClosed(1002)
        } else {
            // Clearing to "" hides the junk value on the next rebuild. It causes a rebuild only if
            // romText was non-empty.
            RemoteViewManager.setRomAlertContent("")
        }
    }


}
