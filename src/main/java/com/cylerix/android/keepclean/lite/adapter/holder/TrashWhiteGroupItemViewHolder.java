/*
 * Binds one white-list group: its name, a count text built from the child list's size, and a check
 * box shown only in multi-select. The check box reports the opposite of the full state.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

/**
 * Group row of the white list: name and item count; the check box shows only in multi-select.
 */
public class TrashWhiteGroupItemViewHolder extends GroupVH {
    final ImageView ivCheck;
    final TextView tvName;
    final TextView tvCount;

    public TrashWhiteGroupItemViewHolder(View itemView) {
        super(itemView);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvName = itemView.findViewById(R.id.trash_type);
        tvCount = itemView.findViewById(R.id.tv_trash_size);
    }

    public void onBindView(int groupPosition, TrashGroup group, OnGroupCheckListener listener, boolean multiSelect) {
        tvName.setText(group.getName());
        // The count is the child list's size at bind time, passed as a string into whitelist_Have;
        // 3 children put "3" into the text. The child list must not be null.
        tvCount.setText(itemView.getContext().getString(R.string.whitelist_Have, String.valueOf(group.getChildList().size())));
        ivCheck.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        int status = group.getStatus();
        // Same 0/1/2 mapping as TrashGroupItemViewHolder.checkIcon, written inline.
        ivCheck.setImageResource(status == 2 ? R.drawable.ic_select_all : status == 1 ? R.drawable.ic_select_part : R.drawable.ic_select_none);
        ivCheck.setOnClickListener(v -> {
            if (listener != null) {
                // Status 2 reports false, which clears the group; any other status reports true.
                listener.onCheckChanged(groupPosition, group.getStatus() != 2, group);
            }
        });
    }

    public void setOnClick(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
    }

    public interface OnGroupCheckListener {
        void onCheckChanged(int groupPosition, boolean isChecked, TrashGroup group);
    }
}
