/*
 * Base for the app's long-running worker service: starts and binds both end in onWork, while
 * destroy and task removal both end in onStop. onWork first asks DaemonEnv to bind
 * WatchDogService, then lets the subclass decide through shouldStop whether runWorker runs or the
 * stop path is taken. onStop tells the subclass through onServiceKilled and then, while DaemonEnv
 * is enabled, asks for the watchdog again. onWork answers START_STICKY on every path.
 */
package com.pelrivik.android.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.pelrivik.android.base.utils.L;

/**
 * <p>
 * Desc: 业务定义的Service
 */
public abstract class AbsWorkService extends Service {

    /** 是否 任务完成, 不再需要服务运行? */
    public abstract Boolean shouldStop(Intent intent, int flags, int startId);

    /** 服务被杀时调用 */
    public abstract void onServiceKilled(Intent rootIntent);



    /**
     * onServiceKilled runs even when DaemonEnv is disabled; only the watchdog restart depends on
     * enabled. A null rootIntent marks the onDestroy path in the tag below.
     */
    protected void onStop(Intent rootIntent) {
        onServiceKilled(rootIntent);

        if (!DaemonEnv.enabled) {
            return;
        }
        String tag = "from ? " + (rootIntent == null ? "onDestroy" : "onTaskRemoved");
        L.logDebug("LockApplication >>  AbsWorkService -> onEnd -> " + tag + "  startServiceMayBind : " + DaemonEnv.workServiceClass.getName());
        // Service 已结束, 拉活 守护Service
        String from = AbsWorkService.class.getName() + " -> onEnd()";
        DaemonEnv.startServiceMayBind(WatchDogService.class, from);
    }

    protected int onWork(Intent intent, int flags, int startId) {
        String from = AbsWorkService.class.getName() + " -> onStart()";
        // This from text is the one DaemonEnv checks for, so a watchdog that is already running is
        // not bound again from here.
        DaemonEnv.startServiceMayBind(WatchDogService.class, from);

        // null means undecided: nothing runs, but the service still stays sticky. false runs the
        // worker; true (the task is done) goes to dispatchStart, which then stops there.
        Boolean shouldStop = shouldStop(intent, flags, startId);
        if (shouldStop == null) {
            return START_STICKY;
        }
        if (shouldStop) {
            dispatchStart(intent, flags, startId);
        } else {
            startWorker(intent, flags, startId);
        }
        return START_STICKY;
    }

    /**
     * shouldStop is asked a second time, and only if it now gives false or null does the check go
     * on; then onFallback runs unless shouldBind returns true. Here null counts as false, unlike
     * in onWork.
     */
    void dispatchStart(Intent intent, int flags, int startId) {
        Boolean shouldStop = shouldStop(intent, flags, startId);
        if (shouldStop != null && shouldStop) {
            return;
        }
        Boolean shouldBind = shouldBind(intent, flags, startId);
        if (shouldBind != null && shouldBind) {
            return;
        }
        onFallback(intent, flags, startId);
    }

    void startWorker(Intent intent, int flags, int startId) {
        runWorker(intent, flags, startId);
    }

    public abstract void runWorker(Intent intent, int flags, int startId);

    public abstract Boolean shouldBind(Intent intent, int flags, int startId);

    public abstract void onFallback(Intent intent, int flags, int startId);


    @Nullable
    public abstract IBinder onBindService(Intent intent, Void v);


    /**
     * Binding also runs onWork, with flags and startId of 0, so the subclass makes the same
     * shouldStop decision; onWork's return value is dropped.
     */
    @Nullable @Override public IBinder onBind(Intent intent) {
        onWork(intent, 0, 0);
        return onBindService(intent, null);
    }


    @Override public void onDestroy() {
        onStop(null);
    }

    @Override public void onTaskRemoved(Intent rootIntent) {
        onStop(rootIntent);
    }


    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        return onWork(intent, flags, startId);
    }
}
