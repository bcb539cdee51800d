/*
 * Groups ad-related trash as a list of BaseAdModel entries and answers the BaseTrash queries by
 * delegating to them: file lists are concatenated, sizes summed and path removals forwarded to
 * each entry. The list is created on the first non-null add and is dropped by cleanAll after the
 * base class has deleted the files.
 */
package com.cylerix.android.keepclean.lite.data.model;

import java.util.ArrayList;
import java.util.List;

public class AdTotalTrash extends BaseTrash {

    private List<BaseAdModel> adList;

    public AdTotalTrash() {

    }


    public void addAdTrash(BaseAdModel adTrashes) {
        if (adTrashes == null) {
            return;
        }
        if (adList == null) {
            adList = new ArrayList<>();
        }
        adList.add(adTrashes);
    }

    @Override
    public void cleanAll() {
        super.cleanAll();
        if (adList != null) {
            adList.clear();
            adList = null;
        }
    }

    @Override
    public List<TrashFile> getFileList() {
        // Returns null, not an empty list, when nothing was added; entries whose file list is null
        // are skipped.
        if (adList == null || adList.isEmpty()) {
            return null;
        }
        List<TrashFile> list = new ArrayList<>();
        for (BaseAdModel apkTrash : adList) {

            if (apkTrash.getFileList() != null) {
                list.addAll(apkTrash.getFileList());
            }

        }
        return list;
    }

    public List<BaseAdModel> getAdList() {
        return adList;
    }

    @Override
    public long getTotalSize() {
        long totalSize = 0;
        if (adList != null) {
            for (BaseAdModel apkTrash : adList) {
                totalSize += apkTrash.getTotalSize();
            }
            return totalSize;
        }
        return 0;
    }

    @Override
    public void remove(List<String> pathList) {
        if (adList == null || adList.isEmpty() || pathList == null || pathList.isEmpty()) {
            return;
        }
        // Each path is offered to every entry; BaseAdModel.remove drops at most one matching file
        // per call and lowers that entry's size.
        for (String pathData : pathList) {
            for (BaseAdModel apkTrash : adList
                    ) {
                apkTrash.remove(pathData);
            }
        }

    }
}
