/*
 * Static entry point of the keep-alive helpers. init stores the context, the worker class and the
 * wake-up interval and sets enabled; until then every start method here returns at once.
 * startServiceMayBind binds WatchDogService through one remembered ServiceConnection and rebinds
 * when the link drops, while any other service goes to startForegroundServiceSafely. On connect it
 * sends the watchdog a what=100 message whose replyTo is clientMessenger, so the watchdog can
 * answer into MessengerHandler here.
 */
package com.pelrivik.android.base.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Desc: 入口类, 提供静态方法供外部调用
 */
public final class DaemonEnv {

    /**
     * Example: an interval of 30000 passed to init gives 60000 here, while the default 600000
     * comes back unchanged.
     */
    static int getWakeUpInterval() {
        // 最小间隔1分钟
        return Math.max(wakeUpInterval, 60 * 1000);
    }

    static void startServiceQuietly(Intent it) {
        if (!DaemonEnv.enabled) {
            return;
        }
        // Any exception from startService is swallowed, so a start that fails is simply skipped.
        try {
            DaemonEnv.context.startService(it);
        } catch (Exception ignore) { }
    }

    /**
     * Holds the WatchDogService connection once it has connected; an entry is added only in
     * onServiceConnected, so a call made before the first connect finds no entry and binds anew.
     */
    @SuppressWarnings("unchecked") static final Map<Class<? extends Service>, ServiceConnection> connections = new HashMap();

    static Context context;
    static Class<? extends AbsWorkService> workServiceClass;

    private static int wakeUpInterval = 10 * 60 * 1000; // 默认10分钟唤醒Service  最小间隔不要少于 1分钟

    /** Service 工具是否已启用 */
    public static boolean enabled;

    /** Service 工具初始化信息 */
    public static void init(
            @NonNull Context context,
            @NonNull Class<? extends AbsWorkService> workServiceClass,
            @Nullable Integer wakeUpInterval) {
        DaemonEnv.context = context;
        DaemonEnv.workServiceClass = workServiceClass;
        // A null interval keeps the current value, the 10-minute default on first use; any value
        // is raised to at least one minute by getWakeUpInterval.
        if (wakeUpInterval != null) {
            DaemonEnv.wakeUpInterval = wakeUpInterval;
        }
        enabled = true;
    }

    public static void startServiceMayBind(@NonNull Class<? extends Service> who, String from) {
        if (!enabled) {
            return;
        }
        // Example: a running worker class always returns here; a running watchdog returns only for
        // the AbsWorkService onStart text, so calls from AbsWorkService.onStop or
        // WatchDogService.onEnd go on to bind.
        if (CommonUtil.isServiceRunning(context, who.getName())) {
            // 已运行的守护Service 只在来自 AbsWorkService 启动时跳过
            if (!who.equals(WatchDogService.class)
                    || (AbsWorkService.class.getName() + " -> onStart()").equals(from)) {
                return;
            }
        }
        try {
            Intent it = new Intent(context, who);
            if (who.equals(WatchDogService.class)) {
                ServiceConnection conn = connections.get(who);
                if (conn == null) {
                    conn = new ServiceConnection() {
                        @Override public void onServiceConnected(ComponentName name, IBinder service) {
                            // The messenger wraps the watchdog's binder; the first message carries
                            // the from text and sets replyTo so the watchdog can answer.
                            watchDogMessenger = new Messenger(service);
                            Message msg = Message.obtain();
                            msg.what = 100;
                            Bundle msgData = new Bundle();
                            msgData.putString("msg", "DaemonEnv > bindService WatchDogService from " + from);
                            msg.setData(msgData);
                            msg.replyTo = clientMessenger;
                            try {
                                watchDogMessenger.send(msg);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            connections.put(who, this);
                        }

                        // While still enabled, the same intent and connection are bound again, and
                        // BIND_AUTO_CREATE recreates the watchdog; onBindingDied takes this same
                        // path.
                        @Override public void onServiceDisconnected(ComponentName name) {
                            connections.remove(who);
                            if (!enabled) {
                                return;
                            }
                            Context context = DaemonEnv.context;
                            context.bindService(it, this, Context.BIND_AUTO_CREATE);
                        }

                        @Override public void onBindingDied(ComponentName name) {
                            onServiceDisconnected(name);
                        }
                    };
                    Context context = DaemonEnv.context;
                    context.bindService(it, conn, Context.BIND_AUTO_CREATE);
                }
            } else {
                L.logDebug("LockApplication  DaemonEnv -> startServiceMayBind -> startForegroundServiceSafely: " + who.getName());
                startForegroundServiceSafely(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and up the service is bound instead of started, with a fresh connection that does
     * nothing and is kept nowhere; older versions use startService. Exceptions are swallowed.
     */
    static void startForegroundServiceSafely(Intent it) {
        if (!enabled) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                L.logDebug("LockApplication" + " DaemonEnv ->  startForegroundServiceSafely  ->  bindService : " + it.getComponent());
                context.bindService(it, new ServiceConnection() {
                    @Override public void onServiceConnected(ComponentName name, IBinder service) {
                    }

                    @Override public void onServiceDisconnected(ComponentName name) {
                    }
                }, Context.BIND_AUTO_CREATE);
            } else {
                context.startService(it);
            }
        } catch (Exception ignore) { }
    }

    private static Messenger watchDogMessenger;

    /**
     * Logs the watchdog's echo of a what=100 message. Built with the no-argument Handler
     * constructor, it runs on the looper of the thread that first loads DaemonEnv.
     */
    private static class MessengerHandler extends Handler {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Bundle bundle = msg.getData();
                String message = bundle.getString("msg");
                Log.e("Messenger", "receive message from Watch procress log : " + message);
            }
        }
    }

    private static Messenger clientMessenger = new Messenger(new MessengerHandler());
}
