/*
 * Reports one sensitive_app event per flagged app, using each DangerousPermissionsApp's package
 * name. buildBody turns the list from the constructor into a JSON array of one object per app. It
 * stamps each object with the current time as it goes, so the stamps need not be equal. report
 * calls trySend up to three times before onSendSuccess resets resendCount.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.cylerix.android.keepclean.lite.data.model.DangerousPermissionsApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 功能描述: 应用权限检测，每个命中敏感权限的应用上报一条
 */
public class SensitiveAppEvent extends BaseStatisticsEvent {
    private ArrayList<DangerousPermissionsApp> appList;

    public SensitiveAppEvent(ArrayList<DangerousPermissionsApp> appList) {
        this.appList = appList;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        for (DangerousPermissionsApp apkBean : appList) {
            try {
                JsonObject object = new JsonObject();
                // Gson stores a null package name as JSON null instead of failing.
                object.addProperty("package_name", apkBean.getPackageName());
                object.addProperty("timestamp", System.currentTimeMillis());
                object.addProperty("event", "sensitive_app");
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
        // A fourth report before any success is ignored.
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
