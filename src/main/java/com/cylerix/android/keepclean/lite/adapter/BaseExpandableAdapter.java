/*
 * Generic base for two-level collapsible lists whose groups are kept in dataGroup, while
 * subclasses create and bind the group and child holders. The group count is read straight from
 * dataGroup. The add methods change that list in place and refresh the whole adapter. setDataGroup
 * only swaps the reference, so the caller must refresh after it.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.View;

import com.pelrivik.android.base.coustom.view.adapter.expandable.ExpandableAdapter;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

import java.util.List;

/**
 * Description：可折叠列表适配器
 */
public abstract class BaseExpandableAdapter<T, V> extends ExpandableAdapter<GroupVH, ChildVH> {
    protected List<T> dataGroup;

    protected OnGroupItemClickListener onGroupItemClickListener;
    protected OnChildItemClickListener onChildItemClickListener;

    @Override
    protected int getGroupCount() {
        // dataGroup must be set before the list is laid out, because a null list here fails with a
        // NullPointerException.
        return dataGroup.size();
    }

    public void add(T data) {
        // With no list set, the item is dropped silently instead of a new list being created.
        if (dataGroup != null) {
            dataGroup.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * index must lie in 0..size, as List.add requires; the whole data set is notified.
     */
    public void add(T data, int index) {
        if (dataGroup != null) {
            dataGroup.add(index, data);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> dataList) {
        if (dataGroup != null) {
            // Items are appended in the order of dataList, and a null dataList throws from
            // List.addAll.
            dataGroup.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so changes made through it need a manual
     * notifyDataSetChanged.
     */
    public List<T> getDataGroup() {
        return dataGroup;
    }

    /**
     * Replaces the list reference without notifying, so callers must refresh the adapter
     * themselves.
     */
    public void setDataGroup(List<T> dataGroup) {
        this.dataGroup = dataGroup;
    }

    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
    }

    public interface OnGroupItemClickListener<T> {
        void onGroupItemClick(View view, int itemPosition, T data);
    }

    public interface OnChildItemClickListener<V> {

    }
}
