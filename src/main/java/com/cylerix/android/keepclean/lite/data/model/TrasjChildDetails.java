/*
 * Mutable holder for one entry under a junk item on a scan screen. It stores the identity fields
 * (name, path, package), the cache type with its display name, a trash type code, a size and an
 * icon, plus the selection flag the user toggles. It holds a Drawable and has no id field, so it
 * lives in memory for display and is not a stored row.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.graphics.drawable.Drawable;

/**
 * One entry under a junk item: an app's system cache (trashType 0) or one cache path of an app
 * (trashType 1), with its size and whether it is chosen for cleaning.
 */
public class TrasjChildDetails {
    private String name;
    private String path;
    private String packageName;
    /**
     * Key of the cache type; cacheTypeName beside it holds the text shown for that key.
     */
    private String cacheType;
    private String cacheTypeName;
    /**
     * Code for the kind of entry; the class comment gives 0 and 1 as its values.
     */
    private int trashType;
    private long size;
    /**
     * A live Drawable object, kept only while the entry is shown.
     */
    private Drawable icon;
    /**
     * Starts false, so a new entry is not chosen until the user or the screen selects it.
     */
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCacheType() {
        return cacheType;
    }

    public void setCacheType(String cacheType) {
        this.cacheType = cacheType;
    }

    public String getCacheTypeName() {
        return cacheTypeName;
    }

    public void setCacheTypeName(String cacheTypeName) {
        this.cacheTypeName = cacheTypeName;
    }

    public int getTrashType() {
        return trashType;
    }

    public void setTrashType(int trashType) {
        this.trashType = trashType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
