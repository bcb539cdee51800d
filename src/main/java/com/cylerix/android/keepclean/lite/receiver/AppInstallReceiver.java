/*
 * Keeps a process-wide cache of installed packages in appInfoMap and updates it from package add,
 * replace and remove broadcasts. register installs a runtime receiver and fills the cache on the
 * computation scheduler. Broadcasts then add or refresh entries, post an AppInstallCommand on
 * RxBus, and may open AppInstallNoticeDialog for a leftover install package or for uninstall
 * residue. The static getters serve other screens from the cache: single lookups, lists of all or
 * non-system apps, and icons loaded on demand behind weak references. Writes go through the
 * synchronized putAppInfo, where nextIndex gives each new AppInfo an increasing index.
 */
package com.cylerix.android.keepclean.lite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.data.model.AppInfo;
import com.cylerix.android.keepclean.lite.command.AppInstallCommand;
import com.cylerix.android.keepclean.lite.data.model.ApkInfo;
import com.cylerix.android.keepclean.lite.ui.appmanage.AppInstallNoticeDialog;
import com.cylerix.android.keepclean.lite.ui.appmanage.AppManageFragment;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//应用安装卸载监听
public class AppInstallReceiver extends BroadcastReceiver {
    /**
     * Keyed by package name. ConcurrentHashMap lets getters iterate while the initial scan and
     * broadcasts write from other threads.
     */
    private static Map<String, AppInfo> appInfoMap = new ConcurrentHashMap<>();
    /**
     * The next value passed to AppInfo.setIndex; it is only increased inside the synchronized
     * putAppInfo.
     */
    private static int nextIndex;


    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // These broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(new AppInstallReceiver(), filter);

