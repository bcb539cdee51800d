/*
 * Drives the junk-clean screens end to end under Robolectric. Each test seeds a fixed set of
 * files, opens the scan page through the home intent and waits for the presenter's scan to finish,
 * then reads groups, sizes, stored preferences and the next started activity. With the
 * choreographer paused, two helpers set the pace: waitFor spins in real time for background work,
 * and skip moves the shadow clock so delayed main-thread steps such as the clean animation and the
 * result hand-off run. The group types read here, as the seeded files show, are 1 for app cache, 2
 * for leftover folders, 4 for APK files and 7 for thumbnails.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import com.cylerix.android.keepclean.lite.ui.TestPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.cylerix.android.keepclean.lite.ui.TestPhone.frame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.pelrivik.android.base.common.Constants;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The junk-clean jobs as the app joins them: scan page, choice, clean animation, result page.
 */
@RunWith(RobolectricTestRunner.class)
public class TrashCleanJobsTest {
    private Application app;
    /**
     * Seeded 4000-byte file in the installed package's cache folder; the tests expect it counted
     * at 1.2 times its size, 4800 bytes.
     */
    private File cacheFile;
    /**
     * Seeded 1000-byte file in the same package's code_cache folder, expected at 1200 bytes, so
     * the cache group totals 4800 + 1200 = 6000.
     */
    private File codeCacheFile;
    /**
     * A folder, not a file, left under a package name that is never installed; the leftover group
     * lists this folder's path and counts its 3000-byte file.
     */
    private File residue;
    /**
     * Seeded 2000-byte file in the hidden thumbnail folder, expected at its plain size with no
     * scaling.
     */
    private File thumbnail;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // frames only as the clock is moved, so endless animations leave idle() free to return
        ShadowChoreographer.setPaused(true);
        TestPhone.freshState();
        // Granted before any page opens, since the scan walks files under external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Makes the cache folders below belong to an installed package, unlike the residue folder,
        // whose package is never installed.
        installApp("com.whatsapp");
        cacheFile = write(Constants.androidDataDir + "com.whatsapp/cache/img.bin", 4000);
        codeCacheFile = write(Constants.androidDataDir + "com.whatsapp/code_cache/c.bin", 1000);
        residue = write(Constants.externalStorageDir + "/com.gone.app/left.bin", 3000).getParentFile();
        thumbnail = write(Constants.externalStorageDir + "/DCIM/.thumbnails/t.jpg", 2000);
        // A zero last-clean time keeps scans on the full path;
        // scanSoonAfterFullCleanTakesTheThreeSecondPath sets it to now to get the short one.
        SPHelper.getInstance().putLong("last_clean_trash_time", 0L);
    }

    /**
     * Registers a minimal package with the shadow package manager, filling only the name fields,
     * with no uid or flags.
     */
    private void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Creates parent folders as needed and fills the file with the given count of zero bytes, so
     * its length is exactly that count; an existing file is overwritten.
     */
    static File write(String path, int bytes) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Polls up to 500 times, drawing one frame and sleeping 20 ms each round, so background
     * threads get about ten seconds of real time; if the condition is still false, the final
     * assert fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            frame();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Lets seconds pass one at a time without drawing every animation frame between. */
    static void skip(int seconds) {
        // Idling after each single second runs the tasks that came due within it before the clock
        // moves on, so a chain of delayed posts runs in order; skip(31) means 31 advances and 31
        // idles.
        for (int i = 0; i < seconds; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The home screen's junk button: IntentUtil from an activity. */
    private Intent open() {
        // A bare started activity acts as the caller, so the intent IntentUtil builds can be read
        // back from its shadow instead of being launched.
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        IntentUtil.startTrashList(home, TrashListActivity.FROM_HOME_TRASH);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Opens the scan page with the home intent and waits for scan state 2, which the tests treat
     * as finished. It then advances the clock 31 seconds so that delayed main-thread work after
     * the scan has run before the caller reads the page.
     */
    private TrashListActivity scan() throws InterruptedException {
        Intent started = open();
        ActivityController<TrashListActivity> controller = Robolectric.buildActivity(TrashListActivity.class, started).setup();
        TrashListActivity activity = controller.get();
        waitFor(() -> activity.mPresenter.getScanState() == 2);
        skip(31);
        return activity;
    }

    /**
     * Returns the first group whose type matches, or null when the scan produced none of that
     * type, which the APK white-list test relies on.
     */
    private static TrashGroup group(TrashPresenter presenter, int type) {
        for (TrashGroup g : presenter.getTrashGroups()) {
            if (g.type == type) return g;
        }
        return null;
    }

    /**
     * Details are matched by folder: each detail's path is compared with the file's parent, so
     * cacheFile finds the detail for its cache folder; null when no detail has that path.
     */
    private static com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails detail(TrashChild child, File file) {
        for (com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails d : child.getDetails()) {
            if (d.getPath().equals(file.getParent())) return d;
        }
        return null;
    }

    @Test
    public void scanListsFoundFilesWithSizesAndStoresResult() throws Exception {
        TrashListActivity activity = scan();
        TrashPresenter presenter = activity.mPresenter;
        TrashGroup cache = group(presenter, 1);
        assertNotNull(cache);
        // Each cache file is scaled and cast to long on its own: 4000 * 1.2f = 4800 and 1000 *
        // 1.2f = 1200, 6000 in all.
        assertEquals((long) (4000 * 1.2f) + (long) (1000 * 1.2f), cache.getTotalSize());
        assertNotNull(detail(cache.childList.get(0), cacheFile));
        TrashGroup residual = group(presenter, 2);
        assertEquals(residue.getPath(), residual.childList.get(0).getPath());
        TrashGroup thumbs = group(presenter, 7);
        // Thumbnails are counted at their plain size.
        assertEquals(2000, thumbs.getTotalSize());
        // Everything starts chosen, so the three group totals, 6000 + 3000 + 2000 = 11000, must
        // agree with the global manager, the stored scan result and the presenter's chosen size.
        long sum = cache.getTotalSize() + residual.getTotalSize() + thumbs.getTotalSize();
        assertEquals(sum, TrashCleanGlobalManager.getInstance().getTotalSize());
        assertEquals(sum, SPHelper.getInstance().getLong("scan_result_size", -1));
        assertEquals(sum, presenter.getTrashSize());
        assertTrue(SPHelper.getInstance().getLong("last_scanning_time", 0) > 0);
        assertTrue(((TextView) activity.findViewById(R.id.btn_function)).getText().toString()
                .startsWith(activity.getString(R.string.ScanResult_button_clean)));
    }

    @Test
    public void leftoverFolderOfAnUninstalledAppCountsTheSizeOfItsFiles() throws Exception {
        TrashGroup residual = group(scan().mPresenter, 2);
        assertEquals(3000, residual.getTotalSize());
    }

    @Test
    public void cleanDeletesChosenFilesKeepsTheRestAndShowsResult() throws Exception {
        // Events already logged by earlier tests are counted first so that only the tail added by
        // this test is read later.
        java.util.List<String> events = stubserver.StubServer.shared().events;
        int before = events.size();
        TrashListActivity activity = scan();
        TrashPresenter presenter = activity.mPresenter;
        TrashGroup residual = group(presenter, 2);
        // Unticks the leftover group, so the chosen size drops to cache plus thumbnails, 6000 +
        // 2000 = 8000, and the residue must survive the clean.
        presenter.toggleGroupSelection(presenter.getTrashGroups().indexOf(residual), false, residual, presenter.getTrashGroups());
        long chosen = presenter.getTrashSize();
        activity.findViewById(R.id.btn_function).performClick();

        Intent animation = shadowOf(app).getNextStartedActivity();
        assertEquals(TrashCleanAnimationActivity.class.getName(), animation.getComponent().getClassName());
        // The scan page finishes itself once it hands over to the animation.
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(TrashCleanAnimationActivity.class, animation).setup();
        // Deletion is awaited in real time through waitFor; skip(5) then lets the animation page
        // reach the hand-off to the result page.
        waitFor(() -> !cacheFile.exists() && !codeCacheFile.exists() && !thumbnail.exists());
        skip(5);
        assertTrue(residue.exists());
        assertTrue(SPHelper.getInstance().getLong("last_scanning_time", 0) > 0);

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(TrashCleanResultActivity.class.getName(), result.getComponent().getClassName());
        // The result page receives exactly the size chosen before the clean, 8000 here, not the
        // full scan total.
        assertEquals(chosen, result.getLongExtra("intent_trash_result_size", 0));
        TrashCleanResultActivity page = Robolectric.buildActivity(TrashCleanResultActivity.class, result).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.tv_cleaned_size)).getText().toString()
                .startsWith(page.getString(R.string.JunkFiles_CleaningResultContent)));
        assertNotNull(page.findViewById(R.id.grade_view));

        // the interstitial after the clean: no ad, so its no-match goes to the statistics server, never a show
        skip(1);
        // Flushing sends the queued statistics events so the stub server's event list can be
        // polled.
        com.syvitia.libs.statistics.IGGAgent.getInstance().flush();
        waitFor(() -> events.subList(before, events.size()).toString().contains("JunkFiles_InsertAD_"));
        String sent = events.subList(before, events.size()).toString();
        assertTrue(sent.contains("\"JunkFiles_InsertAD_NoMatch\""));
        assertFalse(sent.contains("AD_Show\""));
    }

    @Test
    public void backAfterTheScanCleansOnContinueCleaning() throws Exception {
        TrashListActivity activity = scan();
        // Back after a finished scan brings up a dialog once a frame is drawn; confirming it
        // starts the clean animation, as the Clean button does.
        activity.onBackPressed();
        frame();
        commonDialog(activity).getDialog().findViewById(R.id.btn_confirm).performClick();
        Intent animation = shadowOf(app).getNextStartedActivity();
        assertEquals(TrashCleanAnimationActivity.class.getName(), animation.getComponent().getClassName());
    }

    @Test
    public void cacheKeepsItsNameAfterACleanAndNewCacheFiles() throws Exception {
        // the app's daily config alarm stores the cache types of the known apps' paths
        new com.cylerix.android.keepclean.lite.service.AlarmReceiver().onReceive(app, new Intent("app_cache_config"));
        // The alarm's work finishes off the test thread, and the stored update time turns non-zero
        // once it is done, so that time is polled.
        waitFor(() -> SPHelper.getInstance().getLong("last_update_app_cache_path_config_time", 0) > 0);
        // the database session hands out the same row objects while something holds them; held here
        // until the end, so the garbage collector can't drop them between the scans
        java.util.List<com.cylerix.android.keepclean.lite.data.model.AppCacheModel> rows =
                new com.cylerix.android.keepclean.lite.data.local.helper.AppCacheDaoHelper().queryAppCacheByPkg("com.whatsapp");
        TrashListActivity activity = scan();
        // the residue stays, so the next scan is a full one, not the three-second path
        TrashGroup residual = group(activity.mPresenter, 2);
        activity.mPresenter.toggleGroupSelection(activity.mPresenter.getTrashGroups().indexOf(residual), false, residual, activity.mPresenter.getTrashGroups());
        activity.findViewById(R.id.btn_function).performClick();
        Robolectric.buildActivity(TrashCleanAnimationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Only the cache file is awaited, since the unticked residue stays on disk.
        waitFor(() -> !cacheFile.exists());
        skip(5);
        // a scan while the folder is gone, then the app writes its cache again and the junk button scans anew
        scan().finish();
        write(cacheFile.getPath(), 4000);
        // the detail with the folder's path (the storage root once) keeps its type's name
        assertEquals("Image cache", detail(group(scan().mPresenter, 1).childList.get(0), cacheFile).getCacheTypeName());
        java.lang.ref.Reference.reachabilityFence(rows);
    }

    @Test
    public void cacheTypeNamesFollowALanguageChosenAfterTheDailyConfig() throws Exception {
        new com.cylerix.android.keepclean.lite.service.AlarmReceiver().onReceive(app, new Intent("app_cache_config"));
        waitFor(() -> SPHelper.getInstance().getLong("last_update_app_cache_path_config_time", 0) > 0);
        SPHelper.getInstance().putBoolean("is_first_home", false); // as the home screen does
        com.cylerix.android.language.LocalManageUtil.setSelectedLanguage(app, 2); // Spanish
        // The language is restored in finally, so a failed assert does not leave later tests
        // running under Spanish.
        try {
            assertEquals("Caché de imágenes", detail(group(scan().mPresenter, 1).childList.get(0), cacheFile).getCacheTypeName());
        } finally {
            com.cylerix.android.language.LocalManageUtil.setSelectedLanguage(app, 0);
        }
    }

    @Test
    public void scanSoonAfterFullCleanTakesTheThreeSecondPath() throws Exception {
        // A clean recorded just now makes the page show the short scan view instead of a full
        // scan.
        SPHelper.getInstance().putLong("last_clean_trash_time", System.currentTimeMillis());
        TrashListActivity activity = Robolectric.buildActivity(TrashListActivity.class, open()).setup().get();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.cleanScanView).getVisibility());
        skip(4);
        // After four seconds the page has finished and started the result page while the seeded
        // cache file is still on disk, so this path deletes nothing.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(TrashCleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(cacheFile.exists());
    }

    @Test
    public void choosingChangesTheChosenSize() throws Exception {
        TrashListActivity activity = scan();
        TrashPresenter presenter = activity.mPresenter;
        TrashGroup cache = group(presenter, 1);
        TrashChild child = cache.childList.get(0);
        // All groups start chosen, so all is 6000 + 3000 + 2000 = 11000.
        long all = presenter.getTrashSize();
        com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails codeCache = detail(child, codeCacheFile);
        // a detail box off: that detail leaves the chosen size, the child becomes partly chosen
        codeCache.setSelect(false);
        // The model flag is set first and the presenter then updates the sums: 11000 - 1200 =
        // 9800, with status 1 on the child.
        presenter.toggleDetailSelection(0, 0, false, cache, child, codeCache);
        assertEquals(all - (long) (1000 * 1.2f), presenter.getTrashSize());
        assertEquals(1, child.getStatus());
        // the child box on again: only the part not yet chosen comes back, also in the group
        presenter.toggleChildSelection(0, 0, true, cache, child);
        assertEquals(all, presenter.getTrashSize());
        // The group's chosen size is back at its full 6000.
        assertEquals(cache.getTotalSize(), cache.getChooseSize());
        // a whole group off and on
        int pos = presenter.getTrashGroups().indexOf(cache);
        // Unticking the group takes its whole 6000 off, 11000 - 6000 = 5000; ticking it again
        // restores 11000.
        presenter.toggleGroupSelection(pos, false, cache, presenter.getTrashGroups());
        assertEquals(all - cache.getTotalSize(), presenter.getTrashSize());
        presenter.toggleGroupSelection(pos, true, cache, presenter.getTrashGroups());
        assertEquals(all, presenter.getTrashSize());
    }

    @Test
    public void whiteListedDetailIsLeftOutOfTheNextScanAndCanBeRemoved() throws Exception {
        TrashListActivity activity = scan();
        TrashGroup cache = group(activity.mPresenter, 1);
        TrashChild child = cache.childList.get(0);
        com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails item = detail(child, cacheFile);
        // the other detail's box off first, so the child is only partly chosen
        com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails codeCache = detail(child, codeCacheFile);
        codeCache.setSelect(false);
        // With code_cache unticked, only cacheFile's detail is left chosen, so white-listing that
        // detail leaves nothing of the child chosen.
        activity.mPresenter.toggleDetailSelection(0, 0, false, cache, child, codeCache);
        // the detail row's dialog: "add to white list", then close
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.trash_recyclerview);
        com.cylerix.android.keepclean.lite.adapter.holder.TrashChildItemViewHolder row = null;
        // Keeps the last child-row holder among the rows now laid out; clicking it opens that
        // child's detail list.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object h = list.getChildViewHolder(list.getChildAt(i));
            if (h instanceof com.cylerix.android.keepclean.lite.adapter.holder.TrashChildItemViewHolder) row = (com.cylerix.android.keepclean.lite.adapter.holder.TrashChildItemViewHolder) h;
        }
        row.itemView.performClick();
        frame();
        androidx.recyclerview.widget.RecyclerView details = row.itemView.findViewById(R.id.recyclerViewDetails);
        // Clicks the detail row at the same index as item in the child's detail list, which opens
        // that row's dialog.
        details.findViewHolderForAdapterPosition(child.getDetails().indexOf(item)).itemView.performClick();
        frame();
        com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog dialog = commonDialog(activity);
        dialog.getDialog().findViewById(R.id.trash_detail_button).performClick();
        dialog.dismiss();
        frame();
        assertFalse(child.getDetails().contains(item));
        assertEquals(0, child.getStatus()); // the chosen detail went with it: nothing of the child is chosen
        // The white list now holds one entry under type 1, the cache group's type.
        assertEquals(1, com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper.getInstance().query(1).size());
        activity.finish();

        TrashListActivity again = scan();
        // The rescan leaves out the white-listed cache folder but still finds the code_cache one.
        assertNull(detail(group(again.mPresenter, 1).childList.get(0), cacheFile));
        assertNotNull(detail(group(again.mPresenter, 1).childList.get(0), codeCacheFile));

        // the white list page lists it; the title's Select (multi-select), remove, confirm
        TrashWhiteListActivity page = Robolectric.buildActivity(TrashWhiteListActivity.class).setup().get();
        frame();
        android.view.View select = page.findViewById(R.id.title_bar_right_text);
        assertTrue(select.isShown());
        // Select turns on multi-select; Remove then opens the confirm dialog, which is found by
        // its tag.
        select.performClick();
        page.findViewById(R.id.btnRemove).performClick();
        frame();
        TrashWhiteListDeleteDialog confirm = (TrashWhiteListDeleteDialog) page.getSupportFragmentManager().findFragmentByTag("TrashWhiteListDeleteDialog");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        frame();
        // Confirming empties the type-1 white list, and the page switches to its empty view.
        assertTrue(com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper.getInstance().query(1).isEmpty());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void whiteListedApkIsLeftOutOfTheNextScansTotal() throws Exception {
        File apk = new File(Constants.androidDataDir + "dl/kept.apk");
        apk.getParentFile().mkdirs();
        // Copies the build's packaged resources archive to an .apk path under the data folder, so
        // the scan finds a real package archive for the type-4 group.
        java.nio.file.Files.copy(java.nio.file.Paths.get("target/resources.ap_"), apk.toPath());
        try {
            TrashListActivity activity = scan();
            TrashGroup apks = group(activity.mPresenter, 4);
            TrashChild child = apks.childList.get(0);
            // the APK row's dialog: "add to white list", then close
            row(activity.findViewById(R.id.trash_recyclerview), child.getName()).performClick();
            frame();
            com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog dialog = commonDialog(activity);
            dialog.getDialog().findViewById(R.id.trash_detail_button).performClick();
            dialog.dismiss();
            frame();
            assertEquals(1, com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper.getInstance().query(4).size());
            activity.finish();

            // the rescan leaves it out of the list, and so out of the chosen total, the Clean button and the stored result
            TrashListActivity again = scan();
            // With its only APK white-listed, the scan makes no type-4 group at all, so group
            // returns null.
            assertNull(group(again.mPresenter, 4));
            long sum = 0;
            // The chosen size, the global total and the stored result must all equal the remaining
            // groups' totals, and the button must read the clean label, a space and that size as
            // CleanUnitUtil formats it.
            for (TrashGroup g : again.mPresenter.getTrashGroups()) sum += g.getTotalSize();
            assertEquals(sum, again.mPresenter.getTrashSize());
            assertEquals(sum, TrashCleanGlobalManager.getInstance().getTotalSize());
            assertEquals(sum, SPHelper.getInstance().getLong("scan_result_size", -1));
            assertEquals(again.getString(R.string.ScanResult_button_clean) + " " + com.cylerix.android.keepclean.lite.utils.CleanUnitUtil.getSizeText(sum),
                    ((TextView) again.findViewById(R.id.btn_function)).getText().toString());
        } finally {
            // Deleted in finally so the archive does not appear in later tests' scans.
            apk.delete();
        }
    }

    /** The detail dialog that the page shows (the last one opened). */
    private static com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog commonDialog(TrashListActivity activity) {
        // Walks every attached fragment and keeps the last CommonDialog seen; null if none is
        // attached.
        com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog dialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog) dialog = (com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog) f;
        }
        return dialog;
    }

    /** The list's child row whose name reads so, scrolled into view. */
    private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String name) {
        // Each position is scrolled into view and a frame is drawn so its row is laid out before
        // the visible rows' tv_name texts are checked; rows without that view are skipped.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            frame();
            for (int i = 0; i < list.getChildCount(); i++) {
                android.view.View v = list.getChildAt(i);
                TextView child = v.findViewById(R.id.tv_name);
                if (child != null && name.equals(child.getText().toString())) return v;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void backgroundScanStoresTheResultForHomeAndNotification() throws Exception {
        // A one-slot array lets the anonymous callback set a flag that the test thread then polls.
        boolean[] done = new boolean[1];
        TrashCleanGlobalManager.getInstance().scan(false, new TrashCleanGlobalManager.ScanCallback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable error) {
            }
        });
        waitFor(() -> done[0]);
        long expected = (long) (4000 * 1.2f) + (long) (1000 * 1.2f) + 2000 + new File(residue.getPath()).length();
        assertEquals(TrashCleanGlobalManager.getInstance().getTotalSize(), SPHelper.getInstance().getLong("scan_result_size", -1));
        // The lower bound subtracts the residue term again, leaving 4800 + 1200 + 2000 = 8000
        // bytes.
        assertTrue(SPHelper.getInstance().getLong("scan_result_size", -1) >= expected - new File(residue.getPath()).length());
        assertTrue(SPHelper.getInstance().getBoolean("refresh_home_rom", false));
    }

    @Test
    public void feedbackFromTheScanPageReachesTheServer() throws Exception {
        stubserver.StubServer server = stubserver.StubServer.shared();
        // Counting first means only feedback sent by this test is read.
        int before = server.feedback.size();
        TrashListActivity activity = Robolectric.buildActivity(TrashListActivity.class, open()).setup().get();
        // the title's right button opens the pop; its send button hands the ticked labels back
        activity.onTitleRightTipPressed();
        activity.onBtnClick(new java.util.ArrayList<>(java.util.List.of(activity.getString(R.string.ScanningResult_pop_button_Crash_bug))));
        // The new entry is awaited in real time, as it reaches the stub server off the test
        // thread.
        waitFor(() -> server.feedback.size() > before);
        assertTrue(server.feedback.get(before).contains(activity.getString(R.string.ScanningResult_pop_button_Crash_bug)));
    }
}
