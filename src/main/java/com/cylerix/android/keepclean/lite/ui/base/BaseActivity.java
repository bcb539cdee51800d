/*
 * Common base for the app's activities. It applies a localized context, keeps the screen on,
 * colours the navigation bar, styles the title bar and manages a shared loading dialog. When a
 * permission is denied for good, it shows a dialog offering the app's settings page. The dialog
 * text depends on the first denied permission, and storage-dialog actions are recorded as
 * analytics events. The loading dialog is created lazily and dropped on dismiss or destroy. The
 * settings dialog is released in onStop once the activity is finishing.
 */
package com.cylerix.android.keepclean.lite.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog;
import com.cylerix.android.keepclean.lite.utils.PermissionUtilKt;
import com.cylerix.android.language.LocalManageUtil;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvitia.libs.statistics.IGGAgent;
import com.cylerix.android.keepclean.lite.R;
import com.pelrivik.android.base.LoadingDialog;
import com.pelrivik.android.base.RxBaseActivity;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.ObjectUtils;
import com.pelrivik.android.base.utils.Utils;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public abstract class BaseActivity extends RxBaseActivity {
    /**
     * The runtime class name; showLoading() uses it as the fragment tag.
     */
    public final String TAG = getClass().getName();
    /**
     * Created lazily by initDialog and set back to null on dismiss or destroy, so a later
     * showLoading builds a new instance.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * The most recent permission dialog, kept so onStop can dismiss it when the activity finishes.
     */
    private CommonDialog newSettingDialog;
    public boolean hasBackgroundPermission;
    /**
     * Set true when the user opens settings from the storage-permission dialog.
     */
    protected boolean toSetStorage;

    private void initDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        try {
            // If building the localized context throws, the plain context is attached instead, so
            // the activity still gets a base context.
            super.attachBaseContext(LocalManageUtil.createLocalizedContext(newBase));
        } catch (Exception e) {
            e.printStackTrace();
            super.attachBaseContext(newBase);
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null) {
            // dismissAllowingStateLoss lets this run even after the activity's state has been
            // saved.
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, hence the version check.
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mPTitleBarView.setSubTitleColor(getResources().getColor(R.color.h1_txt_color));
        mPTitleBarView.setSubPageTitleSize(16);
        mPTitleBarView.setSubPageTitle(getString(R.string.Live_TaskList));
        mPTitleBarView.setPageLeftBackDrawable(getApplicationContext(), R.drawable.ic_black_back);
    }

    public void onClickEvent(String key) {
        UpEventUtil.reportEventWithContext(key, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every activity derived from this one keeps the screen on while its window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Read once per onCreate; it is not refreshed later in this class.
        hasBackgroundPermission = PermissionUtilKt.isBackgroundPopPermitted(this);
    }

    @Override
    public void onDestroy() {
        // Pending analytics events are flushed before the activity is torn down.
        IGGAgent.getInstance().flush();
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
        // Calls that CommonUtil judges a fast double click are ignored, as are empty or null
        // lists.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        if (ObjectUtils.isEmpty(deniedPermissions)) {
            return;
        }
        // A dialog is shown only when AndPermission reports a permission as always denied; other
        // failures return without any UI.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            if (deniedPermissions.size() > 0) {
                L.logDebug("deniedPermissions.get(0)  == " + deniedPermissions.get(0));
                // Only the first denied permission picks the message. For example,
                // [WRITE_EXTERNAL_STORAGE, CAMERA] gets the storage text, while [CAMERA] gets the
                // camera text.
                if ("android.permission.CAMERA".equals(deniedPermissions.get(0))) {
                    newSettingDialog = new CommonDialog()
                            .setContent(getString(R.string.permission_camera_fail, Utils.getAppName(this)))
                            .setConfirm(R.string.permission_setting)
                            .setCancel(R.string.permission_cancel)
                            .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                                @Override
                                public void onConfirm(@Nullable Integer type) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void onCancel(@Nullable Integer type) {

                                }
                            });
                } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(deniedPermissions.get(0))
                        || "android.permission.WRITE_EXTERNAL_STORAGE".equals(deniedPermissions.get(0))) {
                    IGGAgent.getInstance().onEvent("StoragePermissionsDialogShow");
                    newSettingDialog = new CommonDialog()
                            .setContent(getString(R.string.permission_storage_fail, Utils.getAppName(this)))
                            .setConfirm(R.string.permission_setting)
                            .setCancel(R.string.permission_cancel)
                            .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                                @Override
                                public void onConfirm(@Nullable Integer type) {
                                    // Confirm marks toSetStorage and logs the "SetupClick" event.
                                    toSetStorage = true;
                                    IGGAgent.getInstance().onEvent("StoragePermissionsDialogSetupClick");
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void onCancel(@Nullable Integer type) {
                                    // Cancel logs the "CancelClick" event.
                                    IGGAgent.getInstance().onEvent("StoragePermissionsDialogCancelClick");
                                }
                            });
                } else {
                    newSettingDialog = new CommonDialog()
                            .setContent(getString(R.string.Setting_permissionneedgrant, Utils.getAppName(this)))
                            .setConfirm(R.string.permission_setting)
                            .setCancel(R.string.permission_cancel)
                            .setOnBtnCallBack(new CommonDialog.OnBtnCallBack() {
                                @Override
                                public void onConfirm(@Nullable Integer type) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }

                                @Override
                                public void onCancel(@Nullable Integer type) {

                                }
                            });
                }
            }
            // Each failure builds a new dialog that replaces the field. It is not shown if the
            // activity is already finishing.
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
        // Only a finishing activity drops its dialog; an activity that is merely stopped keeps it.
        if (isFinishing()) {
            if (newSettingDialog != null) {
                if (newSettingDialog.isVisible()) {
                    newSettingDialog.dismissAllowingStateLoss();
                }
                newSettingDialog = null;
            }
        }
    }

    @Override
    public void onTitleLeftTipPressed() {
        try {
            // Exceptions from the base handler or from back navigation are caught and printed
            // rather than propagated.
            super.onTitleLeftTipPressed();
            onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        initDialog();
        if (!isFinishing()) {
            // Delegates with TAG as the fragment tag; the finishing check is repeated there.
            showLoading(TAG);
        }
    }

    protected void showLoading(String tag) {
        initDialog();
        if (!isFinishing()) {
            mLoadingDialog.show(getSupportFragmentManager(), tag);
        }
    }

    protected void showLoading(int resId) {
        initDialog();
        if (!isFinishing()) {
            // The resolved string text, not the resource id, becomes the fragment tag.
            mLoadingDialog.show(getSupportFragmentManager(), getString(resId));
        }
    }
}
