/*
 * Process-wide holder reached through getInstance. init stores the Application, and the four
 * getters return it, or null before init. The static helpers share one Handler on the main looper,
 * made on first use. post and the delayed variants always queue; runOnMainThread without a delay
 * runs inline when already on the main thread.
 */
package com.pelrivik.android.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application and a main-thread handler for the modules; set once by
 * {@link BaseApplication#initApplication(Application)} when the process starts.
 */
public class BaseApp {
    private static final BaseApp instance = new BaseApp();
    private static Handler handler;
    private Application application;

    public static BaseApp getInstance() {
        return instance;
    }

    void init(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }

    public Context getAppContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public Application getApp() {
        return application;
    }

    public static synchronized Handler getHandler() {
        // Made lazily under the class lock, so callers on any thread get the same main-looper
        // handler.
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * With a delay, the runnable is always queued, even when called on the main thread.
     */
    public static void runOnMainThread(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnMainThreadDelay(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }
}
