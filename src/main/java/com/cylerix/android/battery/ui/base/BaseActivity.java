/*
 * Shared base for the app's activities, built on RxBaseActivity. It wraps the context with a
 * localized one and keeps the screen on, and it styles the inherited title bar. It also owns a
 * lazily created loading dialog and a settings dialog that is shown when permissions are
 * permanently denied. The loading dialog is created on demand by each showLoading call and
 * discarded by dismissLoading or onDestroy, so each show after a dismiss uses a new instance. The
 * settings dialog is kept in a field until onStop clears it while the activity finishes.
 */
package com.cylerix.android.battery.ui.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.battery.R;
import com.cylerix.android.battery.ui.dialog.CommonDialog;
import com.cylerix.android.language.LocalManageUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvitia.libs.statistics.IGGAgent;
import com.pelrivik.android.base.LoadingDialog;
import com.pelrivik.android.base.RxBaseActivity;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.ObjectUtils;
import com.pelrivik.android.base.utils.Utils;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public abstract class BaseActivity extends RxBaseActivity {
    public final String TAG = getClass().getName();
    private LoadingDialog mLoadingDialog;
    protected boolean hasBackgroundPermission;
    /**
     * Set true only when the user confirms the storage settings dialog. It is protected so
     * subclasses can react when they return from settings.
     */
    protected boolean toSetStorage;
    private CommonDialog newSettingDialog;

    private void initDialog() {
        // Reuses the existing dialog if one is held; dismissLoading sets it back to null, so the
        // next show builds a fresh one.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Localization is applied at context attach time, so resources resolved later in the
        // activity use the localized context.
        super.attachBaseContext(LocalManageUtil.createLocalizedContext(newBase));
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mPTitleBarView.setSubTitleColor(getResources().getColor(R.color.t6));
        mPTitleBarView.setBackgroundColorResource(getResources().getColor(R.color.gradient_blue_start));
        mPTitleBarView.setSubPageTitleSize(16);
        mPTitleBarView.setSubPageTitle(getString(R.string.app_name));
        mPTitleBarView.setPageLeftBackDrawable(getApplicationContext(), R.drawable.ic_back);
    }

    public void onClickEvent(String event) {
        UpEventUtil.reportEventWithContext(event, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so it is already on the window when the base
        // class sets up the content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The statistics agent is told about the destroy before the superclass tears down. The
        // loading dialog is then dismissed allowing state loss, since state may already be saved
        // at this point.
        IGGAgent.getInstance().onActivityDestroy();
        super.onDestroy();
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        L.logDebug("onFailed requestCode " + requestCode);
        // A second call arriving in quick succession is ignored, which keeps two settings dialogs
        // from stacking.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (ObjectUtils.isEmpty(deniedPermissions)) {
            return;
        }
        // A dialog is shown only for permissions denied permanently; for an ordinary denial the
        // method does nothing.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            if (deniedPermissions.size() > 0) {
                L.logDebug("deniedPermissions.get(0)  == " + deniedPermissions.get(0));
                // The dialog text is chosen by the first denied permission only: camera, then
                // either storage permission, then a generic text for anything else.
                if (Manifest.permission.CAMERA.equals(deniedPermissions.get(0))) {
                    newSettingDialog = new CommonDialog()
                            .setContent(getString(R.string.please_open_camera_permission, Utils.getAppName(this)))
                            .setConfirm(R.string.permission_setting)
                            .setCancel(R.string.permission_cancel)
                            .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                                @Override
                                public void onConfirm(@Nullable Integer data) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void onCancel(@Nullable Integer data) {

                                }
                            });
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(deniedPermissions.get(0)) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(deniedPermissions.get(0))) {
                    IGGAgent.getInstance().logEvent("StoragePermissionsDialogShow");
                    newSettingDialog = new CommonDialog()
                            .setContent(getString(R.string.please_open_storage_permission, Utils.getAppName(this)))
                            .setConfirm(R.string.permission_setting)
                            .setCancel(R.string.permission_cancel)
                            .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                                @Override
                                public void onConfirm(@Nullable Integer data) {
                                    // Records that the user was sent to settings for storage, so
                                    // subclasses can check the permission again when the activity
                                    // resumes.
                                    toSetStorage = true;
                                    IGGAgent.getInstance().logEvent("StoragePermissionsDialogSetupClick");
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void onCancel(@Nullable Integer data) {
                                    IGGAgent.getInstance().logEvent("StoragePermissionsDialogCancelClick");
                                }
                            });
                } else {
                    newSettingDialog = new CommonDialog()
                            .setContent(getString(R.string.dialog_permisson_faile_desc, Utils.getAppName(this)))
                            .setConfirm(R.string.permission_setting)
                            .setCancel(R.string.permission_cancel)
                            .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                                @Override
                                public void onConfirm(@Nullable Integer data) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void onCancel(@Nullable Integer data) {

                                }
                            });
                }
            }

            // The last dialog built is shown only while the activity is not finishing, because
            // showing a fragment during finish would attach it to a dying activity.
            if (newSettingDialog != null && !isFinishing()) {
                newSettingDialog.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        L.logDebug(getClass().getName() + "  onrestart");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The settings dialog is released only when the activity is really finishing; a plain stop
        // keeps it so it is still there when the user returns.
        if (isFinishing() && newSettingDialog != null) {
            if (newSettingDialog.isVisible()) {
                newSettingDialog.dismissAllowingStateLoss();
            }
            newSettingDialog = null;
        }
    }

    @Override
    public void onTitleLeftTipPressed() {
        // Any exception from the base handler or from back navigation is printed and swallowed, so
        // a title-bar tap cannot crash the activity.
        try {
            super.onTitleLeftTipPressed();
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        initDialog();
        if (isFinishing()) {
            return;
        }
        // The class name held in TAG serves as the fragment tag for the default loading dialog.
        showLoading(TAG);
    }

    protected void showLoading(String tag) {
        initDialog();
        if (isFinishing()) {
            return;
        }
        mLoadingDialog.show(getSupportFragmentManager(), tag);
    }

    protected void showLoading(int resId) {
        initDialog();
        if (isFinishing()) {
            return;
        }
        // The resolved string of resId becomes the fragment tag, not visible text.
        mLoadingDialog.show(getSupportFragmentManager(), getString(resId));
    }
}
