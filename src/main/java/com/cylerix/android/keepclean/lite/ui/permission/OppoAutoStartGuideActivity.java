/*
 * Oppo guide screen for granting auto-start permission, with the Oppo settings label as its title.
 * onCreate reports the show event. The "got it" button reports two click events, opens the
 * app-details settings page with the shared background request code and finishes. Any activity
 * result goes to ApkUtil.onReturnFromSettings. Each time the activity restarts, it asks
 * FloatWindow to dismiss its other auto-start views.
 */
package com.cylerix.android.keepclean.lite.ui.permission;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper;
import com.cylerix.android.keepclean.lite.widget.FloatWindow;
import com.pelrivik.android.base.utils.ApkUtil;

public class OppoAutoStartGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_oppo_auto_start_guide;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addStatusBar();
        mPTitleBarView.setSubPageTitle(getString(R.string.Selfstarting_SelfstartingPermissionOPPO));
    }

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ApkUtil.onReturnFromSettings(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onClickEvent("Oppo_Guide_Show");
    }

    public void onGotClick() {
        onClickEvent("PermissionManagement_Oppo_Guide_Gotit_Click");
        onClickEvent("Oppo_Guide_Gotit_Click");
        // Unlike the Huawei guide, this opens the app-details page rather than a dedicated
        // auto-start page.
        CleanPermissionHelper.openAppDetailsSettings(this, AutoStartPermissionRemindActivity.REQUEST_PERMISSION_BG_CODE);
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back from being stopped, for example after
        // returning from another screen.
        FloatWindow.INSTANCE.dismissOtherAutoStartViewAll(this);
    }

    /**
     * Assigned by the view binding. The shown methods of this class never write to it.
     */
    TextView mTvTip1;
}
