/*
 * Tests the data-usage tab of the app manager, with the system's network statistics answered from
 * a static list of records. Each test fills RECORDS, installs packages with chosen uids, opens the
 * tab and reads the shown total and the day and month app lists. The Stats shadow sums or lists
 * the records whose network type matches and whose time lies in the queried window, and the
 * Summary shadow hands those buckets out one at a time as the caller iterates. Rx io work runs on
 * the calling thread and the main looper is idled by clock time, so each step settles before the
 * asserts.
 */
package com.cylerix.android.keepclean.lite.ui.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.adapter.FlowAppInfoAdapter;
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo;
import com.cylerix.android.keepclean.lite.ui.appmanage.AppManageActivity;
import com.cylerix.android.keepclean.lite.utils.FlowMonitoringUtilKt;
import com.pelrivik.android.base.utils.FileUtils;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The data-usage tab of the app manager, fed by a stand-in for the system's network statistics. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FlowMonitoringTest.Stats.class, FlowMonitoringTest.Summary.class})
public class FlowMonitoringTest {
    /** One traffic record: network type, uid, time, bytes. */
    static final List<long[]> RECORDS = new ArrayList<>();

    // Fills a bucket through its private fields, since the public class offers only getters. Bytes
    // are split between received and sent, so 5 bytes gives 2 received and 3 sent, and the two
    // always add back to the given count.
    static NetworkStats.Bucket bucket(long uid, long bytes) {
        NetworkStats.Bucket b = new NetworkStats.Bucket();
        ReflectionHelpers.setField(b, "mUid", (int) uid);
        ReflectionHelpers.setField(b, "mRxBytes", bytes / 2);
        ReflectionHelpers.setField(b, "mTxBytes", bytes - bytes / 2);
        ReflectionHelpers.setField(b, "mDefaultNetworkStatus", NetworkStats.Bucket.DEFAULT_NETWORK_YES);
        return b;
    }

    // Answers the manager's two query methods from RECORDS; a record counts when its type matches
    // and its time lies in the closed window from start to end.
    @Implements(NetworkStatsManager.class)
    public static class Stats {
        @Implementation
        protected NetworkStats.Bucket querySummaryForDevice(int type, String subscriber, long start, long end) {
            // The device total is one bucket with uid -1 holding the summed bytes.
            long sum = 0;
            for (long[] r : RECORDS) if (r[0] == type && r[2] >= start && r[2] <= end) sum += r[3];
            return bucket(-1, sum);
        }

        @Implementation
        protected NetworkStats querySummary(int type, String subscriber, long start, long end) {
            // Builds a NetworkStats through its constructor signature so that the Summary shadow
            // is attached; that shadow's empty constructor means the null context and service are
            // never used.
            NetworkStats stats = Shadow.newInstance(NetworkStats.class,
                    new Class<?>[]{Context.class, NetworkTemplate.class, int.class, long.class, long.class, INetworkStatsService.class},
                    new Object[]{null, null, 0, start, end, null});
            Summary summary = Shadow.extract(stats);
            // Adds one bucket per matching record, not per uid, so an app with two records in the
            // window yields two buckets.
            for (long[] r : RECORDS) if (r[0] == type && r[2] >= start && r[2] <= end) summary.buckets.add(bucket(r[1], r[3]));
            return stats;
        }
    }

    // Shadows the returned statistics as a simple cursor: buckets holds the rows and next holds
    // the index of the next one to hand out.
    @Implements(NetworkStats.class)
    public static class Summary {
        final List<NetworkStats.Bucket> buckets = new ArrayList<>();
        int next;

