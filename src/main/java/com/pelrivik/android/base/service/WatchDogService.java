/*
 * Watchdog that keeps the worker service coming back. Binding or starting it runs startWatching,
 * which, while no timer is live, schedules a periodic wake-up, starts an Rx interval that asks
 * DaemonEnv to start the worker on each tick, and marks the worker component enabled. Destroy and
 * task removal run onEnd, which asks DaemonEnv for both services again. A Messenger pair lets
 * DaemonEnv exchange what=100 text with it; the static timer, alarm intent and client messenger
 * outlive any one instance.
 */
package com.pelrivik.android.base.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.pelrivik.android.base.utils.L;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Desc: 守护进程
 */
public class WatchDogService extends Service {
    /**
     * Returns the binder DaemonEnv wraps in its Messenger, after running startWatching with flags
     * and startId of 0.
     */
    @Override public final IBinder onBind(Intent intent) {
        L.logDebug("WatchDogService ->  onBind");
        sendMsgToClient("WatchDogService ->  onBind()");

        startWatching(intent, 0, 0);
        return messenger.getBinder();
    }

    @Override public void onCreate() {
        super.onCreate();
        L.logDebug("WatchDogService -> onCreate()");
        // clientMessenger is static and set only once a client message has arrived, so on a first
        // start this send does nothing.
        sendMsgToClient("WatchDogService -> onCreate()");
    }

    @Override public void onDestroy() {
        L.logDebug("WatchDogService ->  onDestroy");
        sendMsgToClient(" WatchDogService -> onDestroy()");
        onEnd(null);
    }

    @Override public final int onStartCommand(Intent intent, int flags, int startId) {
        L.logDebug("WatchDogService -> onStartCommand");
        sendMsgToClient("WatchDogService -> onStartCommand()");
        return startWatching(intent, flags, startId);
    }

    @Override public void onTaskRemoved(Intent rootIntent) {
        L.logDebug("WatchDogService -> onTaskRemoved()");
        sendMsgToClient(" WatchDogService -> onTaskRemoved()");

        onEnd(rootIntent);
    }

