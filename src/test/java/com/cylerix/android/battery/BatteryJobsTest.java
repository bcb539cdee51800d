/*
 * Robolectric tests that drive the battery module through its screens and its battery receiver.
 * setUp clears shared state with TestPhone.freshState and then starts the battery optimizer, so
 * battery() can send sticky ACTION_BATTERY_CHANGED broadcasts and idle the main looper for the
 * registered receiver to handle them. Tests then build activities, click views, find shown dialog
 * fragments through shown(), and check the results in views, SPHelper preferences, the record
 * table from DaoManager, Settings.System values or scheduled alarms. The record table survives
 * between tests, so tests that count records empty it first.
 */
package com.cylerix.android.battery;

import com.cylerix.android.keepclean.lite.ui.TestPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.battery.data.local.BatteryRecord;
import com.cylerix.android.battery.data.local.manage.DaoManager;
import com.cylerix.android.battery.model.ModeModel;
import com.cylerix.android.battery.ui.BatteryMainActivity;
import com.cylerix.android.battery.ui.ChargeActivity;
import com.cylerix.android.battery.ui.dialog.CapacityDialog;
import com.cylerix.android.battery.ui.dialog.PermissionSingleDialog;
import com.cylerix.android.battery.ui.loss.LossActivity;
import com.cylerix.android.battery.ui.mode.LowPowerSetActivity;
import com.cylerix.android.battery.ui.mode.ModeActivity;
import com.cylerix.android.battery.ui.mode.TimingSetActivity;
import com.cylerix.android.battery.widget.BatteryStatus;
import com.cylerix.android.battery.widget.ModeLayout;
import com.pelrivik.android.base.component.ComponentFactory;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class BatteryJobsTest {
    /**
     * The Robolectric application, used as the context for broadcasts, system services, settings
     * and string resources.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // freshState runs before the optimizer starts, so the receiver is registered against the
        // state it leaves.
        TestPhone.freshState();
        // the module's receiver, as the keep-alive service starts it
        ComponentFactory.getInstance().getBatteryProvider().startBatteryOptimizer(app);
    }

    /** The system's battery broadcast, handled by the receiver the keep-alive start registered. */
    private void battery(int level, boolean charging) {
        // A sticky broadcast stays available to later registrations, so a screen built afterwards
        // can read the last state. Scale 100 makes level a percent. Voltage 4213 mV and
        // temperature 315 in tenths of a degree are what the charge screen is expected to show as
        // 4.2 and 31.5. Charging sets status CHARGING and plugged 1, which is BATTERY_PLUGGED_AC.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? 1 : 0)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4213).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        // Delivery to the receiver is posted to the main looper; idling runs it before the
        // caller's next step.
        idle();
    }

    private static void idle() {
        // Runs everything already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void grantWriteSettings() {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // Allowing OP_WRITE_SETTINGS for this app's uid is what lets the later Settings.System
        // brightness and timeout checks find written values.
        shadowOf(ops).setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
    }

    private int system(String name) {
        // -1 as the default tells a setting that was never written apart from one set to 0.
        return Settings.System.getInt(app.getContentResolver(), name, -1);
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        // Idling first lets pending fragment transactions commit; then the first fragment of the
        // type is returned, or the test fails naming the missing type.
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void homeShowsTheLevelAndItsChargeButtonOpensTheDetail() {
        // The broadcast comes before the screen is built, and the home screen is expected to show
        // 55 from it.
        battery(55, false);
        BatteryMainActivity home = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        assertEquals("55", ((TextView) home.findViewById(R.id.tv_percent)).getText().toString());
        assertTrue(((TextView) home.findViewById(R.id.tv_times)).getText().length() > 0);

        home.findViewById(R.id.charge).performClick();
        // The click only records the started intent; building ChargeActivity with that intent
        // launches it as the system would.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, next).setup().get();
        assertEquals("4.2", ((BatteryStatus) charge.findViewById(R.id.batteryV)).valueView.getText().toString());
        assertEquals("31.5", ((BatteryStatus) charge.findViewById(R.id.batteryTemp)).valueView.getText().toString());
        assertEquals(app.getString(R.string.BatteryProtection_Recharge_Discharging),
                ((TextView) charge.findViewById(R.id.tv_charging)).getText().toString());
        // The charge screen is expected to repeat the home screen's remaining-time text after the
        // fixed prefix.
        assertEquals("Remaining use " + ((TextView) home.findViewById(R.id.tv_times)).getText(),
                ((TextView) charge.findViewById(R.id.tv_charge)).getText().toString());
    }

    @Test
    public void theScanAsksForUsageAccessFirst() {
        // a device that offers the usage-access screen, access not granted yet
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.settings", "Usage"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.android.settings", "Usage"),
                new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        // MODE_IGNORED for OP_GET_USAGE_STATS leaves usage access refused, so the scan click is
        // expected to open PermissionSingleDialog.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_GET_USAGE_STATS,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        BatteryMainActivity home = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        home.findViewById(R.id.btn_scan).performClick();
        PermissionSingleDialog dialog = shown(home, PermissionSingleDialog.class);
        dialog.requireView().findViewById(R.id.btnGo).performClick();
        // The Go button must open the usage-access screen registered above; only the action is
        // compared.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void aChargeSessionLeavesARecordThatTheHistoryTabShows() {
        DaoManager.getInstance().getDaoSession().getBatteryRecordDao().deleteAll(); // the DB outlives each test
        SPHelper.getInstance().putInt("is_estimate_health", 1);
        // Plugged at 40, charged to 90, then unplugged: one charge session, expected to leave one
        // stored record.
        battery(40, true);
        battery(90, true);
        battery(90, false);

        LossActivity loss = Robolectric.buildActivity(LossActivity.class).setup().get();
        ((ViewPager) loss.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        RecyclerView list = loss.findViewById(R.id.recyclerView);
        // Two adapter items are expected for the one session; the row checked is the child at
        // index 1.
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates child views only after measure and layout, so this 1080 by 1920
        // pass is needed before getChildAt returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView row = list.getChildAt(1).findViewById(R.id.charge_percent);
        // The row text is the Consume_Recharge_Quantity string filled with 40 and 90, the start
        // and end percent of the session.
        assertEquals(app.getString(R.string.BatteryProtection_Consume_Recharge_Quantity, 40, 90), row.getText().toString());

        // the New tab's capacity fix is stored and shown
        loss.findViewById(R.id.fix_capacity).performClick();
        CapacityDialog dialog = shown(loss, CapacityDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.dialog_edit)).setText("4100");
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        // The typed 4100 is expected both in the user_capacity preference and on the New tab's
        // total capacity view.
        assertEquals(4100, SPHelper.getInstance().getInt("user_capacity", 0));
        assertEquals("4100", ((TextView) loss.findViewById(R.id.total_capacity)).getText().toString());
    }

    @Test
    public void aFullChargeUnpluggedEarlyDoesNotCostALaterSessionHealth() {
        DaoManager.getInstance().getDaoSession().getBatteryRecordDao().deleteAll();
        SPHelper.getInstance().putInt("is_estimate_health", 1);
        // a charge to full five hours ago, unplugged a minute later, left its full-charge time
        SPHelper.getInstance().putLong("last_time_full_charged_for_record", System.currentTimeMillis() - 5 * 3600_000L);
        // The same 40 to 90 session as above, now with a full-charge time five hours old already
        // stored.
        battery(40, true);
        battery(90, true);
        battery(90, false);

        // The table was emptied above, so the first record is this session's; it must start at 40
        // and keep health 100.
        BatteryRecord record = DaoManager.getInstance().getDaoSession().getBatteryRecordDao().loadAll().get(0);
        assertEquals(40, record.getStartPercent());
        assertEquals(100, record.getHealth());
    }

    @Test
    public void theCapacityFixSurvivesARotation() {
        ActivityController<LossActivity> controller = Robolectric.buildActivity(LossActivity.class).setup();
        controller.get().findViewById(R.id.fix_capacity).performClick();
        shown(controller.get(), CapacityDialog.class);
        // recreate destroys and rebuilds the activity as a rotation does; the dialog must come
        // back on the new activity, and its confirm must still reach storage.
        controller.recreate();
        CapacityDialog dialog = shown(controller.get(), CapacityDialog.class);
        ((EditText) dialog.requireView().findViewById(R.id.dialog_edit)).setText("4100");
        dialog.requireView().findViewById(R.id.btnConfirm).performClick();
        assertEquals(4100, SPHelper.getInstance().getInt("user_capacity", 0));
    }

    /** The colour a view is drawn on: the nearest colour background at or behind it. */
    private static int behind(View view) {
        while (!(view.getBackground() instanceof ColorDrawable)) view = (View) view.getParent();
        // The loop above stops at the first ancestor whose background is a ColorDrawable, so a
        // view without its own colour takes its parent's.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void assertTitleShows(FragmentActivity page) {
        TextView title = page.findViewById(R.id.title_bar_title);
        // Equal colours would make the title unreadable; the title text is the failure message, so
        // the failing page can be named.
        assertNotEquals(title.getText().toString(), behind(title), title.getCurrentTextColor());
    }

    @Test
    public void theModePagesShowTheirTitles() {
        BatteryMainActivity home = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        home.findViewById(R.id.mode).performClick();
        // Each page is built from the intent its caller's click started, so it opens with the
        // extras that caller sent.
        ModeActivity mode = Robolectric.buildActivity(ModeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTitleShows(mode);
        ((ViewPager) mode.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // ll_low_level and ll_timing are on the second pager page, selected above.
        mode.findViewById(R.id.ll_low_level).performClick();
        assertTitleShows(Robolectric.buildActivity(LowPowerSetActivity.class, shadowOf(mode).getNextStartedActivity()).setup().get());
        mode.findViewById(R.id.ll_timing).performClick();
        assertTitleShows(Robolectric.buildActivity(TimingSetActivity.class, shadowOf(mode).getNextStartedActivity()).setup().get());
    }

    @Test
    public void aChosenModeIsAppliedToTheSystemAndStored() {
        grantWriteSettings();
        ModeActivity activity = Robolectric.buildActivity(ModeActivity.class).setup().get();
        ModeLayout modes = activity.findViewById(R.id.modeLayout);
        // The first card of the mode layout, expected to be mode 0 once applied.
        modes.getChildAt(0).performClick();
        DialogFragment dialog = shown(activity, com.cylerix.android.battery.ui.dialog.ModeDialog.class);
        dialog.requireView().findViewById(R.id.btn_use_mode).performClick();
        idle();

        // Mode 0 is expected to set brightness 128 on the 0 to 255 scale and a 30 000 ms
        // screen-off timeout.
        assertEquals(128, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(0, SPHelper.getInstance().getInt("battery_mode", -1));
        // Besides the mode index, a ModeModel is expected to be stored as an object under
        // battery_mode_mine.
        assertNotNull(SPHelper.getInstance().getObject("battery_mode_mine", ModeModel.class));
        assertTrue(modes.getChildAt(0).isSelected());
    }

    @Test
    public void lowBatterySwitchesTheModeAndChargingRecoversIt() {
        grantWriteSettings();
        battery(50, false);
        LowPowerSetActivity set = Robolectric.buildActivity(LowPowerSetActivity.class).setup().get();
        // Starting with the page's defaults is expected to store a threshold of 20 percent and
        // mode 1.
        set.findViewById(R.id.start_btn).performClick();
        assertEquals(20, SPHelper.getInstance().getInt("low_battery_value", -1));
        assertEquals(1, SPHelper.getInstance().getInt("low_battery_mode", -1));

        // 15 is below the stored 20 while discharging, so the receiver is expected to switch to
        // mode 1 with brightness 77.
        battery(15, false);
        assertEquals(1, SPHelper.getInstance().getInt("battery_mode", -1));
        assertEquals(77, system(Settings.System.SCREEN_BRIGHTNESS));
        // Charging at 16 is expected to restore mode 0 and its brightness of 128.
        battery(16, true);
        assertEquals(0, SPHelper.getInstance().getInt("battery_mode", -1));
        assertEquals(128, system(Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void theTimingSetIsStored() {
        grantWriteSettings();
        TimingSetActivity set = Robolectric.buildActivity(TimingSetActivity.class).setup().get();
        set.findViewById(R.id.start_btn).performClick();
        // The page's defaults are expected as start hour 23 and end minute 30 with mode 1, and the
        // page closes once they are saved.
        assertEquals(23, SPHelper.getInstance().getInt("battery_timing_start_hour", -1));
        assertEquals(30, SPHelper.getInstance().getInt("battery_timing_end_minute", -1));
        assertEquals(1, SPHelper.getInstance().getInt("battery_timing_mode", -1));
        assertTrue(set.isFinishing());
        // the app's clean provider arms the daily switch and recovery alarms for those times
        java.util.Set<String> armed = new java.util.HashSet<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms()) {
            // Each alarm's PendingIntent is read back through its shadow to get the intent action
            // it would broadcast.
            armed.add(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        // containsAll allows other alarms to be scheduled too; the collected actions become the
        // failure message.
        assertTrue(armed.toString(), armed.containsAll(java.util.List.of("battery_timing_inner", "battery_timing_recovery")));
    }
}
