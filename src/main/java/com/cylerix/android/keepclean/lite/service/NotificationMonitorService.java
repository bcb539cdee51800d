/*
 * Watches posted status-bar notifications and, when the "notification_clean_switch_on" preference
 * is set, cancels any whose package or notification group matches a stored clean-app entry, then
 * keeps its title, text, post time and large icon in the local notification database. The icon is
 * written to a JPEG file on an io thread. The record is then inserted, and the notification's
 * content PendingIntent is kept in memory under the new record id. The updated count and a sticky
 * NoteIntentCommand carrying that map are then published. RxBus subscriptions made in onCreate
 * reload the clean-app query after NoteChangedCommand and refresh the count shown through
 * RemoteViewManager after SendNoteCommand; onDestroy clears them. The DAO helpers are created
 * lazily and then reused.
 */
package com.cylerix.android.keepclean.lite.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.command.NoteChangedCommand;
import com.cylerix.android.keepclean.lite.command.NoteIntentCommand;
import com.cylerix.android.keepclean.lite.command.RefreshNotesCommand;
import com.cylerix.android.keepclean.lite.command.SendNoteCommand;
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationCleanAppDaoHelper;
import com.cylerix.android.keepclean.lite.data.local.helper.NotificationDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.NotificationCleanApp;
import com.cylerix.android.keepclean.lite.data.model.NotificationInfo;
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager;
import com.cylerix.android.language.LocalManageUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;

@SuppressLint("NewApi")
public class NotificationMonitorService extends NotificationListenerService {

    /**
     * Query of the selected apps, built on the first handled notification and rebuilt on each
     * NoteChangedCommand; every handled notification subscribes to it again.
     */
    private Observable<List<NotificationCleanApp>> notifiedApps;

    private NotificationCleanAppDaoHelper cleanAppHelper;

    private NotificationDaoHelper notificationHelper;

    /**
     * Maps each inserted record id to the contentIntent of the notification it came from; it is
     * written from io threads under its own lock and handed to each NoteIntentCommand.
     */
    private ArrayMap<Long, PendingIntent> pendingIntents = new ArrayMap<>();

    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Last stamp handed out by nextIconStamp; it is static so that icon file names stay distinct
     * across service instances.
     */
    private static final AtomicLong lastIconStamp = new AtomicLong();

    /**
     * Resolved once at class load from the application's files directory, giving
     * <filesDir>/notification_icon.
     */
    private static final String iconDir = BaseApp.getInstance().getContext().getFilesDir() + File.separator + "notification_icon";

    private void initDaoHelpers() {
        initCleanAppHelper();
        initNotificationHelper();
    }

    @SuppressLint("CheckResult")
    private void registerRxSubscriptions() {
        // Rebuilding the query here lets later notifications see the changed app selection instead
        // of the old cached query.
        subscriptions.add(RxBus.getInstance().toObservable(NoteChangedCommand.class).subscribe(noteChangedCommand -> {
            initDaoHelpers();
            notifiedApps = cleanAppHelper.observableQueryNotifiedApp();
        }, e -> {
            L.logDebug("NoteChangedCommand e: " + e.getMessage());
        }));

        // The count query runs on the io scheduler; a count of zero clears the text rather than
        // showing "0".
        subscriptions.add(RxBus.getInstance().toObservable(SendNoteCommand.class).observeOn(Schedulers.io())
                .subscribe(sendNoteCommand -> {
                    initNotificationHelper();
                    long count = notificationHelper.queryAllCount();
                    if (count == 0)
                        RemoteViewManager.INSTANCE.setNoteCount("");
                    else
                        RemoteViewManager.INSTANCE.setNoteCount(String.valueOf(count));
                }, e -> {
                    L.logDebug("SendNoteCommand e: " + e.getMessage());
                }));
    }

    private void initCleanAppHelper() {
        if (cleanAppHelper == null) {
            cleanAppHelper = new NotificationCleanAppDaoHelper(this);
        }
    }

