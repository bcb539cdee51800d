package com.syvitia.libs.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrivik.android.base.BaseApp;
import com.syvitia.libs.base.common.SharedPref;

import java.util.TimeZone;
import java.util.UUID;

/**
 * The statistics agent. Event objects are sent at once through {@link BaseEvent#trySend}; named
 * events are queued and go out together as one {@link ClickEvent} on report/flush (a failed batch
 * is kept by ClickEvent and joins the next one).
 */
public class IGGAgent {
    /** SharedPref key that points the agent at a server; else the system property keepclean.stats.url. */
    public static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_GUID = "guid";
    private static final String KEY_SNID = "snid";
    private static final String KEY_FAILED = "BEHAVIOR_CONTENT_NEW";
    private static volatile IGGAgent instance;

    private final JsonArray pending = new JsonArray();

    public static IGGAgent getInstance() {
        if (instance == null) {
            synchronized (IGGAgent.class) {
                if (instance == null) {
                    instance = new IGGAgent();
                }
            }
        }
        return instance;
    }

    public static String getServerUrl(Context context) {
        String url = SharedPref.getString(context, KEY_SERVER_URL);
        return TextUtils.isEmpty(url) ? System.getProperty("keepclean.stats.url") : url;
    }

    /** This install's id, made once and kept. */
    public static synchronized String getGuid(Context context) {
        String guid = SharedPref.getString(context, KEY_GUID);
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            SharedPref.putString(context, KEY_GUID, guid);
        }
        return guid;
    }

    /** The server's id for this user once it gave one (setSnid), else the guid. */
    public static String getUserId(Context context) {
        String snid = SharedPref.getString(context, KEY_SNID);
        return TextUtils.isEmpty(snid) ? getGuid(context) : snid;
    }

    private Context context() {
        return BaseApp.getInstance().getContext();
    }

    public void setSnid(String snid) {
        SharedPref.putString(context(), KEY_SNID, snid);
    }

    public String getTimeZone() {
        return getTimeZoneId();
    }

    public String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public void onEvent(BaseEvent event) {
        logEvent(event);
    }

    public void onEvent(String name) {
        logEventName(name);
    }

    public void logEvent(BaseEvent event) {
        event.trySend(context());
    }

    public void logEvent(String name) {
        logEventName(name);
    }

    public void logEventName(String name) {
        logEventWithParams(name, null);
    }

    public void logEventWithParams(String name, JsonObject params) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        JsonObject event = new JsonObject();
        event.addProperty("event", name);
        event.addProperty("timestamp", System.currentTimeMillis());
        if (params != null) {
            event.add("params", params);
        }
        synchronized (pending) {
            pending.add(event);
        }
    }

    /** Sends the queued named events, with any batch that failed before. */
    public void flush() {
        Context context = context();
        JsonArray body = new JsonArray();
        String failed = SharedPref.getString(context, KEY_FAILED);
        if (!TextUtils.isEmpty(failed)) {
            body.addAll(JsonParser.parseString(failed).getAsJsonArray());
            SharedPref.putString(context, KEY_FAILED, "");
        }
        synchronized (pending) {
            body.addAll(pending);
            while (pending.size() > 0) {
                pending.remove(0);
            }
        }
        if (body.size() == 0) {
            return;
        }
        ClickEvent event = new ClickEvent(true);
        event.setBody(body);
        event.trySend(context);
    }

    public void report() {
        flush();
    }

    public void onActivityDestroy() {
        flush();
    }

    public void onExit() {
        flush();
    }
}
