/*
 * Reports a save_power_scanning event with the count of apps to optimize given at construction.
 * buildBody wraps that count, the current time and the event name in a one-object JSON array, and
 * isReadyToSend always returns true. report calls trySend after a 100 ms wait, at most three times
 * between successes.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SavePowerScanningEvent extends BaseStatisticsEvent {

    private int optimizeAppCount;

    public SavePowerScanningEvent(int optimizeAppCount) {
        this.optimizeAppCount = optimizeAppCount;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        JsonObject object = new JsonObject();

        try {
            object.addProperty("optimize_app_cnt", optimizeAppCount);
            object.addProperty("timestamp", System.currentTimeMillis());
            object.addProperty("event", "save_power_scanning");
            bodyArray.add(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyArray;
    }

    @Override
    protected boolean isReadyToSend(Context context) {
        return true;
    }

    @Override
    protected void onSendSuccess(Context context) {
        // Reopens the three-try budget that report checks, so a later report on this same instance
        // can send again.
        resendCount = 0;
    }

    @Override
    public void report(Context context, String reportTarget) {
        if (resendCount < 3) {
            resendCount++;
            try {
                Thread.sleep(100);
                trySend(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
