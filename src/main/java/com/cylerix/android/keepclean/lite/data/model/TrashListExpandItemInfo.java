/*
 * Expandable group row for one trash type that holds display strings for size and type, its child
 * entries and an expanded flag. Equality and hashing use only `currTrashType`, so two rows of the
 * same type count as the same item in collections even when their children differ.
 */
package com.cylerix.android.keepclean.lite.data.model;

import com.cylerix.android.keepclean.lite.adapter.expand.ExpandableListItem;

import java.util.ArrayList;
import java.util.List;

public class  TrashListExpandItemInfo implements ExpandableListItem {

    private String totalSize;
    private String typeStr;
    private int currTrashType;
    private List<TrashListChildInfo> fileList;
    private boolean mExpanded = false;

    public TrashListExpandItemInfo() {
    }

    /**
     * Only `currTrashType` is compared; size, label, children and expanded state are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TrashListExpandItemInfo) {
            TrashListExpandItemInfo group = (TrashListExpandItemInfo) obj;
            if (group.currTrashType != this.currTrashType) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Matches `equals`, since only the type feeds the hash. Example: type 3 gives 51.
     */
    @Override
    public int hashCode() {
        return currTrashType * 17;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public int getCurrTrashType() {
        return currTrashType;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Creates the list on the first add, so `getChildItemList` returns null until something is
     * added or set.
     */
    public void addChildInfo(TrashListChildInfo trashListChildInfo) {
        if (this.fileList == null) {
            this.fileList = new ArrayList<>();
        }
        this.fileList.add(trashListChildInfo);
    }

    /**
     * Creates the list on demand like `addChildInfo`, and the argument must be non-null for
     * `addAll`.
     */
    public void addAllChildList(List<TrashListChildInfo> list) {
        if (this.fileList == null) {
            this.fileList = new ArrayList<>();
        }
        this.fileList.addAll(list);
    }

    public List<TrashListChildInfo> getChildItemList() {
        return fileList;
    }

    /**
     * Stores the given list itself, so later calls to `addChildInfo` append to the caller's list.
     */
    public void setChildItemList(List<TrashListChildInfo> list) {
        this.fileList = list;
    }

    public void setCurrTrashType(int currTrashType) {
        this.currTrashType = currTrashType;
    }
}
