/*
 * Drives a junk-clean screen: startScan checks storage permission, then waits for
 * TrashCleanGlobalManager and runs a chain of RxJava stages (app cache, uninstall residue, ad
 * trash, useless APKs, RAM, DCIM thumbnails), each working on an io thread and starting the next
 * from its main-thread success or error callback. Stages append TrashGroup rows to trashGroups and
 * pre-select their paths in selectedPaths or selectedFilesByType. finishScan hands the results to
 * TrashCleanGlobalManager as a GlobalTrash and sets scanState to 2. The toggle methods keep
 * trashSize, each level's chooseSize and status (0 none, 1 partial, 2 all) and the path selections
 * in step. onCleanClick in state 2 flattens the selections and starts the cleaning animation.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.collection.ArrayMap;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.command.TrashSizeCommand;
import com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.AdTotalTrash;
import com.cylerix.android.keepclean.lite.data.model.ApkInfo;
import com.cylerix.android.keepclean.lite.data.model.AppCache;
import com.cylerix.android.keepclean.lite.data.model.AppCacheModel;
import com.cylerix.android.keepclean.lite.data.model.BaseAdModel;
import com.cylerix.android.keepclean.lite.data.model.DCIMThumbnails;
import com.cylerix.android.keepclean.lite.data.model.GlobalTrash;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashFile;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails;
import com.cylerix.android.keepclean.lite.data.model.UninstallResidual;
import com.cylerix.android.keepclean.lite.data.model.UselessApk;
import com.cylerix.android.keepclean.lite.statistics.event.JunkScanTimeEvent;
import com.cylerix.android.keepclean.lite.utils.AppCachePathHelper;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.cylerix.android.keepclean.lite.utils.ConfigUtilKt;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.syvitia.libs.statistics.IGGAgent;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.common.Constants;
import com.pelrivik.android.base.model.AppInfo;
import com.pelrivik.android.base.model.SystemCache;
import com.pelrivik.android.base.utils.ConvertUtils;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Cleaner 主要逻辑在于此类
 */
public class TrashPresenter extends BasePresenter<TrashContract.View> implements TrashContract.Presenter {
    /**
     * Reflects whether the system-cache child (trash type 0) is currently fully selected; when
     * false, onCleanClick merges cache paths before cleaning.
     */
    boolean           systemCacheSelected = false;
    /**
     * Results of the scan stages, each written on an io thread by its stage and packed into a
     * GlobalTrash by finishScan.
     */
    UninstallResidual  uninstallResidual;
    AdTotalTrash  adTotalTrash;
    UselessApk  uselessApk;
    DCIMThumbnails  dcimThumbnails;
    AppCache           appCache;
    /**
     * Loaded once by loadAppInfoMap and shared by the cache and uninstall stages; the uninstall
     * stage reads its "no_system_app_key" entry.
     */
    ArrayMap<String, List<AppInfo>> appInfoMap;

    /**
     * Adapter rows in scan order: cache group, a type-11 placeholder, uninstall residue, ad, APK,
     * RAM, DCIM; each builder adds its group only when it has content.
     */
    List<TrashGroup> trashGroups;

    /**
     * Bytes currently selected; changed incrementally by child and detail toggles, addTrashSize
     * and the RAM animation, and recomputed from all groups by toggleGroupSelection.
     */
    long              trashSize;
    /**
     * Set from the manager's total in finishScan and compared with trashSize in onCleanClick to
     * tell a full clean from a partial one.
     */
    long totalSize;
    long excludedSize;//不应该被清理的大小
    /**
     * Kept free of duplicates by addSelectedPath; onCleanClick casts it to ArrayList for the
     * animation page, which holds because the constructor creates an ArrayList.
     */
    List<String> selectedPaths;// 选中要删除的文件地址
    /**
     * Ad trash types 3, 31 and 32 keep their whole file list under their type key; these lists
     * join selectedPaths only when clean is clicked.
     */
    SparseArray<List<String>> selectedFilesByType;// 按不同的type划分选中的文件地址
    private long scanTime;
    private long scanStartTime;
    /**
     * 0 means storage permission missing, 1 means a scan was started, 2 means results are ready;
     * onCleanClick branches on it.
     */
    private int scanState;
    /**
     * startScan resets this to false, so the RAM stage builds a RAM group only if
     * setRamEnabled(true) is called before that stage runs.
     */
    boolean ramEnabled;
    private long ramSize;//内存大小
    /**
     * Part of ramSize already added to trashSize by the RAM animation; each frame adds only the
     * difference.
     */
    private long animatedRamSize;
    private ValueAnimator ramAnimator;
    private String unknownCacheTypeName = null;
    /**
     * Subscription of the background directory scan started with each scan; finishScan disposes
     * it.
     */
    Disposable cleanDisposable;
    /**
     * Each stage overwrites this with its own subscription, so release disposes only the stage
     * running at that moment.
     */
    private Disposable scanDisposable;// 扫描任务的disposable
    /**
     * 0, 2 and 3 pick the clean-click event name; the value is also passed to the result and
     * animation pages.
     */
    private int entryType;//入口类型

    /**
     * emitCheckResult pushes permission results into this processor.
     */
    PublishProcessor<Boolean>  checkProcessor = PublishProcessor.create();
    /**
     * Set once by release; checked by the manager-ready callback and the RAM animation end so no
     * stage starts after teardown.
     */
    private boolean isDestroyed = false;

