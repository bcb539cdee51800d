/*
 * Guide screen for notification-listener access. It reports event names for the screen being shown
 * and, when launched with the tip flag, for the notice icon. open() sends the user to system
 * settings. On return, the grant itself is checked; if granted, the switch is saved, the cleaner
 * opens and this screen closes. Otherwise the user stays here and may try again.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.SPHelper;

/**
 * 通知栏访问权限引导: shows how blocked notifications gather into one row, and opens the
 * notification-listener settings. Once access is granted the cleaner is switched on and its
 * settings page opens.
 */
public class NotificationCleanGuideActivity extends BaseActivity {
    /**
     * Matched in onActivityResult to tell the settings return apart from other results.
     */
    private static final int REQUEST_CODE_NOTIFICATION_LISTENER = 1214;

    View mLayoutItem0;
    TextView mTvLabel;
    TextView mTvCount;
    View mLayoutIcon;
    View mIvIcon1;
    View mIvIcon2;
    View mIvIcon3;
    View mIvItem1;
    View mIvItem2;
    View mIvItem3;
    View mIvStart00;
    View mIvStart01;
    View mIvStart02;
    View mIvStart10;
    View mIvStart11;
    View mIvStart12;
    View mIvStart13;

    private AnimatorSet mAnimatorSet;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notification_clean_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addStatusBar();
        mPTitleBarView.setSubPageTitle(R.string.Notificationbarcleanup_name);
        if (getIntent().getBooleanExtra("intent_param_has_tip", false)) {
            onClickEvent("Notificationbar_Notice_ICON_Click");
        }
        onClickEvent("Notificationbarcleanup_NotifyaccessGuide_Show");
        startGuideAnimation();
    }

    /** The three notification rows fold into the cleaner row one by one, its count rising. */
    private void startGuideAnimation() {
        final View[] items = {mIvItem1, mIvItem2, mIvItem3};
        final View[] icons = {mIvIcon1, mIvIcon2, mIvIcon3};
        mTvCount.setText("0");
        mAnimatorSet = new AnimatorSet();
        AnimatorSet.Builder builder = null;
        for (int i = 0; i < items.length; i++) {
            // An ObjectAnimator with a start delay does not apply its start value until it begins,
            // so without this the icons would show during the wait.
            icons[i].setAlpha(0f);
            ObjectAnimator out = ObjectAnimator.ofFloat(items[i], View.ALPHA, 1f, 0f);
            ObjectAnimator in = ObjectAnimator.ofFloat(icons[i], View.ALPHA, 0f, 1f);
            // A copy per step, so each listener writes its own count: 1, 2, then 3.
            final int count = i + 1;
            in.addUpdateListener(animation -> {
                // The count rises only once its icon is fully shown.
                if (animation.getAnimatedFraction() == 1f && mTvCount != null) {
                    mTvCount.setText(String.valueOf(count));
                }
            });
            AnimatorSet step = new AnimatorSet();
            step.playTogether(out, in);
            step.setDuration(500);
            // Delays of 0, 300 and 600 ms, each step lasting 500 ms, so the steps overlap and the
            // last ends 1100 ms after start.
            step.setStartDelay(300L * i);
            // The first step anchors the set and each later one joins it with with, so all start
            // together and only the delays stagger them.
            builder = builder == null ? mAnimatorSet.play(step) : builder.with(step);
        }
        mAnimatorSet.start();
    }

    void open() {
        onClickEvent("Notificationbarcleanup_NotifyaccessGuide_Open_Click");
        CleanPermissionHelper.openNotificationListenerSettings(this, REQUEST_CODE_NOTIFICATION_LISTENER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The permission is checked directly instead of relying on resultCode.
        if (requestCode == REQUEST_CODE_NOTIFICATION_LISTENER && PermissionsHelper.hasPermission(
                BaseApp.getInstance().getContext(), "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            SPHelper.getInstance().putBoolean("notification_clean_switch_on", true);
            IntentUtil.startNotificationClean(this);
            // Finishing keeps back from returning to the guide once the cleaner page is open.
            finish();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void injectorCompontent() {
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the update listeners from writing the count after the screen is
        // destroyed.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        super.onDestroy();
    }
}
