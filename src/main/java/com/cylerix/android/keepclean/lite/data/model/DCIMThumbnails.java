/*
 * Trash category holding at most one TrashFile: the file list wraps it in a new single-item list,
 * its size is the total, and cleanAll deletes it and then forgets it.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DCIMThumbnails extends BaseTrash {
    private TrashFile trashFile;

    @Override
    public void cleanAll() {
        super.cleanAll();
        trashFile = null;
    }

    public TrashFile getFile() {
        return trashFile;
    }

    @Override
    public List<TrashFile> getFileList() {
        if (trashFile == null) {
            return null;
        }
        List<TrashFile> list = new ArrayList<>();
        list.add(trashFile);
        return list;
    }

    @Override
    public long getTotalSize() {
        return trashFile != null ? trashFile.size : 0;
    }

    public void setFile(TrashFile trashFile) {
        this.trashFile = trashFile;
    }

    @Override
    public void remove(List<String> pathList) {
        if (trashFile == null || pathList == null || pathList.isEmpty()) {
            return;
        }
        for (String pathData : pathList) {
            // Any path in the list equal to the file's path clears it; later paths are not
            // checked.
            if (TextUtils.equals(pathData, trashFile.path)) {
                trashFile = null;
                return;
            }
        }
    }
}
