package com.syvitia.android.ad.common;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: a countdown on the main thread that ticks every interval and finishes with the time left (0 when run out). */
public abstract class CountDownTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long interval;
    private long stopAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = stopAt - android.os.SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish(0);
            } else {
                onTick(left);
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish(long millisUntilFinished);

    public void start() {
        handler.removeCallbacks(tick);
        stopAt = android.os.SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public void stop() {
        cancel();
    }
}