        /**
         * Empty, so the real constructor body is skipped and nothing touches the statistics
         * service.
         */
        @Implementation
        protected void __constructor__(Context c, NetworkTemplate t, int flags, long start, long end, INetworkStatsService s) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return next < buckets.size();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket out) {
            // The API fills a caller-supplied bucket, so the four fields the shadows set are
            // copied into it; returns false once the list is used up.
            if (next >= buckets.size()) return false;
            NetworkStats.Bucket b = buckets.get(next++);
            for (String f : new String[]{"mUid", "mRxBytes", "mTxBytes", "mDefaultNetworkStatus"}) {
                ReflectionHelpers.setField(out, f, (Object) ReflectionHelpers.getField(b, f));
            }
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    // Installs a package whose label is its package name, so rows() reads names such as
    // com.example.maps. System apps carry FLAG_SYSTEM, and the first test expects them left out of
    // lists and totals. Returns the uid for traffic().
    private int install(String pkg, int uid, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        info.applicationInfo.uid = uid;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        return uid;
    }

    private static void traffic(int type, int uid, long time, long bytes) {
        RECORDS.add(new long[]{type, uid, time, bytes});
    }

    @Before
    public void setUp() {
        // RECORDS is static, so it is cleared before each test.
        RECORDS.clear();
        // the system's statistics service; the shadows above answer its queries
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[]{INetworkStatsService.class}, (p, m, a) -> null));
        // The trampoline runs io work at once on the subscribing thread, so loads finish within
        // the looper idles.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resets the scheduler hook so that other test classes get the normal io scheduler.
        RxJavaPlugins.reset();
    }

    private static void idle(long seconds) {
        // Runs main-looper tasks while moving the shadow clock forward by that many seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static FlowMonitoringFragment flowTab(AppManageActivity activity) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle(7);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FlowMonitoringFragment) return (FlowMonitoringFragment) f;
        }
        throw new AssertionError("no data-usage tab");
    }

    private static List<String> rows(FlowMonitoringFragment tab, int listId, int page) {
        // Page 0 of the tab's inner pager holds the day list and page 1 the month list; only items
        // of type 1 are read, each as name=bytes.
        ViewPager pager = tab.requireView().findViewById(R.id.viewPager);
        RecyclerView list = ((ViewGroup) pager.getChildAt(page)).findViewById(listId);
        List<String> names = new ArrayList<>();
        for (FlowAppInfo info : ((FlowAppInfoAdapter) list.getAdapter()).getData()) {
            if (info.getType() == 1) names.add(info.getName() + "=" + info.getFlow());
        }
        return names;
    }

    private static String shown(FlowMonitoringFragment tab) {
        // The number and the unit sit in two text views; joined, they match the form size()
        // produces.
        return ((TextView) tab.requireView().findViewById(R.id.tv_flow)).getText().toString()
                + ((TextView) tab.requireView().findViewById(R.id.tv_unit)).getText();
    }

    private static String size(long bytes) {
        // Formats with two decimals plus a unit, the form that shown() is compared with.
        return FileUtils.formatSize(bytes, "%.2f") + FileUtils.getSizeUnit(bytes);
    }

    @Test
    public void todayAndMonthTotalsAndAppsLargestFirstForMobileAndWifi() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int mobile = ConnectivityManager.TYPE_MOBILE, wifi = ConnectivityManager.TYPE_WIFI;
        int maps = install("com.example.maps", 10101, false);
        int video = install("com.example.video", 10102, false);
        int sys = install("com.android.sysupdate", 1000, true);
        // records a while off each window's start: the code's start times keep the clock's milliseconds
        long today = System.currentTimeMillis() - 1000;
        long month = FlowMonitoringUtilKt.getMonthStartMillis();
        long yesterday = FlowMonitoringUtilKt.getTodayStartMillis() - 60_000;  // this month unless today is the 1st
        traffic(mobile, maps, today, 3_000_000);
        traffic(mobile, video, today, 5_000_000);
        traffic(mobile, sys, today, 9_000_000);        // a system app: not listed, not counted
        traffic(mobile, maps, yesterday, 20_000_000);
        traffic(mobile, video, month - 60_000, 70_000_000); // last month: never counted
        traffic(wifi, maps, today, 40_000_000);
        traffic(wifi, video, today, 1_000_000);

        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class).setup().get();
        FlowMonitoringFragment tab = flowTab(activity);
        // The expected month figures branch on whether yesterday's record falls inside this month.
        boolean monthHasYesterday = yesterday >= month;
        // Maps this month is 3 000 000 from today, plus 20 000 000 when yesterday counts, giving
        // 23 000 000; the 70 000 000 video record lies before the month start.
        long monthMaps = 3_000_000 + (monthHasYesterday ? 20_000_000 : 0);

        // day page first: today's mobile total and apps, largest first
        assertEquals(size(8_000_000), shown(tab));
        // Today on mobile is video 5 000 000 and maps 3 000 000, 8 000 000 in all; the system
        // app's 9 000 000 is left out.
        assertEquals(List.of("com.example.video=5000000", "com.example.maps=3000000"), rows(tab, R.id.mRvAppFlow, 0));
        List<String> monthRows = rows(tab, R.id.mRvAppFlow, 1);
        // The month list leads with maps at 23 000 000 when yesterday counts, and otherwise with
        // video, at 5 000 000 against maps' 3 000 000.
        assertEquals(monthHasYesterday ? "com.example.maps=" + monthMaps : "com.example.video=5000000", monthRows.get(0));

        // the month tab shows the month window
        ((com.google.android.material.tabs.TabLayout) tab.requireView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        idle(1);
        // The month total is maps plus video's 5 000 000, which is 28 000 000 when yesterday
        // counts.
        assertEquals(size(monthMaps + 5_000_000), shown(tab));

        // the Mobile/Wi-Fi switch (the pop's second row)
        tab.requireView().findViewById(R.id.tv_flow_title).performClick();
        idle(1);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content is measured and laid out by hand so that its RecyclerView creates
        // the row views that getChildAt reads.
        pop.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        pop.layout(0, 0, 600, pop.getMeasuredHeight());
        ((RecyclerView) pop.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        idle(1);
        // Wi-Fi today is maps 40 000 000 and video 1 000 000, 41 000 000 in all.
        assertEquals(size(41_000_000), shown(tab));
        assertEquals(List.of("com.example.maps=40000000", "com.example.video=1000000"), rows(tab, R.id.mRvAppFlow, 0));
        assertEquals(activity.getString(R.string.flow_title_network),
                ((TextView) tab.requireView().findViewById(R.id.tv_flow_title)).getText().toString());
    }

    /** Picks a row of the Mobile/Wi-Fi switch: 0 mobile, 1 Wi-Fi. */
    private void network(FlowMonitoringFragment tab, int row) {
        tab.requireView().findViewById(R.id.tv_flow_title).performClick();
        idle(1);
        View pop = shadowOf(app).getLatestPopupWindow().getContentView();
        pop.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        pop.layout(0, 0, 600, pop.getMeasuredHeight());
        ((RecyclerView) pop.findViewById(R.id.recyclerview)).getChildAt(row).performClick();
        idle(1);
    }

    @Test
    public void backToMobileAfterAnEmptyWifiListListsEachAppOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        int maps = install("com.example.maps", 10101, false);
        traffic(ConnectivityManager.TYPE_MOBILE, maps, System.currentTimeMillis() - 1000, 3_000_000);
        FlowMonitoringFragment tab = flowTab(Robolectric.buildActivity(AppManageActivity.class).setup().get());
        network(tab, 1);  // no Wi-Fi traffic: the empty view
        network(tab, 0);
        assertEquals(size(3_000_000), shown(tab));
        // Switching back must not add the app twice: the day and month lists each hold maps once,
        // at 3 000 000.
        assertEquals(List.of("com.example.maps=3000000"), rows(tab, R.id.mRvAppFlow, 0));
        assertEquals(List.of("com.example.maps=3000000"), rows(tab, R.id.mRvAppFlow, 1));
    }

    private void usageAccess(int mode) {
        // Sets the usage-stats app op for this app's own uid and package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void withoutPermissionsTheWalkThroughAsksAndTheGrantLoadsTheData() throws Exception {
        // usage access exists on this device and is not yet allowed; phone state is not granted
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.android.settings", "Usage"));
        // Registers a settings activity for the usage-access intent so that intent resolves.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.android.settings", "Usage"),
                new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        usageAccess(AppOpsManager.MODE_IGNORED);
        int maps = install("com.example.maps", 10101, false);
        traffic(ConnectivityManager.TYPE_MOBILE, maps, System.currentTimeMillis() - 1000, 2_000_000);

        ActivityController<AppManageActivity> controller = Robolectric.buildActivity(AppManageActivity.class).setup();
        AppManageActivity activity = controller.get();
        FlowMonitoringFragment tab = flowTab(activity);
        // Missing permissions open the tip dialog first; the step dialog comes only after
        // confirming it.
        assertNotNull(tab.getMFlowPermissionTipDialog());
        assertNull(tab.getMFlowPermissionStepDialog());

        tab.getMFlowPermissionTipDialog().requireView().findViewById(R.id.btnConfirm).performClick();
        idle(1);
        assertNull(tab.getMFlowPermissionTipDialog());
        assertNotNull(tab.getMFlowPermissionStepDialog());
        assertTrue(tab.getMFlowPermissionStepDialog().isAdded());
        Intent asked;  // the system permission request
        // Other activities may be started before the permission request, so started intents are
        // drained until the request's activity is found.
        do asked = shadowOf(activity).getNextStartedActivity();
        while (!PermissionActivity.class.getName().equals(asked.getComponent().getClassName()));
        // The permission activity is asked for phone state alone.
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE), List.of(asked.getStringArrayExtra("KEY_INPUT_PERMISSIONS")));

        // the system grants phone state: the host hands the result to the tab, which loads the data
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onSucceed(100, List.of(Manifest.permission.READ_PHONE_STATE));
        idle(4);
        // After four seconds of idling, the tab shows the 2 000 000 bytes of the seeded record.
        assertEquals(size(2_000_000), shown(tab));
        usageAccess(AppOpsManager.MODE_ALLOWED);
        activity.finish();  // leaving stops the permission pollers
        // Driving the controller through pause, stop and destroy ends the activity's lifecycle
        // inside the test.
        controller.pause().stop().destroy();
    }
}
