/*
 * Each bind sets listeners that capture that row's group and child. The check box flips the
 * selection and reports it, and a row tap toggles the details or opens the white-list dialog. The
 * dialog's cancel and dismiss report removal through OnChildCheckListener, with isClean telling
 * cleaning apart from white-listing. One item animator is shared by the details list and every
 * details adapter this holder creates.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.adapter.TrasjChildDetailsAdapter;
import com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanGlobalManager;
import com.cylerix.android.keepclean.lite.ui.clean.TrashDefaultItemAnimator;
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Child row of the scan result: icon, name, size and check box, with the child's details listed
 * below it while it is expanded. A tap on a row with details expands or collapses it; a tap on an
 * APK row (trash type 4) opens the dialog that cleans it or adds it to the white list.
 */
public class TrashChildItemViewHolder extends ChildVH {
    final ImageView ivIcon;
    final TextView tvName;
    final TextView tvSize;
    final ImageView ivCheck;
    final RecyclerView rvDetails;
    /**
     * Passed to each TrasjChildDetailsAdapter built in onBindView, so the details list and its
     * adapter work with the same animator instance.
     */
    private final TrashDefaultItemAnimator animator = new TrashDefaultItemAnimator();

    public TrashChildItemViewHolder(View itemView) {
        super(itemView);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvSize = itemView.findViewById(R.id.tv_size);
        ivCheck = itemView.findViewById(R.id.iv_check);
        rvDetails = itemView.findViewById(R.id.recyclerViewDetails);
        rvDetails.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvDetails.setItemAnimator(animator);
    }

    public void onBindView(int groupPosition, int childPosition, TrashGroup group, TrashChild child,
                           OnChildCheckListener listener, TrasjChildDetailsAdapter.OnChildDetailCheckListener detailListener) {
        // Without icon bytes the default drawable is set, which also replaces the icon a recycled
        // row showed before.
        byte[] icon = child.getIcon();
        if (icon != null) {
            ivIcon.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        } else {
            ivIcon.setImageResource(R.drawable.ic_cleanmaster);
        }
        tvName.setText(child.getName());
        tvSize.setText(CleanUnitUtil.getSizeText(child.getSize()));
        // Uses the same 0/1/2 status-to-icon mapping as the group rows.
        ivCheck.setImageResource(TrashGroupItemViewHolder.checkIcon(child.getStatus()));
        ivCheck.setOnClickListener(v -> {
            // The presenter turns none or part into all and all into none; the row says the same.
            boolean checked = child.getStatus() != 2;
            // A child in part state (1) becomes fully selected here, matching the icon the
            // presenter will show.
            child.setSelect(checked);
            if (listener != null) {
                listener.onChildSelectChanged(groupPosition, childPosition, checked, group, child);
            }
        });
        // A null or empty details list counts as no details. A row with details never opens the
        // white-list dialog, even when it is trash type 4.
        boolean hasDetails = child.getDetails() != null && !child.getDetails().isEmpty();
        // Set on every bind so a recycled row does not keep the previous child's expanded list.
        rvDetails.setVisibility(hasDetails && child.isExpand() ? View.VISIBLE : View.GONE);
        if (hasDetails) {
            // A new adapter on each bind. Rows without details keep whatever adapter they had, but
            // it stays hidden.
            rvDetails.setAdapter(new TrasjChildDetailsAdapter(child.getDetails(), group, child, detailListener, animator));
        }
        itemView.setOnClickListener(v -> {
            if (hasDetails) {
                // The expanded state is stored on the child so it survives rebinding; the tap
                // changes only visibility and does not rebind.
                child.setExpand(!child.isExpand());
                rvDetails.setVisibility(child.isExpand() ? View.VISIBLE : View.GONE);
            } else if (child.getTrashType() == 4) {
                showAddWhiteListDialog(itemView.getContext(), groupPosition, childPosition, group, child, listener);
            }
        });
    }

    private void showAddWhiteListDialog(Context context, int groupPosition, int childPosition, TrashGroup group,
                                        TrashChild child, OnChildCheckListener listener) {
        CommonDialog dialog = new CommonDialog();
        TrashAddWhiteListDialogHolder holder = new TrashAddWhiteListDialogHolder(context, child);
        // As for a detail row: the item goes to the white list when the dialog closes with the
        // "added" state set; the other button cleans it.
        dialog.setOnDismissListener(d -> {
            if (!holder.selected) {
                return;
            }
            // Runs only in the added state. It stores the child in the white list, then drops its
            // path from the shared scan result, then reports it with isClean false.
            TrashWhiteListInfoDaoHelper.getInstance().add(child);
            TrashCleanGlobalManager.getInstance().removeItems(new ArrayList<>(Collections.singletonList(child.getPath())), false);
            if (listener != null) {
                listener.onChildRemoveRequested(groupPosition, childPosition, group, child, false);
            }
        });
        // The callback given here turns the added state on and offers the link. The link's
        // callback restores the two buttons and turns the state off again, so selected is true on
        // close only if the first step was taken and not undone.
        holder.showCountDetail(v -> {
            holder.selected = true;
            holder.showLink(v1 -> {
                holder.showButtonOnly();
                dialog.showTwoButton();
                holder.selected = false;
            });
            dialog.showSoleButton(R.string.btn_cancel);
        });
        dialog.setTitle(child.getName()).setConfirm(R.string.got_it).setContentView(holder.view).setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
            @Override
            public void onConfirm(Integer type) {
            }

            @Override
            public void onCancel(Integer type) {
                // Cancel reports a clean (isClean true) only outside the added state; in the added
                // state, white-listing is left to the dismiss listener.
                if (!holder.selected && listener != null) {
                    listener.onChildRemoveRequested(groupPosition, childPosition, group, child, true);
                }
            }
        });
        // The context must be a BaseActivity; any other context fails the cast.
        dialog.show(((BaseActivity) context).getSupportFragmentManager());
    }

    public interface OnChildCheckListener {
        void onChildSelectChanged(int groupPosition, int childPosition, boolean isChecked, TrashGroup group, TrashChild child);

        void onChildRemoveRequested(int groupPosition, int childPosition, TrashGroup group, TrashChild child, boolean isClean);
    }
}
