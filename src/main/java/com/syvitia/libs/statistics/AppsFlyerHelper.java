/*
 * Sends AppsFlyer events for a signed-in user id. init configures and starts the SDK with a
 * conversion listener; when conversion data arrives, conversionReceived is set and trackEvents
 * runs for the id from IGGAgent. trackEvents sends SIGN_UP once per install, IGG_LAUNCH once per
 * calendar day, ANDROID_6_AND_ABOVE once on API 23 and up, and DAY2_RETENTION once when today is
 * exactly one calendar day after sign-up. "AF2_" SharedPref keys record what was sent so the
 * records survive restarts. Static busy flags make a second call return while a send of the same
 * event is still running.
 */
package com.syvitia.libs.statistics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import bolts.Task;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitia.common.AppUtil;
import com.syvitia.common.BuildCfg;
import com.syvitia.common.DeviceUtil;
import com.syvitia.common.MLog;
import com.syvitia.libs.base.common.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AppsFlyerHelper {

    /**
     * Set after DAY2_RETENTION is sent in this process, so later checks skip without reading
     * preferences.
     */
    private static volatile boolean day2Sent = false;
    /**
     * Each busy flag is set before its send is scheduled and cleared when the task finishes or
     * fails; while a flag is set, the matching track method returns at once.
     */
    private static final AtomicBoolean day2Busy = new AtomicBoolean(false);
    private static final AtomicBoolean android6Busy = new AtomicBoolean(false);
    /**
     * Caches a positive sign-up result; see isSignedUp.
     */
    private static final AtomicBoolean signedUp = new AtomicBoolean(false);
    private static volatile boolean signUpBusy = false;
    private static volatile boolean launchBusy = false;
    /**
     * Set once conversion data arrives. Until then init may run again and trackEvents does
     * nothing.
     */
    public static volatile boolean conversionReceived;

    public static void init(Application application, String g_id) {
        // Once conversion data has arrived, later init calls do nothing.
        if (conversionReceived)
            return;

            conversionReceived = false;
            AppsFlyerLib.getInstance().setDebugLog(BuildCfg.DEBUG);
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", createConversionListener(AppUtil.getApplicationContext(application)), application);

            try {
                // The customer user id is a JSON string such as {"g_id":"123"}. A JSON error is
                // ignored so that start still runs.
                JSONObject json = new JSONObject();
                json.put("g_id", g_id);
                AppsFlyerLib.getInstance().setCustomerUserId(json.toString());
            } catch (Exception e){}
            AppsFlyerLib.getInstance().start(application);
            // Runs on every init call, but the AF2_sp_update marker limits its work to the first
            // run.
            migratePreferences(application);
    }

    private static AppsFlyerConversionListener createConversionListener(final Context context) {
        return new AppsFlyerConversionListener() {

            // The attribution and failure callbacks only log and change no state.
            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                for (String attrName : map.keySet()) {
                    MLog.d("AppsFlyerHelper","attribute: " + attrName + " = " + map.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                MLog.d("AppsFlyerHelper","error onAttributionFailure : " + errorMessage);
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                // 当获取转化数据失败时调用
                MLog.d("AppsFlyerHelper","error getting conversion data: " + errorMessage);
            }

            // conversionReceived is set before trackDefault runs because trackEvents returns early
            // until it is set. Setting it also makes later init calls return at once.
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                // 当成功获取用户转化数据时调用
                conversionReceived = true;
                MLog.d("AppsFlyerHelper","onConversionDataSuccess");
                // Conversion data 成功回调，启动有效用户统计
                // ConversionData validated callback, start valid user statistics
                trackDefault(context);
            }
        };
    }

    // 注册和登陆统一称为注册
    private static void onSignUp(final Context context, final String g_id) {
        MLog.d("AppsFlyerHelper","afSignup: " + g_id);
        trackSignUp(context, g_id);
    }

    private static void trackDay2Retention(final Context context, final String g_id) {
        // Gates: not already sent in this process, no run in flight, user signed up, and a real
        // user id (empty or "0" means none).
        if (day2Sent || day2Busy.get())
            return;
        if(!isSignedUp(context) || TextUtils.isEmpty(g_id) || "0".equals(g_id))
            return;
        // The flag is set before the task starts, so a concurrent call returns at the gate above.
        day2Busy.set(true);
        if (Task.call(new Callable<Object>() {
            public Object call() {
                try {
                    // The persisted flag stops a resend after a restart, because day2Sent is only
                    // kept in memory.
                    boolean d2r = SharedPref.getBoolean(context, "AF2_DAY2_RETENTION", false);
                    MLog.d("AppsFlyerHelper", "daySecondRetention isInited " + conversionReceived);
                    if (conversionReceived && !d2r) {
                        long l = SharedPref.getLong(context, "AF2_install_date", 0L);
                        // The argument order gives now minus install time in calendar days.
                        // Sign-up on day 100 with now on day 101 gives 1 and sends. A result of 0
                        // waits for a later call, and 2 or more means the day has passed, so the
                        // event is never sent. A missing install date reads as 0 and gives a large
                        // count.
                        int d = daysBetween(System.currentTimeMillis(), l);
                        if (d == 1) {
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put("userid", g_id);
                            eventValue.put("deviceid", DeviceUtil.getDeviceId(context));
                            eventValue.put("guid", IGGAgent.getGuid(context));
                            AppsFlyerLib.getInstance().logEvent(context, "DAY2_RETENTION", eventValue);
                            MLog.d("AppsFlyerHelper", "DAY2_RETENTION");
                            SharedPref.putBoolean(context, "AF2_DAY2_RETENTION", true);
                            day2Sent = true;
                            MLog.i("AppsFlyerHelper", "AppsFlyerLib trackEvent EVENT_DAY2_RETENTION");
                        }
                    }
                } catch (Exception e) {
                    MLog.d("AppsFlyerHelper", "daySecondRetention Exception " + e.getMessage());
                }
                // Cleared at the end of every run, sent or not, so the check can run again on a
                // later call.
                day2Busy.set(false);
                return null;
            }
        })
              .getError() != null) {
            // Also clears the flag if the returned task already holds an error.
            day2Busy.set(false);
        }
    }

    private static void trackAndroid6(final Context context, final String g_id) {
        // ANDROID_6_AND_ABOVE is sent only from API 23 (M) up.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        if (android6Busy.get()) {
            return;
        }
        if (!isSignedUp(context) || TextUtils.isEmpty(g_id) || "0".equals(g_id))
            return;
        android6Busy.set(true);
        // When the marker is already stored, no delay is scheduled and the flag is cleared below.
        // Otherwise the send runs 3 s later on the UI thread; the continuation task is then still
        // pending with no error, so the method returns and the continuation clears the flag.
        if (!SharedPref.getBoolean(context, "AF2_ANDROID_6_AND_ABOVE", false)
                && Task.delay(3000L).continueWith(ts -> {
                    try {
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("userid", g_id);
                        eventValue.put("deviceid", DeviceUtil.getDeviceId(context));
                        eventValue.put("guid", IGGAgent.getGuid(context));
                        eventValue.put("version", AppUtil.getVersionName(context));
                        AppsFlyerLib.getInstance().logEvent(context, "ANDROID_6_AND_ABOVE", eventValue);
                        // The marker is written only after logEvent returns, so an exception skips
                        // it and a later call tries again.
                        SharedPref.putBoolean(context, "AF2_ANDROID_6_AND_ABOVE", true);
                        MLog.d("AppsFlyerHelper", "ANDROID_6_AND_ABOVE");
                    } catch (Throwable e) {
                    }
                    android6Busy.set(false);
                    return null;
                }, Task.UI_THREAD_EXECUTOR)
                .getError() == null)
            return;
        android6Busy.set(false);
    }

    private static void trackIggLaunch(final Context context, final String g_id) {
        if (launchBusy)
            return;
        if (!isSignedUp(context) || TextUtils.isEmpty(g_id) || "0".equals(g_id))
            return;

        // The last send date as yyyyMMdd, e.g. 20180717, or 0 when never sent. The event goes out
        // when this value differs from today's, so at most once per calendar day.
        final int _today = SharedPref.getInt(context, "AF2_IGG_LAUNCH", 0);
        int today = getTodayDate();
        if (_today != today) {
            launchBusy = true;
            // Waits for the Firebase app instance id before sending. The event is sent whether or
            // not that lookup succeeds.
            FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener((OnCompleteListener<String>) task -> {
                if (Task.call(new Callable<Object>() {
                    public Object call() {
                        try {
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            eventValue.put("deviceid", DeviceUtil.getDeviceId(context));
                            eventValue.put("guid", IGGAgent.getGuid(context));
                            eventValue.put("userid", g_id);

                            if (task.isSuccessful()) {
                                String ga4fAiid = task.getResult();
                                MLog.d("AppsFlyerHelper", "ga4f_aiid:  " + ga4fAiid);
                                // ga4f_aiid is added only when the lookup succeeded and the id is
                                // non-empty.
                                if (!TextUtils.isEmpty(ga4fAiid))
                                    eventValue.put("ga4f_aiid", ga4fAiid);
                            } else {
                                MLog.d("AppsFlyerHelper", "get ga4f_aiid fail :  " + task.getException());
                            }
                            AppsFlyerLib.getInstance().logEvent(context, "IGG_LAUNCH", eventValue);
                            MLog.d("AppsFlyerHelper", "IGG_LAUNCH");
                            // Stores the value of today computed before the asynchronous wait, so
                            // a send that finishes after midnight records the earlier day.
                            SharedPref.putInt(context, "AF2_IGG_LAUNCH", today);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        launchBusy = false;
                        return null;
                    }
                }).getError() != null) {
                    launchBusy = false;
                }
            });
        }
    }

    private static void trackSignUp(final Context context, final String g_id) {
        if (signUpBusy)
            return;
        // Runs only before sign-up is recorded; isSignedUp returning true means SIGN_UP already
        // went out.
        if (isSignedUp(context) || TextUtils.isEmpty(g_id) || "0".equals(g_id))
            return;
        signUpBusy = true;
        final Context mContext = AppUtil.getApplicationContext(context);
        if (Task.call(new Callable<Object>() {
            public Object call() {
                try {
                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    eventValue.put("userid", g_id);
                    eventValue.put("deviceid", DeviceUtil.getDeviceId(mContext));
                    eventValue.put("guid", IGGAgent.getGuid(mContext));
                    eventValue.put("version", AppUtil.getVersionName(mContext));
                    AppsFlyerLib.getInstance().logEvent(mContext, "SIGN_UP", eventValue);
                    // Stores the date as yyyyMMdd, a nonzero value that isSignedUp reads as signed
                    // up. The install time stored next is the starting point that
                    // trackDay2Retention passes to daysBetween.
                    SharedPref.putInt(mContext, "AF2_SIGN_UP", getTodayDate());
                    SharedPref.putLong(mContext, "AF2_install_date", System.currentTimeMillis());
                    // Set before the follow-ups are scheduled so that their isSignedUp checks
                    // pass.
                    signedUp.set(true);
                    MLog.d("AppsFlyerHelper", "SIGN_UP");
                    // 登陆/注册完成后2秒执行
                    Task.delay(2000L).continueWith(task -> {
                        trackIggLaunch(context, g_id);
                        trackAndroid6(context, g_id);
                        trackDay2Retention(context, g_id);
                        return null;
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                signUpBusy = false;
                return null;
            }
        })
              .getError() != null) {
            signUpBusy = false;
        }
    }

    private static void trackLaunch(final Context context, final String g_id) {

        trackIggLaunch(context, g_id);
    }

    /**
     * Preferences are read only while the cache is false, so a user not yet signed up costs one
     * read per call. Any nonzero stored value counts as signed up.
     */
    private static boolean isSignedUp(Context context) {
        if (!signedUp.get()) {
            signedUp.set(SharedPref.getInt(context, "AF2_SIGN_UP", 0) != 0);
        }
        return signedUp.get();
    }

    /**
     * Moves values from the old keys, named as this class's full name plus a suffix, to the "AF2_"
     * keys. The AF2_sp_update marker makes the work run once per install.
     */
    public static void migratePreferences(Application application) {
        final SharedPreferences sp = SharedPref.getPreferences(application);
        if (null == sp)
            return;
        android.content.SharedPreferences.Editor editor = sp.edit();
        if (null == editor || sp.getInt("AF2_sp_update", 0) != 0) {
            return;
        }
        // The old launch date was a "yyyy-MM-dd" string, so "2018-07-17" becomes 20180717. If
        // parsing fails, the old key is kept and the new one is not written.
        String st = sp.getString(AppsFlyerHelper.class.getName() + "IGG_LAUNCH", null);
        if (!TextUtils.isEmpty(st)) {
            // store data under the new key, then remove the old one.
            try {
                Date theDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(st);
                int date = toDateKey(theDate.getTime());
                editor.putInt("AF2_IGG_LAUNCH", date);
                editor.remove(AppsFlyerHelper.class.getName() + "IGG_LAUNCH");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (sp.contains(AppsFlyerHelper.class.getName() + "SIGN_UP")) {
            // The old flag held only true or false, so a true value is stored as today's date and
            // the real sign-up day is not kept.
            boolean signUp = sp.getBoolean(AppsFlyerHelper.class.getName() + "SIGN_UP", false);
            if (signUp)
                editor.putInt("AF2_SIGN_UP", getTodayDate());
            editor.remove(AppsFlyerHelper.class.getName() + "SIGN_UP");
        }
        if (sp.contains(AppsFlyerHelper.class.getName() + "install_date")) {
            // Reads still go to sp, which holds the old values, because editor changes are only
            // visible after apply.
            editor.putLong("AF2_install_date", sp.getLong(AppsFlyerHelper.class.getName() + "install_date", 0L));
            editor.remove(AppsFlyerHelper.class.getName() + "install_date");
        }
        if (sp.contains(AppsFlyerHelper.class.getName() + "DAY2_RETENTION")) {
            editor.putBoolean("AF2_DAY2_RETENTION", sp.getBoolean(AppsFlyerHelper.class.getName() + "DAY2_RETENTION", false));
            editor.remove(AppsFlyerHelper.class.getName() + "DAY2_RETENTION");
        }
        if (sp.contains(AppsFlyerHelper.class.getName() + "ANDROID_6_AND_ABOVE")) {
            editor.putBoolean("AF2_ANDROID_6_AND_ABOVE", sp.getBoolean(AppsFlyerHelper.class.getName() + "ANDROID_6_AND_ABOVE", false));
            editor.remove(AppsFlyerHelper.class.getName() + "ANDROID_6_AND_ABOVE");
        }
        // The marker is written even if the launch date failed to parse, so the migration does not
        // run again.
        editor.putInt("AF2_sp_update", 1);
        editor.apply();
    }

    public static void trackEvents(Context context, final String g_id) {
        // Gates: a real user id, a non-empty device id, and conversion data already received.
        if (TextUtils.isEmpty(g_id) || "0".equals(g_id))
            return;
        if (TextUtils.isEmpty(DeviceUtil.getDeviceId(context)))
            return;
        if (!conversionReceived)
            return;

        // SIGN_UP runs first; each of the other events checks isSignedUp and returns until sign-up
        // is recorded.
        onSignUp(context, g_id);
        trackLaunch(context, g_id);
        trackDay2Retention(context, g_id);
        trackAndroid6(context, g_id);
    }

    public static void trackDefault(Context context) {
        // User id from IGGAgent; an empty or "0" id makes trackEvents do nothing.
        final String uid = IGGAgent.getUserId(context);
        trackEvents(context, uid);
    }

    /*
     * date format: yyyyMMdd, Ex. 20180717
     */
    private static int getTodayDate() {
        return toDateKey(System.currentTimeMillis());
    }

    private static int toDateKey(long time) {
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        // MONTH is zero-based, hence the +1. For example, 17 July 2018 gives 2018*10000 + 7*100 +
        // 17 = 20180717, in the default time zone.
        return date.get(Calendar.YEAR) * 10000 + (date.get(Calendar.MONTH) + 1) * 100 + date.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Counts calendar days in the default time zone, across years. time2 at 23:59 on day 100 and time1 at
     * 00:01 on day 101 give 1, though they are two minutes apart.
     */
    private static int daysBetween(long time1, long time2) {
        final Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time1);
        int yearDay = date.get(Calendar.DAY_OF_YEAR);
        int year = date.get(Calendar.YEAR);
        date.setTimeInMillis(time2);
        // Starts from the day-of-year difference, then walks time2's year toward time1's. With
        // time2 on day 365 of a 365-day year and time1 on day 1 of the next year, 1 - 365 = -364,
        // and adding 365 gives 1.
        int dayNum = yearDay - date.get(Calendar.DAY_OF_YEAR);
        while (date.get(Calendar.YEAR) < year) {
            dayNum += date.getActualMaximum(Calendar.DAY_OF_YEAR);
            date.add(Calendar.YEAR, 1);
        }
        // When time2 is in a later year than time1, the result is negative.
        while (date.get(Calendar.YEAR) > year) {
            date.add(Calendar.YEAR, -1);
            dayNum -= date.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return dayNum;
    }

}
