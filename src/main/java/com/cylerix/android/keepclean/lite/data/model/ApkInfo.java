/*
 * Plain mutable bean describing one APK entry: path, file name, size, last-modified time, MIME
 * type, title and image id, plus app name, version name, package name and icon, with installed and
 * selected flags. Nothing is computed; each getter returns the field as last set.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.graphics.drawable.Drawable;

public class ApkInfo {

    private String path;
    private String title;
    private String appName;
    private String appVersionName;
    private String pkgName;
    private int imageId;
    private long size;
    private String fileName;
    private long lastModified;
    /**
     * Both flags start false and change only through setInstalled and setSelected.
     */
    private boolean isInstalled = false;
    private boolean isSelected = false;
    private String mimeType;
    /**
     * Held as a strong reference, unlike the WeakReference icon kept by AppInfo in this package.
     */
    private Drawable icon;

    public ApkInfo() {
    }

    /**
     * Fills only imageId, title and path; every other field keeps its default of null, 0 or false
     * until a setter runs.
     */
    public ApkInfo(int imageId, String title, String path) {
        super();
        this.imageId = imageId;
        this.title = title;
        this.path = path;

    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getFileName() {
        return fileName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getImageId() {
        return imageId;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Debug text covering only mimeType, size, imageId, title and path; size is printed inside
        // quotes although it is a number, and the app name, package and flags are left out.
        return "APK INFO {" +
                "mimeType='" + mimeType + '\'' +
                ", size='" + size + '\'' +
                ", imageId=" + imageId +
                ", title='" + title + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
