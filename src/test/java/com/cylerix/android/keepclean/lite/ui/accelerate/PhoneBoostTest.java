/*
 * Robolectric tests of the phone-boost flow. The @Before method gives the package manager two
 * third-party apps and gives the usage stats service daily totals and foreground events for four
 * packages. Each test then builds the scan-and-list page. waitFor drives the main looper while the
 * scan's threads run, and nextStarted takes the page each screen starts on its own and checks its
 * class. The first test follows the chain from scan to cleaning to detail and checks what was
 * stopped and the cooldown. The second covers choose-all, and the third the path taken within five
 * minutes of a boost.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.AccelerateManager;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The tall screen qualifier gives the list room to lay out every row as a child view, which rows()
 * needs because it only reads children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PhoneBoostTest {
    private static final String ALPHA = "com.example.alpha";
    private static final String BETA = "com.example.beta";
    /**
     * The scan must leave this package out: the names asserted later are only alpha and beta.
     */
    private static final String SISTER_APP = "com.cylerix.android.keepsecurity";
    private Context app;

    @Before
    public void usedApps() {
        app = RuntimeEnvironment.getApplication();
        // the preferences outlive one test's application: no boost yet, no usage window from one
        SPHelper.getInstance().putLong("accelerate_time", 0L);
        SPHelper.getInstance().putString("last_accelerate_day", "");
        // Taking the time once puts every stats entry and event on the same base.
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        // Beta has the longer use, so it would be killed after Alpha if it were chosen.
        String[] pkgs = {ALPHA, BETA, SISTER_APP, app.getPackageName()};
        // Packages get foreground totals of (i + 2) minutes: alpha 2, beta 3, the sister app 4 and
        // this app 5.
        for (int i = 0; i < pkgs.length; i++) {
            // The test app's own package is already known to the package manager, so it only gets
            // usage data.
            if (!pkgs[i].equals(app.getPackageName())) install(pkgs[i]);
            usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(pkgs[i]).setFirstTimeStamp(now - 2000).setLastTimeStamp(now - 1000)
                    .setLastTimeUsed(now - 1000).setTotalTimeInForeground((i + 2) * 60_000L).build());
            // A foreground move one second ago makes each package look recently used in event
            // queries as well as in the daily totals.
            usage.addEvent(pkgs[i], now - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
    }

    /**
     * The label is the last segment of the package name, so the rows read "alpha" and "beta". The
     * grey drawable gives each row an icon to bind.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.GRAY));
    }

    /** Runs the main looper (and the clock of its animations) while the scan's own threads work. */
    private static void waitFor(Supplier<Boolean> done) throws InterruptedException {
        // The deadline is 30 seconds of real time. Each round moves the looper's clock 20 ms and
        // sleeps 5 ms so the background work can progress.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.get()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private static Intent nextStarted(Activity activity, Class<?> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // intent the lambda found for the checks below.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without the name view are skipped, so only app rows are counted.
            View name = list.getChildAt(i).findViewById(R.id.app_tv_name);
            if (name != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void boostKillsTheChosenAppsAndTheDonePageCountsThem() throws Exception {
        AccelerateScanAndListActivity scan = Robolectric.buildActivity(AccelerateScanAndListActivity.class).setup().get();
        RecyclerView list = scan.findViewById(R.id.rvApps);
        // Waiting for at least two rows as well as getAllComplete keeps the checks from running
        // before both apps are bound.
        waitFor(() -> scan.getAllComplete() && rows(list).size() > 1);

        // own packages (the app and its sister apps) are left out; the rest start chosen
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.app_tv_name)).getText().toString());
        assertEquals(List.of("alpha", "beta"), names);
        // Row 1 is beta. Unchecking it leaves only alpha chosen, so the button text is formatted
        // with 1.
        rows(list).get(1).findViewById(R.id.iv_is_choose).performClick();
        TextView boost = scan.findViewById(R.id.btnAccelerate);
        assertEquals(scan.getString(R.string.accelerating_end, 1), boost.getText().toString());

        boost.performClick();
        Intent cleaning = nextStarted(scan, AccelerateCleaningActivity.class);
        AccelerateCleaningActivity cleaner = Robolectric.buildActivity(AccelerateCleaningActivity.class, cleaning).setup().get();
        Intent done = nextStarted(cleaner, AccelerateDetailActivity.class);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow reports the last package passed to killBackgroundProcesses. Alpha is the only
        // chosen app.
        assertEquals(ALPHA, shadowOf(am).getBackgroundPackage());

        AccelerateDetailActivity detail = Robolectric.buildActivity(AccelerateDetailActivity.class, done).setup().get();
        String result = ((TextView) detail.findViewById(R.id.tvResult)).getText().toString();
        assertTrue(result, result.startsWith("1 apps stopped"));
        // only a boost of every listed app starts the 5-minute cooldown
        assertTrue(AccelerateManager.INSTANCE.isAccelerateTimeout());
    }

    @Test
    public void chooseAllAfterUncheckingOneAppChoosesEveryApp() throws Exception {
        AccelerateScanAndListActivity scan = Robolectric.buildActivity(AccelerateScanAndListActivity.class).setup().get();
        RecyclerView list = scan.findViewById(R.id.rvApps);
        waitFor(() -> scan.getAllComplete() && rows(list).size() > 1);
        // Unchecking beta and then pressing choose-all must bring the count back to both apps, 2,
        // not keep the earlier pick.
        rows(list).get(1).findViewById(R.id.iv_is_choose).performClick();
        scan.findViewById(R.id.iv_choose_all).performClick();
        TextView boost = scan.findViewById(R.id.btnAccelerate);
        assertEquals(scan.getString(R.string.accelerating_end, 2), boost.getText().toString());
    }

    @Test
    public void withinFiveMinutesOfABoostItGoesStraightToTheDonePage() throws Exception {
        // Recording a boost now starts the five-minute window before the page is created.
        AccelerateManager.INSTANCE.updateAccelerateTime();
        AccelerateScanAndListActivity scan = Robolectric.buildActivity(AccelerateScanAndListActivity.class).setup().get();
        Intent done = nextStarted(scan, AccelerateDetailActivity.class);
        // The default of -1 makes a missing mode extra fail the check.
        assertEquals(AccelerateDetailActivity.INTENT_PARAM_MODE_ALREADY_BEST, done.getIntExtra(AccelerateDetailActivity.INTENT_PARAM_MODE, -1));
        assertTrue(scan.isFinishing());
    }
}
