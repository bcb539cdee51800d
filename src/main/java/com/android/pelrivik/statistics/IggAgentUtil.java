/*
 * Static wrappers around the IGGAgent singleton that forward an event name, an event object or one
 * key-value parameter, plus a flush. Each call catches any Throwable and only prints its stack
 * trace, so tracking failures never reach the caller.
 */
package com.android.pelrivik.statistics;

import com.google.gson.JsonObject;
import com.syvitia.libs.statistics.BaseEvent;
import com.syvitia.libs.statistics.IGGAgent;

public class IggAgentUtil {

    public static void trackEventName(String event) {
        try {
            IGGAgent.getInstance().logEventName(event);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void trackEvent(BaseEvent event) {
        try {
            IGGAgent.getInstance().logEvent(event);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void trackEventWithParam(String event, String key, String value) {
        try {
            // The parameter object holds exactly one property, so two parameters need two calls or
            // a different method.
            JsonObject paramObject = new JsonObject();
            paramObject.addProperty(key, value);
            IGGAgent.getInstance().logEventWithParams(event, paramObject);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void flush() {
        try {
            IGGAgent.getInstance().flush();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