    /**
     * Requires both write and read external storage permissions; same check as
     * hasStoragePermission.
     */
    private boolean checkStoragePermission() {
        boolean permissonCanUse = PermissionsHelper.hasPermissions(mContext, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        return permissonCanUse;
    }

    /**
     * scanState starts at its default 0, so onCleanClick requests permission until startScan has
     * run with permission granted.
     */
    public TrashPresenter(Context context, TrashContract.View view) {
        super(context, view);
        this.trashGroups = new ArrayList<>();
        this.unknownCacheTypeName = null;
        this.selectedPaths = new ArrayList<>();
        this.selectedFilesByType = new SparseArray<>();
        this.trashGroups = new ArrayList<>();
    }

    /**
     * Acts by scanState: 0 asks for permission, 1 starts a scan, 2 cleans the current selection
     * and closes the screen.
     */
    public void onCleanClick() {
        if (scanState == 0) {
            viewRef.get().onClickEvent("JunkFiles_PermissionApplication_Click");
            viewRef.get().requestPermission();

        } else if (scanState == 1) {
            startScan();

        } else if (scanState == 2) {
            if (entryType == 0) {
                viewRef.get().onClickEvent("Scan_ScanResult_ButtonClean_Click");
            }  else if (entryType == 2) {
                viewRef.get().onClickEvent("JunkFiles_ScanResult_ButtonClean_Click");
            }  else if (entryType == 3) {
                viewRef.get().onClickEvent("Notification_ScanResult_ButtonClean_Click");
            }

            // With nothing selected the click does nothing, not even closing the screen.
            if (trashSize == 0) {
                return;
            }

            // Flattens the per-type ad file lists into selectedPaths; no duplicate check is made
            // here.
            for (int i = 0; i < selectedFilesByType.size(); i++) {
                int trashType = selectedFilesByType.keyAt(i);
                List<String> paths = selectedFilesByType.get(trashType);
                selectedPaths.addAll(paths);
            }

            long startTime = System.currentTimeMillis();
            if (!systemCacheSelected) {
                CleanUtils.getInstance().mergeCachePaths();
            }
            // Example: totalSize 500 MB and trashSize 500 MB means everything was chosen, so the
            // clean time is recorded and the manager is reset; with trashSize 300 MB the clean
            // time is cleared to 0 and only the selected paths are removed and the new total
            // published.
            totalSize = totalSize - excludedSize;

            if (totalSize != trashSize) {
                SPHelper.getInstance().putLong("last_clean_trash_time", 0L);
                TrashCleanGlobalManager.getInstance().removeItemsAndPublish(selectedPaths, ramEnabled, systemCacheSelected);
            } else {
                SPHelper.getInstance().putLong("last_clean_trash_time", startTime);
                TrashCleanGlobalManager.getInstance().reset();
            }

            SPHelper.getInstance().putLong("last_scanning_time", startTime);

            // Adds the selected bytes to the lifetime clean total, returns RESULT_OK, finishes
            // this screen and opens the cleaning animation with the selected paths and size.
            CleanUtils.getInstance().addTotalCleanSize(trashSize);
            viewRef.get().getActivity().setResult(Activity.RESULT_OK);
            viewRef.get().getActivity().finish();
            SPHelper.getInstance().putBoolean("has_complete_first_trash_clean", true);
            IntentUtil.startTrashCleanAnimation(viewRef.get().getActivity(), (ArrayList<String>) selectedPaths,
            trashSize, ramEnabled, entryType);
        }
    }

    /**
     * Paces fake scan progress: flushMillis is 3000 / 5 = 600 ms, so cache, uninstall, ad and APK
     * callbacks fire at 600, 1200, 1800 and 2400 ms, and toAdPage follows 200 ms after the APK
     * one; each step first checks that the activity is still alive.
     */
    public void scheduleScanCallbacks() {
        long flushMillis = (TimeUnit.MILLISECONDS.toMillis(3000L)) / 5;

        BaseApp.postDelayed(() -> {
            if (isViewAlive()) {
                viewRef.get().scanCacheCompleted();
            }
        }, flushMillis);

        BaseApp.postDelayed(() -> {
            if (isViewAlive()) {
                viewRef.get().scanUninstallCompleted();
            }
        }, flushMillis * 2);

        BaseApp.postDelayed(() -> {
            if (isViewAlive()) {
                viewRef.get().scanAdCompleted();
            }
        }, flushMillis * 3);

        BaseApp.postDelayed(() -> {
            if (isViewAlive()) {
                viewRef.get().scanApkCompleted();
                BaseApp.postDelayed(() -> {
                    if (isViewAlive()) {
                        viewRef.get().toAdPage();
                    }
                }, 200L);
            }
        }, flushMillis * 4);
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        // Persists first-use flags: is_scanned becomes true and is_first_to_clean becomes false on
        // the first call.
        if (!SPHelper.getInstance().getBoolean("is_scanned", false)) {
            SPHelper.getInstance().putBoolean("is_scanned", true);
        }
        if (SPHelper.getInstance().getBoolean("is_first_to_clean", true)) {
            SPHelper.getInstance().putBoolean("is_first_to_clean", false);
        }
        CleanUtils.getInstance().resumeScan();
        boolean hasPermission = checkStoragePermission();
        // Without storage permission the state drops to 0, the view is told, and no scan work
        // starts.
        if (!hasPermission) {
            scanState = 0;
            viewRef.get().notifyFuncStatus(scanState);
            return;
        }
        scanStartTime = System.currentTimeMillis();
        SPHelper.getInstance().putLong("last_scanning_time", System.currentTimeMillis());
        ramEnabled = false;
        scanState = 1;
        viewRef.get().notifyFuncStatus(scanState);
        // The old-trash directory scan runs alongside the staged scan and is disposed when
        // finishScan runs.
        startCleanOldTrash();

        long startTime = System.currentTimeMillis();

        // The staged scan begins only once the manager reports it is ready; trashSize is zeroed
        // there so sizes from an earlier scan are not counted twice.
        TrashCleanGlobalManager.getInstance().whenCleanReady(new TrashCleanGlobalManager.TrashCleanStartCallback() {
            @Override
            public void onComplete() {
                if (isDestroyed) {
                    return;
                }
                trashSize = 0;
                scanCacheTrash();
            }
        });
    }

    /**
     * Idempotent teardown: cancels CleanUtils scanning, disposes the running stage and stops the
     * RAM animator; listeners are removed before cancel so the cancel's end callback cannot start
     * the DCIM stage.
     */
    public void release() {
        if (isDestroyed) {
            return;
        }
        isDestroyed = true;
        CleanUtils.getInstance().cancelScan();
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
            scanDisposable = null;
        }

        if (ramAnimator != null) {
            ramAnimator.removeAllListeners();
            ramAnimator.cancel();
            ramAnimator = null;
        }
    }

    /**
     * Closes with RESULT_OK and opens the result page with a cleaned size of 0.
     */
    public void finishWithResult() {
        viewRef.get().getActivity().setResult(Activity.RESULT_OK);
        viewRef.get().getActivity().finish();
        IntentUtil.startTrashCleanResult(viewRef.get().getActivity(), entryType, 0L);
    }

