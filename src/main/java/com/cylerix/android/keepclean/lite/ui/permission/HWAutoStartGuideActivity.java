/*
 * Huawei guide screen for granting auto-start permission. It shows the Huawei settings label as
 * its title and a tip built from two strings, with the second part highlighted. onCreate reports
 * the show event. The "got it" button reports two click events, opens the auto-start settings with
 * the shared background request code and finishes straight away. Any activity result is passed on
 * to ApkUtil.onReturnFromSettings.
 */
package com.cylerix.android.keepclean.lite.ui.permission;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper;
import com.pelrivik.android.base.utils.ApkUtil;

public class HWAutoStartGuideActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_hw_auto_start_guide;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addStatusBar();

        mPTitleBarView.setSubPageTitle(getString(R.string.Selfstarting_SelfstartingPermissionHuawei));

        // The two parts are joined with a fullwidth comma, one character long.
        String tip = getString(R.string.Selfstarting_HuaweiGuaidConten2) + "，" + getString(R.string.Selfstarting_HuaweiGuaidConten3);
        SpannableString spannableString = new SpannableString(tip);
        // indexOf returns the first match. For a first part of length 5, the tip is 5 chars, then
        // the comma at index 5, then the second part from index 6, so the span covers 6 to 6 plus
        // its length.
        int start = tip.indexOf(getString(R.string.Selfstarting_HuaweiGuaidConten3));
        if (start != -1) {
            int endIndex = start + getString(R.string.Selfstarting_HuaweiGuaidConten3).length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.security_guide_highlight));
            spannableString.setSpan(foregroundColorSpan, start, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTvTip1.setText(spannableString);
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
        // Placed in onCreate, so the event fires once per creation rather than on every resume.
        onClickEvent("Huawei_Guide_Show");
    }

    public void onGotClick() {
        onClickEvent("PermissionManagement_Huawei_Guide_Gotit_Click");
        onClickEvent("Huawei_Guide_Gotit_Click");
        CleanPermissionHelper.openAutoStartSettings(this, AutoStartPermissionRemindActivity.REQUEST_PERMISSION_BG_CODE, false);
        // Finishing right after the settings launch means the guide is not left on the back stack
        // behind the settings screen.
        finish();
    }

    /**
     * mTvTip1 receives the highlighted tip. Both fields are assigned by the view binding.
     */
    TextView mTvTip1;
    TextView mTvTip2;
}
