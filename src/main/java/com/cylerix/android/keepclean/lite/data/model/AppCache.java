/*
 * Collects per-app cache trash: each app is stored as a private TmpAppInfo holding the AppInfo, a
 * size total and, for file-based caches, the TrashFile list. add sums the given files into that
 * total, while addSysCache takes the total from AppInfo.getCacheSize and keeps no file list. The
 * BaseTrash queries walk these records, and remove(List) trims both the files and the app's cache
 * path list, writing the reduced size back into the AppInfo. cleanAll deletes the listed files and
 * then nulls the record list.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;

import com.pelrivik.android.base.model.AppInfo;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.StorageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppCache extends BaseTrash {
    /**
     * Created in the constructor and set to null only by cleanAll; the reading methods check for
     * null.
     */
    private List<TmpAppInfo> appList;

    private class TmpAppInfo {
        AppInfo appInfo;
        long size;
        List<TrashFile> fileList;
    }

    public AppCache() {
        appList = new ArrayList<>();
    }

    public void add(AppInfo appInfo, List<TrashFile> trashFileList) {
        // Apps with no files are ignored, so each record made here has a non-empty list and a size
        // equal to the sum of its files, e.g. files of 100 and 250 give 350.
        if (appInfo == null || trashFileList == null || trashFileList.isEmpty()) {
            return;
        }
        long total = 0;
        for (TrashFile file : trashFileList) {
            total += file.size;
        }
        TmpAppInfo tmpApp = new TmpAppInfo();
        tmpApp.appInfo = appInfo;
        tmpApp.size = total;
        tmpApp.fileList = trashFileList;
        appList.add(tmpApp);
    }

    /**
     * System-cache records carry no file list: getFileList skips them and so cleanAll deletes
     * nothing for them, but getTotalSize still counts their cache size.
     */
    public void addSysCache(AppInfo appInfo) {
        TmpAppInfo tmpApp = new TmpAppInfo();
        tmpApp.appInfo = appInfo;
        tmpApp.size = appInfo.getCacheSize();
        L.logDebug("TRASH_TYPE_SYSTEM_CACHE addSysCache totalSize = " + StorageUtil.formatFileSize(tmpApp.size));
        appList.add(tmpApp);
    }

    @Override
    public void cleanAll() {
        super.cleanAll();
        if (appList != null) {
            appList.clear();
            appList = null;
        }
    }

    public List<AppInfo> getCacheApps() {
        // Returns an empty list rather than null, unlike getFileList.
        if (appList == null || appList.isEmpty()) {
            return new ArrayList<>();
        }
        List<AppInfo> list = new ArrayList<>();
        for (TmpAppInfo tmp : appList) {
            list.add(tmp.appInfo);
        }
        return list;
    }

    @Override
    public List<TrashFile> getFileList() {
        if (appList == null || appList.isEmpty()) {
            return null;
        }
        List<TrashFile> list = new ArrayList<>();
        for (TmpAppInfo tmp : appList) {
            if (tmp.fileList == null) {
                continue;
            }
            list.addAll(tmp.fileList);
        }
        return list;
    }

    @Override
    public long getTotalSize() {
        long totalSize = 0;
        if (appList != null) {
            for (TmpAppInfo tmp : appList) {
                totalSize += tmp.size;
            }
        }
        return totalSize;
    }

    @Override
    public void remove(List<String> pathList) {
        if (appList == null || appList.isEmpty() || pathList == null || pathList.isEmpty()) {
            return;
        }
        // The label lets a matched path jump straight to the next path, so each path removes at
        // most one TrashFile across all apps; every app reached up to and including the match also
        // loses that path from its cache path list.
        l:
        for (String pathData : pathList) {
            for (TmpAppInfo tmp : appList) {
                remove(pathData, tmp.appInfo.getCachePathList());
                if (tmp.fileList == null) {
                    continue;
                }
                for (Iterator<TrashFile> iterator = tmp.fileList.iterator(); iterator.hasNext(); ) {
                    TrashFile trashData = iterator.next();
                    if (TextUtils.equals(pathData, trashData.path)) {
                        // Size is lowered and copied into the AppInfo before removal, e.g. a 350
                        // total losing a 100 file leaves 250 on both.
                        tmp.size -= trashData.size;
                        tmp.appInfo.setCacheSize(tmp.size);
                        iterator.remove();
                        continue l;
                    }
                }
            }
        }
    }

    /**
     * Drops only the first entry equal to path; a null or empty list is left as is.
     */
    private void remove(String path, List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            String str = iterator.next();
            if (TextUtils.equals(path, str)) {
                iterator.remove();
                return;
            }
        }
    }
}