    /**
     * 删除旧数据
     */
    private void startCleanOldTrash() {
        // Scans the external storage root on an io thread, bound to the view lifecycle; its result
        // and any error are ignored, and an OutOfMemoryError thrown while building or subscribing
        // is printed and swallowed.
        try {
            cleanDisposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
                CleanUtils.getInstance().scanDirectory(Constants.externalStorageDir);
                e.onNext(true);
                e.onComplete();
            }).compose(viewRef.get().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {

            }, e -> {
            });
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    public void reportStoragePermission() {
        // Reports "Y" when both storage permissions are granted, otherwise "N".
        UpEventUtil.reportProperty("permission_storage_read", hasStoragePermission() ? "Y" : "N");
    }

    public void emitCheckResult(boolean has) {
        try {
            // Any exception thrown by onNext is swallowed.
            checkProcessor.onNext(has);
        } catch (Exception ignored) {
        }
    }

    public List<TrashGroup> getTrashGroups() {
        // Returns the live list that the scan stages append to, not a copy.
        return trashGroups;
    }

    /**
     * 点击清理
     */
    public void cleanTrashChild(TrashChild trashChild, TrashGroup trashGroup) {
        // Passing null details makes cleanTrashItem clean the whole child.
        TrashPresenter.this.cleanTrashItem(trashChild, trashGroup, null);
    }

    /**
     * 从扫描结果中移除已清理的项
     */
    public void removeTrashItem(TrashGroup trashGroup, TrashChild trashChild, TrasjChildDetails childDetails) {
        // APK rows (group type 4) drop the child's path from uselessApk; cache rows (type 1) drop
        // the detail's path, or the child's path when no detail is given, from appCache; other
        // group types only republish the total.
        if (trashGroup.type == 4 && trashChild != null) {
            List<String> paths = new ArrayList<>();
            paths.add(trashChild.getPath());
            uselessApk.remove(paths);
        } else if (trashGroup.type == 1) {
            List<String> paths = new ArrayList<>();
            paths.add(childDetails == null ? trashChild.getPath() : childDetails.getPath());
            appCache.remove(paths);
        }
        TrashCleanGlobalManager.getInstance().publishTotalSize();
        // totalSize shrinks only when a single detail was removed.
        if (childDetails != null) {
            totalSize -= childDetails.getSize();
        }
    }

    /**
     * 清理
     */
    public void cleanTrashItem(TrashChild trashChild, TrashGroup trashGroup, TrasjChildDetails childDetails) {
        // Builds the path list: a detail cleans only its own path, an app-cache child (type 1)
        // cleans every cache path, any other child cleans its single path; contains checks keep
        // the list unique.
        List<String> trashList = new ArrayList<String>();
        if (childDetails != null) {
            if (!trashList.contains(childDetails.getPath())) {
                trashList.add(childDetails.getPath());
            }
        } else {
            if (trashChild.trashType == 1) {
                List<String> cachePathList = trashChild.getFileList();
                for (String path : cachePathList) {
                    if (!trashList.contains(path)) {
                        trashList.add(path);
                    }
                }
            } else {
                if (!trashList.contains(trashChild.path)) {
                    trashList.add(trashChild.path);
                }
            }
        }

        long startTime = System.currentTimeMillis();

        // Zeroing last_clean_trash_time marks the clean as partial, and removeItems updates the
        // manager without the publish that onCleanClick uses.
        SPHelper.getInstance().putLong("last_clean_trash_time", 0L);
        TrashCleanGlobalManager.getInstance().removeItems(trashList, ramEnabled);

        SPHelper.getInstance().putLong("last_scanning_time", startTime);

        CleanUtils.getInstance().addTotalCleanSize(childDetails != null ? childDetails.getSize() : trashChild.getSize());
        SPHelper.getInstance().putBoolean("has_complete_first_trash_clean", true);

        L.logDebug("trashList.size ==>> " + trashList.size());
        // Deletion runs synchronously on the calling thread, skipping empty paths and logging each
        // deletePath result.
        for (String path : trashList) {
            if (!TextUtils.isEmpty(path)) {
                L.logDebug("清理了垃圾 ："+path+" >>>> "+CleanUtils.getInstance().deletePath(path));
            }
        }
        L.logDebug("clean trashList.size ==>> end");
    }

    public long getTrashSize() {
        return trashSize;
    }

    public int getScanState() {
        return scanState;
    }

    /**
     * 移除路径
     */
    private void removeSelectedPath(String path) {
        // contains and remove are linear scans over selectedPaths.
        if(selectedPaths.contains(path)) {
            selectedPaths.remove(path);
        }
    }

