/*
 * A process-wide singleton that scans storage for junk, keeps the result in trash and publishes
 * its total size to the widget and preferences. scan runs buildTrash on an io thread.
 * proceedAfterScan then either cleans everything, when clean callbacks are waiting, or goes
 * straight to completeTasks. state guards against overlapping work: 0 idle, 1 scanning, 2
 * cleaning. Each started scan or clean ends in completeTasks, which notifies and clears the
 * waiting callbacks and returns state to 0. scan posts its body to the main thread, and the rx
 * results are observed there.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import androidx.collection.ArrayMap;

import com.cylerix.android.keepclean.lite.data.model.GlobalTrash;
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.Constants;
import com.pelrivik.android.base.model.AppInfo;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TrashCleanGlobalManager {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile TrashCleanGlobalManager instance;
    private TrashCleanKeepConfig keepConfig;
    /**
     * Callers waiting for the current scan; completeTasks notifies them and empties the list.
     */
    private List<ScanCallback> scanCallbacks = new ArrayList<>();
    /**
     * When this list is non-empty after a scan, proceedAfterScan runs a full clean and these
     * callbacks receive lastCleanedSize.
     */
    private List<CleanCallback> cleanCallbacks = new ArrayList<>();
    // 0 = idle, 1 = scanning, 2 = cleaning
    private int state = 0;
    /**
     * Size subtracted in publishCleanedSize; it is set through setBaseline.
     */
    private long sizeBaseline;
    /**
     * Bytes freed by the last cleanAll; reported to clean callbacks, then reset to 0.
     */
    private long lastCleanedSize;
    GlobalTrash trash;
    /**
     * The running scan's subscription, kept so that whenCleanReady can cut the scan short; it is
     * null when no scan is running.
     */
    Disposable disposable;
    /**
     * A single waiter from whenCleanReady; a later call replaces an earlier one.
     */
    private TrashCleanStartCallback startCallback;

    private TrashCleanGlobalManager() {
    }

    /**
     * Sets state to 2 and calls trash.cleanAll with keepConfig on an io thread; with no trash
     * nothing is cleaned and lastCleanedSize stays 0. Success and error both end in completeTasks
     * on the main thread.
     */
    private void runCleanAll() {
        state = 2;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (trash != null) {
                    lastCleanedSize = trash.cleanAll(keepConfig);
                }
                e.onNext(true);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        completeTasks(true, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        completeTasks(false, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static TrashCleanGlobalManager getInstance() {
        if (instance == null) {
            synchronized (TrashCleanGlobalManager.class) {
                if (instance == null) {
                    instance = new TrashCleanGlobalManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called when a scan ends or is cut short; with no clean waiter, the current trash is only
     * published and the callbacks are notified.
     */
    final void proceedAfterScan() {
        if (!cleanCallbacks.isEmpty()) {
            runCleanAll();
        } else {
            completeTasks(true, null);
        }
    }

    /**
     * Runs on an io thread. App cache and uninstall residue need the installed-app map, and
     * residue uses its no_system_app_key entry; both are left unset when the map is null or empty.
     * Ad trash, unused APKs and DCIM thumbnails are gathered in every case.
     */
    private GlobalTrash buildTrash() {
        GlobalTrash result = new GlobalTrash();
        ArrayMap<String, List<AppInfo>> installedAppsMap = DeviceUtils.getInstalledAppsMap(BaseApp.getInstance().getContext());
        if (null != installedAppsMap && !installedAppsMap.isEmpty()) {

            result.appCache = CleanUtils.getInstance().getAppCacheTrash(installedAppsMap, false);
            result.uninstallResidual = CleanUtils.getInstance().getUninstallResidual(Constants.externalStorageDir, installedAppsMap.get("no_system_app_key"),
                    false);
        }
        result.adTotalTrash = CleanUtils.getInstance().getAdTrash(false);
        result.uselessApk = CleanUtils.getInstance().getUselessApks(false);
        result.dcimThumbnails = CleanUtils.getInstance().getDcimThumbnails();
        // RAM is only counted if it was not cleaned within the last hour
        boolean isCleanTime = System.currentTimeMillis() - SPHelper.getInstance().getLong("last_clean_ram_time", 0) > 60 * 60 * 1000;
        if (isCleanTime) {
            // Used memory is padded by a factor of 1.2; for example, 500 MB used gives a ramSize
            // of 600 MB.
            result.ramSize = (long) (CleanUnitUtil.getUsedMemory(BaseApp.getInstance().getContext()) * 1.2f);
        } else {
            result.ramSize = 0;
        }

        return result;
    }

    /**
     * Drops the result and publishes 0 as the total.
     */
    public void reset() {
        trash = null;
        publishTotalSize();
    }

    /**
     * This and clearUselessApk only drop a category from the held result; the widget and
     * preferences keep the old total until a publish call.
     */
    public void clearAppCache() {
        if (trash != null) {
            trash.appCache = null;
        }
    }

    public void clearUselessApk() {
        if (trash != null) {
            trash.uselessApk = null;
        }
    }

    public long getTotalSize() {
        return trash != null ? trash.getTotalSize() : 0;
    }

    /**
     * Pushes the current total to the widget, stores it under scan_result_size and sets the
     * refresh_home_rom flag.
     */
    public void publishTotalSize() {
        long value = getTotalSize();
        RemoteViewManager.INSTANCE.updateJunkSize(value);
        SPHelper.getInstance().putLong("scan_result_size", value);
        SPHelper.getInstance().putBoolean("refresh_home_rom", true);
    }

    /**
     * Starts a trash scan unless one is already running; the callback is notified when it ends.
     *
     * @param forceRetry if true, a scan done within the last 15 minutes is reused
     * @param callback   notified on completion or error
     */
    public void scan(boolean forceRetry, ScanCallback callback) {
        // Checked on the caller's thread before anything is queued; without permission the
        // callback gets an error at once, and no scan or state change happens.
        if (!CleanPermissionHelper.hasStoragePermission()) {
            if (callback != null) {
                callback.onError(new RuntimeException("No Storage Permission"));
            }
            return;
        }

        BaseApp.runOnMainThread(() -> {
            // Registered before the state check, so a caller arriving during a running scan is
            // notified when that scan ends.
            addScanCallback(callback);

            if (!forceRetry) {
                // A normal scan stamps the start time that the forceRetry path compares against.
                SPHelper.getInstance().putLong("last_scanning_time", System.currentTimeMillis());
            } else {
                long lastScanTime = SPHelper.getInstance().getLong("last_scanning_time", 0);
                // Within 15 minutes (900,000 ms) of the last stamp and while idle, the held result
                // is reported without rescanning; for example, a scan 10 minutes ago gives 600,000
                // < 900,000.
                if (System.currentTimeMillis() - lastScanTime < 15 * 60 * 1000 && state == 0) {
                    completeTasks(true, null);
                    return;
                }
            }

            // A scan or clean is already running, and the callback added above waits for it.
            if (state != 0) return;

            state = 1;
            Observable.create((ObservableOnSubscribe<GlobalTrash>) e -> {
                GlobalTrash result = buildTrash();
                e.onNext(result);
                e.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<GlobalTrash>() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            disposable = null;
                            completeTasks(false, e);
                        }

                        @Override
                        public void onComplete() {
                            disposable = null;
                            // Reached after onNext has stored the new result, so proceedAfterScan
                            // works on fresh data.
                            proceedAfterScan();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(GlobalTrash value) {
                            // Replaces the held result only on success; an error keeps the
                            // previous trash.
                            trash = value;
                        }
                    });
        });
    }

    /**
     * Calls back at once when idle; otherwise after the running task ends.
     * A running scan is cut short.
     *
     * @param callback notified when ready
     */
    public void whenCleanReady(TrashCleanStartCallback callback) {
        // When idle, the callback runs right away and is not stored.
        if (state == 0) {
            callback.onComplete();
            return;
        }
        // While cleaning (state 2), the callback just waits for completeTasks.
        this.startCallback = callback;
        if (state == 1) {
            if (disposable != null) {
                // Disposing stops delivery of the scan result, so trash keeps whatever it held
                // before and no completion arrives; proceedAfterScan is then called here by hand.
                disposable.dispose();
                disposable = null;
            }
            proceedAfterScan();
        }
    }

    public long getRamSize() {
        return trash != null ? trash.ramSize : 0;
    }

    private void addScanCallback(ScanCallback callback) {
        // Duplicates are skipped, so one callback is notified once per completion.
        if (callback != null && !scanCallbacks.contains(callback)) {
            scanCallbacks.add(callback);
        }
    }

    public void removeItems(List<String> items, boolean isCleanApp) {
        if (trash != null) {
            trash.remove(items, isCleanApp);
        }
        publishTotalSize();
    }

    public void removeItemsAndPublish(List<String> items, boolean isCleanApp, boolean hasAd) {
        if (trash != null) {
            trash.remove(items, isCleanApp);
        }
        // Unlike removeItems, this publishes the total minus the baseline.
        publishCleanedSize(hasAd);
    }

    /**
     * Drops one APK from the held unused-APK group; no publish follows.
     */
    public void cleanApk(String removedApk) {
        if (null != trash && null != trash.uselessApk && null != trash.uselessApk) {
            trash.uselessApk.clean(removedApk);
        }
    }

    public void setTrash(GlobalTrash trash) {
        this.trash = trash;
        publishTotalSize();
    }

    public void setBaseline(long value) {
        sizeBaseline = value;
    }

    /**
     * Publishes the size left above the baseline; for example, a total of 300 MB with a baseline
     * of 100 MB stores 200 MB.
     */
    public void publishCleanedSize(boolean hasAd) {
        long value = getTotalSize() - sizeBaseline;
        RemoteViewManager.INSTANCE.updateJunkSize(value);
        SPHelper.getInstance().putLong("scan_result_size", value);
        SPHelper.getInstance().putBoolean("refresh_home_rom", true);
    }


    private void completeTasks(boolean okay, Throwable error) {
        // Captured once and used below: with clean waiters, last_clean_trash_time becomes now only
        // when nothing remains (value 0), and 0 otherwise.
        long value = getTotalSize();
        publishTotalSize();
        CleanUtils.getInstance().refreshRamUsage();
        for (ScanCallback sc : scanCallbacks) {
            if (okay) {
                sc.onComplete();
            } else {
                sc.onError(error);
            }
        }
        scanCallbacks.clear();
        if (!cleanCallbacks.isEmpty()) {
            long ts = System.currentTimeMillis();
            SPHelper.getInstance().putLong("last_scanning_time", ts);
            SPHelper.getInstance().putLong("last_clean_trash_time", value > 0 ? 0 : ts);
            for (CleanCallback cc : cleanCallbacks) {
                if (okay) {
                    cc.onCleaned(lastCleanedSize);
                } else {
                    cc.onError(error);
                }
            }
            cleanCallbacks.clear();
        }
        // The start waiter runs after the scan and clean callbacks, while state is still non-zero.
        if (startCallback != null) {
            startCallback.onComplete();
            startCallback = null;
        }
        // Reset last, so that callbacks run before the manager accepts new work; keepConfig
        // applies to a single clean only.
        keepConfig = null;
        lastCleanedSize = 0;
        state = 0;
    }

    public static interface ScanCallback {
        void onComplete();

        void onError(Throwable error);
    }

    /**
     * onCleaned receives the bytes freed by cleanAll, which is 0 when there was no trash.
     */
    public static interface CleanCallback {
        public void onCleaned(long cleaned);

        public void onError(Throwable error);
    }

    public static interface TrashCleanStartCallback {
        public void onComplete();
    }
}
