/*
 * Reports a cpu_cooling statistics event with the number of cooled apps fixed at construction.
 * buildBody wraps that count, the current time and the event name in a one-object JSON array.
 * report sends it through trySend, and onSendSuccess clears resendCount so that report can try
 * three more times.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class CpuCoolingEvent extends BaseStatisticsEvent {

    private int coolingAppCount;

    public CpuCoolingEvent(int coolingAppCount) {
        this.coolingAppCount = coolingAppCount;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        JsonObject object = new JsonObject();
        try {
            object.addProperty("cooling_app_cnt", coolingAppCount);
            object.addProperty("timestamp", System.currentTimeMillis());
            object.addProperty("event", "cpu_cooling");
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
        // Three calls send at counts 0, 1 and 2; a fourth call before any success does nothing.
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