    /**
     * 添加路径
     */
    private void addSelectedPath(String path) {
        // Skips paths already present, so the list stays free of duplicates.
        if(!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    /**
     * 提供一个remove方法
     */
    private void removeSelectedFileType(int trashType) {
        selectedFilesByType.remove(trashType);
    }

    /**
     * 提供一个put方法
     */
    private void putSelectedFiles(int trashType, List<String> filePathList) {
        // Replaces any list already stored for this trash type.
        selectedFilesByType.put(trashType,filePathList);
    }

    /**
     * 当状态的改变ChildDetails
     */
    public void toggleChildSelection(int groupPosition, int childPosition, boolean isChecked,
                                     TrashGroup trashGroup, TrashChild trashChild) {
        // Read before the status changes: status 0 or 1 is about to become 2 (selected), status 2
        // is about to become 0.
        if(trashChild.getTrashType() == 0) {
            systemCacheSelected = trashChild.getStatus() != 2;
        }

        // The isChecked argument is overwritten by the transition. Example: a 100 MB child with 30
        // MB of details chosen (status 1) adds 100 - 30 = 70 MB to trashSize and the group, and
        // its chooseSize becomes 100 MB; status 2 subtracts the full 100 MB.
        int status = trashChild.getStatus();
        switch (status) {
            case 0:
                trashSize += trashChild.getSize();
                L.logInfo("----- += child-1: " + CleanUnitUtil.getSizeText(trashChild.getSize()));
                trashGroup.addChooseSize(trashChild.getSize());
                trashChild.setChooseSize(trashChild.getSize());
                trashChild.setStatus(2);
                isChecked = true;
                break;
            case 1:
                trashSize += trashChild.getSize() - trashChild.getChooseSize();
                L.logInfo("----- += child-2: " + CleanUnitUtil.getSizeText(trashChild.getSize() - trashChild.getChooseSize()));
                trashGroup.addChooseSize(trashChild.getSize() - trashChild.getChooseSize());
                trashChild.setChooseSize(trashChild.getSize());
                trashChild.setStatus(2);
                isChecked = true;
                break;
            case 2:
                trashSize -= trashChild.getSize();
                L.logInfo("----- -= child-3: " + CleanUnitUtil.getSizeText(trashChild.getSize()));
                trashGroup.remChooseSize(trashChild.getSize());
                trashChild.setChooseSize(0L);
                trashChild.setStatus(0);
                isChecked = false;
                break;
        }
        if(isChecked) {
            // Path bookkeeping by trash type: ad types 3, 31 and 32 store their whole list by
            // type, app cache (1) adds each cache path, RAM (5) has no paths and is tracked
            // through ramEnabled, and every other type, system cache (0) included, uses the
            // child's own path.
            switch(trashChild.trashType) {
                case 3:
                case 31:
                case 32:
                    putSelectedFiles(trashChild.trashType,trashChild.getFileList());
                    break;

                case 1:
                    for (String path : trashChild.getFileList()) {
                        addSelectedPath(path);
                    }
                    break;

                case 5:
                    break;

                default:
                    addSelectedPath(trashChild.path);
                    break;
            }
        } else {
            switch(trashChild.trashType) {
                case 3:
                case 31:
                case 32:
                    removeSelectedFileType(trashChild.trashType);
                    break;

                case 1:
                    for (String path : trashChild.getFileList()) {
                        removeSelectedPath(path);
                    }
                    // Unchecking app cache also removes the child's own path in case it was added
                    // on its own.
                    removeSelectedPath(trashChild.path);
                    break;

                case 5:
                    break;

                default:
                    removeSelectedPath(trashChild.path);
                    break;
            }
        }
        
        if (trashChild.getTrashType() == 5) {
            setRamEnabled(isChecked);
        }
        // Details follow the child, then the group status is recomputed from all of its children.
        setDetailsSelect(isChecked, trashChild.getDetails());
        trashGroup.setStatus(computeGroupStatus(trashGroup.childList));

        // The bottom bar gets the total selected size as a formatted number followed by its unit.
        StorageSize tSize = StorageUtil.toStorageSize(trashSize);
        // 刷新底部大小
        viewRef.get().changeChooseTrashSize(groupPosition, childPosition, CleanUnitUtil.formatStorageSize(tSize) + tSize.unit);
    }

    /**
     * 当状态改变ChildDetails
     */
    public void toggleDetailSelection(int parentPos, int postion, boolean isChecked,
                                      TrashGroup group, TrashChild child, TrasjChildDetails details) {
        if (isChecked) {
            trashSize += details.getSize();
            L.logInfo("----- += detail-1: " + CleanUnitUtil.getSizeText(details.getSize()));
            child.addChooseSize(details.getSize());
            group.addChooseSize(details.getSize());
            if (child.trashType != 5) {
                addSelectedPath(details.getPath());
            }
        } else {
            trashSize -= details.getSize();
            L.logInfo("----- -= detail-2: " + CleanUnitUtil.getSizeText(details.getSize()));
            child.remChooseSize(details.getSize());
            group.remChooseSize(details.getSize());
            if (child.trashType != 5) {
                removeSelectedPath(details.getPath());
            }
        }
        // computeDetailStatus reads each detail's own select flag, which this method does not set,
        // so the child status reflects the flags as the caller left them; the child counts as
        // selected when any detail is.
        child.setStatus(computeDetailStatus(child.getDetails()));
        child.setSelect(child.getStatus() != 0);
        group.setStatus(computeGroupStatus(group.childList));

        StorageSize tSize = StorageUtil.toStorageSize(trashSize);
        viewRef.get().changeChooseTrashSize(parentPos, postion, CleanUnitUtil.formatStorageSize(tSize) + tSize.unit);
    }

    /**
     * 当状态改变Group下的ChildList
     */
    public void toggleGroupSelection(int position, boolean checked,
                                     TrashGroup trashGroup, List<TrashGroup> trashGroups) {
        // Same cycle as a child: status 0 or 1 becomes 2 with chooseSize set to the group total,
        // status 2 becomes 0; the checked argument is overwritten.
        int status = trashGroup.getStatus();
        switch (status) {
            case 0:
                L.logInfo("----- += group-1: " + CleanUnitUtil.getSizeText(trashGroup.getTotalSize()));
                trashGroup.chooseSize = trashGroup.getTotalSize();
                trashGroup.setStatus(2);
                checked = true;
                break;
            case 1:
                L.logInfo("----- += group-2: " + CleanUnitUtil.getSizeText(trashGroup.getTotalSize() - trashGroup.getChooseSize()));
                trashGroup.chooseSize = trashGroup.getTotalSize();
                trashGroup.setStatus(2);
                checked = true;
                break;
            case 2:
                L.logInfo("----- -= group-3: " + CleanUnitUtil.getSizeText(trashGroup.getTotalSize()));
                trashGroup.chooseSize = 0L;
                trashGroup.setStatus(0);
                checked = false;
                break;
        }
        // Ad rows must be handled before setChildrenStatus, because the child's select flag read
        // here still holds its previous value: lists are stored only for children not yet selected
        // and removed only for children that were.
        if (trashGroup.type == 3) {
            for (TrashChild trashChild : trashGroup.getChildList()) {
                if (checked) {
                    if (!trashChild.isSelect()) {
                        selectedFilesByType.put(trashChild.trashType,trashChild.getFileList());
                    }
                } else {
                    if (trashChild.isSelect()) {
                        selectedFilesByType.remove(trashChild.trashType);
                    }
                }
            }
        } else if (trashGroup.type != 5 && trashGroup.type != 1) {
            for (int i = 0; i < trashGroup.childList.size(); i++) {
                if (checked) {
                    addSelectedPath(trashGroup.childList.get(i).path);
                } else {
                    removeSelectedPath(trashGroup.childList.get(i).path);
                }
            }
        } else if (trashGroup.type == 1) {// CACHE
            for (TrashChild trashChild : trashGroup.childList) {
                if (trashChild.trashType == 1) {
                    List<String> cachePathList = trashChild.getFileList();
                    if (cachePathList != null) {
                        for (String path : cachePathList) {
                            if (checked) {
                                addSelectedPath(path);
                            } else {
                                removeSelectedPath(path);
                            }
                        }
                    }
                }
            }
        }

        if (trashGroup.type == 5) {
            setRamEnabled(trashGroup.getStatus() != 0);
        }
        // Pushes the group status and select flag down to every child and detail, then recomputes
        // trashSize from all groups instead of adjusting it.
        setChildrenStatus(checked, trashGroup.getStatus(), trashGroup.childList);
        trashSize = sumChosenSize(trashGroups);

        StorageSize tSize = StorageUtil.toStorageSize(trashSize);
        viewRef.get().changeChooseTrashSize(position, -1, CleanUnitUtil.formatStorageSize(tSize) + tSize.unit);
    }

    /**
     * 轮询分组，获取被选中的组的合计大小
     */
    private long sumChosenSize(List<TrashGroup> trashGroups) {
        long totalSize = 0;
        for (TrashGroup group : trashGroups) {
            switch (group.getStatus()) {
                case 0:
                    break;
                case 1:
                    totalSize += group.getChooseSize();
                    break;
                case 2:
                    totalSize += group.getTotalSize();
                    break;
            }
        }
        return totalSize;
    }

    /**
     * 设置child的所有状态
     */
    private void setChildrenStatus(boolean checked, int state, List<TrashChild> children) {
        // Each child gets the group's status, not a value recomputed from its own details.
        for (TrashChild child : children) {
            child.setStatus(state);
            child.setSelect(checked);
            setDetailsSelect(checked, child.getDetails());
        }
    }

    /**
     * 根据设置TrashGroup的List<TrasjChildDetails>中的更多详细信息状态
     */
    private void setDetailsSelect(boolean checked, List<TrasjChildDetails> details) {
        if (details != null) {
            for (TrasjChildDetails item : details) {
                item.setSelect(checked);
            }
        }
    }

    /**
     * 计算组的状态
     */
    private int computeGroupStatus(List<TrashChild> trashChilds) {
        List<TrashChild> filteredChilds = new ArrayList<TrashChild>();
        boolean isPart = false;
        for (TrashChild child : trashChilds) {
            if (child.isSelect() || child.getStatus() == 2) {
                filteredChilds.add(child);
            }
            if (child.getStatus() == 1) {
                isPart = true;
            }
        }
        if (filteredChilds.size() == 0) {
            return 0;
        } else if (isPart) {
            return 1;
        } else if (filteredChilds.size() == trashChilds.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * 计算Detail下的状态
     */
    private int computeDetailStatus(List<TrasjChildDetails> details) {
        List<TrasjChildDetails> filteredDetails = new ArrayList<TrasjChildDetails>();
        for (TrasjChildDetails item : details) {
            if (item.isSelect()) {
                filteredDetails.add(item);
            }
        }
        if (filteredDetails.size() == 0) {
            return 0;
        } else if (filteredDetails.size() == details.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    public boolean hasStoragePermission() {
        return PermissionsHelper.hasPermissions(mContext, "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * 扫描完旧垃圾后，开始扫描缓存垃圾
     */
    private void scanCacheTrash() {
        scanDisposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
            loadAppInfoMap();// 获取安装的app信息
            appCache = CleanUtils.getInstance().getAppCacheTrash(appInfoMap, true);
            addCacheTrash();
            e.onNext(appCache);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            L.logDebug("scanCacheCompleted");
            TrashContract.View aView = viewRef.get();
            if (aView != null) {
                aView.scanCacheCompleted();
            }
            scanUninstallResidual();
        }, e -> {
            TrashContract.View aView = viewRef.get();
            if (aView != null) {
                aView.scanCacheCompleted();
            }
            scanUninstallResidual();
            L.logDebug("scanCacheTrash err : " + e.getMessage());
        });
    }

    private void scanUninstallResidual() {
        // The placeholder row is added on the main thread before the io work, so it sits between
        // the cache group and the uninstall group.
        addPlaceholderGroup();
        scanDisposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
            loadAppInfoMap();
            uninstallResidual = CleanUtils.getInstance().getUninstallResidual(Constants.externalStorageDir,
                    appInfoMap.get("no_system_app_key"), true);
            // Posts the residue size to RxBus as soon as it is known; on error the next stage
            // still runs, without the view callback.
            RxBus.getInstance().post(new TrashSizeCommand(uninstallResidual.getTotalSize(), true));
            addUninstallTrash();
            e.onNext(uninstallResidual);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            L.logDebug("scanUninstallCompleted");
            TrashContract.View aView = viewRef.get();
            if (aView != null) {
                aView.scanUninstallCompleted();
            }
            scanAdTrash();
        }, e -> {
            scanAdTrash();
            L.logDebug("scanUninstallResidual err : " + e.getMessage());
        });
    }

    private void scanAdTrash() {
        // Ad stage; an error skips the view callback but still moves on to the APK stage.
        scanDisposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
            adTotalTrash = CleanUtils.getInstance().getAdTrash(true);
            L.logDebug("广告垃圾 onNext  size ： " + adTotalTrash.getTotalSize());
            addAdTrash();
            e.onNext(adTotalTrash);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            TrashContract.View aView = viewRef.get();
            if (aView != null) {
                aView.scanAdCompleted();
            }
            scanApkTrash();
        }, e -> {
            scanApkTrash();
            L.logDebug("scanAdTrash err : " + e.getMessage());
        });
    }

    private void scanApkTrash() {
        // APK stage; success or failure both continue to the RAM stage.
        scanDisposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
            uselessApk = CleanUtils.getInstance().getUselessApks(true);
            addApkTrash();
            e.onNext(uselessApk);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            TrashContract.View aView = viewRef.get();
            if (aView != null) {
                aView.scanApkCompleted();
            }
            scanRam();
        }, e -> {
            scanRam();
            L.logDebug("scanUninstallResidual err : " + e.getMessage());
        });
    }

