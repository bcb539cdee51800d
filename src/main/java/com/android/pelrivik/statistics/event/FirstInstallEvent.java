/*
 * Sends an "install" event with a numeric millisecond timestamp, the brand and a brand-plus-model
 * string. On success it also writes is_first_install=false through SPHelper. report resends the
 * event up to three times per instance, each time after a blocking 100 ms pause.
 */
package com.android.pelrivik.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

public class FirstInstallEvent extends BaseStatisticsEvent {

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray jsonArray = new JsonArray();
        JsonObject element = new JsonObject();
        try {
            // The time is taken when the body is built, not when the object is constructed.
            element.addProperty("timestamp", System.currentTimeMillis());
            element.addProperty("brand",DeviceUtils.getBrand());
            element.addProperty("deviceModel", DeviceUtils.getBrandAndModel());
            element.addProperty("event", "install");
            jsonArray.add(element);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }


    @Override
    protected void onSendSuccess(Context context) {
        L.logDebug("updateInstallEvent 首次启动事件上报成功");
        resendCount = 0;
        // Clearing this flag is what records the install as reported; nothing here sets it back to
        // true.
        SPHelper.getInstance().putBoolean("is_first_install", false);
    }

    @Override
    protected boolean isReadyToSend(Context context) {
        return false;
    }

    @Override
    public void report(Context context, String reason) {
        L.logDebug("updateInstallEvent retry count : " + resendCount + " 首次启动事件上报失败 ：" + reason);
        // The log above shows the count before it is incremented, so it reads 0 on the first call;
        // the fourth and later calls only log.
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
