/*
 * Reports statistics events to IGGAgent and, for name and parameter events, also to Facebook and
 * Firebase. Each public report method compares the current time with the shared lastEventTime. If
 * more than 1000 ms have passed, it sends at once; otherwise it posts the send through
 * BaseApp.postDelayed after 0–990 ms. The send methods set lastEventTime only when they actually
 * send. Name reports and sub-behavior reports are checked against UpEventBlacklistUtil first, and
 * event objects are not.
 */
package com.android.pelrivik.statistics;

import android.content.Context;

import com.android.pelrivik.statistics.event.AppRunEvent;
import com.android.pelrivik.statistics.event.FirstInstallEvent;
import com.android.pelrivik.statistics.event.InteractLaunchEvent;
import com.android.pelrivik.statistics.event.PropertyEvent;
import com.syvitia.libs.statistics.BaseEvent;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.FacebookUtil;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.ObjectUtils;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.Random;

/**
 * 事件上报
 */
public class UpEventUtil {

    /**
     * Shared by every report path. A send within the last 1000 ms sends the next report through a
     * delayed post.
     */
    private static long lastEventTime = 0;
    /**
     * The comparison is strict. With the last send at t=5000 and a report at t=6000, 1000 > 1000
     * is false, so the report is delayed. A delayed send does not re-check the interval, so
     * several reports in the same second each get their own random delay and can still go out
     * close together.
     */
    private static long minIntervalMillis = 1000L;

    /**
     * The caller's context is passed through to Firebase. It may be null, in which case the
     * application context is used.
     */
    private static void doUploadEvent(String eventName, Context context) {
        if (!ObjectUtils.isEmpty(eventName)
                && !UpEventBlacklistUtil.getInstance().isBlacklisted(eventName)) {
            // Updated only when something is actually sent. Empty or blacklisted names do not
            // count.
            lastEventTime = System.currentTimeMillis();
            IggAgentUtil.trackEventName(eventName);
            reportToThirdParty(eventName, context);
            L.logDebug("Upload Event: ----- " + eventName + " -----");
        }
    }


    /**
     * 上传打点事件工具类
     * name 事件名
     */
    public static void reportEventWithContext(String name, Context context) {
        // 判断当前时间距离上次上传大于1s则可以上传   否则延迟上传
        if ((System.currentTimeMillis() - lastEventTime) > minIntervalMillis) {
            doUploadEvent(name, context);
        } else {
            // The lambda holds the context until the delayed send runs.
            BaseApp.postDelayed(() -> doUploadEvent(name, context), randomDelay());
        }
    }


