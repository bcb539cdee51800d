/*
 * Shows the APK files found on storage as group rows, each followed by its file rows, and drives
 * an ApkManagePresenter. onResume starts one scan once storage access is granted and asks for
 * access at most once. The presenter answers through onScanCompleted and update, and reports the
 * chosen size through updateChooseSize, which also redraws every row. Check-box taps in the
 * adapter go to the presenter's toggleGroup and toggleChild. Deleting opens the presenter's dialog
 * and only does so while the chosen size is above zero.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.ad.AdUtils;
import com.cylerix.android.keepclean.lite.data.model.ApkInfo;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashGroup;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * APK package tab of the app manager: the APK files on storage in an installed and a not-installed
 * group; the chosen files are deleted through the presenter's LargeFileDeleteDialog.
 */
public class ApkManageFragment extends BaseFragment implements ApkManageContract.View {
    RecyclerView mRecyclerView;
    Button mBtnDelete;
    View mLayoutContent;
    View mLayoutLoading;
    View mLayoutEmpty;
    RelativeLayout layoutAd;

    private ApkManagePresenter mPresenter;
    private final ApkAdapter mAdapter = new ApkAdapter();
    /**
     * Last size reported by the presenter; onDeleteClick does nothing while it is zero.
     */
    private long mChooseSize;
    /**
     * Set once a scan has started; it stops onResume from scanning again and stops
     * onApplyingForPermissionFailed from hiding a loaded list.
     */
    private boolean mLoaded;
    /**
     * Makes sure the permission request is made only once for each fragment instance.
     */
    private boolean mRequested;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_apk_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it exists before the first onResume uses it.
        mPresenter = new ApkManagePresenter(getContext(), this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        hideTitleBar();
        removeStatusBar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full redraw after each check-box tap is applied at once,
        // without change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mAdapter);
        // Shows a zero size and a disabled delete button until the presenter reports a selection.
        updateChooseSize(0);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        onClickEvent("AppManage_ApkManagement_Show");
        // The scan starts the first time the tab is shown with storage access; access is asked
        // for once (the request screen itself pauses and resumes this page).
        if (!mLoaded) {
            if (mPresenter.hasStoragePermission()) {
                // Permission is already granted, so this takes the same path the host uses after a
                // grant.
                onApplyingForPermissionSuccess();
            } else if (!mRequested) {
                mRequested = true;
                mPresenter.requestStoragePermission(getRationaleListener());
            }
        }
    }

    /**
     * Sets mLoaded before loadData so that a resume during the scan does not start a second one.
     */
    public void onApplyingForPermissionSuccess() {
        mLoaded = true;
        mLayoutLoading.setVisibility(View.VISIBLE);
        mPresenter.loadData();
    }

