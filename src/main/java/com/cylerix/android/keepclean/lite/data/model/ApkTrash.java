/*
 * Pairs a list of ApkInfo entries with a size that is set separately and never computed from the
 * list.
 */
package com.cylerix.android.keepclean.lite.data.model;

import java.util.List;

public class ApkTrash {
    private long size;
    private List<ApkInfo> fileList;

    public List<ApkInfo> getFileList() {
        return fileList;
    }

    public long getSize() {
        return size;
    }

    public void setFileList(List<ApkInfo> fileList) {
        this.fileList = fileList;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
