/*
 * Starts KeepLiveService the way the app does and checks what its background work produces: the
 * foreground notification, scheduled alarms, a battery record per charge, the layout of the status
 * notification, the junk and update notifications, and push handling with token upload.
 * startKeepAlive binds a WatchDogService binder, lets DaemonEnv issue the start, then creates and
 * starts the service from the recorded intent. waitFor polls for work that finishes off the main
 * thread. All tests share the Robolectric application, its notification manager, SPHelper values
 * and the StubServer.
 */
package com.cylerix.android.keepclean.lite.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cylerix.android.battery.data.local.manage.DaoManager;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.push.FCMService;
import com.cylerix.android.keepclean.lite.ui.browser.BrowserWebActivity;
import com.cylerix.android.keepclean.lite.data.DataManager;
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager;
import com.google.firebase.messaging.RemoteMessage;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.service.DaemonEnv;
import com.pelrivik.android.base.service.WatchDogService;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Starts the keep-alive service the way the home screen does (DaemonEnv). */
    private KeepLiveService startKeepAlive() {
        // the watchdog that AbsWorkService binds answers with its messenger
        IBinder watchDog = Robolectric.buildService(WatchDogService.class).create().get().onBind(null);
        // Makes a bindService call for WatchDogService receive this binder instead of going
        // unanswered.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WatchDogService.class), watchDog);
        DaemonEnv.init(app, KeepLiveService.class, null);
        DaemonEnv.startServiceMayBind(KeepLiveService.class, "test");
        // Robolectric records a started service instead of running it, so the intent DaemonEnv
        // sent is taken and the service is built from it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeepLiveService.class.getName(), started.getComponent().getClassName());
        // The service is created and then gets onStartCommand with flags 0 and start id 1.
        KeepLiveService service = Robolectric.buildService(KeepLiveService.class, started).create().startCommand(0, 1).get();
        // Idling runs the work the service posted to the main thread during start-up.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Checks up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so
     * results handed back to it get delivered. It fails if the condition is still false at the
     * end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void keepAliveRunsInTheForegroundAndArmsItsAlarms() {
        // Robolectric checks receivers for the export flag that Android 14 asks of an app targeting 34 or later
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        KeepLiveService service;
        try {
            service = startKeepAlive();
        } finally {
            // The property is cleared in finally so later tests do not run with receiver export
            // checks on.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }

        // Notification id 100 is the one later read back as the status notification.
        assertEquals(100, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // the start-up broadcasts reached the AlarmReceiver it registered, which armed the next ones
        List<String> armed = shadowOf(service.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .map(a -> shadowOf(a.operation).getSavedIntent().getAction()).collect(Collectors.toList());
        // Passing the list as the message shows which actions were armed when one is missing.
        assertTrue(armed.toString(), armed.containsAll(List.of("update", "config", "battery_timing")));
    }

    @Test
    public void aChargeAfterTheKeepAliveStartStoresOneRecord() {
        DaoManager.getInstance().getDaoSession().getBatteryRecordDao().deleteAll(); // the DB outlives each test
        // is_estimate_health is set to 1 before the service starts.
        SPHelper.getInstance().putInt("is_estimate_health", 1);
        startKeepAlive();
        // Charging at 40 %, charging at 90 %, then discharging at 90 % make one full charge
        // session, which must yield exactly one record.
        for (int[] step : new int[][]{{40, BatteryManager.BATTERY_STATUS_CHARGING}, {90, BatteryManager.BATTERY_STATUS_CHARGING},
                {90, BatteryManager.BATTERY_STATUS_DISCHARGING}}) {
            // Sticky broadcasts are sent so that a receiver registering later still gets the last
            // battery state.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, step[0])
                    .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, step[1]));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, DaoManager.getInstance().getDaoSession().getBatteryRecordDao().count());
    }

    @Test
    public void pluggingInTheChargerRedrawsTheStatusNotification() {
        startKeepAlive();
        // The literal keys "level", "scale" and "status" are the values of the BatteryManager
        // EXTRA_ constants.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100)
                .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        RemoteViewManager.INSTANCE.setRomAlertContent(""); // no junk figure, which would hide the security count
        RemoteViewManager.INSTANCE.setRamPercent(72);
        RemoteViewManager.INSTANCE.setSecurityValue("3");
        RemoteViewManager.INSTANCE.setNoteCount("5");

        Notification status = shadowOf(notifications).getNotification(100);
        // Inflating the RemoteViews into a real view lets its children be looked up and measured.
        View shown = status.contentView.apply(app, new FrameLayout(app));
        ImageView charge = shown.findViewById(R.id.iv_charge_status);
        // A charging status must show the blue status drawable.
        assertEquals(R.drawable.bg_cool_status_blue, shadowOf(charge.getDrawable()).getCreatedFromResId());
        // drawn 1080 px wide, each figure stays clear of its label: above it, and the switch beside the note count
        shown.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        shown.layout(0, 0, 1080, shown.getMeasuredHeight());
        for (int[] pair : new int[][]{{R.id.tv_ram_value, R.id.tv_ram_clean}, {R.id.tv_recent_malicious_apps, R.id.tv_security},
                {R.id.tv_note_count, R.id.tv_note}, {R.id.switch_clean, R.id.tv_note}}) {
            View figure = shown.findViewById(pair[0]), label = shown.findViewById(pair[1]);
            assertEquals(View.VISIBLE, figure.getVisibility());
            // Each figure must have a positive height, and its label must start at or below the
            // figure's bottom.
            assertTrue(app.getResources().getResourceEntryName(pair[0]) + " ends at " + figure.getBottom() + ", its label starts at "
                    + label.getTop(), figure.getBottom() > figure.getTop() && label.getTop() >= figure.getBottom());
        }
        assertTrue(shown.findViewById(R.id.switch_clean).getLeft() >= shown.findViewById(R.id.tv_note_count).getRight());
    }

    @Test
    public void eveningJunkAlarmPostsTheJunkNotification() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the UTC offset at which local time is 19:xx now. For example, at UTC hour 22: (19
        // − 22) % 24 = −3, plus 24 gives 21, % 24 gives 21. That is above 12, so it becomes −3 and
        // "GMT-03:00". At UTC hour 8 the result is "GMT+11:00". Offsets run from −11 to +12.
        int offset = ((19 - utcHour) % 24 + 24) % 24;
        // %+03d gives a sign and two digits, such as "+05" or "-03".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 12 ? offset - 24 : offset)));
        try {
            startKeepAlive();
            // 300 MiB, that is 314572800 bytes, is stored as the last scan result size.
            SPHelper.getInstance().putLong("scan_result_size", 300L * 1024 * 1024);
            // a first start shows no junk notification; a screen that went off once clears that
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // The alarm's action is broadcast directly instead of waiting for the alarm to fire.
            app.sendBroadcast(new Intent("rom_one_day_repeat"));
            shadowOf(Looper.getMainLooper()).idle();

            Notification junk = shadowOf(notifications).getNotification(102);
            assertNotNull(junk);
            assertEquals(117, shadowOf(junk.contentIntent).getSavedIntent().getIntExtra("intent_param_mode", 0));
        } finally {
            // The original default zone is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void updateAlarmNotifiesANewerVersionAndItsTapOpensTheStore() throws Exception {
        StubServer.shared().offeredVersion.set("1.3.1"); // a newer release than the app's is out
        // A stored date of "1" differs from today, so the version check runs.
        SPHelper.getInstance().putString("last_check_version_date", "1"); // not yet checked today
        try {
            // The receiver is called directly. The notification appears only after the version
            // answer arrives off the main thread, hence the wait.
            new AlarmReceiver().onReceive(app, new Intent("update"));
            waitFor(() -> shadowOf(notifications).getNotification(1000001) != null);
        } finally {
            StubServer.shared().offeredVersion.set(null);
        }

        // Sending the PendingIntent and then idling starts the activity it wraps, which
        // Robolectric records.
        shadowOf(notifications).getNotification(1000001).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must name the app's own package.
        assertTrue(store.getDataString().contains(app.getPackageName()));
    }

    @Test
    public void pushMessageBecomesANotificationThatOpensItsUrlAndTheTokenReachesTheServer() throws Exception {
        Bundle data = new Bundle();
        data.putString("msg_type", "1");
        data.putString("title", "Weekly tips");
        data.putString("content", "Free up space");
        data.putString("redirect_type", "2");
        data.putString("redirect_url", "https://example.org/tips");
        FCMService fcm = Robolectric.setupService(FCMService.class);
        // A RemoteMessage built from a plain Bundle carries these keys as its data, as a received
        // push would.
        fcm.onMessageReceived(new RemoteMessage(data));

        Notification push = shadowOf(notifications).getNotification(1000000);
        assertEquals("Weekly tips", push.extras.getString(Notification.EXTRA_TITLE));
        push.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserWebActivity.class.getName(), opened.getComponent().getClassName());
        // The URL from the push must reach the browser screen through its extra.
        assertEquals("https://example.org/tips", opened.getStringExtra(BrowserWebActivity.EXTRS_URL));

        UserModel user = DataManager.getInstance().fetchUser().blockingFirst().data;
        // The fetched user is cached so that the token upload is sent with a snid the server
        // knows.
        SPHelper.getInstance().putObject("user_bean_key", user);
        StubServer server = StubServer.shared();
        fcm.onNewToken("token-42");
        // The upload runs off the main thread, so the wait holds until the server has stored the
        // token under this snid.
        waitFor(() -> "token-42".equals(server.pushTokens.get(user.snid)));
    }
}
