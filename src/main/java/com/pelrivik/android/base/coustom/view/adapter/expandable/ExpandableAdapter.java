/*
 * Flattens groups and their children into one list of adapter positions, using per-group expanded
 * flags and the child counts the subclass reports. realGroupItemPosition and locate convert
 * between group/child indexes and positions, getItemCount and the view types are derived from
 * them, and the expand, collapse and notify helpers tell RecyclerView exactly which positions
 * appeared, vanished or changed.
 */
package com.pelrivik.android.base.coustom.view.adapter.expandable;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

/**
 * A RecyclerView adapter over groups and their children: each group row is followed by its child
 * rows while the group is expanded. Subclasses give the counts, create and bind the two kinds of
 * holder; group and child indexes are mapped to adapter positions here.
 */
public abstract class ExpandableAdapter<G extends GroupVH, C extends ChildVH> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;

    /**
     * Keyed by group index, with absent meaning collapsed; the flags stay with the index, not the
     * group, if groups are added or removed.
     */
    private final SparseBooleanArray expanded = new SparseBooleanArray();

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int groupIndex);

    protected abstract G onCreateGroupViewHolder(ViewGroup parent, int viewType);

    protected abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(G holder, int groupIndex);

    protected abstract void onBindChildViewHolder(C holder, int groupIndex, int childIndex);

    public boolean isExpanded(int groupIndex) {
        return expanded.get(groupIndex, false);
    }

    public void expandGroup(int groupIndex) {
        if (isExpanded(groupIndex)) {
            return;
        }
        // The flag is set before notifying so getItemCount already counts the new child rows.
        expanded.put(groupIndex, true);
        notifyItemRangeInserted(realGroupItemPosition(groupIndex) + 1, getChildCount(groupIndex));
    }

    public void collapseGroup(int groupIndex) {
        if (!isExpanded(groupIndex)) {
            return;
        }
        int count = getChildCount(groupIndex);
        // Cleared before notifying, so the item count already excludes the removed rows.
        expanded.put(groupIndex, false);
        notifyItemRangeRemoved(realGroupItemPosition(groupIndex) + 1, count);
    }

    public void expandAllGroup() {
        for (int i = 0; i < getGroupCount(); i++) {
            expanded.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Adapter position of a group's row.
     */
    public int realGroupItemPosition(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            // Each earlier group adds its own row plus its children when expanded: counts 2, 3 and
            // 1 with only group 0 expanded give 3 + 1 = 4 for group 2.
            position += 1 + (isExpanded(i) ? getChildCount(i) : 0);
        }
        return position;
    }

    public void notifyGroupChanged(int groupIndex) {
        if (groupIndex < 0 || groupIndex >= getGroupCount()) {
            return;
        }
        notifyItemRangeChanged(realGroupItemPosition(groupIndex), 1 + (isExpanded(groupIndex) ? getChildCount(groupIndex) : 0));
    }

    public void notifyChildItemRemoved(int groupIndex, int childIndex) {
        if (!isExpanded(groupIndex)) {
            return;
        }
        // Call after the child is gone from the data; a collapsed group shows no child rows, so
        // there is nothing to notify.
        notifyItemRemoved(realGroupItemPosition(groupIndex) + 1 + childIndex);
    }

    /**
     * {groupIndex, childIndex} of a position; childIndex is -1 for a group row.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            if (position == start) {
                return new int[]{i, -1};
            }
            int children = isExpanded(i) ? getChildCount(i) : 0;
            // With counts 2, 3, 1 and only group 0 open, position 2 gives {0, 1} and position 3
            // hits group 1's row; positions past the end give {-1, -1}.
            if (position <= start + children) {
                return new int[]{i, position - start - 1};
            }
            start += 1 + children;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        // Asking for the position just past the last group yields the total row count.
        return realGroupItemPosition(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindGroupViewHolder((G) holder, at[0]);
        } else {
            onBindChildViewHolder((C) holder, at[0], at[1]);
        }
    }
}
