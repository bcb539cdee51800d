/*
 * Robolectric tests that run the security scan against a phone prepared in setUp, where USB
 * debugging is on and one installed package records an installer other than the platform's own.
 * Both scan helpers build SecurityActivity, post a battery broadcast and then alternate real
 * sleeps, simulated clock steps and main-looper drains so the scan can finish. risks() reads the
 * scan's rows back as type numbers. From those rows the tests follow repair and ignore clicks into
 * the intents they start, the values kept in SPHelper, the status notification and the ignored
 * list.
 */
package com.cylerix.android.keepclean.lite.ui.security;

import com.cylerix.android.keepclean.lite.ui.TestPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.frame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.adapter.SecurityAdapter;
import com.cylerix.android.keepclean.lite.adapter.SecurityIgnoreAdapter;
import com.cylerix.android.keepclean.lite.data.model.Security;
import com.cylerix.android.keepclean.lite.ui.home.MainActivity;
import com.cylerix.android.keepclean.lite.ui.permission.HWAutoStartGuideActivity;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The security scan as the app starts it: risks found, ignore, the ignored list, auto-start guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest {
    /**
     * Robolectric's application for the running test, set anew in setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // frames only as the clock is moved, so endless animations leave idle() free to return
        ShadowChoreographer.setPaused(true);
        // Runs before any setting below, so each test builds on the same reset state.
        TestPhone.freshState();
        // Release build tags, as on a signed phone; with this setup the first test expects only
        // types 2 and 9.
        ShadowBuild.setTags("release-keys");
        // USB debugging on, which the scan reports as risk type 2; the all-clear test sets it back
        // to 0.
        Settings.Secure.putInt(app.getContentResolver(), "adb_enabled", 1);
        // A package whose installer is com.unknown.store; the scan reports it under risk type 9,
        // and the risky-apps list shows it by this name.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.sideloaded";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.getPackageManager().setInstallerPackageName(info.packageName, "com.unknown.store");
        // Announces the new package; the idle below delivers the broadcast to receivers on the
        // main looper.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SecurityActivity scan() throws InterruptedException {
        return scan(new Intent(app, SecurityActivity.class));
    }

    private SecurityActivity scan(Intent started) throws InterruptedException {
        // setup() runs create, start and resume, so the scan begins before this returns.
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class, started).setup().get();
        // Half charge (50 of 100) and discharging, posted once the activity is up so it can
        // receive the broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100)
                .putExtra("status", BatteryManager.BATTERY_STATUS_DISCHARGING));
        // Ten rounds of a 50 ms real sleep, one simulated second and a looper drain, about 10 s of
        // app time. The sleep gives work on other threads time to post back, and the clock step
        // fires delayed steps. Choreographer frames are paused, so endless animations cannot keep
        // idle() busy.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Row types in adapter order, kept only when at most 4 or exactly 9, so other row kinds drop
     * out. The list is empty when the adapter is not a SecurityAdapter.
     */
    private static List<Integer> risks(SecurityActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<Integer> types = new ArrayList<>();
        if (list.getAdapter() instanceof SecurityAdapter) {
            for (Security s : ((SecurityAdapter) list.getAdapter()).getData()) {
                if (s.getType() <= 4 || s.getType() == 9) types.add(s.getType());
            }
        }
        return types;
    }

    @Test
    public void scanReportsExactlyAdbAndUnknownInstallerRisks() throws Exception {
        SecurityActivity activity = scan();
        // Order matters: the USB-debugging row comes before the risky-apps row.
        assertEquals(List.of(2, 9), risks(activity));
        // The risk count is kept as a string, so "2" and not 2.
        assertEquals("2", SPHelper.getInstance().getString("count_security", ""));

        // repair on the USB-debugging row: developer options, where USB debugging is turned off
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        List<Security> found = ((SecurityAdapter) list.getAdapter()).getData();
        // Linear search for the type-2 row; it throws IndexOutOfBoundsException if the scan found
        // none.
        int adb = 0;
        while (found.get(adb).getType() != 2) adb++;
        list.findViewHolderForAdapterPosition(adb).itemView.findViewById(R.id.tv_repair).performClick();
        // Starts are read from the application's shadow, which holds the starts made by the
        // activity.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // repair on the risky-apps row: the list of apps from other installers, a row opens its details
        int apps = 0;
        while (found.get(apps).getType() != 9) apps++;
        list.findViewHolderForAdapterPosition(apps).itemView.findViewById(R.id.tv_repair).performClick();
        Intent riskList = shadowOf(app).getNextStartedActivity();
        // The risk-list screen is built from the exact intent the repair click started, extras
        // included.
        SecurityRiskListActivity risky = Robolectric.buildActivity(SecurityRiskListActivity.class, riskList).setup().get();
        frame();
        RecyclerView rows = risky.findViewById(R.id.rv);
        List<?> riskyApps = ((com.cylerix.android.keepclean.lite.adapter.SecurityRiskAdapter) rows.getAdapter()).getData();
        int sideloaded = 0;
        while (!((com.cylerix.android.keepclean.lite.data.model.AppInfo) riskyApps.get(sideloaded)).getPackageName().equals("com.example.sideloaded")) sideloaded++;
        // Adapter position 0 is the header, so data index i sits at position i+1. Scrolling there
        // gets the row laid out before its view holder is looked up.
        rows.scrollToPosition(sideloaded + 1); // below the header
        frame();
        rows.findViewHolderForAdapterPosition(sideloaded + 1).itemView.performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        // The details screen is addressed by package URI.
        assertEquals("package:com.example.sideloaded", details.getDataString());
    }

    @Test
    public void risksFoundReachTheStatusNotificationWhenHomeComesBack() throws Exception {
        // Granted ahead of time so the home screen does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, "android.permission.MANAGE_EXTERNAL_STORAGE");
        TestPhone.sharedStorage();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one started intent, so the empty loop throws away every screen that home
        // opened at launch.
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // what the start itself opened
        }
        home.get().findViewById(R.id.tv_security).performClick();
        Intent security = shadowOf(home.get()).getNextStartedActivity();
        // Home goes to the background the way it does when the security screen covers it, so the
        // later restart is a real return.
        home.pause().stop();
        // Uses the intent from the home click, so any extras home adds reach the scan.
        scan(security); // finds two risks

        home.restart().resume();
        // The status notification has id 100.
        Notification status = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(100);
        // contentView is a RemoteViews; applying it into a throwaway FrameLayout inflates real
        // views whose text can be read.
        TextView risks = status.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_recent_malicious_apps);
        assertEquals(View.VISIBLE, risks.getVisibility());
        assertEquals("2", risks.getText().toString());
    }

    @Test
    public void ignoredRiskLeavesTheNextScanAndShowsInTheIgnoredList() throws Exception {
        SecurityActivity activity = scan();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        int adb = 0;
        List<Security> data = ((SecurityAdapter) list.getAdapter()).getData();
        while (data.get(adb).getType() != 2) adb++;
        // Ignoring the USB-debugging row records a time, removes the row and lowers the stored
        // count from 2 to 1.
        list.findViewHolderForAdapterPosition(adb).itemView.findViewById(R.id.tv_ignore).performClick();
        assertTrue(SPHelper.getInstance().getLong("adb_ignore_time", 0L) > 0);
        assertEquals(List.of(9), risks(activity));
        assertEquals("1", SPHelper.getInstance().getString("count_security", ""));

        // A new scan still leaves type 2 out, because the stored ignore time persists between
        // scans.
        assertEquals(List.of(9), risks(scan()));

        // Called directly with the ignored-list view, as its click handler would be.
        activity.onStartListActivity(activity.findViewById(R.id.tv_ignore_list2));
        Intent ignored = shadowOf(app).getNextStartedActivity();
        SecurityIgnoreListActivity page = Robolectric.buildActivity(SecurityIgnoreListActivity.class, ignored).setup().get();
        RecyclerView rows = page.findViewById(R.id.emptyRecyclerView);
        // The ignored list gets its adapter later, so this polls up to 200 times at 50 ms each,
        // about 10 s in real time, with a frame between tries.
        for (int i = 0; i < 200 && rows.getAdapter() == null; i++) {
            Thread.sleep(50);
            frame();
        }
        assertEquals(1, rows.getAdapter().getItemCount());
        // The one ignored entry is the USB-debugging risk, type 2.
        assertEquals(2, ((SecurityIgnoreAdapter) rows.getAdapter()).getData().get(0).getType());
    }

    @Test
    public void allClearWhenNothingIsRisky() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), "adb_enabled", 0);
        // Any positive app ignore time is enough to drop the risky-apps row, so with USB debugging
        // off nothing is left.
        SPHelper.getInstance().putLong("app_ignore_time", 1L);
        SecurityActivity activity = scan();
        assertEquals(List.of(), risks(activity));
        assertEquals("0", SPHelper.getInstance().getString("count_security", ""));
        // The all-clear view shows when the scan returns no risk rows.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.sc_security_ok).getVisibility());
    }

    @Test
    public void autoStartRepairOnHuaweiOpensTheHuaweiGuideThenAsksAndStoresTheAnswer() throws Exception {
        // Manufacturer and brand both read HUAWEI, so the repair opens the Huawei guide.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("HUAWEI");
        // With this flag set, the expected risks gain type 0, the auto-start row.
        SPHelper.getInstance().putBoolean("has_auto_start_permission", true);
        // The controller is kept because the test later pauses and resumes the activity to act out
        // the return from the guide.
        org.robolectric.android.controller.ActivityController<SecurityActivity> controller =
                Robolectric.buildActivity(SecurityActivity.class).setup();
        SecurityActivity activity = controller.get();
        // Unlike scan(), no status extra is sent; the steps after it are the same as in scan().
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50).putExtra("scale", 100));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(0, 2, 9), risks(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        int zqd = 0;
        while (((SecurityAdapter) list.getAdapter()).getData().get(zqd).getType() != 0) zqd++;
        list.findViewHolderForAdapterPosition(zqd).itemView.findViewById(R.id.tv_repair).performClick();
        // The guide is started for a result and not with a plain start.
        assertEquals(HWAutoStartGuideActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // back from the guide: "Enabled it?" — yes is stored and the row goes
        controller.pause().resume();
        frame();
        androidx.fragment.app.Fragment check = null;
        // The dialog is found among the fragments; if it is missing, check stays null and the next
        // line throws.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cylerix.android.keepclean.lite.ui.permission.PermissionUserCheckDialog) check = f;
        }
        // tvPermissionSetting is the yes answer.
        check.getView().findViewById(R.id.tvPermissionSetting).performClick();
        assertTrue(SPHelper.getInstance().getBoolean("background_auto_start_is_allowed", false));
        // After yes the auto-start row is removed, leaving types 2 and 9.
        assertEquals(List.of(2, 9), risks(activity));
    }
}
