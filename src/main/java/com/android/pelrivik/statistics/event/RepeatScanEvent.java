/*
 * Reports a scanned text as a "repeatScan" event, rate-limited by a stored last-success time.
 * isReadyToSend passes that time and the current time to TimeUtil.daysBetween and allows sending
 * once the result is at least 1. onSendSuccess writes the new time, so readiness and success share
 * the repeat_scan_event_update_time preference.
 */
package com.android.pelrivik.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.TimeUtil;

public class RepeatScanEvent extends BaseStatisticsEvent {

    private String scanText = "";
    public RepeatScanEvent(String scanText) {
        this.scanText = scanText;
    }

    @Override
    protected boolean isReadyToSend(Context context) {
        // When nothing is stored, the default 0 is used, so the first event is measured from epoch
        // time 0.
        return TimeUtil.daysBetween(SPHelper.getInstance().getLong("repeat_scan_event_update_time", 0), System.currentTimeMillis())
                >= 1;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject element = new JsonObject();
            element.addProperty("scan_text", scanText);
            element.addProperty("timestamp", System.currentTimeMillis());
            element.addProperty("event", "repeatScan");
            jsonArray.add(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    protected void onSendSuccess(Context context) {
        resendCount = 0;
        // The time is recorded only on success, so a failed send leaves the next event ready.
        SPHelper.getInstance().putLong("repeat_scan_event_update_time", System.currentTimeMillis());
    }

    @Override
    public void report(Context context, String reason) {
        if (resendCount < 3) {
            resendCount++;
            try {
                Thread.sleep(100);
                this.trySend(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