    public void onApplyingForPermissionFailed() {
        // Any denied request of the host reaches here; a list already loaded stays.
        if (mLoaded) {
            return;
        }
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutContent.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while nothing is chosen, which matches the disabled button.
     */
    void onDeleteClick() {
        if (mChooseSize > 0) {
            onClickEvent("AppManage_ApkManagement_Delete_Click");
            mPresenter.showDeleteDialog();
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getLifecycleActivity();
    }

    @Override
    public void onScanCompleted(List<TrashGroup> groups, int installedCount, int notInstalledCount) {
        // The scan can finish after the activity is gone or finishing, so the views are not
        // touched then.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return;
        }
        mLayoutLoading.setVisibility(View.GONE);
        update(groups);
    }

    @Override
    public void update(List<TrashGroup> groups) {
        // A null or empty list shows the empty layout, and the adapter turns null into an empty
        // list.
        boolean empty = groups == null || groups.isEmpty();
        mLayoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mLayoutContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        mAdapter.setGroups(groups);
    }

    @Override
    public void updateChooseSize(long size) {
        mChooseSize = size;
        // Inserts the formatted size into the apk_delete string, and the button is enabled only
        // for a size above 0.
        mBtnDelete.setText(getString(R.string.apk_delete, CleanUnitUtil.getSizeText(size)));
        mBtnDelete.setEnabled(size > 0);
        // Redraws every row so that the check icons follow the selection the presenter changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showInterstitialAd() {
        // Shows the interstitial only if it has already loaded; otherwise nothing is shown.
        if (AdUtils.isLoaded(AdManager.Companion.getInsertAdId())) {
            AdUtils.showInterstitial(getLifecycleActivity(), AdManager.Companion.getInsertAdId());
        }
    }

    /** Group rows followed by their APK rows; the check box chooses a whole group or one file. */
    private class ApkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Flattened rows: each group followed by its files. onBindViewHolder reads it by position.
         */
        private final List<Object> rows = new ArrayList<>();
        private List<TrashGroup> groups = new ArrayList<>();

        void setGroups(List<TrashGroup> groups) {
            this.groups = groups != null ? groups : new ArrayList<>();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Rebuilt on every call. For example, group A with files a1 and a2 and group B with b1
            // gives [A, a1, a2, B, b1] and a count of 5. Binding relies on RecyclerView calling
            // this after the latest change, so that the rows match the groups.
            rows.clear();
            for (TrashGroup group : groups) {
                rows.add(group);
                if (group.getChildList() != null) {
                    rows.addAll(group.getChildList());
                }
            }
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_manage, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used, and the
            // child views are looked up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View item = holder.itemView;
            ImageView ivIcon = item.findViewById(R.id.iv_icon);
            TextView tvName = item.findViewById(R.id.tv_name);
            TextView tvSize = item.findViewById(R.id.tv_size);
            ImageView ivCheck = item.findViewById(R.id.iv_check);
            Object row = rows.get(position);
            if (row instanceof TrashGroup) {
                TrashGroup group = (TrashGroup) row;
                // Position of the first group in the list that is equal to this row.
                int groupPosition = groups.indexOf(group);
                ivIcon.setVisibility(View.GONE);
                tvName.setText(group.getName());
                tvSize.setText(CleanUnitUtil.getSizeText(group.getTotalSize()));
                // Status 2 shows the all icon, 1 the partial icon, and any other value the none
                // icon.
                ivCheck.setImageResource(group.getStatus() == 2 ? R.drawable.ic_select_all
                        : group.getStatus() == 1 ? R.drawable.ic_select_part : R.drawable.ic_select_none);
                // A tap on a fully chosen group clears it, and a tap on any other group chooses
                // all of its files.
                ivCheck.setOnClickListener(v -> mPresenter.toggleGroup(groupPosition, group.getStatus() != 2, group));
            } else {
                TrashChild child = (TrashChild) row;
                TrashGroup group = null;
                // Finds the group whose list holds this file; the loop has no break, so if a file
                // is in several groups the last one wins.
                for (TrashGroup g : groups) {
                    if (g.getChildList() != null && g.getChildList().contains(child)) {
                        group = g;
                    }
                }
                TrashGroup owner = group;
                ApkInfo apkInfo = child.getApkInfo();
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageDrawable(apkInfo != null ? apkInfo.getIcon() : null);
                // Falls back to the file path when the file has no parsed APK info.
                tvName.setText(apkInfo != null ? apkInfo.getAppName() : child.getPath());
                tvSize.setText(CleanUnitUtil.getSizeText(child.getSize()));
                ivCheck.setImageResource(child.isSelect() ? R.drawable.ic_select_all : R.drawable.ic_select_none);
                ivCheck.setOnClickListener(v -> {
                    // The file's flag is flipped here first, so toggleChild receives the new
                    // state.
                    child.setSelect(!child.isSelect());
                    mPresenter.toggleChild(groups.indexOf(owner), owner.getChildList().indexOf(child),
                            child.isSelect(), owner, child);
                });
            }
        }
    }
}
