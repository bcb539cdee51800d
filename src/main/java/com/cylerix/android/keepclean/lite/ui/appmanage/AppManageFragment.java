/*
 * Lists installed apps in a selectable RecyclerView and removes the chosen ones one at a time
 * through the system uninstaller. Each onResume checks usage-stats permission: if any is missing
 * it shows a permission dialog, otherwise the presenter scans. The presenter reports back through
 * onScanInstalledCompleted, then through updateAppSize as sizes arrive. Every selection change
 * ends in updateChooseState, which recomputes the select-all icon and the uninstall button. The
 * queue of selected apps is drained by uninstall and onActivityResult calling each other, while
 * public static fields hold the current and last package names and a shared result event.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.ad.AdUtils;
import com.cylerix.android.keepclean.lite.data.model.AppInfo;
import com.cylerix.android.keepclean.lite.statistics.event.SoftwareCleanResultEvent;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.ui.base.BaseFragment;
import com.cylerix.android.keepclean.lite.ui.dialog.PermissonSingleDialog;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.PermissionUtilKt;
import com.cylerix.android.keepclean.lite.widget.FloatWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvitia.libs.statistics.IGGAgent;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @Alias  软件管理
 */
public class AppManageFragment extends BaseFragment implements AppManageContract.View {
    RecyclerView mRecyclerView;
    ImageView mIvChooseAll;
    TextView mTvCount;
    TextView mTvSize;
    Button mBtnUninstall;
    View mLayoutLoading;
    View mLayoutEmpty;
    View mLayoutContent;
    RelativeLayout layoutAd;

    private AppAdapter mAdapter;
    /**
     * sCurUninstallPkgName is set while the uninstaller is open for that package and moves into
     * sLastUninstallPkgName when its result returns. Both are cleared 500 ms after the queue
     * empties.
     */
    public static String sLastUninstallPkgName;
    public static String sCurUninstallPkgName;

    private AppManagePresenter mPresenter;
    /**
     * Selected apps still waiting for the uninstaller, taken from the front.
     */
    private List<AppInfo> mUninstallList = new ArrayList<>();
    private AppInfo mCurUninstallApp;
    private boolean mHasScaned = false;
    /**
     * Shared across instances: cleared in onCreate and filled when a scan completes.
     */
    public static SoftwareCleanResultEvent sEvent;

    private boolean showAd;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_app_manage;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        L.logDebug("FUCCCCCK AppManageFragment initView");
        hideTitleBar();
        removeStatusBar();

        TextView tvDetail = (TextView) mLayoutEmpty.findViewById(R.id.tv_detail);
        tvDetail.setText(R.string.AppManager_NoAppsPage_Tittle);

