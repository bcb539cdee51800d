/*
 * Base class for events uploaded as JSON to a server. trySend asks the subclass whether it is
 * ready, then sends at once or after getReportDelay; send builds the body once, posts it, and
 * treats a response whose JSON "code" is 0 as success. Network errors, other codes and unreadable
 * responses go to onFailure. onFailure logs, calls the subclass report, and, when shouldRetry
 * allows, schedules trySend again after a growing delay. Subclasses supply readiness, the body and
 * the success and failure handling, while each instance keeps its own cached body and retry count.
 */
package com.syvitia.libs.statistics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import bolts.Task;

import com.google.gson.JsonArray;
import com.syvitia.common.DeviceUtil;
import com.syvitia.common.MLog;
import com.syvitia.libs.base.constant.Constant;
import com.syvitia.libs.base.http.OkHttpUtility;
import com.syvitia.libs.base.utils.LocalLog;
import com.syvitia.libs.statistics.event.AppInteractLaunchEvent;
import com.syvitia.libs.statistics.event.AppRunEvent;
import com.syvitia.libs.statistics.event.EvenFailRetry;
import com.syvitia.libs.statistics.event.TagInstall;
import com.syvitia.libs.statistics.event.TagRegisterEvent;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class BaseEvent {

    /**
     * Built on the first send and reused by every retry, so retries resend the same data. It is
     * never cleared here.
     */
    private JsonArray cachedBody;
    protected EvenFailRetry failRetry;
    /**
     * Counts retries scheduled for this instance. It is never reset, so the delays keep growing
     * across failures.
     */
    private int retryCount = 0;

    private void scheduleRetry(final Context context) {
        // Post-increment, so the first retry waits retryDelay(0) and the next waits retryDelay(1).
        // The retry calls trySend on the UI thread, so readiness is checked again.
        Task.delay(retryDelay(retryCount++)).continueWith(task -> {
            trySend(context);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void send(final Context context) {
        try {
            // If buildBody returns null, the field stays null and buildBody is called again on the
            // next send.
            if (null == cachedBody) {
                cachedBody = buildBody(context);
            }

            logEvent("start", cachedBody, context);

            OkHttpUtility.postJson(context, cachedBody, getServerUrl(context), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    BaseEvent.this.onFailure(context, e.getMessage());
                    if (Constant.debugEnabled) {
                        Log.e("IGGAgent", "onResponse onFailure");
                    }
                }

                @Override
                public void onResponse(Call call, Response response)
                        throws IOException {
                    ResponseBody body = response.body();
                    try {
                        String newLine = body.string();
                        JSONObject json = new JSONObject(newLine);
                        // A missing "code" field or a non-JSON response throws, and the catch
                        // below handles it as a failure.
                        int code = json.getInt("code");
                        MLog.d("IGGAgent", "onResponse content = " + newLine);
                        // Only code 0 is success; any other code takes the same failure path as a
                        // network error.
                        if (0 == code) {
                            logEvent("success", cachedBody, context);
                            onSendSuccess(context);
                            if (Constant.debugEnabled) {
                                Log.d("IGGAgent", "onResponse success");
                            }
                        } else {
                            BaseEvent.this.onFailure(context, "respone != ok");
                            if (Constant.debugEnabled) {
                                Log.e("IGGAgent", "onResponse onFailure");
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        BaseEvent.this.onFailure(context, "respone != ok");
                        if (Constant.debugEnabled) {
                            Log.e("IGGAgent", "onResponse onFailure");
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Exceptions while building the body or starting the request count as a failed send,
            // so they can be retried too.
            e.printStackTrace();
            onFailure(context, e.getMessage());
        }
    }

    protected String getServerUrl(Context context) {
        return IGGAgent.getServerUrl(context);
    }

    protected boolean isDeviceIdEmpty(Context context) {
        return TextUtils.isEmpty(DeviceUtil.getDeviceId(context));
    }

    @Deprecated
    public boolean trySend(final Context context) {
        // An exception from isReadyToSend is logged and treated as not ready.
        boolean readyToSend = false;
        try {
            readyToSend = isReadyToSend(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (readyToSend) {
            // 延时上报
            int reportDelay = getReportDelay();
            // trySend returns true once the send is started or scheduled, not when it succeeds.
            if (0 == reportDelay) {
                send(context);
            } else {
                MLog.d("IGGAgent", "report delay : " + reportDelay + " ms");
                Task.delay(reportDelay).continueWith(task -> {
                    send(context);
                    return null;
                });
            }
            return true;
        } else {
            return false;
        }
    }

    private void onFailure(Context context, String message) {
        logEvent("fail", cachedBody, context);
        report(context, message);
        if (shouldRetry()) {
            scheduleRetry(context);
        }
    }

    protected int retryDelay(int retryCount) {
        if (retryCount > 10)
            retryCount = 10;
        // Doubles from 2000 ms. A count of 0 gives 2000, 3 gives 16000, and any count of 10 or
        // more gives 2000*1024 = 2048000 ms.
        return (int) (2000 * Math.pow(2, retryCount));
    }

    protected boolean shouldRetry() {
        // By default there is no retry limit; subclasses override this to stop retries.
        return true;
    }

    protected int getReportDelay() {
        return 0;
    }

    protected abstract boolean isReadyToSend(Context context);

    public abstract void report(Context context, String message);

    protected abstract JsonArray buildBody(Context context);

    protected abstract void onSendSuccess(Context context);

    private void logEvent(String eventType, JsonArray body, Context context) {
        // Only these four event types are written to the local log; the empty branches just let
        // them through.
        if (this instanceof AppInteractLaunchEvent) {

        } else if (this instanceof AppRunEvent) {

        } else if (this instanceof TagRegisterEvent) {

        } else if (this instanceof TagInstall) {

        } else {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // The time zone id comes from IGGAgent. The printed time is epoch milliseconds, which does
        // not change with the zone.
        String tzId = IGGAgent.getInstance().getTimeZone();
        String deviceId = "";
        String userId = "";
        // With a null context, both ids stay empty strings.
        if (null != context) {
            userId = IGGAgent.getGuid(context);
            deviceId = DeviceUtil.getDeviceId(context);
        }
        calendar.setTimeZone(TimeZone.getTimeZone(tzId));
        calendar.setTimeInMillis(System.currentTimeMillis());
        String log = "event " + eventType + ":" +
                "   time zone->" + tzId + ",   start time->" + calendar.getTime().getTime() +
                "\n,   retry count->" + retryCount +
                ",   device id->" + deviceId + ",   user id->" + userId
                + "\nbody->" + String.valueOf(body) + "\n";
        LocalLog.log(log);
    }

}
