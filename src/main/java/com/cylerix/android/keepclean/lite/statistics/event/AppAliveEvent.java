/*
 * Reports an "alive" statistics event carrying the current time and device brand. buildBody yields
 * a one-object JSON array, and isReadyToSend never holds it back. report calls trySend after a 100
 * ms pause, at most three times, until onSendSuccess sets the inherited resendCount back to 0.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrivik.android.base.utils.DeviceUtils;

public class AppAliveEvent extends BaseStatisticsEvent {

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        JsonObject object = new JsonObject();
        try {
            object.addProperty("timestamp", System.currentTimeMillis());
            object.addProperty("brand", DeviceUtils.getBrand());
            object.addProperty("event", "alive");
            // Added last, so an exception from any property above returns an empty array instead
            // of a partial object.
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
