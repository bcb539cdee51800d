/*
 * Binds one white-list entry. multiSelect decides which control shows: the check box or the remove
 * button, never both. Both controls only report through OnChildCheckListener with the row's
 * positions, and the listener makes any change.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;

/**
 * Child row of the white list: name and path, a remove button, and in multi-select a check box.
 */
public class TrashWhiteChildItemViewHolder extends ChildVH {
    final TextView tvName;
    final TextView tvPath;
    final ImageView ivCheck;
    final TextView tvRemove;

    public TrashWhiteChildItemViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvPath = itemView.findViewById(R.id.tv_detail);
        ivCheck = itemView.findViewById(R.id.iv_check);
        tvRemove = itemView.findViewById(R.id.tvRemove);
    }

    public void onBindView(int groupPosition, int childPosition, TrashGroup group, TrashChild child,
                           OnChildCheckListener listener, boolean multiSelect) {
        tvName.setText(child.getName());
        tvPath.setText(child.getPath());
        ivCheck.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        tvRemove.setVisibility(multiSelect ? View.GONE : View.VISIBLE);
        // A child has only two states here, so the part icon is never used.
        ivCheck.setImageResource(child.isSelect() ? R.drawable.ic_select_all : R.drawable.ic_select_none);
        ivCheck.setOnClickListener(v -> {
            if (listener != null) {
                // Reports the flipped flag without setting it; the icon changes only after the
                // listener updates the child and the row is bound again.
                listener.onChildSelectChanged(groupPosition, childPosition, !child.isSelect(), group, child);
            }
        });
        tvRemove.setOnClickListener(v -> {
            if (listener != null) {
                // Remove always reports isRemoved true, and this holder asks for no confirmation.
                listener.onChildRemoveRequested(groupPosition, childPosition, group, child, true);
            }
        });
    }

    public interface OnChildCheckListener {
        void onChildSelectChanged(int groupPosition, int childPosition, boolean isChecked, TrashGroup group, TrashChild child);

        void onChildRemoveRequested(int groupPosition, int childPosition, TrashGroup group, TrashChild child, boolean isRemoved);
    }
}
