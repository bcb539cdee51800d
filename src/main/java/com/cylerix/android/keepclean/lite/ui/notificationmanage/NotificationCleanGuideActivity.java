package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.CleanPermissionHelper;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide to the notification cleaner when notification access is missing: three notifications fold
 * into the cleaner's row, then "open" leads to the system's notification-access settings. Coming
 * back with access granted turns the cleaner on and opens it.
 */
public class NotificationCleanGuideActivity extends BaseActivity {
    private static final int REQUEST_NOTIFICATION_ACCESS = 1214;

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

    private boolean mOpenedSettings;
    private AnimatorSet mAnimator;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notification_clean_guide;
    }

    @Override
    protected void injectorCompontent() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addStatusBar();
        mPTitleBarView.setSubPageTitle(R.string.Notificationbarcleanup_name);
        onClickEvent("Notificationbarcleanup_NotifyaccessGuide_Show");
    }

    @Override
    protected void initData() {
        startGuideAni();
    }

    @Override
    protected void initListener() {
    }

    /** Each notification fades away in turn while its app icon and the count appear in the row. */
    private void startGuideAni() {
        View[] items = {mIvItem1, mIvItem2, mIvItem3};
        View[] icons = {mIvIcon1, mIvIcon2, mIvIcon3};
        View[] stars = {mIvStart00, mIvStart01, mIvStart02, mIvStart10, mIvStart11, mIvStart12, mIvStart13};
        List<Animator> steps = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            final int count = i + 1;
            icons[i].setAlpha(0f);
            ObjectAnimator out = ObjectAnimator.ofFloat(items[i], View.ALPHA, 1f, 0f);
            out.setStartDelay(400L * i);
            ObjectAnimator in = ObjectAnimator.ofFloat(icons[i], View.ALPHA, 0f, 1f);
            in.setStartDelay(400L * i);
            in.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mTvCount.setText(String.valueOf(count));
                }
            });
            steps.add(out);
            steps.add(in);
        }
        for (View star : stars) {
            ObjectAnimator blink = ObjectAnimator.ofFloat(star, View.ALPHA, 0.2f, 1f);
            blink.setRepeatCount(ValueAnimator.INFINITE);
            blink.setRepeatMode(ValueAnimator.REVERSE);
            steps.add(blink);
        }
        mAnimator = new AnimatorSet();
        mAnimator.playTogether(steps);
        mAnimator.setDuration(600);
        mAnimator.start();
    }

    void open() {
        onClickEvent("Notificationbarcleanup_NotifyaccessGuide_Open_Click");
        mOpenedSettings = true;
        CleanPermissionHelper.openNotificationListenerSettings(this, REQUEST_NOTIFICATION_ACCESS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mOpenedSettings && NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            SPHelper.getInstance().putBoolean("notification_clean_switch_on", true);
            IntentUtil.startNotificationClean(this);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDestroy();
    }
}