        mAdapter = new AppAdapter();
        // Tapping a row or its checkbox toggles the same selection.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                changeItemState(position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkbox:
                        changeItemState(position);
                        break;
                    default:
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.allapps_spilter));
        mRecyclerView.addItemDecoration(divider);
        // With the item animator off, notifyItemChanged redraws a toggled row without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Runs on the still-empty adapter, so the select-all icon and the disabled button start in
        // their zero state.
        updateChooseState();
    }

    @Override
    public void initData() {
        L.logDebug("AppManageFragment initData");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared event is cleared before super.onCreate, so each new fragment starts without a
        // pending event.
        sEvent = null;
        super.onCreate(savedInstanceState);
        mPresenter = new AppManagePresenter(getContext(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onClickEvent("AppManage_UninstallSoftware_Show");
        L.logDebug("FUCCCCCK AppManageFragment onResume");
        // Permission hint windows are dismissed and data reloads on every resume, so the list
        // refreshes after the user comes back from the settings screen or the uninstaller.
        FloatWindow.INSTANCE.postDismissPermissionView(getContext());
        FloatWindow.INSTANCE.dismissPermissionViews(getContext());
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        L.logDebug("FUCCCCCK AppManageFragment onPause");
    }

    private void loadData() {
        L.logDebug("AppManageFragment loadData");
        List<String> permissionList = PermissionUtilKt.getUsageStatsPermissions(getContext());
        // A non-empty list means some usage-stats permission is still missing. No scan runs until
        // the permission is granted and the fragment resumes.
        if (permissionList.size() != 0) {
            requestPermission();
        } else {
            mPresenter.scanInstalledApps();
        }
    }

    private void requestPermission() {
        String permissionTip = PermissionUtilKt.getAppUsePermissionTip(getContext());
        PermissonSingleDialog permissonSingleDialog = new PermissonSingleDialog();
        permissonSingleDialog.setPermissionName(permissionTip);
        permissonSingleDialog.setOriginId(R.string.AppManager_Activate_DialoguePage);
        // The dialog is shown only if the host is not finishing, but the confirm callback is set
        // either way.
        if (!getLifecycleActivity().isFinishing()) {
            permissonSingleDialog.show(getLifecycleActivity().getSupportFragmentManager());
        }
        // On confirm the dialog closes, the usage-access request is sent, and 500 ms later the
        // float-window hint is shown. The callback returns null to satisfy its return type.
        permissonSingleDialog.setConfirmClick(() -> {
            permissonSingleDialog.dismissAllowingStateLoss();
            PermissionsHelper.requestUsageStatsPermission(getLifecycleActivity(), 0);
            BaseApp.postDelayed(() -> {
                FloatWindow.INSTANCE.showPermissionView(getContext());
            }, 500L);
            return null;
        });
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // Requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException.
        return ((BaseActivity) getLifecycleActivity()).bindUntilEvent(event);
    }

    private void changeItemState(int position) {
        AppInfo item = mAdapter.getItem(position);
        // A null item, such as one for a stale position, is ignored.
        if (item == null) {
            return;
        }
        item.setSelected(!item.isSelected());
        mAdapter.notifyItemChanged(position);
        updateChooseState();
    }

    void onUninstallClick() {
        onClickEvent("AppManage_UninstallSoftware_Uninstall_Click");
        // The queue is rebuilt from the current selection in adapter order. The event records the
        // queue size before the first uninstaller opens.
        mUninstallList.clear();
        long totalSize = 0;
        for (AppInfo appInfo : mAdapter.getData()) {
            if (appInfo.isSelected()) {
                mUninstallList.add(appInfo);
                totalSize = totalSize + appInfo.getSize();
            }
        }

        SoftwareCleanResultEvent event = new SoftwareCleanResultEvent();
        event.setUninstallNum(mUninstallList.size());
        IGGAgent.getInstance().onEvent(event);

        uninstall();
    }

    private void showInterstitialAd() {
        showAd = true;
        if (AdUtils.isLoaded(AdManager.Companion.getInsertAdId())) {
            AdUtils.showInterstitial(getLifecycleActivity(), AdManager.Companion.getInsertAdId());
        }
    }

    private void uninstall() {
        // An empty queue ends the chain. The interstitial is shown only if it is already loaded,
        // and the package names are cleared after 500 ms rather than at once.
        if (mUninstallList.size() <= 0) {
            showInterstitialAd();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sCurUninstallPkgName = null;
                    sLastUninstallPkgName = null;
                }
            }, 500);
            return;
        }
        // Takes the next app from the front. For example, with A and B selected, A opens first;
        // A's result triggers B, and B's result finds the queue empty.
        mCurUninstallApp = mUninstallList.remove(0);
        sCurUninstallPkgName = mCurUninstallApp.getPackageName();
        Uri packageURI = Uri.parse("package:" + mCurUninstallApp.getPackageName());
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        try {
            // onActivityResult does not check request code 100 and reacts to any result.
            startActivityForResult(uninstallIntent, 100);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The app is deselected whether it was removed or the user cancelled. The row itself stays
        // in the adapter until a later scan replaces the data.
        if (mCurUninstallApp != null) {
            mCurUninstallApp.setSelected(false);
            mAdapter.notifyDataSetChanged();
            updateChooseState();
        }
        // The finished package moves to the last slot before the next uninstall sets a new current
        // one.
        sLastUninstallPkgName = sCurUninstallPkgName;
        sCurUninstallPkgName = null;
        uninstall();
    }

    void chooseAll() {
        // The new state is the inverse of the icon's selected flag, not of the rows. After a
        // partial manual selection, one tap can therefore select everything or clear everything,
        // depending on the last choose-all tap. updateChooseState then redraws the icon from the
        // real counts.
        boolean isSelected = !mIvChooseAll.isSelected();
        mIvChooseAll.setSelected(isSelected);
        mIvChooseAll.setImageResource(isSelected ? R.drawable.ic_all_check : R.drawable.ic_all_uncheck);
        for (AppInfo appInfo : mAdapter.getData()) {
            appInfo.setSelected(isSelected);
        }
        mAdapter.notifyDataSetChanged();
        updateChooseState();
    }

    private void updateChooseState() {
        int selectCount = 0;
        long totalSize = 0;
        List<AppInfo> data = mAdapter.getData();
        int totalCount = data.size();
        for (AppInfo info : data) {
            if (info.isSelected()) {
                selectCount++;
                totalSize = totalSize + info.getSize();
            }
        }
        // The icon has three states: none, all, or some selected. An empty list has zero of zero
        // selected and shows the unchecked icon, because that test comes first. For example, 2 of
        // 5 selected shows the half-check icon.
        if (selectCount == 0) {
            mIvChooseAll.setImageResource(R.drawable.ic_all_uncheck2);
        } else if (selectCount == totalCount) {
            mIvChooseAll.setImageResource(R.drawable.ic_all_check);
        } else {
            mIvChooseAll.setImageResource(R.drawable.ic_all_halfcheck);
        }

        StorageSize storageSize = StorageUtil.convertStorageSize(totalSize);
        mBtnUninstall.setText(getString(R.string.AppManager_Uninstall_Button2, (CleanUnitUtil.formatStorageSize(storageSize) + storageSize.unit)));

        // The button is enabled by total size, not by count, so selecting only apps whose size is
        // still 0 leaves it disabled.
        if (totalSize > 0) {
            mBtnUninstall.setClickable(true);
            mBtnUninstall.setBackgroundResource(R.drawable.bg_btn_common_dialog_ok);
        } else {
            mBtnUninstall.setClickable(false);
            mBtnUninstall.setBackground(getResources().getDrawable(R.drawable.bg_default_button));
        }
    }

    public void showError() {

    }

    @Override
    public void onScanInstalledCompleted(@Nullable List<? extends AppInfo> list, long totalSize, boolean showPortrait, boolean isShowLastTimeUsed) {
        // Callbacks that arrive after the host is gone or finishing are dropped.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return;
        }
        mLayoutLoading.setVisibility(View.GONE);
        mAdapter.setIsShowLastTimeUsed(isShowLastTimeUsed);
        update((List<AppInfo>) list, totalSize);
        if (showPortrait) {
            // If sEvent is null on entry, a new event is created and filled but not sent. If it
            // already existed, the install count is written and the event is sent.
            boolean hadUpdateEvent = sEvent != null;
            if (!hadUpdateEvent) {
                //重新构造一个event
                sEvent = new SoftwareCleanResultEvent();
            }
            sEvent.setInstallNum(list != null ? list.size() : 0);
            if (hadUpdateEvent) {
                IGGAgent.getInstance().onEvent(sEvent);
            }
        }
    }

    @Override
    public void updateAppSize(AppInfo appInfo, long totalSize) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return;
        }
        updateTotalSize(totalSize);
        List<AppInfo> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // The row is found by object identity, so only the same AppInfo instance delivered in
            // the list matches. The total label is updated even when no row matches.
            if (appInfo == data.get(i)) {
                mAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private void update(List<AppInfo> appInfoList, long totalSize) {
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return;
        }
        // A null or empty result shows the empty page without replacing the adapter data, so
        // earlier rows stay behind it. The count then reads 0.
        if (appInfoList == null || appInfoList.isEmpty()) {
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutContent.setVisibility(View.GONE);
        } else {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            mAdapter.setNewData(appInfoList);
        }
        updateTotalSize(totalSize);
        int size = appInfoList != null ? appInfoList.size() : 0;
        mTvCount.setText(getString(R.string.AppManager_Top_Tittle, String.valueOf(size)));
        updateChooseState();
    }

    private void updateTotalSize(long totalSize) {
        StorageSize storageSize = StorageUtil.convertStorageSize(totalSize);
        mTvSize.setText(CleanUnitUtil.formatStorageSize(storageSize) + storageSize.unit);
    }

}
