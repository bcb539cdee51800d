/*
 * Abstract trash category: subclasses supply their file list, total size and path removal, and the
 * shared cleanAll deletes each listed file through CleanUtils.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.pelrivik.android.base.BaseModel;

import java.util.List;

public abstract class BaseTrash extends BaseModel {

    /**
     * Entries with an empty path are skipped; a null or empty list deletes nothing.
     */
    public void cleanAll() {
        List<TrashFile> trashFileList = getFileList();
        if (trashFileList == null || trashFileList.isEmpty()) {
            return;
        }
        for (TrashFile trashFile : trashFileList) {
            if (TextUtils.isEmpty(trashFile.path)) {
                continue;
            }
            CleanUtils.getInstance().deletePath(trashFile.path);
        }
    }
    public abstract List<TrashFile> getFileList();
    public abstract long getTotalSize();
    public abstract void remove(List<String> pathList);
}
