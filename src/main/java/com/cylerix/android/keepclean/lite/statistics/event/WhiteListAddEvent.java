/*
 * Sends a white_list_add event carrying the package name and path given at construction. buildBody
 * packs them with the current time into a one-object JSON array, and isReadyToSend always returns
 * true. report calls trySend after 100 ms up to three times until onSendSuccess resets
 * resendCount.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 功能描述: 白名单有添加时上报
 */
public class WhiteListAddEvent extends BaseStatisticsEvent {

    private String packageName, path;

    public WhiteListAddEvent(String packageName, String path) {
        this.packageName = packageName;
        this.path = path;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        try {
            JsonObject object = new JsonObject();
            object.addProperty("timestamp", System.currentTimeMillis());
            // Either value may be null; Gson writes it as JSON null rather than throwing.
            object.addProperty("package_name", packageName);
            object.addProperty("path", path);
            object.addProperty("event", "white_list_add");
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
                // The sleep blocks the calling thread for 100 ms before each send.
                trySend(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
