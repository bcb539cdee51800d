/*
 * Two-level trash list: groups are TrashGroup items, and their children come from each group's
 * childList. Binding a group copies the adapter's expand state into the model. Clicking a group
 * first notifies the group-click listener, then toggles expand or collapse and updates the arrow.
 * The three check listeners are handed to the holders on every bind, so a listener set later takes
 * effect when the rows are bound again.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.adapter.holder.TrashChildItemViewHolder;
import com.cylerix.android.keepclean.lite.adapter.holder.TrashGroupItemViewHolder;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

public class TrashCleanExpandAdapter extends BaseExpandableAdapter<TrashGroup, TrashChild> {
    /**
     * Passed to group holders on each bind.
     */
    TrashGroupItemViewHolder.OnGroupCheckListener mGroupCheckListener;
    /**
     * Passed, together with the detail listener, to child holders on each bind.
     */
    TrashChildItemViewHolder.OnChildCheckListener mChildCheckListener;
    TrasjChildDetailsAdapter.OnChildDetailCheckListener mChildDetailCheckListener;

    @Override
    protected ChildVH onCreateChildViewHolder(ViewGroup parent, int index) {
        ChildVH childVH = null;
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_child, parent, false);
            childVH = new TrashChildItemViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return childVH;
    }

    @Override
    protected GroupVH onCreateGroupViewHolder(ViewGroup parent, int index) {
        View view;

        try {
            // If inflation fails, the error is logged and a blank View stands in, so a holder is
            // still returned.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_group, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            view = new View(parent.getContext());
        }

        return new TrashGroupItemViewHolder(view);
    }

    @Override
    protected void onBindChildViewHolder(ChildVH holder, int groupIndex, int childIndex) {
        TrashChildItemViewHolder vh = (TrashChildItemViewHolder) holder;
        TrashGroup group = dataGroup.get(groupIndex);
        // The child comes from the group's childList at childIndex, and both child-level listeners
        // go to the holder.
        vh.onBindView(groupIndex, childIndex, group, group.childList.get(childIndex), mChildCheckListener, mChildDetailCheckListener);
    }

    @Override
    protected void onBindGroupViewHolder(GroupVH holder, int groupIndex) {
        TrashGroup group = dataGroup.get(groupIndex);
        // Refreshes the model's isExpand on every bind so that the holder renders the current
        // state.
        group.isExpand = isExpanded(groupIndex);
        TrashGroupItemViewHolder vh = (TrashGroupItemViewHolder) holder;
        vh.onBindView(groupIndex, group, mGroupCheckListener);

        // A new click handler is set on each bind, capturing the groupIndex and group of this
        // bind.
        vh.setOnClick(v -> {
            // The external listener runs before the toggle, so it sees the expand state as it was
            // at click time.
            if (onGroupItemClickListener != null) {
                onGroupItemClickListener.onGroupItemClick(v, groupIndex, group);
            }

            if (isExpanded(groupIndex)) {
                collapseGroup(groupIndex);
            } else {
                expandGroup(groupIndex);
            }

            // The arrow follows the state read after the toggle. For example, clicking a collapsed
            // group expands it, and the arrow then shows the expanded state.
            vh.changeArrow(isExpanded(groupIndex));
        });
    }

    @Override
    protected int getChildCount(int groupIndex) {
        // A group with a null child list counts as having no children instead of failing.
        if (dataGroup.get(groupIndex).getChildList() == null) {
            return 0;
        }
        return dataGroup.get(groupIndex).childList.size();
    }

    public void setOnGroupCheckListener(TrashGroupItemViewHolder.OnGroupCheckListener onGroupCheckListener) {
        this.mGroupCheckListener = onGroupCheckListener;
    }

    public void setOnChildCheckListener(TrashChildItemViewHolder.OnChildCheckListener onChildCheckListener) {
        this.mChildCheckListener = onChildCheckListener;
    }

    public void setOnChildDetailCheckListener(TrasjChildDetailsAdapter.OnChildDetailCheckListener onChildDetailCheckListener) {
        this.mChildDetailCheckListener = onChildDetailCheckListener;
    }
}
