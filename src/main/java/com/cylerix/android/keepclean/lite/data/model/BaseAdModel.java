/*
 * One named, typed group of trash files with a running size total: add appends a file and adds its
 * size, remove drops the first file with a matching path and subtracts its size, and
 * countTotalSize adds to the total without any file. The file list is created on first need.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseAdModel {
    protected String name;// 垃圾名称
    protected int type;// 垃圾类型
    private long totalSize; // 垃圾文件总大小
    private List<TrashFile> fileList; // 垃圾文件


    public void add(TrashFile data) {
        if (data == null) {
            return;
        }
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        fileList.add(data);
        totalSize += data.size;
    }


    /**
     * Adds size with no file, so getTotalSize can exceed the sum of the listed files, and remove
     * never takes this extra amount back.
     */
    public void countTotalSize(long size) {

        totalSize = totalSize + size;
    }


    /**
     * Never returns null: an empty list is created and kept on the first call.
     */
    public List<TrashFile> getFileList() {
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        return fileList;
    }

    public String getName() {
        return name;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public void remove(String path) {
        if (fileList == null) {
            return;
        }
        for (Iterator<TrashFile> iterator = fileList.iterator(); iterator.hasNext(); ) {
            TrashFile trashData = iterator.next();
            if (TextUtils.equals(path, trashData.path)) {
                totalSize -= trashData.size;
                iterator.remove();
                return;
            }
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }


}
