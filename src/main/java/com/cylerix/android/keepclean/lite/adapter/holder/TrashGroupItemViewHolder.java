/*
 * Binds one group row from the group's name, size and status. The check box reports the opposite
 * of the full state. checkIcon maps the 0/1/2 status to an icon and is shared with the child rows.
 * The adapter sets the expand tap through setOnClick and can turn the arrow through changeArrow
 * without rebinding.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

/**
 * Group row of the scan result: check box (none, part or all chosen), name, total size and the
 * expand arrow. A group without a name (the placeholder group) takes no space.
 */
public class TrashGroupItemViewHolder extends GroupVH {
    final ImageView ivCheck;
    final TextView tvName;
    final TextView tvSize;
    final ImageView ivArrow;

    public TrashGroupItemViewHolder(View itemView) {
        super(itemView);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvName = itemView.findViewById(R.id.trash_type);
        tvSize = itemView.findViewById(R.id.tv_trash_size);
        ivArrow = itemView.findViewById(R.id.iv_arrow);
    }

    public void onBindView(int groupPosition, TrashGroup group, OnGroupCheckListener listener) {
        // A null name marks the placeholder group, which is given height 0 rather than removed.
        boolean placeholder = group.getName() == null;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Height goes back to WRAP_CONTENT for named groups, so a recycled row that held the
        // placeholder grows again.
        if (params != null) {
            params.height = placeholder ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        }
        // Returns before any text or listener is set; the zero-height row shows nothing.
        if (placeholder) {
            return;
        }
        tvName.setText(group.getName());
        tvSize.setText(CleanUnitUtil.getSizeText(group.getTotalSize()));
        ivCheck.setImageResource(checkIcon(group.getStatus()));
        ivCheck.setOnClickListener(v -> {
            if (listener != null) {
                // Status 2 (all chosen) reports false, which clears the group; 0 or 1 reports
                // true, which chooses all.
                listener.onCheckChanged(groupPosition, group.getStatus() != 2, group);
            }
        });
        changeArrow(group.isExpand());
    }

    static int checkIcon(int status) {
        // 2 gives the all icon, 1 the part icon, and any other value the none icon.
        return status == 2 ? R.drawable.ic_select_all : status == 1 ? R.drawable.ic_select_part : R.drawable.ic_select_none;
    }

    public void setOnClick(View.OnClickListener onClickListener) {
        itemView.setOnClickListener(onClickListener);
    }

    public void changeArrow(boolean expanded) {
        // Turned 180 degrees while expanded, upright while collapsed.
        ivArrow.setRotation(expanded ? 180f : 0f);
    }

    public interface OnGroupCheckListener {
        void onCheckChanged(int groupPosition, boolean isChecked, TrashGroup group);
    }
}
