/*
 * Builds a one-element JSON array that describes an app "launch" event, with an action and a time
 * string. Both factories stamp the time when the object is created, not when the body is built, so
 * every resend of one instance carries the same timestamp. report resends the event up to three
 * times per instance, and onSendSuccess sets the counter back to 0.
 */
package com.android.pelrivik.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.L;

public class AppRunEvent extends BaseStatisticsEvent {

    private String action;
    private String time;

    /**
     * The action is fixed to "start", and the time is the epoch milliseconds as a decimal string,
     * for example "1700000000000".
     */
    public static AppRunEvent startEvent() {
        AppRunEvent event = new AppRunEvent();
        event.setAction("start");
        event.setTime(String.valueOf(System.currentTimeMillis()));
        return event;
    }

    /**
     * Works like startEvent but takes the action from the caller; Gson writes a null action as a
     * JSON null.
     */
    public static AppRunEvent actionEvent(String action) {
        AppRunEvent event = new AppRunEvent();
        event.setAction(action);
        event.setTime(String.valueOf(System.currentTimeMillis()));
        return event;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTime(String time) {
        this.time = time;
    }


    @Override
    protected boolean isReadyToSend(Context context) {
        return false;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        JsonObject element = new JsonObject();
        try {
            // The timestamp is sent as a string here, while FirstInstallEvent sends a number.
            element.addProperty("timestamp", time);
            element.addProperty("brand", DeviceUtils.getBrand());
            element.addProperty("action", action);
            element.addProperty("event", "launch");
            jsonArray.add(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    protected void onSendSuccess(Context context) {
        resendCount = 0;
        L.logDebug("AppRun Event update success   action ：" + action + "   time : " + time);
    }

    @Override
    public void report(Context context, String reason) {
        // Counts 0, 1 and 2 pass this check, so there are at most three resends until
        // onSendSuccess resets the counter to 0.
        if (resendCount < 3) {
            resendCount++;
            try {
                // Blocks the calling thread for 100 ms before resending; if the sleep is
                // interrupted, trySend is skipped.
                Thread.sleep(100);
                this.trySend(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // This is logged on every call, including calls that have just resent.
        L.logDebug("AppRun Event update failed   action ：" + action + "   time : " + time);
    }
}
