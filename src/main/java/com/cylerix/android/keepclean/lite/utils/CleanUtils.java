/*
 * Finds storage junk and frees RAM. It queries MediaStore for APK, log and "ad" entries, and walks
 * directories for app caches, uninstall leftovers, DCIM thumbnails and extra APK files, returning
 * model objects that carry paths and byte sizes. While scanning, it posts ScanningCommand and
 * TrashSizeCommand events on RxBus so listeners can show progress as items are found. One shared
 * instance from getInstance holds the cached RAM percentage, the scan-cancel flag and two path
 * lists. The scan methods block: they touch the file system and sleep briefly per item. cleanRam
 * moves its own work to an IO scheduler.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.cylerix.android.keepclean.lite.command.ScanningCommand;
import com.cylerix.android.keepclean.lite.command.TrashSizeCommand;
import com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.AdTotalTrash;
import com.cylerix.android.keepclean.lite.data.model.AdTrash;
import com.cylerix.android.keepclean.lite.data.model.ApkInfo;
import com.cylerix.android.keepclean.lite.data.model.ApkTrash;
import com.cylerix.android.keepclean.lite.data.model.AppCache;
import com.cylerix.android.keepclean.lite.data.model.AppCacheModel;
import com.cylerix.android.keepclean.lite.data.model.DCIMThumbnails;
import com.cylerix.android.keepclean.lite.data.model.LogTrashModel;
import com.cylerix.android.keepclean.lite.data.model.TrashFile;
import com.cylerix.android.keepclean.lite.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepclean.lite.data.model.UninstallResidual;
import com.cylerix.android.keepclean.lite.data.model.UselessApk;
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver;
import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.common.Constants;
import com.pelrivik.android.base.model.AppInfo;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.RegexUtils;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.TimeUtil;
import com.pelrivik.android.base.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class CleanUtils {
    /**
     * Used as the log tag by adjustCleanValue.
     */
    public static final String logTag = CleanUtils.class.getName();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private static volatile CleanUtils instance = null;

    /**
     * mergeCachePaths appends scannedPaths here rather than replacing, so repeated merges keep
     * adding the same entries.
     */
    List<String> cachePaths = new ArrayList<>();
    List<String> scannedPaths = new ArrayList<>();
    /**
     * A negative value means "not yet measured": getRamUsagePercent recomputes whenever this is
     * below zero, even without a forced refresh.
     */
    private float cachedRamPercent = -1;

    /**
     * The three cursor parsers look up these columns with getColumnIndexOrThrow. If a column is
     * dropped from this projection, every row throws and is skipped by the per-row catch.
     */
    final String[] mediaColumns = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.TITLE,
    };

    final String[] queryProjection = mediaColumns;

    /**
     * Volatile so a cancelScan call from another thread is seen by a scanDirectory loop already
     * running.
     */
    private volatile boolean scanCancelled = false;
    /**
     * Read once when the singleton is built, so BaseApp must already be set up before the first
     * getInstance call.
     */
    private Context appContext = BaseApp.getInstance().getContext();
    /**
     * Checked by endsWithAny in parseApkCursor; the match is case-sensitive, so ".APK" paths do
     * not pass.
     */
    public static final String[] apkSuffixes = {
            ".apk"
    };

    /**
     * Filter used by parseLogCursor. Only rows returned by the log query reach it, and that query
     * selects paths ending in .log or .logs.
     */
    public static final String[] logSuffixes = {
            ".log", ".logs", ".xlog", ".livelog"
    };

    /**
     * isKeepCleanDir compares the end of a whole path string against these entries.
     */
    public static final String[] keepCleanDirs = {
            "/storage/emulated/0/keepclean",
            "/storage/emulated/0/keepclean_favorite",
            "/storage/emulated/0/keepcleancollectfile"
    };

    static {
        String[] generalCacheSuffixes = new String[]{
                ".log",
                ".tmp",
                ".temp",
                ".bak",
                ".dat",
                ".tmp"};
        String[] generalJunkDirs = new String[]{
                "temp",
                "tmp",
                "cache",
                ".cache",
                "msflogs",
                "tempdata"
        };
        String[] junkSuffixes = new String[]{
                ".apk",
                ".log",
                ".tmp",
                ".temp",
                ".bak",
                ".dat",
                ".db",
                ".zip",
                ".libbaiducuid.so",
                ".nomedia",
                ".tmp"
        };
        String[] junkDirs = new String[]{
                "msflogs",
                "tempdata",
                "hdstatis",
                ".hiidosdk",
                ".thumbanails",
                "tempdata",
                "catfish",
                ".catifish",
                "tbslog",
                ".face",
                ".tbs",
                ".UTSystemConfig",
                ".bd_sapi_cache",
                ".datastorage",
                "debug",
                "temp",
                "tmp",
                "cache",
                ".cache",

        };
        String[] systemCacheDirs = {
                "cache",
                ".cache",
        };
    }

    public CleanUtils() {
        ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        appContext.getPackageManager();
    }

    /**
     * MATCH_UNINSTALLED_PACKAGES makes getInstalledPackages also list packages that were
     * uninstalled but whose data was kept.
     */
    static private int getPackageQueryFlags() {
        Utils.isAtLeastN();
        return PackageManager.MATCH_UNINSTALLED_PACKAGES;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static CleanUtils getInstance() {
        if (instance == null) {
            synchronized (CleanUtils.class) {
                if (instance == null) {
                    instance = new CleanUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Reads the percentage without forcing, so it reuses the value that the caller just stored in
     * cachedRamPercent.
     */
    private void updateRemoteViews() {
        BaseApp.post(() -> RemoteViewManager.INSTANCE.setRamPercent(getRoundedRamUsage(false)));
    }

    /**
     * For example, 63.46 becomes "63.5" with decimalPoint and "63" without it. Locale.ENGLISH
     * keeps '.' as the separator on every device locale. With the "###.0" pattern, a value under 1
     * such as 0.5 formats as ".5", with no leading zero.
     */
    public String getCleanPercentText(boolean forceRefresh, boolean decimalPoint) {
        String percentResult;
        if (decimalPoint) {
            percentResult = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.ENGLISH)).format(getRamUsagePercent(forceRefresh));
        } else {
            percentResult = String.valueOf(getRoundedRamUsage(forceRefresh));
        }
        return percentResult;
    }

    /**
     * Used share equals (total minus available) divided by total, times 100; if divide returns the
     * plain quotient, 3000 used of 4000 gives 75.0. A total of 0 gives 0 instead of dividing. Only
     * a forced refresh pushes the new value to the widget; a first-time fill does not.
     */
    public float getRamUsagePercent(boolean isForceRefresh) {
        if (cachedRamPercent < 0 || isForceRefresh) {
            long totalRamMemory = (long) DeviceUtils.getTotalRamMb();
            double availRamMemory = DeviceUtils.getAvailRamSize(BaseApp.getInstance().getContext());
            cachedRamPercent = totalRamMemory != 0
                    ? (float) ((CleanUnitUtil.divide(totalRamMemory - availRamMemory, totalRamMemory)) * 100.0)
                    : 0.0f;
            if (isForceRefresh) {
                updateRemoteViews();
            }
        }
        return cachedRamPercent;
    }

    /**
     * getRamUsagePercent(true) already posts a widget update, so this call posts a second one with
     * the same cached value.
     */
    public void refreshRamUsage() {
        getRamUsagePercent(true);
        updateRemoteViews();
    }

    /**
     * Must be called before a new scanDirectory after cancelScan; otherwise the flag is still set
     * and the walk returns at its first entry.
     */
    public void resumeScan() {
        this.scanCancelled = false;
    }

    public void cancelScan() {
        this.scanCancelled = true;
    }

    /**
     * Math.round rounds halves up, so 62.5 gives 63 and 62.4 gives 62.
     */
    public int getRoundedRamUsage(boolean isForceRefresh) {
        return Math.round(getRamUsagePercent(isForceRefresh));
    }

    /**
     * Walks non-hidden subdirectories depth-first only to announce each one with a
     * ScanningCommand; files are passed over and nothing is collected. An unlistable directory
     * makes listFiles return null, and the resulting exception is caught, which ends that level of
     * the walk.
     */
    public void scanDirectory(String path) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                return;
            }
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (scanCancelled) {
                    return;
                } else if (CleanUnitUtil.startsWith(files[i].getName(), ".")) {
                    continue;
                }
                if (files[i].isDirectory()) {
                    // Sleeps 100 ms before each directory, which paces the stream of
                    // ScanningCommand events.
                    Thread.sleep(100);
                    String scanningPath = files[i].getAbsolutePath();
                    RxBus.getInstance().post(new ScanningCommand(scanningPath));
                    scanDirectory(files[i].getAbsolutePath());
                    // Checked again after the recursive call, so a cancel that happens deep in the
                    // tree unwinds every level at once instead of moving on to siblings.
                    if (scanCancelled) {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the singleton, like getAdTrash, so these two scans never run at the same
     * time.
     */
    public synchronized UselessApk getUselessApks(boolean isScan) {
        return queryUselessApks(BaseApp.getInstance().getContext(), isScan);
    }

    /**
     * 查询  Useless Apk
     *
     * @param context 上下文
     * @return
     */
    private UselessApk queryUselessApks(Context context, boolean isScan) {
        UselessApk uselessApk;
        // Selects rows whose path ends in .apk, newest first. The Constants.androidDataDir walk
        // runs whether or not the query gave a cursor, so a null cursor still yields the APKs
        // found on disk.
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = context.getContentResolver().query(
                contentUri,
                queryProjection,
                "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.apk')",
                null,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            uselessApk = parseApkCursor(cursor, isScan);
            // The cursor is closed before the directory walk, so it is not held open during the
            // slower file-system scan.
            cursor.close();
            scanApkDir(uselessApk, Constants.androidDataDir, isScan);
        } else {
            uselessApk = new UselessApk();
            scanApkDir(uselessApk, Constants.androidDataDir, isScan);
        }
        return uselessApk;
    }

    private UselessApk parseApkCursor(Cursor cursor, boolean isScan) {
        UselessApk uselessApk = new UselessApk();
        L.logDebug("FileScanner", "getUselessApkFromCursor" + "  start");
        // Fetched once per parse; it is keyed by full file path, and a matching path is skipped
        // before any size is posted.
        Map<String, TrashWhiteListInfo> whiteListedApks = TrashWhiteListInfoDaoHelper.getInstance().getApkInfoMap();
        while (cursor.moveToNext()) {
            try {
                // query result
                int fileId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String fileTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                // SIZE is read as text and parsed. A null or non-numeric value throws, and the row
                // is skipped by the catch below.
                long fileSizeNumber = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));

                if (filePath != null) {
                    if (endsWithAny(apkSuffixes, filePath)) {
                        // A white-listed APK is left out: its size is neither posted nor counted.
                        if (whiteListedApks.containsKey(filePath)) {
                            continue;
                        }
                        L.logDebug("FileScanner", " APK size: " + fileSizeNumber);
                        // buildApkInfo returns null when the package manager cannot parse the
                        // archive. Such rows are dropped before any size event is posted, so the
                        // progress total only counts readable APKs.
                        ApkInfo apkInfo = buildApkInfo(filePath, fileTitle, fileSizeNumber);
                        if (apkInfo == null) {
                            continue;
                        }
                        if (isScan) {
                            // Size events are posted only during a visible scan; a quiet refresh
                            // builds the same list silently.
                            RxBus.getInstance().post(new TrashSizeCommand(fileSizeNumber, isScan));
                        }
                        L.logDebug("FileScanner", " APK mimeType: " + mimeType);
                        if (mimeType == null || TextUtils.isEmpty(mimeType)) {
                            apkInfo.setMimeType("");
                        } else {
                            apkInfo.setMimeType(mimeType);
                        }
                        try {
                            // A 1 ms pause per APK; an interrupt here is logged and the row is
                            // still added.
                            Thread.sleep(1L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The duplicate check relies on ApkInfo's equals. The scanApkDir walk that
                        // follows adds its items without this check.
                        if (!uselessApk.getApkList().contains(apkInfo))
                            uselessApk.add(apkInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uselessApk;
    }

    /**
     * Replaces the reported clean value. Zero or less becomes a random value from 10 to 99
     * (nextInt(90) gives 0–89, plus 10). Values from 1 to 99 are multiplied by 5, so 20 becomes
     * 100. Values of 100 and above, such as 150, are returned unchanged.
     */
    public int adjustCleanValue(int cleanValue) {
        if (cleanValue <= 0) {
            LogUtil.Companion.logInfo(logTag, "清理异常情况，" + cleanValue);
            return new Random().nextInt(90) + 10;
        } else if (cleanValue < 100) {
            LogUtil.Companion.logInfo(logTag, "清理实际情况，0到100之间");
            return cleanValue * 5;
        } else {
            LogUtil.Companion.logInfo(logTag, "清理实际情况，大于100");
            return cleanValue;
        }
    }

    /**
     * A suffix match on the whole path string, so a path inside one of these folders, such as
     * ".../keepclean/a", does not match.
     */
    boolean isKeepCleanDir(String filePath) {
        for (String keepCleanDir : keepCleanDirs) {
            if (filePath.endsWith(keepCleanDir)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the size read before deletion, but only if the delete reports success. A missing
     * path or a failed delete gives 0.
     */
    public long deletePath(String path) {
        // The size is measured before deleting, because it cannot be read afterwards. For a
        // directory, deleteRecursively reports only whether the top folder itself was removed. If
        // any child survives, the folder stays non-empty and 0 is returned, even though some
        // children were freed.
        long freeSpace = 0;
        File file = new File(path);
        if (file.exists()) {
            long fileSize = 0;
            long fileLength = file.isDirectory() ? getDirectorySize(path) : file.length();
            if (file.isDirectory()) {
                if (deleteRecursively(file)) {
                    fileSize = fileLength;
                }
            } else {
                if (file.delete()) {
                    fileSize = fileLength;
                }
            }
            freeSpace += fileSize;
        }
        return freeSpace;
    }

    /**
     * Builds a process list in a different way for each API level. On O and later, it makes one
     * background entry per installed package, not per live process. On N, it uses running services
     * (up to 1000). On Lollipop, it uses the AndroidProcesses library. Earlier releases use
     * getRunningAppProcesses directly.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pids = new ArrayList<>();

        if (Utils.isAtLeastO()) {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(getPackageQueryFlags());
            for (PackageInfo pkgInfo : packages) {
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkgInfo.packageName, pkgInfo.applicationInfo.uid, null);
                info.uid = pkgInfo.applicationInfo.uid;
                // Every synthesized entry is marked background, since no foreground state is
                // available from package data.
                info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                pids.add(info);
            }
        } else if (Utils.isAtLeastN()) {
            String tmpProcess = "";
            // The importance is taken from each service's foreground flag.
            List<ActivityManager.RunningServiceInfo> mList = mAm.getRunningServices(1000);
            for (ActivityManager.RunningServiceInfo info : mList) {
                ActivityManager.RunningAppProcessInfo appInfo = new ActivityManager.RunningAppProcessInfo(info.process, info.pid, null);
                appInfo.uid = info.uid;
                appInfo.importance = info.foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                // Only back-to-back entries with the same process name are collapsed. The same
                // process reappearing later in the list is added again.
                if (!tmpProcess.equals(info.process)) {
                    tmpProcess = info.process;
                    pids.add(appInfo);
                }
            }
        } else if (Utils.isAtLeastLollipop()) {
            List<AndroidAppProcess> list = AndroidProcesses.getRunningAppProcesses();
            for (AndroidAppProcess info1 : list) {
                ActivityManager.RunningAppProcessInfo appInfo = new ActivityManager.RunningAppProcessInfo(info1.name, info1.pid, null);
                appInfo.uid = info1.uid;
                appInfo.importance = info1.foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
                pids.add(appInfo);
            }
        } else {
            return mAm.getRunningAppProcesses();
        }
        return pids;
    }

    /**
     * Deletes children depth-first and then f itself. Results for the children are ignored, so the
     * return value is just the outcome of the final f.delete(), which fails while anything remains
     * inside.
     */
    public boolean deleteRecursively(File f) {
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return f.delete();
    }


    /**
     * Reports the same APKs as getUselessApks and sorts them newest first by lastModified. The
     * total size is set only when the list is non-empty; an empty result keeps ApkTrash's default
     * size.
     */
    public ApkTrash getApkTrash(boolean verbose) {
        ApkTrash apkTrash = new ApkTrash();
        UselessApk uselessApk = queryUselessApks(BaseApp.getInstance().getContext(), verbose);
        List<ApkInfo> apkInfos = uselessApk.getApkList();
        apkTrash.setFileList(apkInfos);
        if (apkInfos != null && !apkInfos.isEmpty()) {
            Collections.sort(apkInfos, new Comparator<ApkInfo>() {
                @Override
                public int compare(ApkInfo o1, ApkInfo o2) {
                    // Arguments are reversed (o2 before o1) to get a descending order; for
                    // example, times 500 and 300 sort as 500, 300.
                    return Long.compare(o2.getLastModified(), o1.getLastModified());
                }
            });
            long apkSize = 0;
            for (ApkInfo apkInfo : apkInfos) {
                // Sums the stored sizes. For MediaStore items these come from the SIZE column; for
                // items from scanApkDir they come from File.length.
                apkSize += apkInfo.getSize();
            }
            apkTrash.setSize(apkSize);
        }
        return apkTrash;
    }

    /**
     * 清理内存
     *
     * @param context 上下文
     */
    public void cleanRam(final Context context) {
        // Fire-and-forget pipeline. The process list is built and processes are killed on
        // Schedulers.io(), and the freed amount is delivered on the main thread. The Disposable is
        // not kept, so the work cannot be cancelled. On error, the exception is only logged and
        // last_clean_ram_time is not updated.
        Observable.create(new ObservableOnSubscribe<List<ActivityManager.RunningAppProcessInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ActivityManager.RunningAppProcessInfo>> emitter) throws Exception {
                List<ActivityManager.RunningAppProcessInfo> list = getRunningProcesses(context);
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).map(new Function<List<ActivityManager.RunningAppProcessInfo>, Double>() {
            @Override
            public Double apply(List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList) throws Exception {
                double beforeClean = DeviceUtils.getAvailRamSize(context);
                L.logDebug("RunningAppProcessInfo size " + runningAppProcessInfoList.size() + "\r\n" + "clean 前  getFreeRAM : " + beforeClean);
                killProcesses(context, runningAppProcessInfoList);
                L.logDebug("clean 后 getFreeRAM : " + DeviceUtils.getAvailRamSize(context));
                // Free RAM is read again after the kills, so the result is the gain. For example,
                // 1200 before and 1500 after gives 300, in whatever unit getAvailRamSize uses.
                return DeviceUtils.getAvailRamSize(context) - beforeClean;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Double>() {
            @Override
            public void accept(Double aDouble) throws Exception {
                // Stored only on success, as epoch milliseconds.
                SPHelper.getInstance().putLong("last_clean_ram_time", System.currentTimeMillis());
                L.logDebug("clean 了 getFreeRAM : " + String.valueOf(aDouble));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                L.logDebug(throwable.getMessage());
            }
        });
    }

    private LogTrashModel getLogTrash(Context context, boolean isScan) {
        LogTrashModel logTrashModel;
        Uri contentUri = MediaStore.Files.getContentUri("external");
        Cursor cursor = context.getContentResolver().query(
                contentUri,
                queryProjection,
                "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%.log' or " + MediaStore.Files.FileColumns.DATA + " LIKE '%.logs')",
                null,
                null);
        if (cursor != null) {
            logTrashModel = parseLogCursor(cursor, isScan);
            cursor.close();
        } else {
            logTrashModel = new LogTrashModel();
        }
        return logTrashModel;
    }

    /**
     * A missing path gives 0, not an error. For a directory, File.length does not report the size
     * of its contents; getDirectorySize does that.
     */
    public long getFileSize(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }

    /**
     * Each killBackgroundProcesses call is wrapped on its own, so a SecurityException (for
     * example, without the KILL_BACKGROUND_PROCESSES permission) or a bad name skips only that
     * entry.
     */
    public void killProcesses(Context context, List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
            try {
                mActivityManager.killBackgroundProcesses(appProcessInfo.processName);
            } catch (Exception e) {
            }
        }
    }

    /**
     * For each app listed under "no_system_app_key", except whitelisted packages, this gathers
     * cache folders. These are the folders AppCachePathHelper knows, plus children of the app's
     * external path whose lowercased name contains "cache". Folders on the cache whitelist are
     * then excluded, and each remaining folder is sized. A missing key makes the list null; the
     * loop then throws, and the empty AppCache is returned.
     */
    public AppCache getAppCacheTrash(ArrayMap<String, List<AppInfo>> queryListMap, boolean showScan) {
        AppCachePathHelper appCachePathHelper = AppCachePathHelper.getInstance();
        AppCache appCache = new AppCache();
        Map<String, TrashWhiteListInfo> cacheMap = TrashWhiteListInfoDaoHelper.getInstance().getCacheInfoMap();
        List<String> listWhiteName = CleanWhiteListHelper.getInstance().getAllAppWhiteList();
        try {
            List<AppInfo> list = queryListMap.get("no_system_app_key");
            for (AppInfo appInfo : list) {
                if (listWhiteName.contains(appInfo.getPackageName())) {
                    continue;
                }
                List<AppCacheModel> appCacheModels = appCachePathHelper.getAppCacheList(appInfo.getPackageName());
                List<String> folders = new ArrayList<>();
                for (AppCacheModel appCacheModel : appCacheModels) {
                    String path = appCacheModel.getPath();
                    folders.add(path);
                }

                File file = new File(appInfo.getExternalPath());
                if (file.exists()) {
                    File[] files = file.listFiles();
                    // listFiles can return null for an unreadable directory; an empty array stands
                    // in so the loop simply does nothing.
                    for (File file1 : files != null ? files : new File[0]) {
                        if (file1.getName().toLowerCase().contains("cache")) {
                            boolean isExists = false;
                            // A linear check that keeps a folder from being listed twice when the
                            // helper already supplied the same absolute path.
                            for (String itemPath : folders) {
                                if (itemPath.equals(file1.getAbsolutePath())) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                folders.add(file1.getAbsolutePath());
                            }
                        }
                    }
                }

                if (folders.isEmpty()) {
                    continue;
                }
                String cachePath = appInfo.getExternalPath() + "/";
                appInfo.setCachePath(cachePath);
                appInfo.setCachePathList(folders);

                List<TrashFile> trashFiles = new ArrayList<>();
                List<String> removePaths = new ArrayList<>();
                long totalSize = 0;
                for (String folderPath : folders) {
                    // Each whitelist entry is consumed on its first match by being removed from
                    // the map. Once the map is empty, lookups are skipped.
                    if (cacheMap.size() > 0) {
                        if (cacheMap.containsKey(folderPath)) {
                            cacheMap.remove(folderPath);
                            removePaths.add(folderPath);
                            continue;
                        }
                    }
                    TrashFile trashFile = new TrashFile();
                    trashFile.path = folderPath;
                    // The measured size is scaled by 1.2 and truncated; for example, 1000 bytes is
                    // recorded as 1200.
                    trashFile.size = (long) (getDirectorySize(folderPath) * 1.2f);
                    totalSize += trashFile.size;
                    trashFiles.add(trashFile);
                }

                for (String removePath : removePaths) {
                    // Removes the whitelisted folders from the path list stored on the app, so
                    // that list matches the trash files collected for it.
                    appInfo.getCachePathList().remove(removePath);
                }

                // An app whose folders all measure 0 bytes is left out, even though it has cache
                // folders.
                if (totalSize > 0) {
                    RxBus.getInstance().post(new TrashSizeCommand(totalSize, showScan));
                    appInfo.setCacheSize(totalSize);
                    appInfo.setType(1);
                    appCache.add(appInfo, trashFiles);
                    // This sleep sits inside the outer try. An interrupt jumps to the catch and
                    // ends the loop for all remaining apps, returning what has been collected so
                    // far.
                    Thread.sleep(1L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.logDebug("scan trash getAppExternalCache err : " + e.getMessage());
        } catch (OutOfMemoryError ignored) {
        }
        return appCache;
    }

    /**
     * Checks only the hidden DCIM/.thumbnails folder under the external storage root; when it does
     * not exist, the result's file is never set.
     */
    public DCIMThumbnails getDcimThumbnails() {
        DCIMThumbnails dcimThumbnails = new DCIMThumbnails();
        String filePath = Constants.externalStorageDir + "/DCIM/.thumbnails";
        File file = new File(filePath);
        if (file.exists()) {
            TrashFile trashFile = new TrashFile();
            trashFile.path = filePath;
            trashFile.size = getDirectorySize(filePath);
            dcimThumbnails.setFile(trashFile);
        }
        return dcimThumbnails;
    }

    /**
     * Adds one TrashFile per .log or .logs row. A row that fails to parse (for example, a
     * non-numeric SIZE) is logged and skipped without stopping the loop.
     */
    private LogTrashModel parseLogCursor(Cursor cursor, boolean isScan) {
        LogTrashModel logTrashModel = new LogTrashModel();
        L.logDebug("FileScanner" + " getLogTrashFromCursor  start");
        while (cursor.moveToNext()) {
            try {
                // query result
                int fileId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                String fileTitle = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));

                if (filePath != null && endsWithAny(CleanUtils.logSuffixes, filePath)) {
                    TrashFile trashFile = new TrashFile(fileId, fileTitle, filePath);
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    L.logDebug("FileScanner" + "  trash mimeType: " + mimeType);
                    if (mimeType == null || TextUtils.isEmpty(mimeType)) {
                        trashFile.setMimeType("");
                    } else {
                        trashFile.setMimeType(mimeType);
                    }

                    long fileSize = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
                    L.logDebug("FileScanner" + "  trash size: " + fileSize);
                    if (isScan) {
                        RxBus.getInstance().post(new TrashSizeCommand(fileSize, isScan));
                    }

                    // The sleep is inside the per-row try, so an interrupt skips only this row's
                    // add.
                    Thread.sleep(1L);
                    trashFile.setSize(fileSize);
                    L.logDebug("FileScanner" + "  logTrashModel.getFileList size: " + logTrashModel.getFileList().size());
                    // The duplicate check uses TrashFile's equals.
                    if (!logTrashModel.getFileList().contains(trashFile)) {
                        logTrashModel.add(trashFile);
                        L.logDebug("FileScanner" + " add trash : " + trashFile.toString());
                    } else {
                        L.logDebug("FileScanner" + " 已加入 : " + trashFile.toString());
                    }
                } else {
                    L.logDebug("FileScanner" + "  trash type != log ");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        L.logDebug("FileScanner" + " getDocumentFromCursor" + "  end " + " LOG SIZE = " + logTrashModel.getFileList().size());
        return logTrashModel;
    }

    /**
     * Combines two scans into one AdTotalTrash: log files from MediaStore first, then "ad"
     * directories.
     */
    public synchronized AdTotalTrash getAdTrash(boolean isScan) {
        long start = System.currentTimeMillis();
        L.logDebug("getAdTrash" + " start");
        AdTotalTrash adTotalTrash = new AdTotalTrash();
        L.logDebug("getAdTrash getAllLogs start");
        LogTrashModel logTrashModel = getLogTrash(BaseApp.getInstance().getContext(), isScan);
        adTotalTrash.addAdTrash(logTrashModel);
        L.logDebug("getAdTrash" + " getAllLogs end " + " : " + (System.currentTimeMillis() - start));
        long startAd = System.currentTimeMillis();
        L.logDebug("getAdTrash" + " getAllAdTrash start");
        AdTrash adTrash = queryAdTrash(BaseApp.getInstance().getContext(), isScan);
        L.logDebug("getAdTrash" + " getAllAdTrash end " + " : " + (System.currentTimeMillis() - startAd));
        adTotalTrash.addAdTrash(adTrash);

        L.logDebug("getAdTrash end : " + (System.currentTimeMillis() - startAd));
        return adTotalTrash;
    }


    /**
     * Sums file lengths recursively; for example, files of 100 and 50 bytes plus a subfolder
     * holding 30 bytes give 180. A missing path gives 0. When listFiles returns null (a plain file
     * or an unreadable folder), the path's own length is returned instead.
     */
    public long getDirectorySize(String directoryPath) {
        long size = 0;
        File dir = new File(directoryPath);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null) {
                return dir.length();
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    size += getDirectorySize(files[i].getPath());
                } else {
                    size = size + getFileLength(files[i]);
                }
            }
        }
        return size;
    }

    public long getFileLength(File file) {
        return file.length();
    }

    /**
     * A top-level folder of path counts as residue when its name looks like a package name and no
     * entry in appInfos has that package. Each such folder is sized recursively. If path cannot be
     * listed, the null array throws, the error is logged, and the list is left empty.
     */
    public UninstallResidual getUninstallResidual(String path, List<AppInfo> appInfos, boolean isScan) {
        UninstallResidual uninstallResidual = new UninstallResidual();
        List<TrashFile> trashFiles = new ArrayList<>();

        List<String> packageNames = new ArrayList<>();
        for (AppInfo appInfo : appInfos) {
            packageNames.add(appInfo.getPackageName());
        }

        try {
            File file = new File(path);
            if (file.exists()) {
                File[] fileArray = file.listFiles();
                for (int i = 0; i < fileArray.length; i++) {
                    if (fileArray[i].isDirectory()) {
                        String filePath = fileArray[i].getAbsolutePath();
                        String pkg = fileArray[i].getName();
                        if (RegexUtils.isPackageName(pkg)) {
                            if (!packageNames.contains(pkg)) {
                                long count = getDirectorySize(filePath);

                                TrashFile trashFile = new TrashFile();
                                trashFile.path = filePath;
                                trashFile.size = count;
                                trashFiles.add(trashFile);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.logDebug("卸载残留文件夹 : " + e.getMessage());
        }

        uninstallResidual.setFileList(trashFiles);
        return uninstallResidual;
    }

    /**
     * Recursively collects APK files under filePath, skipping hidden names and empty subfolders.
     * One try covers the whole loop, so an exception on any entry stops the rest of that directory
     * level; deeper calls have their own try.
     */
    private void scanApkDir(UselessApk uselessApk, String filePath, boolean isScan) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return;
            }
            File[] files = file.listFiles();
            // Also stops when File.length reports 0 for the directory itself, which depends on the
            // file system.
            if (files == null || file.length() <= 0) {
                return;
            }
            for (File f : files) {
                String path = f.getAbsolutePath();
                if (CleanUnitUtil.startsWith(f.getName(), ".")) {
                    continue;
                }
                if (f.isDirectory()) {
                    File[] list = f.listFiles();
                    if (list != null && list.length > 0) {
                        scanApkDir(uselessApk, path, isScan);
                    }
                } else {
                    if (path.endsWith(".apk")) {
                        // The whitelist map is fetched again for each APK found, and a match is
                        // keyed by the absolute path.
                        if (TrashWhiteListInfoDaoHelper.getInstance().getApkInfoMap().containsKey(path)) {
                            continue;
                        }
                        L.logDebug("安装包扫描 ： " + path);
                        ApkInfo apkInfo = buildApkInfoFromFile(BaseApp.getInstance().getContext().getPackageManager(), f);
                        if (apkInfo != null) {
                            uselessApk.add(apkInfo);
                            if (isScan) {
                                RxBus.getInstance().post(new TrashSizeCommand(apkInfo.getSize(), isScan));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.logDebug("scanApk err :" + e.getMessage());
        }
    }

    public static ApkInfo buildApkInfo(String filePath, String fileName, long fileSize) {
        PackageManager pm = BaseApp.getInstance().getContext().getPackageManager();
        // getPackageArchiveInfo parses the archive without installing it. It returns null for
        // files it cannot read, and so does this method.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath,
                PackageManager.GET_META_DATA);
        if (pkgInfo == null || pkgInfo.applicationInfo == null) {
            return null;
        }
        boolean isInstall = AppInstallReceiver.isAppInstalled(pkgInfo.packageName);
        ApkInfo apkInfo = new ApkInfo();
        ApplicationInfo appInfo = pkgInfo.applicationInfo;
        // Pointing sourceDir and publicSourceDir at the archive lets loadLabel and loadIcon read
        // resources from the file rather than from an installed app.
        appInfo.sourceDir = filePath;
        appInfo.publicSourceDir = filePath;
        String appName = appInfo.loadLabel(pm).toString();
        // set info
        apkInfo.setPkgName(pkgInfo.packageName);
        apkInfo.setAppName(appName);
        apkInfo.setAppVersionName(pkgInfo.versionName);
        try {
            // Icon loading is allowed to fail; the ApkInfo is still returned, just without an
            // icon.
            Drawable icon = appInfo.loadIcon(pm);
            apkInfo.setIcon(icon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        apkInfo.setInstalled(isInstall);
        apkInfo.setFileName(fileName);
        apkInfo.setPath(filePath);
        // The size comes from the caller's MediaStore value, and lastModified is not set here,
        // unlike buildApkInfoFromFile.
        apkInfo.setSize(fileSize);
        return apkInfo;
    }

    public static ApkInfo buildApkInfoFromFile(PackageManager pm, File file) {
        String filePath = file.getAbsolutePath();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath,
                PackageManager.GET_META_DATA);
        if (pkgInfo == null || pkgInfo.applicationInfo == null) {
            return null;
        }
        boolean isInstall = AppInstallReceiver.isAppInstalled(pkgInfo.packageName);
        ApkInfo apkInfo = new ApkInfo();
        ApplicationInfo appInfo = pkgInfo.applicationInfo;
        appInfo.sourceDir = filePath;
        appInfo.publicSourceDir = filePath;
        String appName = appInfo.loadLabel(pm).toString();
        // set info
        apkInfo.setPkgName(pkgInfo.packageName);
        apkInfo.setAppName(appName);
        apkInfo.setAppVersionName(pkgInfo.versionName);
        try {
            Drawable icon = appInfo.loadIcon(pm);
            apkInfo.setIcon(icon);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        apkInfo.setInstalled(isInstall);
        apkInfo.setFileName(file.getName());
        apkInfo.setPath(filePath);
        // Size and modification time come from the file itself, which gives getApkTrash real
        // values to sort on.
        apkInfo.setSize(file.length());
        apkInfo.setLastModified(file.lastModified());
        return apkInfo;
    }

    /**
     * A case-sensitive suffix test; an empty suffix array always gives false.
     */
    boolean endsWithAny(String[] suffixes, String string) {
        for (String suffix : suffixes) {
            if (string.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    public AdTrash queryAdTrash(Context context, boolean isScan) {
        AdTrash adTrash;
        long start = System.currentTimeMillis();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        L.logDebug("FileScanner" + " getAllAdTrash  start : " + start);
        // Selects rows whose path ends in ad, Ad or AD. parseAdCursor narrows this to directories
        // named exactly "ad". The cursor is closed in parseAdCursor's finally block, not here.
        Cursor cursor = context.getContentResolver().query(
                contentUri,
                queryProjection,
                "(" + MediaStore.Files.FileColumns.DATA + " LIKE '%ad' or " + MediaStore.Files.FileColumns.DATA + " LIKE '%Ad' or " + MediaStore.Files.FileColumns.DATA + " LIKE '%AD')",
                null,
                null);
        if (cursor != null) {
            adTrash = parseAdCursor(cursor, isScan);
        } else {
            adTrash = new AdTrash();
        }
        L.logDebug("FileScanner" + " getAllAdTrash  end : " + (System.currentTimeMillis() - start));
        return adTrash;
    }


    /**
     * 从Cursor获取广告
     *
     * @param cursor cursor
     * @return
     */
    private AdTrash parseAdCursor(Cursor cursor, boolean isScan) {
        AdTrash adTrash = new AdTrash();
        try {
            while (cursor.moveToNext()) {
                try {
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));

                    // A row with a null or non-numeric SIZE throws here and is skipped; the value
                    // is not used afterwards.
                    long fileSize = Long.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));

                    File file = new File(filePath);
                    // Only real directories named exactly "ad" count, and the app's own keepclean
                    // folders are excluded. Size is the total size of the directory contents.
                    if (file.isDirectory() && !isKeepCleanDir(file.getAbsolutePath()) && file.getName().equals("ad")) {
                        L.logDebug("getAdTrashFromCursor" + "  ad file  path : " + filePath);
                        TrashFile trashFile = new TrashFile();
                        trashFile.setPath(file.getAbsolutePath());
                        trashFile.setSize(getDirectorySize(file.getAbsolutePath()));
                        adTrash.add(trashFile);
                        if (isScan) {
                            RxBus.getInstance().post(new TrashSizeCommand(trashFile.getSize(), isScan));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
        return adTrash;
    }

    /**
     * A running total stored in preferences; for example, 500 already saved plus 200 stores 700.
     */
    public void addTotalCleanSize(long totalSize) {
        long lastTotalSize = SPHelper.getInstance().getLong("total_clean_trash_size", 0L);
        long total = lastTotalSize + totalSize;
        SPHelper.getInstance().putLong("total_clean_trash_size", total);
    }

    /**
     * Appends the scanned paths to cachePaths and records the time of this system-cache clean.
     */
    public void mergeCachePaths() {
        cachePaths.addAll(scannedPaths);
        SPHelper.getInstance().putLong("last_clean_system_cache_time", TimeUtil.getCurrentTime());
    }
}
