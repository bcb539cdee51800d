/*
 * Posts the update notification under the fixed id 1000001. Tapping it sends a broadcast to
 * UpdateNotificationClickReceiver carrying the update type. From API 26 it first creates the
 * silent "channel_id_update" channel with badges shown. A nonzero isShowDirect makes the
 * notification ongoing and not auto-cancelled; zero makes it dismissible and cancelled on tap. On
 * devices matched by the DeviceUtils vendor check, the badge count is then set to 1 through
 * reflection. Every failure is printed and swallowed, so callers never see an exception.
 */
package com.cylerix.android.keepclean.lite.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class UpdateNotificationHelper {
    public static void showUpdateNotification(int updateType, int isShowDirect) {
        try {
            Context context = BaseApp.getInstance().getContext();
            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(context, UpdateNotificationClickReceiver.class);
            intent.putExtra("extra_update_type", updateType);
            intent.setAction("com.cylerix.android.keepclean.lite.action.UpdateNotificationClick");
            intent.setPackage(context.getPackageName());
            // The explicit class and package keep the broadcast inside this app.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // the latest updateType wins. FLAG_IMMUTABLE is required when targeting API 31 or
            // later.
            PendingIntent makeIntent = PendingIntent.getBroadcast(context, 1000001, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification = null;
            String CHANNEL_ID = "channel_id_update";

            if (Build.VERSION.SDK_INT >= 26) {
                CharSequence name = context.getString(R.string.Notification_Catalog_Important);
                String description = context.getString(R.string.Notification_Catalog_Important_Describe);
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setDescription(description);
                // A channel's sound and importance cannot be changed once it exists, so these
                // settings take effect only the first time this channel is created.
                mChannel.setSound(null, null);
                mChannel.setShowBadge(true);
                notifyManager.createNotificationChannel(mChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setContentTitle(context.getString(R.string.dialog_update_title))
                    .setSmallIcon(R.drawable.icon_notification)
                    .setOngoing(isShowDirect != 0)
                    .setAutoCancel(isShowDirect == 0)
                    .setContentIntent(makeIntent)
                    .setNumber(1)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setSound(null);

            try {
                notification = builder.build();
                // Posting again under the same id replaces any earlier update notification rather
                // than adding a second one.
                notifyManager.notify(1000001, notification);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // 设置角标数量
            if (DeviceUtils.isXiaomi()) {
                // 1.反射获取ExtraNotification对象
                try {
                    // If build or notify failed above, notification may be null; the
                    // NullPointerException, like a missing field or method, is caught below and
                    // only the badge count is skipped.
                    Field field = notification.getClass().getDeclaredField("extraNotification");
                    Object extraNotification = field.get(notification);
                    // 2.反射调用ExtraNotification对象的 setMessageCount 方法
                    Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                    method.invoke(extraNotification, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The show event is reported even when posting the notification failed.
            UpEventUtil.reportEventByName("Notificationbar_Update_Show");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