    /**
     * Facebook and Firebase share one try block, so if the Facebook call throws, the Firebase call
     * is skipped.
     */
    private static void reportToThirdParty(String name, Context context) {
        try {
            FacebookUtil.logEvent(name);
            FirebaseUtil.logEventName(context, name);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 统一上传方法 只上传事件,不传其他参数
     */
    public static void reportEventByName(String eventName) {
        if ((System.currentTimeMillis() - lastEventTime) > minIntervalMillis) {
            sendEventByName(eventName);
        } else {
            BaseApp.postDelayed(() -> sendEventByName(eventName), randomDelay());
        }
    }

    /**
     * 应用运行打点
     */
    public static void reportAppRun(final String actionType) {
        if (System.currentTimeMillis() - lastEventTime > minIntervalMillis) {
            sendAppRun(actionType);
        } else {
            BaseApp.postDelayed(() -> sendAppRun(actionType), randomDelay());
        }
    }

    /**
     * 交互启动
     */
    public static void reportInteractLaunchThrottled(final String actionType) {
        if (System.currentTimeMillis() - lastEventTime > minIntervalMillis) {
            sendInteractLaunch();
        } else {
            BaseApp.postDelayed(() -> sendInteractLaunch(), randomDelay());
        }
    }

    /**
     * 交互启动
     */
    public static void reportInteractLaunch() {
        reportEventObject(InteractLaunchEvent.startEvent());
    }

    private static void sendAppRun(String actionType) {
        // An empty action type drops the report and leaves lastEventTime untouched.
        if (ObjectUtils.isEmpty(actionType)) {
            return;
        }
        lastEventTime = System.currentTimeMillis();
        AppRunEvent appRunEvent = AppRunEvent.actionEvent(actionType);
        // App-run events go only to IGGAgent, not to Facebook or Firebase, and they skip the
        // blacklist.
        IggAgentUtil.trackEvent(appRunEvent);
    }

    /**
     * 应用starup 打点
     */
    public static void reportAppRunStartup() {
        reportEventObject(AppRunEvent.startEvent());
    }

    /**
     * 首次安装
     */
    public static void reportFirstInstall() {
        L.logDebug("updateInstallEvent 首次安装 : " + SPHelper.getInstance().getBoolean("is_first_install", true));
        // The flag defaults to true when unset. The install time is stored before the event is
        // sent.
        if (SPHelper.getInstance().getBoolean("is_first_install", true)) {
            L.logDebug("updateInstallEvent 首次安装");
            SPHelper.getInstance().putLong("first_install_time_key", System.currentTimeMillis());
            reportEventObject(new FirstInstallEvent()); // 上传首次安装打点
        }
    }

    /**
     * Sends directly with no interval check. It is reached only from
     * reportInteractLaunchThrottled, which has already done the throttling.
     */
    private static void sendInteractLaunch() {
        sendEventObject(InteractLaunchEvent.startEvent());
    }

    /**
     * 属性上报
     */
    public static void reportProperty(String key, String value) {
        try {
            // An empty key or value drops the report. The try also catches failures from building
            // the PropertyEvent or from reporting it.
            if (ObjectUtils.isEmpty(key) || ObjectUtils.isEmpty(value)) {
                return;
            }
            PropertyEvent event = new PropertyEvent(key, value);
            reportEventObject(event);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Because this method is public, calling it directly skips the 1000 ms throttle, though the
     * blacklist still applies.
     */
    public static void sendEventByName(String eventName) {
        if (ObjectUtils.isEmpty(eventName)
                || UpEventBlacklistUtil.getInstance().isBlacklisted(eventName)) {
            return;
        }
        lastEventTime = System.currentTimeMillis();
        IggAgentUtil.trackEventName(eventName);
        // A null context makes Firebase use the application context.
        reportToThirdParty(eventName, null);
        L.logDebug("Upload Event: ----- " + eventName + " -----");
    }

    public static void flushIggAgent() {
        IggAgentUtil.flush();
    }

    public static void reportEventObject(BaseEvent event) {
        if (System.currentTimeMillis() - lastEventTime > minIntervalMillis) {
            sendEventObject(event);
        } else {
            BaseApp.postDelayed(() -> sendEventObject(event), randomDelay());
        }
    }

    private static long randomDelay() {
        Random random = new Random();
        // nextInt(100) gives 0–99, times 10 gives 0–990 ms in 10 ms steps; 37 becomes 370 ms.
        return random.nextInt(100) * 10;
    }

    /**
     * 子行为事件上报
     */
    public static void reportSubBehavior(String actionName, String behaviorId) {
        if (System.currentTimeMillis() - lastEventTime > minIntervalMillis) {
            sendSubBehavior(actionName, behaviorId);
        } else {
            BaseApp.postDelayed(() -> sendSubBehavior(actionName, behaviorId), randomDelay());
        }
    }


    public static void onAppOpen() {
        // Bypasses both the throttle and the blacklist.
        FirebaseUtil.logEventName(null, "app_open");
        FacebookUtil.logEvent("fb_mobile_activate_app");
    }

    private static void sendEventObject(BaseEvent baseEvent) {
        // Event objects skip the blacklist. Only name-based and sub-behavior reports are checked.
        lastEventTime = System.currentTimeMillis();
        IggAgentUtil.trackEvent(baseEvent);
    }

    /**
     * All three values must be non-empty. The same key/value pair goes to IGGAgent as a JSON
     * object, to Facebook, and to Firebase as a one-entry Bundle.
     */
    private static void sendEventWithParam(String event, String key, String value) {
        if (ObjectUtils.isEmpty(event)
                || ObjectUtils.isEmpty(key)
                || ObjectUtils.isEmpty(value)) {
            return;
        }
        lastEventTime = System.currentTimeMillis();
        IggAgentUtil.trackEventWithParam(event, key, value);
        FacebookUtil.logEventWithParam(event, key, value);
        FirebaseUtil.logEventParam(event, key, value);
        L.logDebug("Upload Event: ----- " + event + " -----" + value);
    }

    /**
     * The blacklist blocks the report if it holds either the bare name or the name joined to the
     * id with "^o^". For example, "banner" with id "7" is blocked by "banner" or by "banner^o^7".
     */
    private static void sendSubBehavior(String placementName, String subActionId) {
        if (ObjectUtils.isEmpty(placementName)
                || ObjectUtils.isEmpty(subActionId)
                || UpEventBlacklistUtil.getInstance().isBlacklistedWithPid(placementName, subActionId)) {
            return;
        }
        // Sent with the fixed key "sub_behavior_id" to all three backends.
        sendEventWithParam(placementName, "sub_behavior_id", subActionId);
    }


}
