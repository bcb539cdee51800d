package com.syvitia.libs.statistics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syvitia.common.DeviceUtil;
import com.syvitia.libs.base.constant.Constant;

/**
 * Wraps an event body in the request the statistics server reads: who sends (app, guid, user,
 * device, time zone) and the events themselves.
 */
public class EventHttpBuild {
    private final Context context;

    public EventHttpBuild(Context context) {
        this.context = context;
    }

    public String build(JsonArray events) {
        JsonObject request = new JsonObject();
        request.addProperty("appKey", Constant.appKey);
        request.addProperty("appId", Constant.appId);
        request.addProperty("guid", IGGAgent.getGuid(context));
        request.addProperty("userId", IGGAgent.getUserId(context));
        request.addProperty("deviceId", context == null ? "" : DeviceUtil.getDeviceId(context));
        request.addProperty("timeZone", IGGAgent.getInstance().getTimeZoneId());
        request.addProperty("sendTime", System.currentTimeMillis());
        request.add("events", events);
        return request.toString();
    }
}
