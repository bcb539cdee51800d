/*
 * Whitelist version of the trash list, with the same grouping by TrashGroup and TrashChild. A
 * multi-select flag is passed to both group and child holders. Clicking a group only reports to
 * the group-click listener and does not expand or collapse it. setAllSelect checks or unchecks the
 * groups and reports each change through the group check listener.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.adapter.holder.TrashWhiteChildItemViewHolder;
import com.cylerix.android.keepclean.lite.adapter.holder.TrashWhiteGroupItemViewHolder;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;
import com.pelrivik.android.base.utils.L;

public class TrashWhiteListExpandAdapter extends BaseExpandableAdapter<TrashGroup, TrashChild> {
    TrashWhiteGroupItemViewHolder.OnGroupCheckListener mGroupCheckListener;
    TrashWhiteChildItemViewHolder.OnChildCheckListener mChildCheckListener;
    boolean isMultiSelect = false;//是否是多选模式

    @Override
    protected ChildVH onCreateChildViewHolder(ViewGroup parent, int index) {
        // Unlike the trash-clean list, inflation is not wrapped here, so a failure propagates to
        // the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_white_child, parent, false);
        return new TrashWhiteChildItemViewHolder(view);
    }

    @Override
    protected GroupVH onCreateGroupViewHolder(ViewGroup parent, int index) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_white_group, parent, false);
        return new TrashWhiteGroupItemViewHolder(view);
    }

    @Override
    protected void onBindChildViewHolder(ChildVH holder, int groupIndex, int childIndex) {
        TrashWhiteChildItemViewHolder vh = (TrashWhiteChildItemViewHolder) holder;
        TrashGroup group = dataGroup.get(groupIndex);
        // The current multi-select flag goes to the child holder on every bind.
        vh.onBindView(groupIndex, childIndex, group, group.childList.get(childIndex), mChildCheckListener, isMultiSelect);
    }

    @Override
    protected void onBindGroupViewHolder(GroupVH holder, int groupIndex) {
        TrashGroup group = dataGroup.get(groupIndex);
        // The model's isExpand is refreshed from the adapter state before the holder renders.
        group.isExpand = isExpanded(groupIndex);
        TrashWhiteGroupItemViewHolder vh = (TrashWhiteGroupItemViewHolder) holder;
        vh.onBindView(groupIndex, group, mGroupCheckListener, isMultiSelect);
        // Clicking here only reports to the listener, so expanding or collapsing is left to the
        // code that handles the click.
        vh.setOnClick(v -> {
            if (onGroupItemClickListener != null) {
                onGroupItemClickListener.onGroupItemClick(v, groupIndex, group);
            }
        });
    }

    @Override
    protected int getChildCount(int groupIndex) {
        // Assumes childList is non-null, because a null list throws here.
        return dataGroup.get(groupIndex).childList.size();
    }

    public void setOnGroupCheckListener(TrashWhiteGroupItemViewHolder.OnGroupCheckListener onGroupCheckListener) {
        this.mGroupCheckListener = onGroupCheckListener;
    }

    public void setOnChildCheckListener(TrashWhiteChildItemViewHolder.OnChildCheckListener onChildCheckListener) {
        this.mChildCheckListener = onChildCheckListener;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        // Rebinds every row so that each holder picks up the new mode.
        isMultiSelect = multiSelect;
        notifyDataSetChanged();
    }

    /**
     * When selecting, groups whose status is already 2 are skipped. When deselecting, groups at
     * status 0 are skipped. For example, isAll true with statuses [0, 2, 1] checks and reports
     * groups 0 and 2 and leaves group 1 alone. No adapter refresh is sent from here.
     */
    public void setAllSelect(boolean isAll) {
        for (int i = 0; i < dataGroup.size(); i++) {
            TrashGroup group = dataGroup.get(i);
            if (isAll&&group.status != 2) {
                group.setChecked(true);
                L.logDebug("mChooseAll.setOnClickListener  data.getStatus() : " + group.getStatus());
                // With no group listener set, the method returns after the first changed group, so
                // later groups keep their old state.
                if (mGroupCheckListener == null) {
                    return;
                }
                // The listener receives the group index, the new checked value and the group
                // itself.
                mGroupCheckListener.onCheckChanged(i, true, group);
            } else if(!isAll && group.status != 0){
                group.setChecked(false);
                L.logDebug("mChooseAll.setOnClickListener  data.getStatus() : " + group.getStatus());
                if (mGroupCheckListener == null) {
                    return;
                }
                // The same per-group report is made for deselection.
                mGroupCheckListener.onCheckChanged(i, false, group);

            }
        }
    }
}
