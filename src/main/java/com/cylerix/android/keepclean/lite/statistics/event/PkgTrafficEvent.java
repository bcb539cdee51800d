/*
 * Reports per-app traffic as pkg_traffic events, one JSON object per FlowAppInfo, each tagged with
 * the interval and type given at construction. isReadyToSend lets a send through only when
 * TimeUtil.daysBetween finds at least one day since the time stored under
 * pkg_traffic_event_update_time. onSendSuccess stores the new time under that same key, so both
 * methods must keep the key identical. report calls trySend up to three times until a success
 * resets resendCount.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.TimeUtil;

import java.util.List;

/**
 * 功能描述: 上报各应用消耗的流量，同一天内只上报一次
 */
public class PkgTrafficEvent extends BaseStatisticsEvent {
    private List<FlowAppInfo> flowList;
    private String interval;
    private String type;


    public PkgTrafficEvent(List<FlowAppInfo> flowList, @Interval String interval, @Type String type) {
        this.flowList = flowList;
        this.interval = interval;
        this.type = type;
    }

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        // The loop sits outside the try, so a null list throws from buildBody, while an empty list
        // yields an empty array.
        for (FlowAppInfo appInfo : flowList) {
            try {
                JsonObject object = new JsonObject();
                object.addProperty("interval", interval);
                object.addProperty("type", type);
                object.addProperty("size", appInfo.getFlow());
                object.addProperty("package_name", appInfo.getPackageName());
                object.addProperty("timestamp", System.currentTimeMillis());
                object.addProperty("event", "pkg_traffic");
                bodyArray.add(object);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bodyArray;
    }

    @Override
    protected boolean isReadyToSend(Context context) {
        long lastTime = SPHelper.getInstance().getLong("pkg_traffic_event_update_time", 0L);
        L.logDebug("间隔时间 " + " 当前时间: " + TimeUtil.formatDateTime(System.currentTimeMillis()) +
                 "   上次上报时间 ：" + TimeUtil.formatDateTime(lastTime));
        if (TimeUtil.daysBetween(lastTime,
                System.currentTimeMillis()) >= 1) {
            L.logDebug("不是同一天，重新上报");
            return true;
        }
        L.logDebug("是同一天，不上报");
        return false;
    }

    @Override
    protected void onSendSuccess(Context context) {
        resendCount = 0;
        // Only a successful send moves the stored time, so after a failure the next isReadyToSend
        // still returns true.
        SPHelper.getInstance().putLong("pkg_traffic_event_update_time", System.currentTimeMillis());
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


    /**
     * These declare no members and no list of allowed strings, so they only label the constructor
     * parameters and check no value.
     */
    public @interface Interval {
    }

    public @interface Type {
    }
}