    /**
     * Sizes are reset so a repeated scan starts its RAM count from zero.
     */
    private void scanRam() {
        ramSize = 0;
        animatedRamSize = 0;
        scanDisposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
            if (ramEnabled) {
                ramSize = addRamTrash();
            } else {
                ramSize = 0;
            }
            e.onNext(ramEnabled);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            // When the manager already holds a RAM size above 0, that size is posted and the
            // animation is skipped; otherwise a nonzero ramSize is animated into trashSize and the
            // DCIM stage starts when the animation ends.
            if (ramEnabled) {
                if (TrashCleanGlobalManager.getInstance().getRamSize() > 0) {
                    RxBus.getInstance().post(new TrashSizeCommand(TrashCleanGlobalManager.getInstance().getRamSize(), true));
                    scanDcimThumbnails();
                } else {
                    if (ramSize == 0) {
                        scanDcimThumbnails();
                    } else {
                        startRamAnimation();
                    }
                }

            } else {
                scanDcimThumbnails();
            }
        }, e -> {
            scanDcimThumbnails();
            L.logDebug("scanRam err : " + e.getMessage());
        });
    }

    private void scanDcimThumbnails() {
        // With no view the DCIM stage is skipped and finishScan is not reached.
        if (viewRef.get() == null) {
            return;
        }
        scanDisposable = Observable.create((ObservableOnSubscribe<Object>) e -> {
            dcimThumbnails = CleanUtils.getInstance().getDcimThumbnails();
            // Short pause on the io thread before the size is posted; the group is added only when
            // thumbnails take space, and the lifecycle binding ends the stage if the view is
            // destroyed.
            Thread.sleep(100L);
            RxBus.getInstance().post(new TrashSizeCommand(dcimThumbnails.getTotalSize(), true));
            if (dcimThumbnails.getTotalSize() > 0) {
                addDcimTrash();
            }
            e.onNext(dcimThumbnails);
            e.onComplete();
        }).compose(viewRef.get().bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            finishScan();
        }, e -> {
            finishScan();
            L.logDebug("scanDcimThumbnails err : " + e.getMessage());
        });
    }

    /**
     * Last stage: stops scanning and the old-trash scan, then records the elapsed scan time as a
     * JunkScanTimeEvent.
     */
    private void finishScan() {
        CleanUtils.getInstance().cancelScan();

        if (cleanDisposable != null && !cleanDisposable.isDisposed()) {
            cleanDisposable.dispose();
        }

        TrashContract.View aView = viewRef.get();
        scanTime = System.currentTimeMillis() - scanStartTime;

        IGGAgent.getInstance().onEvent(new JunkScanTimeEvent(scanTime));

        SPHelper.getInstance().putBoolean("is_first_scan", true);
        // trashSize is still 0 when nothing was added through addTrashSize or the RAM animation;
        // the clean time is then recorded as now, the manager's trash cleared and the result page
        // opened with 0 bytes.
        if (trashSize == 0) {
            SPHelper.getInstance().putLong("last_clean_trash_time", System.currentTimeMillis());
            TrashCleanGlobalManager.getInstance().setTrash(null);
            if (aView != null) {
                aView.getActivity().setResult(Activity.RESULT_OK);
                aView.getActivity().finish();
                IntentUtil.startTrashCleanResult(aView.getActivity(), entryType, 0L);
            }
            return;
        }

        GlobalTrash globalTrash = new GlobalTrash();
        globalTrash.appCache = appCache;
        globalTrash.uninstallResidual = uninstallResidual;
        globalTrash.adTotalTrash = adTotalTrash;
        globalTrash.uselessApk = uselessApk;
        globalTrash.dcimThumbnails = dcimThumbnails;
        globalTrash.ramSize = ramSize;
        TrashCleanGlobalManager.getInstance().setTrash(globalTrash);

        // The total reported to the view comes from the manager after it receives the GlobalTrash.
        totalSize = TrashCleanGlobalManager.getInstance().getTotalSize();

        StorageSize tSize = StorageUtil.toStorageSize(totalSize);
        if (aView != null) {
            // scanFinish is delayed by the configured waiting-page time unless the user is
            // ad-free, in which case it runs at once.
            BaseApp.postDelayed(() -> aView.scanFinish(0L, 1, tSize, tSize),
            !AdManager.Companion.isAdFree() ? ConfigUtilKt.getWaitingPageDelayMillis() : 0L);
        }
        // State 2 makes the next clean click perform the clean.
        scanState = 2;
        if (aView != null) {
            aView.notifyFuncStatus(scanState);
        }
    }

    /**
     * 循环适配器。构造列表集合
     */
    private void addPlaceholderGroup() {
        // A type-11 group with no children or size, used only as a row between the cache and
        // uninstall groups.
        TrashGroup trashGroup = new TrashGroup();
        trashGroup.setType(11);
        trashGroup.setExpand(false);
        trashGroups.add(trashGroup);
    }

    /**
     * 循环适配器。构造广告垃圾列表集合
     */
    private void addAdTrash() {
        // Added only when the ad total is positive; children with size 0 are skipped, and each
        // kept child's paths are pre-selected under its own type; an exception is logged and the
        // group is not added.
        try {
            if (adTotalTrash.getTotalSize() > 0) {
                List<TrashChild> children = new ArrayList<TrashChild>();
                TrashGroup trashGroup = new TrashGroup();
                trashGroup.setTotalSize(adTotalTrash.getTotalSize());
                trashGroup.setName(mContext.getString(R.string.photo_147));
                trashGroup.setExpand(false);
                trashGroup.setChecked(true);
                L.logDebug("广告垃圾 addAdTrash mAdTrash.getAdList().size : " + adTotalTrash.getAdList().size());
                for (BaseAdModel model : adTotalTrash.getAdList()) {
                    if (model.getTotalSize() > 0) {
                        TrashChild trashChild = new TrashChild();
                        trashChild.setName(model.getName());
                        trashChild.setSelect(true);
                        trashChild.setSize(model.getTotalSize());
                        trashChild.setTrashType(model.getType());

                        //fillPath
                        List<String> paths = new ArrayList<>();
                        if(model.getFileList() != null) {
                            for (TrashFile file : model.getFileList()) {
                                paths.add(file.path);
                            }

                        }
                        trashChild.setFileList(paths);
                        putSelectedFiles(trashChild.trashType, paths);

                        children.add(trashChild);
                    }
                }
                trashGroup.setChildList(children);
                trashGroup.setType(3);
                trashGroups.add(trashGroup);
            }
        } catch (Exception e) {
            L.logDebug("广告垃圾 addAdTrash err : " + e.getMessage());
        }
    }

    /**
     * 循环适配器。构造apk垃圾列表集合
     */
    private void addApkTrash() {
        // Paths found in the whitelist map are skipped and removed from that map, so a later APK
        // with the same path is kept; every other APK is pre-selected, and the group is dropped
        // when no child is left.
        if (uselessApk.getApkList() != null && uselessApk.getTotalSize() > 0) {
            List<TrashChild> children = new ArrayList<>();

            TrashGroup trashGroup = new TrashGroup();
            trashGroup.setTotalSize(uselessApk.getTotalSize());
            trashGroup.setName(mContext.getString(R.string.photo_174));
            trashGroup.setExpand(false);
            trashGroup.setChecked(true);
            L.logDebug("广告垃圾 addApkTrash mUselessApk.getApkList().size : " + uselessApk.getApkList().size());

            Map<String, TrashWhiteListInfo> whilteMap = TrashWhiteListInfoDaoHelper.getInstance().getApkInfoMap();
            for (ApkInfo apkBean : uselessApk.getApkList()) {
                if (whilteMap.size() > 0 && whilteMap.containsKey(apkBean.getPath())) {
                    whilteMap.remove(apkBean.getPath());
                    continue;
                }
                TrashChild trashChild = new TrashChild();
                trashChild.setName(apkBean.getAppName());
                trashChild.setPath(apkBean.getPath());
                trashChild.setSelect(true);
                trashChild.setSize(apkBean.getSize());
                trashChild.setTrashType(4);
                trashChild.setApkInfo(apkBean);
                children.add(trashChild);
                addSelectedPath(apkBean.getPath());
            }

            if (children.size() == 0) {
                return;
            }

            trashGroup.setChildList(children);
            trashGroup.setType(4);
            trashGroups.add(trashGroup);
        }
    }

    /**
     * 循环适配器。构造apk垃圾列表集合-缓存
     */
    private void addCacheTrash() {
        // Builds the cache group: app caches become type-1 children whose details are their
        // non-empty cache paths, and the system cache becomes a type-0 child whose details come
        // from its system cache list; children without details are dropped.
        if (appCache.getTotalSize() > 0) {
            List<TrashChild> children = new ArrayList<>();
            TrashGroup trashGroup = new TrashGroup();
            trashGroup.setTotalSize(appCache.getTotalSize());
            trashGroup.setName(mContext.getString(R.string.photo_153));
            trashGroup.setExpand(false);
            trashGroup.setChecked(true);
            //缓存的app列表集合,可以是系统缓存，也可以是应用缓存
            for (AppInfo cacheApp : appCache.getCacheApps()) {
                TrashChild trashChild = new TrashChild();
                trashChild.setName(cacheApp.getName());
                trashChild.setFileList(cacheApp.getCachePathList());
                trashChild.setPath(cacheApp.getCachePath());
                trashChild.setPackageName(cacheApp.getPackageName());
                trashChild.setSelect(true);
                trashChild.setSize(cacheApp.getCacheSize());
                if(cacheApp.getType() != 0) {
                    trashChild.setIcon(ConvertUtils.drawableToBytes(cacheApp.getApplicationInfo().loadIcon(mContext.getPackageManager()), Bitmap.CompressFormat.PNG));
                    trashChild.setTrashType(1);
                } else {
                    // The system cache size is also handed to the manager as its baseline.
                    TrashCleanGlobalManager.getInstance().setBaseline(cacheApp.getCacheSize());
                    trashChild.setTrashType(0);
                }

                List<TrasjChildDetails> childDetails = new ArrayList<>();
                if (cacheApp.getType() == 0) {
                    try {
                        List<SystemCache> systemCache = new ArrayList<>();
                        if (cacheApp.getSysCacheList() != null) {
                            systemCache.addAll(cacheApp.getSysCacheList());
                        }
                        for (SystemCache item : systemCache) {
                            TrasjChildDetails details = new TrasjChildDetails();
                            details.setSelect(true);
                            details.setName(item.getName());
                            details.setPackageName(item.getPackageName());
                            details.setTrashType(0);
                            details.setSize(item.getCacheSize());
                            details.setIcon(item.getApplicationInfo().loadIcon(mContext.getPackageManager()));
                            childDetails.add(details);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    List<AppCacheModel> pathDatas = AppCachePathHelper.getInstance().getAppCacheList(cacheApp.getPackageName());

                    // Maps each known cache path to its model so the cache type and its name can
                    // be attached to the matching detail.
                    Map<String, AppCacheModel> hashMap = new HashMap<>();
                    for (AppCacheModel data : pathDatas) {
                        hashMap.put(data.getPath(), data);
                    }
                    List<String> cachePathList = cacheApp.getCachePathList();
                    for (String path : cachePathList) {
                        long pathSize = CleanUtils.getInstance().getDirectorySize(path);
                        float ratio = 1.2f;
                        // Empty directories get no detail and are not selected.
                        if (pathSize == 0)
                            continue;

                        addSelectedPath(path);

                        TrasjChildDetails details = new TrasjChildDetails();

                        if (hashMap.containsKey(path)) {
                            AppCacheModel data = hashMap.get(path);
                            details.setCacheTypeName(data.getCacheTypeName());
                            details.setCacheType(data.getCacheType());
                        }

                        String cacheType = details.getCacheType();
                        // A missing type, "Unknown_Cache", an empty name or "unknow" all fall back
                        // to the localized unknown label.
                        if (cacheType == null ||
                                ("Unknown_Cache").equals(cacheType) ||
                                TextUtils.isEmpty(details.getCacheTypeName()) ||
                                "unknow".equals(details.getCacheTypeName())) {
                            details.setCacheTypeName(getUnknownCacheTypeName());
                        }
                        details.setSelect(true);
                        details.setName(path);
                        details.setPath(path);
                        details.setPackageName(cacheApp.getPackageName());
                        details.setTrashType(1);
                        // Detail size is the measured directory size times 1.2; example: a 10 MB
                        // directory is shown as 12 MB.
                        details.setSize((long) (ratio * pathSize));

                        childDetails.add(details);
                    }

                }

                if (childDetails.size() == 0)
                    continue;

                trashChild.setDetails(childDetails);
                children.add(trashChild);
            }

            if (children.size() == 0) {
                return;
            }

            trashGroup.setChildList(children);
            trashGroup.setType(1);
            trashGroups.add(trashGroup);
        }
    }

    /**
     * 循环适配器。构造列表集合-dcim
     */
    private void addDcimTrash() {
        // Called only when the thumbnail total is positive; makes one pre-selected type-7 child
        // holding the thumbnail folder path.
        List<TrashChild> children = new ArrayList<>();
        TrashGroup trashGroup = new TrashGroup();
        trashGroup.setTotalSize(dcimThumbnails.getTotalSize());
        trashGroup.setName(mContext.getString(R.string.photo_181));
        trashGroup.setExpand(false);
        trashGroup.setChecked(true);
        TrashChild trashChild = new TrashChild();
        trashChild.setName(mContext.getString(R.string.photo_45));
        trashChild.setSelect(true);
        trashChild.setIcon(ConvertUtils.drawableToBytes(mContext.getResources().getDrawable(R.drawable.ic_trash_ram), Bitmap.CompressFormat.PNG));
        trashChild.setSize(dcimThumbnails.getTotalSize());
        trashChild.setTrashType(7);

        trashChild.setPath(dcimThumbnails.getFile().path);
        children.add(trashChild);
        addSelectedPath(dcimThumbnails.getFile().path);

        trashGroup.setChildList(children);
        trashGroup.setType(7);
        trashGroups.add(trashGroup);
    }

    /**
     * 循环适配器。构造内存列表集合
     */
    private long addRamTrash() {
        List<TrashChild> children = new ArrayList<>();
        TrashGroup trashGroup = new TrashGroup();

        long ramSize = (long) (CleanUnitUtil.getUsedMemory(mContext) * 1.2f);
        L.logDebug("addRamTrash >>> getUsedRamSize : " + ramSize);
        trashGroup.setTotalSize(ramSize);
        trashGroup.setName(mContext.getString(R.string.photo_345));
        trashGroup.setExpand(false);
        trashGroup.setChecked(true);
        TrashChild trashChild = new TrashChild();
        trashChild.setName(mContext.getString(R.string.photo_38));
        trashChild.setSelect(true);
        trashChild.setIcon(ConvertUtils.drawableToBytes(mContext.getResources().getDrawable(R.drawable.ic_memory_junk), Bitmap.CompressFormat.PNG));
        trashChild.setSize(ramSize);
        trashChild.setTrashType(5);

        children.add(trashChild);

        trashGroup.setChildList(children);
        trashGroup.setType(5);
        trashGroups.add(trashGroup);
        return ramSize;
    }

    /**
     * 循环适配器。构造未安装垃圾残留列表集合
     */
    private void addUninstallTrash() {
        if (uninstallResidual.getTotalSize() > 0) {
            List<TrashChild> children = new ArrayList<>();
            TrashGroup trashGroup = new TrashGroup();
            trashGroup.setTotalSize(uninstallResidual.getTotalSize());
            trashGroup.setName(mContext.getString(R.string.photo_159));
            trashGroup.setExpand(false);
            trashGroup.setChecked(true);
            for (TrashFile childBean : uninstallResidual.getFileList()) {
                File file = new File(childBean.path);
                TrashChild trashChild = new TrashChild();
                trashChild.setName(file.getName());
                trashChild.setPath(childBean.path);
                trashChild.setSelect(true);
                trashChild.setSize(childBean.size);
                trashChild.setTrashType(2);
                children.add(trashChild);
                addSelectedPath(childBean.path);
            }
            trashGroup.setChildList(children);
            trashGroup.setType(2);
            trashGroups.add(trashGroup);
        }
    }


    /**
     * 加载应用程序信息集合（系统和非系统）
     */
    private void loadAppInfoMap() {
        // Loaded once per presenter; later scans reuse the same map.
        if (appInfoMap == null) {
            appInfoMap = DeviceUtils.getInstalledAppsMap(mContext);
        }
    }

    private String getUnknownCacheTypeName() {
        // Loaded from resources on first use and reused for every unknown cache detail.
        if (unknownCacheTypeName == null) {
            unknownCacheTypeName = mContext.getString(R.string.cleaner_unknown);
        }
        return unknownCacheTypeName;
    }

    public void setRamEnabled(boolean ramEnabled) {
        this.ramEnabled = ramEnabled;
    }

    /**
     * 设置入口类型
     */
    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    /**
     * start ram clean animation
     */
    private void startRamAnimation() {
        // The animator runs from 1 to 0 over 1500 ms, but the listener uses the animated fraction,
        // which rises from 0 to 1, so the count grows. Example: ramSize 1,200 MB at fraction 0.5
        // gives 600 MB; if 450 MB was already added, 150 MB more goes into trashSize, and at the
        // end exactly ramSize has been added.
        ramAnimator = createAnimator(1500L, 1.0f, 0.0f);
        ramAnimator.addUpdateListener(animation -> {
            float animationFraction = animation.getAnimatedFraction();
            final long targetSize = (long) (animationFraction * ramSize);
            long diffSize = targetSize - animatedRamSize;
            animatedRamSize = targetSize;
            trashSize += diffSize;
            // A zero-size command is posted on each frame to trigger a size refresh.
            RxBus.getInstance().post(new TrashSizeCommand(0L, true));
        });
        ramAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After release the DCIM stage is not started.
                if (isDestroyed) {
                    return;
                }
                ramAnimator = null;
                scanDcimThumbnails();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ramAnimator.start();
    }

    private ValueAnimator createAnimator(long duration, float... values) {
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(values);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        return animator;
    }

    public void addTrashSize(long delta) {
        // Lets outside code add scanned sizes; these additions are what keep finishScan from
        // treating the scan as empty.
        this.trashSize += delta;
        L.logDebug("countTrashSize = " + trashSize);
    }

    private boolean isViewAlive() {
        // True only while the view and its activity exist and the activity is not finishing.
        return viewRef != null && viewRef.get() != null && viewRef.get().getActivity() != null
                && !viewRef.get().getActivity().isFinishing();
    }
}