    @SuppressLint("MissingPermission")
    protected final int startWatching(Intent intent, int flags, int startId) {
        L.logDebug("LockApplication >> WatchDogService -> onStart");
        if (!DaemonEnv.enabled) {
            return START_STICKY;
        }
        // While the interval timer from an earlier call is still live, nothing below runs again,
        // so jobs, alarms and timers are not stacked.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            return START_STICKY;
        }
        // 提升服务优先级
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // Only up to API 24: foreground with id 2 and an empty Notification, then the helper
            // service below takes the same id 2 and stops itself at once.
            try {
                startForeground(2, new Notification());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                DaemonEnv.startServiceQuietly(new Intent(DaemonEnv.context, WatchDogNotificationService.class));
            }
        }
        // 定时器定时执行，开启定时任务. API21以上使用JobScheduler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Scheduling again with job id 2 replaces any job already held under that id
                // rather than adding one.
                int id = 2;
                Context context = DaemonEnv.context;
                ComponentName component = new ComponentName(context, JobSchedulerService.class);
                JobInfo.Builder builder = new JobInfo.Builder(id, component);
                // On API 24 and up the period is overwritten with the platform minimum period and
                // flex, so the configured interval shapes the job only on API 21 to 23.
                builder.setPeriodic(DaemonEnv.getWakeUpInterval());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());
                }
                builder.setPersisted(true);
                JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
                scheduler.schedule(builder.build());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Below API 21 a repeating RTC_WAKEUP alarm starts the worker class directly through a
            // PendingIntent with request code 2.
            final AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Context context = DaemonEnv.context;
            Intent alarmToIntent = new Intent(context, DaemonEnv.workServiceClass);
            context = DaemonEnv.context;
            alarmIntent = PendingIntent.getService(
                    context,
                    2,
                    alarmToIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Example: with the default 600000 ms the alarm first fires ten minutes from now and
            // then every ten minutes.
            long time = System.currentTimeMillis() + DaemonEnv.getWakeUpInterval();
            manager.setRepeating(AlarmManager.RTC_WAKEUP, time, DaemonEnv.getWakeUpInterval(), alarmIntent);
        }
        // Each tick asks DaemonEnv for the worker, which returns early while the worker is already
        // running; stream errors are only printed, and the subscription lands in the static field
        // that gates repeat calls.
        timerDisposable =
                Observable.interval(
                        DaemonEnv.getWakeUpInterval(),
                        TimeUnit.MILLISECONDS)
                        .subscribe(observable -> {
            String workName = DaemonEnv.workServiceClass.getName();
            L.logDebug("WatchDogService -> startServiceMayBind:" + workName + "  WakeUpInterval = " + DaemonEnv.getWakeUpInterval() + "毫秒");
            sendMsgToClient(" WatchDogService interval  -> startServiceMayBind:" + workName);
            String from = "WatchDogService -> onStart() -> Observable.interval";
            DaemonEnv.startServiceMayBind(DaemonEnv.workServiceClass, from);
        }, Throwable::printStackTrace);
        String packageName = getPackageName();
        String name = DaemonEnv.workServiceClass.getName();
        L.logDebug("LockApplication >> WatchDogService -> onStart -> setComponentEnabledSetting: " + name);
        // Sets the worker's component state to enabled; DONT_KILL_APP keeps the app's process
        // alive through the change.
        getPackageManager().setComponentEnabledSetting(
                new ComponentName(packageName, name),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
        return START_STICKY;
    }

    protected void onEnd(Intent rootIntent) {
        L.logDebug("WatchDogService ->  onEnd");
        if (!DaemonEnv.enabled) {
            return;
        }

        // Both from texts differ from the AbsWorkService onStart text, so a still running watchdog
        // is not skipped; DaemonEnv binds it again unless a connection is already stored.
        sendMsgToClient(" WatchDogService -> onEnd -> startServiceMayBind:" + DaemonEnv.workServiceClass.getName());
        DaemonEnv.startServiceMayBind(DaemonEnv.workServiceClass, " WatchDogService -> onEnd()");
        DaemonEnv.startServiceMayBind(WatchDogService.class, " WatchDogService -> onEnd()");
    }

    protected static Disposable timerDisposable;
    protected static PendingIntent alarmIntent;

    /**
     * Goes foreground under the same id 2 as the watchdog and stops itself within the same start.
     */
    public static class WatchDogNotificationService extends Service {
        @Override public IBinder onBind(Intent intent) {
            return null;
        }

        @Override public int onStartCommand(Intent intent, int flags, int startId) {
            try {
                startForeground(2, new Notification());
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return START_STICKY;
        }
    }

    /**
     * Sends a what=100 text to the last client that wrote in; does nothing until one has, and only
     * logs a RemoteException.
     */
    public static void sendMsgToClient(String msg) {
        try {
            if (clientMessenger == null) {
                return;
            }
            Message message = Message.obtain();
            message.what = 100;
            Bundle messageBundle = new Bundle();
            messageBundle.putString("msg", msg);
            message.setData(messageBundle);
            L.logDebug("Messenger", "send message to client: I am " + " WatchDogService " + " sendMsgToClinet");
            clientMessenger.send(message);
        } catch (RemoteException e) {
            L.logDebug("Messenger", "send message to client err : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Keeps the sender's replyTo as the static clientMessenger and echoes the same text back to
     * it; DaemonEnv's handler logs that echo.
     */
    private static class MessengerHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Bundle bundle = msg.getData();
                String message = bundle.getString("msg");
                Log.e("Messenger", "receive message from client:" + message);
                clientMessenger = msg.replyTo;
                //给客户端发条消息
                Message message1 = Message.obtain();
                message1.what = 100;
                Bundle messageBundle = new Bundle();
                messageBundle.putString("msg", message);
                message1.setData(messageBundle);
                try {
                    clientMessenger.send(message1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Per-instance messenger handed out by onBind, while clientMessenger is static and survives
     * across instances.
     */
    private Messenger messenger = new Messenger(new MessengerHandler());
    private static Messenger clientMessenger;
}
