/*
 * Reports one security_check event per checked item, using each Security's type from the list
 * given at construction as item_name. buildBody builds the whole array in one pass, and
 * isReadyToSend never delays it. report calls trySend after 100 ms up to three times, with
 * onSendSuccess resetting resendCount.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.cylerix.android.keepclean.lite.data.model.Security;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 功能描述: 风险排查，每个检查项上报一条
 */
public class SecurityCheckEvent extends BaseStatisticsEvent {
    private List<Security> securityList;


    public SecurityCheckEvent(List<Security> securityList) {
        this.securityList = securityList;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        for (Security security : securityList) {
            // Each item has its own try, so one failing item is left out while the rest are still
            // sent; a null list throws from the loop itself.
            try {
                JsonObject object = new JsonObject();
                object.addProperty("item_name", security.getType());
                object.addProperty("timestamp", System.currentTimeMillis());
                object.addProperty("event", "security_check");
                bodyArray.add(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