        // The initial scan runs off the caller's thread, and both handlers are empty. Broadcasts
        // can arrive during the scan, which is why the scan and the removal path share the class
        // lock.
        Observable.just(1)
                .map((Function<Integer, Object>) integer -> {
                    loadInstalledApps(context);
                    return 0;
                })
                .subscribeOn(Schedulers.computation())
                .subscribe(o -> {

                }, e -> {

                });
    }

    //app是否被安装
    public static boolean isAppInstalled(String packaName) {
        if (TextUtils.isEmpty(packaName)) {
            return false;
        }

        // The app's own package always counts as installed even though loadInstalledApps skips it.
        // Anything else is answered from the cache alone, so until the scan has stored a package
        // it reports false.
        if (packaName.equals(BaseApp.getInstance().getContext().getPackageName())) {
            return true;
        }

        if (appInfoMap == null) {
            return false;
        }

        return appInfoMap.get(packaName) != null;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Uri uri = intent.getData();
        // getSchemeSpecificPart drops the scheme, so package:com.example.app yields
        // com.example.app.
        String pkg = uri != null ? uri.getSchemeSpecificPart() : null;

        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(pkg)) {
            return;
        }

        // An update delivers REMOVED and ADDED with EXTRA_REPLACING true, then REPLACED. The two
        // !replacing checks keep an update from being reported as an uninstall plus an install,
        // and leave REPLACED to refresh the entry.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (action.equals(Intent.ACTION_PACKAGE_ADDED) && !replacing) {
            PackageManager manager = context.getPackageManager();
            String appName = "";
            try {
                ApplicationInfo info = manager.getApplicationInfo(pkg, 0);
                appName = info.loadLabel(manager).toString();
                boolean isSys = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                // getInstallerPackageName can return null when no installer is recorded, and that
                // null is stored as the source.
                String installFrom = manager.getInstallerPackageName(pkg);

                // isLoadAll false lets putAppInfo reuse an existing entry and keep its index. The
                // posted command then carries the entry just stored.
                putAppInfo(pkg, appName, isSys, false, installFrom);
                RxBus.getInstance().post(new AppInstallCommand(true, pkg, getAppInfo(pkg)));
                showInstallNotice(context.getApplicationContext(), pkg, appName);
            } catch (Exception e) {
                // If the package is gone by the time getApplicationInfo runs,
                // NameNotFoundException skips the cache update, the bus post and the notice.
                e.printStackTrace();
            }
        } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            PackageManager manager = context.getPackageManager();
            String appName = "";
            try {
                ApplicationInfo info = manager.getApplicationInfo(pkg, 0);
                appName = info.loadLabel(manager).toString();
                boolean isSys = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                String installFrom = manager.getInstallerPackageName(pkg);

                // Unlike a fresh install, a replace only refreshes name, system flag and source.
                // No bus event or notice follows.
                putAppInfo(pkg, appName, isSys, false, installFrom);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && !replacing) {
            AppInfo removed;
            synchronized (AppInstallReceiver.class) {
                // Removal takes the class lock so it cannot interleave with the scan's recheck and
                // store. The removed entry supplies the app name for the notice, which is null if
                // the package was never cached.
                removed = appInfoMap.remove(pkg);
            }
            RxBus.getInstance().post(new AppInstallCommand(false, pkg, null));
            showUninstallNotice(context.getApplicationContext(), pkg, removed != null ? removed.getAppName() : null);
        }
    }

    /**
     * After an install, offers to delete that app's installation package when one lies on storage.
     */
    private static void showInstallNotice(Context context, String pkg, String appName) {
        // A stored opt-out skips the notice and the storage scan.
        if (SPHelper.getInstance().getBoolean("app_install_no_longer_remind", false)) {
            return;
        }
        // The package-file scan runs on the IO scheduler. Only files whose package name matches
        // the new app pass, and take(1) stops at the first, so at most one dialog opens and none
        // when nothing matches. It gets that file's path and size text.
        Observable.fromCallable(() -> {
            List<ApkInfo> apks = CleanUtils.getInstance().getApkTrash(false).getFileList();
            return apks != null ? apks : Collections.<ApkInfo>emptyList();
        }).flatMapIterable(apks -> apks)
                .filter(apk -> pkg.equals(apk.getPkgName()))
                .take(1)
                .subscribeOn(Schedulers.io())
                .subscribe(apk -> context.startActivity(noticeIntent(context, pkg, appName, true)
                        .putExtra(AppInstallNoticeDialog.EXTRA_TRASH_PATH, apk.getPath())
                        .putExtra(AppInstallNoticeDialog.EXTRA_TRASH_SIZE, CleanUnitUtil.getSizeText(apk.getSize()))), e -> {
                });
    }

    /**
     * After an uninstall, offers the residue clean; not for the apps removed from the app manager.
     */
    private static void showUninstallNotice(Context context, String pkg, String appName) {
        // Besides the opt-out, uninstalls whose package matches AppManageFragment's current or
        // last uninstall name get no notice.
        if (SPHelper.getInstance().getBoolean("app_uninstall_no_longer_remind", false)
                || pkg.equals(AppManageFragment.sCurUninstallPkgName) || pkg.equals(AppManageFragment.sLastUninstallPkgName)) {
            return;
        }
        context.startActivity(noticeIntent(context, pkg, appName, false));
    }

    private static Intent noticeIntent(Context context, String pkg, String appName, boolean isInstall) {
        // NEW_TASK is needed because the callers pass the application context.
        return new Intent(context, AppInstallNoticeDialog.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AppInstallNoticeDialog.EXTRA_PKG_NAME, pkg)
                .putExtra(AppInstallNoticeDialog.EXTRA_APP_NAME, appName)
                .putExtra(AppInstallNoticeDialog.EXTRA_IS_INSTALL, isInstall);
    }

    /**
     * 获取已安装App
     * @param context
     */
    private static void loadInstalledApps(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pkgInfos = manager.getInstalledPackages(0);
        if (pkgInfos != null && !pkgInfos.isEmpty()) {
            for (PackageInfo pkgInfo : pkgInfos) {
                // Entries with no package name or no ApplicationInfo, and this app itself, are
                // never cached.
                if (TextUtils.isEmpty(pkgInfo.packageName) || pkgInfo.applicationInfo == null || context.getPackageName().equals(pkgInfo.packageName)) {
                    continue;
                }
                boolean isSys = (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                String installFrom;
                try {
                    // When the installer lookup throws, the source falls back to an empty string
                    // and the package is still cached.
                    installFrom = manager.getInstallerPackageName(pkgInfo.packageName);
                } catch (Exception e) {
                    e.printStackTrace();
                    installFrom = "";
                }

                String label = pkgInfo.applicationInfo.loadLabel(manager).toString();
                synchronized (AppInstallReceiver.class) {
                    try {
                        // The package is checked again under the lock just before it is stored. If
                        // a removal broadcast handled it after the list was fetched,
                        // NameNotFoundException skips it so no stale entry is put back.
                        manager.getApplicationInfo(pkgInfo.packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    // With isLoadAll true, each package gets a new AppInfo and a new index,
                    // replacing any entry a broadcast stored earlier.
                    putAppInfo(pkgInfo.packageName, label, isSys, true, installFrom);
                }
            }
        }
    }

    //获取非Googleplay下载的App
    public static List<AppInfo> getAppsNotFromPlayStore() {
        List<AppInfo> apps = getNonSystemApps();
        List<AppInfo> list = new ArrayList<>();
        if (apps == null) {
            return list;
        }
        for (AppInfo info : apps) {
            // Keeps non-system apps whose recorded installer is not com.android.vending. A null or
            // empty installer counts as not from that store.
            if (!"com.android.vending".equals(info.getFrom())) {
                list.add(info);
            }
        }
        return list;
    }

    //获取所有非系统应用
    public static List<AppInfo> getNonSystemApps() {
        if (appInfoMap == null) {
            return null;
        }

        List<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : appInfoMap.values()) {
            if (!app.isSys()) {
                // The selected and notified flags are reset on the cached AppInfo objects
                // themselves, so each call clears what an earlier caller set on them.
                app.setSelected(false);
                app.setNotified(false);
                apps.add(app);
            }
        }
        return apps;
    }

    //保存已安装App
    private static synchronized void putAppInfo(String pkg, String appName, boolean isSys, boolean isLoadAll, String installFrom) {
        if (appInfoMap == null) {
            appInfoMap = new ConcurrentHashMap<>();
        }

        AppInfo appInfo = null;
        // During a scan every package gets a fresh object. On a broadcast the existing object is
        // updated in place, so code holding it sees the new values.
        if (!isLoadAll) {
            appInfo = appInfoMap.get(pkg);
        }
        if (appInfo == null) {
            appInfo = new AppInfo();
            appInfo.setIndex(nextIndex++);
        }

        appInfo.setFrom(installFrom);
        appInfo.setPackageName(pkg);
        appInfo.setAppName(appName);
        appInfo.setSys(isSys);
        appInfoMap.put(pkg, appInfo);
    }

    public static AppInfo getAppInfo(String pkg) {
        if (appInfoMap == null) {
            return null;
        }
        // An empty name returns null without touching the map.
        return TextUtils.isEmpty(pkg) ? null : appInfoMap.get(pkg);
    }

    //获取所有App
    public static List<AppInfo> getAllApps() {
        if (appInfoMap == null) {
            return null;
        }
        List<AppInfo> apps = new ArrayList<>();
        for (AppInfo app : appInfoMap.values()) {
            // As in getNonSystemApps, the flags are cleared on the cached objects, not on copies.
            app.setSelected(false);
            app.setNotified(false);
            apps.add(app);
        }
        return apps;
    }

    public static Drawable getAppIcon(String pkgName) {
        AppInfo app = getAppInfo(pkgName);
        if (app == null) {
            return null;
        }

        Drawable icon = null;
        // The icon is held only through a WeakReference and may be collected. A cleared or missing
        // reference falls through to a reload from PackageManager, which is then cached the same
        // way.
        if (app.getIcon() != null) {
            icon = app.getIcon().get();
            if (icon != null) {
                return icon;
            }
        }

        PackageManager packageManager = BaseApp.getInstance().getContext().getPackageManager();
        try {
            // A package missing from the cache has already returned null above, even if it is
            // installed. A failed lookup here is printed and null is returned.
            ApplicationInfo ai = packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (ai != null) {
                icon = ai.loadIcon(packageManager);
                app.setIcon(new WeakReference<>(icon));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }
}
