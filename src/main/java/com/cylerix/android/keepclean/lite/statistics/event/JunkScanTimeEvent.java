/*
 * Reports how long a junk-file scan took, as a junkfiles_scan_time event. buildBody copies the
 * duration passed to the constructor into a one-object JSON array. report pushes it through
 * trySend up to three times, a limit that onSendSuccess lifts by zeroing resendCount.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class JunkScanTimeEvent extends BaseStatisticsEvent {
    private long duration;

    public JunkScanTimeEvent(long duration) {
        this.duration = duration;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        JsonObject object = new JsonObject();
        try {
            object.addProperty("duration", duration);
            object.addProperty("timestamp", System.currentTimeMillis());
            object.addProperty("event", "junkfiles_scan_time");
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
        resendCount = 0;
    }

    @Override
    public void report(Context context, String reportTarget) {
        if (resendCount < 3) {
            // Counted before sleeping, so an interrupted sleep skips trySend yet still uses up one
            // of the three tries.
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
