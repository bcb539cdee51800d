/*
 * Reports one key/value status property, with the time and brand taken when the body is built.
 * Among these events it is the only one whose isReadyToSend returns true unconditionally; the
 * others return false or depend on a stored time.
 */
package com.android.pelrivik.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrivik.android.base.utils.DeviceUtils;

public class PropertyEvent extends BaseStatisticsEvent {

    private String key, value;
    public PropertyEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    protected boolean isReadyToSend(Context context) {
        // Readiness does not depend on the context or on any stored state.
        return true;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject element = new JsonObject();
            element.addProperty("timestamp", System.currentTimeMillis());
            element.addProperty("brand", DeviceUtils.getBrand());
            element.addProperty("event", "status");
            element.addProperty("propKey", key);
            // Key and value are both sent as strings, and a null becomes a JSON null.
            element.addProperty("propValue", value);
            jsonArray.add(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    protected void onSendSuccess(Context context) {
        resendCount = 0;
    }

    @Override
    public void report(Context context, String reason) {
        // Up to three resends per instance, each after a blocking 100 ms pause.
        if (resendCount < 3) {
            resendCount++;
            try {
                Thread.sleep(100);
                this.trySend(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
