/*
 * Row model for a multi-type list adapter: getItemType tells the adapter whether an instance is an
 * app row (ITEM_TYPE_APP, the default) or one of the label or category rows named by the other
 * constants. App rows carry package and app names, size, usage and install times, source fields
 * and a selection flag. Label rows are built with the (itemType, label) constructor and leave the
 * app fields unset.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.ref.WeakReference;

public class AppInfo implements MultiItemEntity {
    /**
     * Values returned by getItemType; the adapter uses them to pick a layout for each row.
     */
    public final static int ITEM_TYPE_APP = 0;
    public final static int ITEM_TYPE_LABEL1 = 1;
    public final static int ITEM_TYPE_LABEL2 = 2;
    public final static int ITEM_TYPE_SOCIAL = 3;
    public final static int ITEM_TYPE_SYSTEM = 4;
    public final static int ITEM_TYPE_OTHER = 5;


    private long size;
    private long lastTimeUsed;
    private long firstInstallTime;
    private int index;
    private String appName;
    private String label;
    private String packageName;
    private int itemType = ITEM_TYPE_APP;
    /**
     * Weak reference, so the Drawable can be collected while this model lives; callers must handle
     * get() returning null.
     */
    private WeakReference<Drawable> icon;
    private String fromName;
    private String from;
    private boolean isSelected = false;

    /**
     * Package-private, so code in this package can set them directly as well as through
     * setNotified and setSys.
     */
    boolean isNotified;
    boolean isSys;

    public AppInfo() {
    }

    /**
     * App constructor; itemType stays ITEM_TYPE_APP.
     */
    public AppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    /**
     * Header or category constructor; only itemType and label are set.
     */
    public AppInfo(int itemType, String label) {
        this.itemType = itemType;
        this.label = label;
    }

    public String getAppName() {
        return appName;
    }

    public String getFrom() {
        return from;
    }

    public String getFromName() {
        return fromName;
    }

    public WeakReference<Drawable> getIcon() {
        return icon;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getLabel() {
        return label;
    }

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSize() {
        return size;
    }

    public boolean isNotified() {
        return isNotified;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSys() {
        return isSys;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFirstInstallTime(long firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setIcon(WeakReference<Drawable> icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public void setNotified(boolean notified) {
        isNotified = notified;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSys(boolean sys) {
        isSys = sys;
    }
}
