/*
 * Builds the same body shape as AppRunEvent, but with event "interact_launch", from an action and
 * a time string fixed at creation. startEvent is the only factory; any other action must be set
 * through the setters. report resends up to three times with a 100 ms pause, and onSendSuccess
 * resets the counter.
 */
package com.android.pelrivik.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.L;

public class InteractLaunchEvent extends BaseStatisticsEvent {

    private String action;
    private String time;

    /**
     * Stamps the time at creation, so resends of this instance reuse it.
     */
    public static InteractLaunchEvent startEvent() {
        InteractLaunchEvent event = new InteractLaunchEvent();
        event.setAction("start");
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
            // If the object comes from the no-argument constructor and no setter is called, time
            // and action are null and Gson writes them as JSON nulls.
            element.addProperty("timestamp", time);
            element.addProperty("brand", DeviceUtils.getBrand());
            element.addProperty("action", action);
            element.addProperty("event", "interact_launch");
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
        // At most three resends, and nothing is logged once the cap is reached.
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