    private void initNotificationHelper() {
        if (notificationHelper == null) {
            notificationHelper = new NotificationDaoHelper();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes getString and other resources follow the app's chosen
        // language.
        super.attachBaseContext(LocalManageUtil.createLocalizedContext(newBase));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager noMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        getPackageManager();
        // Helpers are created before the subscriptions, so that their handlers and later
        // notifications find them ready.
        initDaoHelpers();
        registerRxSubscriptions();
    }

    @Override
    public void onDestroy() {
        // Disposes the RxBus subscriptions so they stop calling into a destroyed service.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onInterruptionFilterChanged(int interruptionFilter) {
        super.onInterruptionFilterChanged(interruptionFilter);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @TargetApi(24)
    @Override
    public void onListenerDisconnected() {
        // 通知侦听器断开连接 - 请求重新绑定
        if (Build.VERSION.SDK_INT >= 24) {
            // Asks the system to bind this listener again; the call exists only from API 24, so
            // older versions stay disconnected until the system rebinds on its own.
            requestRebind(new ComponentName(this, NotificationMonitorService.class));
        }
    }

    @Override
    public void onListenerHintsChanged(int hints) {
        super.onListenerHintsChanged(hints);
    }

    @Override
    public void onNotificationChannelGroupModified(String pkg, UserHandle user, NotificationChannelGroup group, int modificationType) {
        super.onNotificationChannelGroupModified(pkg, user, group, modificationType);
    }

    @Override
    public void onNotificationChannelModified(String pkg, UserHandle user, NotificationChannel channel, int modificationType) {
        super.onNotificationChannelModified(pkg, user, channel, modificationType);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Notifications posted by this app itself are never cancelled or stored.
        if (sbn == null || BaseApp.getInstance().getContext().getPackageName().equals(sbn.getPackageName())) return;
        try {
            // The feature is off until the preference is set to true.
            if (SPHelper.getInstance().getBoolean("notification_clean_switch_on", false)) {
                initDaoHelpers();
                if (notifiedApps == null)
                    notifiedApps = cleanAppHelper.observableQueryNotifiedApp();
                if (notifiedApps != null) {
                    // Errors from the query are only logged; the notification is then left
                    // untouched.
                    notifiedApps
                            .subscribe(notifiedApp -> handleNotifiedApps(sbn, notifiedApp)
                                    , e -> L.logDebug("onNotificationPosted filterLockMsg 2 >>> " + e.getMessage()));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removals are ignored, so stored records remain after the source notification is gone.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
    }

    /**
     * Takes the first entry whose package equals the notification's package, or equals its group
     * key; for example, entry "com.a" matches a notification from "com.b" in group "com.a", which
     * is then stored under "com.a".
     */
    private void handleNotifiedApps(StatusBarNotification sbn, List<NotificationCleanApp> notifiedApps) {
        // 被推送的选定应用列表
        for (NotificationCleanApp notifiedApp : notifiedApps) {
            boolean isMatchCondition = true;
            boolean isMatchPackage = false;

            String groupName = null;// 通知分组
            // The group key is read only from API 20 on; below that, entries can match by package
            // alone.
            if (Build.VERSION.SDK_INT >= 20) {
                groupName = sbn.getNotification().getGroup();
            }

            // 通过packageName匹配推送应用或者通知分组
            if (!notifiedApp.getPackageName().equals(sbn.getPackageName())) {
                if (notifiedApp.getPackageName().equals(groupName)) {
                    isMatchPackage = false;
                } else {
                    isMatchCondition = false;
                }
            } else {
                isMatchPackage = true;
            }

            // 通知匹配成功，取消显示通知
            if (isMatchCondition) {
                // Key-based cancel is used above API 20; older versions cancel by package, tag and
                // id.
                if (Build.VERSION.SDK_INT > 20) {
                    cancelNotification(sbn.getKey());
                } else {
                    cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                }
                Bundle extras = sbn.getNotification().extras;
                CharSequence titleSeq = extras.getCharSequence(Notification.EXTRA_TITLE);
                CharSequence textSeq = extras.getCharSequence(Notification.EXTRA_TEXT);
                String title = titleSeq == null ? null : titleSeq.toString();
                String text = textSeq == null ? null : textSeq.toString();
                // The notification has already been cancelled at this point, so one with neither
                // title nor text is hidden but not stored.
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
                    return;
                }
                PendingIntent pendingIntent = sbn.getNotification().contentIntent;
                Bitmap icon = sbn.getNotification().largeIcon;
                // A match by group stores the group key as the package name, not the posting
                // package.
                String packageName = isMatchPackage ? sbn.getPackageName() : groupName;
                long postTime = sbn.getPostTime();

                // 特殊过滤规则
                if (packageName.contains("special") && Build.VERSION.SDK_INT >= 20) {
                    // SortKey有值且不为"1"时不处理
                    String sortKey = sbn.getNotification().getSortKey();
                    // Returning here, like the check below, leaves the notification cancelled but
                    // not saved.
                    if (!TextUtils.isEmpty(sortKey) && !sortKey.equals("1")) {
                        return;
                    }
                }

                // 特殊过滤规则
                if ((packageName.contains("mms") || packageName.contains("messaging")) && Build.VERSION.SDK_INT >= 20) {
                    // 如果【Messages】应用的SortKey没值，则被过滤
                    String sortKey = sbn.getNotification().getSortKey();
                    if (sortKey == null) {
                        return;
                    }
                }

                // Copied into a separate local so the lambda below can capture it.
                String finalText = packageName;
                try {
                    // Writing the icon, inserting the record and refreshing the summary all run on
                    // the io scheduler, off the listener's calling thread; an icon that was not
                    // saved gives an empty path.
                    io.reactivex.Observable.just(1).map((Function<Integer, String>) integer -> {
                        // 保存通知中的icon信息到文件中
                        return saveIconToFile(icon);
                    }).subscribeOn(Schedulers.io()).subscribe(iconPath -> {
                        // 在数据库中插入一条新的通知
                        initNotificationHelper();
                        // The lock keeps the insert and the following queryNewInfo(false)
                        // together, so another insert from this service cannot slip in between and
                        // pair an id with the wrong PendingIntent.
                        synchronized (pendingIntents) {
                            if (notificationHelper.insertLocalApp(new NotificationInfo(finalText, notifiedApp.getAppName(), title, text, postTime, iconPath))) {
                                // 添加到内存pendingIntents
                                NotificationInfo info = notificationHelper.queryNewInfo(false);
                                if (info != null) {
                                    pendingIntents.put(info.getId(), pendingIntent);
                                }
                                RxBus.getInstance().post(new RefreshNotesCommand());
                                // Marks that unseen notes exist; it is set only when the insert
                                // succeeds.
                                SPHelper.getInstance().putBoolean("flag_have_new_notes", true);
                            }
                        }
                        // 通知栏显示
                        showNoteSummary();
                    }, e -> {
                        // Failures from the icon write or the database are only logged, so nothing
                        // is stored for that notification.
                        L.logDebug("handleNotifiedApps e: " + e.getMessage());
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Stops after the first matching entry, so duplicate entries do not cancel or
                // store the same notification twice.
                break;
            }
        }
    }

    /**
     * Returns the saved file path, or "" when the bitmap is null or recycled, the directory cannot
     * be created, or the write fails. The file name is the current time in milliseconds, bumped
     * forward when needed so that each saved icon gets its own name.
     */
    private String saveIconToFile(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            File dir = new File(iconDir);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return "";
                }
            }
            File file;
            String filePath;
            FileOutputStream out = null;
            try {
                // The file name is a stamp from nextIconStamp, so two icons saved in the same
                // millisecond still get different files.
                filePath = iconDir + File.separator + nextIconStamp() + ".jpg";
                file = new File(filePath);
                out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            return filePath;
        }
        return "";
    }

    /**
     * Returns max(now, last + 1): with last 5000 and now 5000 it gives 5001, and with now 6000 it
     * gives 6000. If another thread changes the stamp between get and compareAndSet, the loop
     * tries again.
     */
    private static long nextIconStamp() {
        long now = System.currentTimeMillis();
        while (true) {
            long last = lastIconStamp.get();
            long next = Math.max(now, last + 1);
            if (lastIconStamp.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * Reports the show event, sets the flag for opening the list directly, pushes the total count
     * (here "0" stays "0"), and posts the PendingIntent map as a sticky event so later subscribers
     * still receive it.
     */
    private void showNoteSummary() {
        UpEventUtil.reportEventWithContext("Notificationbar_Spamnotification_Show", BaseApp.getInstance().getContext());
        SPHelper.getInstance().putBoolean("notification_clean_direct_open_list", true);
        initNotificationHelper();
        long count = notificationHelper.queryAllCount();
        RemoteViewManager.INSTANCE.setNoteCount(String.valueOf(count));
        NoteIntentCommand noteIntentCommand = new NoteIntentCommand(pendingIntents);
        RxBus.getInstance().postSticky(noteIntentCommand);
    }

}
