package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;

/**
 * One junk file or folder found by a scan: its path and size in bytes. Two entries are the same
 * file when their paths are equal.
 */
public class TrashFile {
    public int id;
    public String title;
    public String path;
    public long size;
    public String mimeType;

    public TrashFile() {
    }

    public TrashFile(int id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TrashFile && TextUtils.equals(path, ((TrashFile) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "TrashFile{path=" + path + ", size=" + size + ", mimeType=" + mimeType + "}";
    }
}
