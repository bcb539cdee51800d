/*
 * Builds the list of installed non-system apps, fills in each app's install time, size and (where
 * usage stats load) last-used time, sorts the list and pushes it to the view. It also keeps the
 * list in step with install and uninstall events that arrive through RxBus. On API 21+ the
 * constructor loads a map from package name to last-used time once. Whether that map exists
 * decides the sort key and is reported to the view as the last argument. Scans run on the io
 * scheduler and deliver on the main thread. totalSize is a running byte sum, fed by
 * fillPackageInfo and, before Android O, by asynchronous size callbacks posted to the main
 * handler.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.cylerix.android.keepclean.lite.command.AppInstallCommand;
import com.cylerix.android.keepclean.lite.data.model.AppInfo;
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.L;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppManagePresenter<T extends AppManageContract.View> extends BasePresenter<T> implements AppManageContract.Presenter {

    /**
     * True from the start of a scan until it delivers or fails; install events are dropped
     * meanwhile, so they never modify a list that is about to be replaced.
     */
    private boolean isLoading = false;
    /**
     * The list last sent to the view; null until the first scan result or install event.
     */
    private List<AppInfo> apps;
    private UsageStatsManager usageStatsManager;

    /**
     * Moves the legacy size callbacks onto the main thread, where totalSize and the view are also
     * updated by scan results and install events.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sum in bytes of the positive sizes added by fillPackageInfo plus sizes from legacy
     * callbacks; reset to 0 when each scan starts.
     */
    long totalSize;
    /**
     * Holds the latest last-used time per package. It stays null below API 21 or if the usage
     * query itself throws.
     */
    private Map<String, Long> lastUsedTimes = null;

    public AppManagePresenter(Context context, T view) {
        super(context, view);
        if (Build.VERSION.SDK_INT >= 21) {
            usageStatsManager = (UsageStatsManager) BaseApp.getInstance().getContext().getSystemService(Context.USAGE_STATS_SERVICE);
            // Runs synchronously in the constructor, so the map is ready before any scan can read
            // it.
            loadUsageStats();
        }

        // Install events are bound to the view's lifecycle and handled on the main thread. Errors
        // in the stream are swallowed.
        RxBus.getDefault().toObservable(AppInstallCommand.class)
                .compose(viewRef.get().<AppInstallCommand>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(command -> onInstallCommand(command), e -> {
                });
    }

    private void onInstallCommand(AppInstallCommand command) {
        // Skipped during a scan because the scan result replaces apps when it arrives.
        if (isLoading) {
            return;
        }
        try {
            if (command.installed) {
                // A newly installed app gets its install time and size filled in, adding to
                // totalSize. It goes to the front of the list without re-sorting and gets no
                // last-used time. The view call passes false where a full scan passes true.
                fillPackageInfo(mContext.getPackageManager(), command.appInfo);
                if (apps == null) {
                    apps = new ArrayList<>();
                }
                apps.add(0, command.appInfo);
                viewRef.get().onScanInstalledCompleted(apps, totalSize, false, lastUsedTimes != null);
            } else if (apps != null && !apps.isEmpty()) {
                // Only the first entry with a matching package name is removed, and its size is
                // subtracted. For example, totalSize 25000 minus a 5000-byte app gives 20000. The
                // view is updated only when a match is found.
                Iterator<AppInfo> iterator = apps.iterator();
                while (iterator.hasNext()) {
                    AppInfo info = iterator.next();
                    if (info.getPackageName().equals(command.packageName)) {
                        totalSize = totalSize - info.getSize();
                        iterator.remove();
                        viewRef.get().onScanInstalledCompleted(apps, totalSize, false, lastUsedTimes != null);
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Reads the hidden launch counter of UsageStats via reflection
    private int getLaunchCount(UsageStats info) throws IllegalAccessException {
        Field mLaunchCountField = null;
        try {
            mLaunchCountField = info.getClass().getDeclaredField("mLaunchCount");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Returns 0 when the field does not exist; otherwise the field value is cast to int.
        return mLaunchCountField == null ? 0 : (int) mLaunchCountField.get(info);
    }

    public void scanInstalledApps() {
        isLoading = true;
        // Reset before the background work starts, because fillPackageInfo adds to it for every
        // app.
        totalSize = 0;
        // The emitted 1 only triggers the chain. Because of subscribeOn(io), the map step does the
        // blocking package and storage queries off the main thread.
        Observable.just(1)
                .map((Function<Integer, List>) integer -> {
                    List<AppInfo> list = AppInstallReceiver.getNonSystemApps();
                    // A null list becomes an empty one, and an empty list is passed through. The
                    // view then gets it with totalSize 0.
                    if (list == null || list.isEmpty()) {
                        return list == null ? new ArrayList<AppInfo>() : list;
                    }
                    PackageManager pm = mContext.getPackageManager();
                    for (AppInfo info : list) {
                        fillPackageInfo(pm, info);
                        // The last-used time is copied only for packages present in the usage map;
                        // other apps keep their default.
                        if (lastUsedTimes != null && lastUsedTimes.containsKey(info.getPackageName())) {
                            info.setLastTimeUsed(lastUsedTimes.get(info.getPackageName()));
                        }
                    }
                    return list;
                })
                .compose(viewRef.get().<List>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    apps = (List<AppInfo>) data;
                    if (apps != null) {
                        // Both sorts put the largest value first. Without usage data the key is
                        // install time; with it, the key is last-used time. For example, times
                        // 300, 100, 200 come out as 300, 200, 100.
                        if (lastUsedTimes == null) {
                            Collections.sort(apps, (o1, o2) -> Long.compare(o2.getFirstInstallTime(), o1.getFirstInstallTime()));
                        } else {
                            Collections.sort(apps, (o1, o2) -> Long.compare(o2.getLastTimeUsed(), o1.getLastTimeUsed()));
                        }
                    }
                    // Before Android O, totalSize here excludes app sizes, which arrive later
                    // through updateAppSize.
                    viewRef.get().onScanInstalledCompleted(apps, totalSize, true, lastUsedTimes != null);
                    isLoading = false;
                }, e -> {
                    // On error the flag is cleared, but the view receives no callback.
                    isLoading = false;
                });
    }

    @SuppressLint("NewApi")
    private void loadUsageStats() {
        try {
            // Yearly buckets from time 0 to now can list a package more than once. The loop keeps
            // the largest last-used time per package, so buckets holding 500 and 800 store 800.
            List<UsageStats> statsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, 0, System.currentTimeMillis());
            // The map is created only after the query returns. If a later step throws, the map
            // stays non-null with whatever was added so far.
            lastUsedTimes = new HashMap<>();
            for (UsageStats usageStats : statsList) {
                String pkg = usageStats.getPackageName();
                long lastUsedTime = usageStats.getLastTimeUsed();

                // The launch count is only logged; it has no effect on the map.
                int count = 0;
                try {
                    count = getLaunchCount(usageStats);
                    if (0 != count) {
                        L.logDebug(pkg + "  mLaunchCount = " + getLaunchCount(usageStats));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                Long existingLastUsedTime = lastUsedTimes.get(pkg);
                if (existingLastUsedTime != null && existingLastUsedTime >= lastUsedTime) {
                    continue;
                }
                lastUsedTimes.put(pkg, lastUsedTime);
            }
        } catch (Exception e) {
        }
    }

    private void fillPackageInfo(PackageManager pm, AppInfo info) {
        if (info == null) {
            return;
        }
        try {
            PackageInfo packageInfo = pm.getPackageInfo(info.getPackageName(), 128);
            if (packageInfo == null) {
                return;
            }

            // The install time is set before the size lookup, so it is kept even if the size step
            // fails.
            info.setFirstInstallTime(packageInfo.firstInstallTime);
            ApplicationInfo application = packageInfo.applicationInfo;
            if (application == null) {
                return;
            }
            long size = getAppSize(info, application.uid);
            // Only positive sizes are added. Before Android O, getAppSize returns 0 here, and the
            // real size is added later by the legacy callback, which also overwrites the 0 stored
            // on info.
            if (size > 0) {
                totalSize = totalSize + size;
            }
            info.setSize(size);
        } catch (Exception e) {
            // Any exception, including a package that no longer exists, leaves info partly filled
            // and totalSize unchanged for it.
            e.printStackTrace();
        }
    }

    private long getAppSize(AppInfo info, int uid) throws IOException {
        long appSize = 0;
        // From Android O the size is read synchronously from StorageStatsManager. Older versions
        // start an asynchronous request and return 0 immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appSize = queryStorageSize(uid);
        } else {
            appSize = getAppSizeLegacy(info);
        }

        return appSize;
    }

    // Before O the size is delivered asynchronously through the hidden getPackageSizeInfo API
    private long getAppSizeLegacy(AppInfo info) {
        try {
            // Looked up by reflection because the method is not part of the public PackageManager
            // API.
            Method getPackageSizeInfo = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            getPackageSizeInfo.invoke(mContext.getPackageManager(), info.getPackageName(), new IPackageStatsObserver.Stub() {

                @Override
                public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                    // Size is cache plus data plus code; for example 1000 + 20000 + 5000 gives
                    // 26000 bytes.
                    final long size = stats.cacheSize + stats.dataSize + stats.codeSize;
                    // Posted to the main thread so totalSize is changed on the same thread as the
                    // other updates.
                    mainHandler.post(() -> {
                        totalSize = totalSize + size;
                        info.setSize(size);
                        T view = viewRef.get();
                        // The view may already be gone when the callback arrives, so the update is
                        // skipped then.
                        if (view != null) {
                            view.updateAppSize(info, totalSize);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (AbstractMethodError e) {
            e.printStackTrace();
        }
        // Returns 0 whether or not the request started; the real size comes only through the
        // callback.
        return 0L;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private long queryStorageSize(int uid) throws IOException {
        Context context = BaseApp.getInstance().getContext();
        StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> volumes = storageManager.getStorageVolumes();
        if (volumes.size() > 0) {
            // Only the first storage volume in the list is queried.
            StorageVolume volume = volumes.get(0);
            String uuidS = volume.getUuid();
            // A volume with no UUID string is mapped to StorageManager.UUID_DEFAULT; otherwise the
            // string is parsed.
            UUID uuid = uuidS == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidS);
            StorageStats storageStats = statsManager.queryStatsForUid(uuid, uid);
            long cacheBytes = storageStats.getCacheBytes();
            // For example, data 20000 (cache 1000 included) + app 5000 gives 25000 bytes.
            long dataBytes = storageStats.getDataBytes();
            long size = dataBytes + storageStats.getAppBytes();
            return size;
        }
        // With no volumes the size is 0, which fillPackageInfo does not add to totalSize.
        return 0;
    }
}
