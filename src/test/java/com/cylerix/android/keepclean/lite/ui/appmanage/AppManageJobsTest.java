/*
 * Robolectric tests of the app-management screen's three tabs (installed apps, apps with sensitive
 * permissions, apk files) and of the install and uninstall notice dialog. setUp routes RxJava io
 * work to the trampoline scheduler, so it runs at once on the calling thread. It routes
 * computation work to a TestScheduler, which runs only when the test advances it, and tearDown
 * restores the defaults. install registers a package and its permission names, announces it with a
 * package-added broadcast, optionally records a yearly last-use time, and then runs the main
 * looper. The app list is shared across tests, so the checks filter out packages that other tests
 * added.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.adapter.DangerousPermissionsAdapter;
import com.cylerix.android.keepclean.lite.data.model.AppInfo;
import com.cylerix.android.keepclean.lite.data.model.DangerousPermissionsApp;
import com.cylerix.android.keepclean.lite.ui.SplashActivity;
import com.pelrivik.android.base.common.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class AppManageJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Delayed computation work waits here until advanceTimeBy moves this clock (see the apk test).
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Runs every main-looper task that comes due within the next second of looper time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Installs an app as the system announces it; daysAgo >= 0 records its last use. */
    private void install(String pkg, boolean system, long daysAgo, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg;
        // FLAG_SYSTEM marks the apps the installed and sensitive-permission tabs are expected to
        // leave out.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registering a PermissionInfo for each requested name lets lookups of those permissions
        // resolve.
        for (String name : permissions) {
            PermissionInfo permission = new PermissionInfo();
            permission.name = name;
            shadowOf(app.getPackageManager()).addPermissionInfo(permission);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        // A negative daysAgo skips the usage entry, as the permission test does with -1.
        if (daysAgo >= 0) {
            shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_YEARLY,
                    UsageStatsBuilder.newBuilder().setPackageName(pkg)
                            .setLastTimeUsed(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo)).build());
        }
        idle();
    }

    /**
     * Returns the first attached fragment of the type, and fails the test if the tab was never
     * added.
     */
    private static <T extends Fragment> T tab(AppManageActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static AppManageActivity open(Intent intent) {
        // setup runs create, start and resume. The idle call after it lets posted loading finish
        // before the test reads the lists.
        AppManageActivity activity = Robolectric.buildActivity(AppManageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void installedAppsSortedByLastUseWithoutSystemAppsAndUninstalledOneByOne() {
        // The apps were last used 40 days, 1 day and 0 days ago. The system app would sort first
        // if it were not excluded.
        install("com.example.am.old", false, 40);
        install("com.example.am.recent", false, 1);
        install("com.android.am.sysapp", true, 0);
        AppManageActivity activity = open(new Intent());
        AppManageFragment installed = tab(activity, AppManageFragment.class);
        RecyclerView list = installed.requireView().findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (AppInfo info : ((AppAdapter) list.getAdapter()).getData()) rows.add(info.getPackageName());
        rows.removeIf(pkg -> !pkg.contains(".am."));  // apps other tests left in the shared app list
        // Most recent use comes first: the app used 1 day ago comes before the one used 40 days
        // ago.
        assertEquals(List.of("com.example.am.recent", "com.example.am.old"), rows);
        int count = list.getAdapter().getItemCount();
        // The header shows the adapter's item count as a string.
        assertEquals(app.getString(R.string.AppManager_Top_Tittle, String.valueOf(count)), text(activity, R.id.tv_count));

        // an uninstall and an install outside the screen patch the list
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.am.old")));
        idle();
        assertEquals(count - 1, list.getAdapter().getItemCount());
        // The app installed by this broadcast brings the count back to its value before the
        // removal.
        install("com.example.am.new", false, 3);
        assertEquals(count, list.getAdapter().getItemCount());

        installed.chooseAll();
        installed.onUninstallClick();
        List<String> deleted = new ArrayList<>();
        // Started activities are drained one at a time. Each ACTION_DELETE is answered with a
        // result for request code 100 before the next is polled, so the next uninstall can follow.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_DELETE.equals(next.getAction())) {
                deleted.add(next.getData().getSchemeSpecificPart());
                installed.onActivityResult(100, Activity.RESULT_OK, null);
            }
        }
        deleted.removeIf(pkg -> !pkg.contains(".am."));
        // The order is the one the asserted list gives: the app added by the broadcast first, then
        // the recent one.
        assertEquals(List.of("com.example.am.new", "com.example.am.recent"), deleted);
    }

    @Test
    public void sensitivePermissionAppsMostGroupsFirstAndTheirDetail() {
        // three requests contacts, location and SMS plus INTERNET, and only the first three count
        // (3). The system app and the app with only INTERNET are left off, which leaves two rows.
        install("com.example.one", false, -1, Manifest.permission.ACCESS_FINE_LOCATION);
        install("com.example.three", false, -1, Manifest.permission.READ_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.SEND_SMS, Manifest.permission.INTERNET);
        install("com.android.sysphone", true, -1, Manifest.permission.READ_CONTACTS);
        install("com.example.none", false, -1, Manifest.permission.INTERNET);
        AppManageActivity activity = open(new Intent());
        DangerousPermissionsAppFragment sensitive = tab(activity, DangerousPermissionsAppFragment.class);
        RecyclerView list = sensitive.requireView().findViewById(R.id.recyclerview);
        List<DangerousPermissionsApp> rows = ((DangerousPermissionsAdapter) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertEquals("com.example.three", rows.get(0).getPackageName());
        assertEquals(3, rows.get(0).getCount());
        assertEquals("com.example.one", rows.get(1).getPackageName());

        // A manual measure and layout makes the list create view holders, so row 0 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        AppDetailActivity page = Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
        idle();
        RecyclerView permissions = page.findViewById(R.id.recyclerview);
        // One row per sensitive group of com.example.three: contacts, location and SMS.
        assertEquals(3, permissions.getAdapter().getItemCount());
        // each row: the group's name over what it lets the app do
        permissions.measure(0, 0);
        permissions.layout(0, 0, 1000, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < permissions.getChildCount(); i++) {
            texts.add(((TextView) permissions.getChildAt(i).findViewById(R.id.tv_title)).getText() + " / "
                    + ((TextView) permissions.getChildAt(i).findViewById(R.id.tv_bom)).getText());
        }
        assertEquals(List.of("Contacts / Can read your contacts", "Location / Can read your location",
                "SMS / Can read and send your messages"), texts);
        page.findViewById(R.id.btn_see_details).performClick();
        Intent settings = shadowOf(page).getNextStartedActivity();
        // The details button opens a page whose data names the app's package.
        assertTrue(settings.getDataString().contains("com.example.three"));
    }

    /**
     * Parent folders are created first. Files.copy throws if the target already exists.
     */
    private static File copy(String from, String to) throws Exception {
        File file = new File(to);
        file.getParentFile().mkdirs();
        Files.copy(Paths.get(from), file.toPath());
        return file;
    }

    @Test
    public void apkFilesGroupedAndChosenOnesDeleted() throws Exception {
        // Storage permissions are granted so the apk tab can read the download folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // this app's own package (installed) and the framework package (not installed here)
        File own = copy("target/resources.ap_", Constants.androidDataDir + "dl/own.apk");
        File other = copy("/usr/share/android-framework-res/framework-res.apk", Constants.androidDataDir + "dl/other.apk");
        // The extra is set here and not in the other tests; the apk tab's rows are read right
        // after.
        AppManageActivity activity = open(new Intent().putExtra(AppManageActivity.TAG_IS_GO_APK, true));
        ApkManageFragment apks = tab(activity, ApkManageFragment.class);
        RecyclerView list = apks.requireView().findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Four rows are expected: the installed group's header (count 1) and its file, then at
        // position 2 the not-installed group's header, then its file.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.apk_installed, "1"),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Delete stays disabled while nothing is chosen.
        assertFalse(apks.requireView().findViewById(R.id.btn_delete).isEnabled());

        // choose the not-installed group and delete it
        list.getChildAt(2).findViewById(R.id.iv_check).performClick();
        assertTrue(apks.requireView().findViewById(R.id.btn_delete).isEnabled());
        apks.onDeleteClick();
        // The first idle delivers the click's work. Advancing the TestScheduler by one second
        // releases the delayed computation step, and the second idle shows its result.
        idle();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertFalse(other.exists());
        assertTrue(own.exists());
        // Only the installed group's two rows remain.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void installNoticeDeletesThePackageFileAndUninstallNoticeOpensTheResidueClean() throws Exception {
        File apk = copy("target/resources.ap_", Constants.androidDataDir + "dl/setup.apk");
        // A package-added broadcast for this app's own package makes the notice carry the apk path
        // copied just before.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        idle();
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(apk.getAbsolutePath(), notice.getStringExtra(AppInstallNoticeDialog.EXTRA_TRASH_PATH));
        AppInstallNoticeDialog dialog = Robolectric.buildActivity(AppInstallNoticeDialog.class, notice).setup().get();
        dialog.onClean();
        idle();
        assertFalse(apk.exists());
        assertTrue(dialog.isFinishing());

        // Removing a package that was never installed still brings up the notice. The default of
        // true makes a missing EXTRA_IS_INSTALL fail the check.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.gone")));
        idle();
        notice = shadowOf(app).getNextStartedActivity();
        assertFalse(notice.getBooleanExtra(AppInstallNoticeDialog.EXTRA_IS_INSTALL, true));
        dialog = Robolectric.buildActivity(AppInstallNoticeDialog.class, notice).setup().get();
        dialog.onClean();
        Intent clean = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), clean.getComponent().getClassName());
        // In uninstall mode, the clean button opens SplashActivity with the mode extra set to 4.
        assertEquals(4, clean.getIntExtra("intent_param_mode", 0));
    }
}
