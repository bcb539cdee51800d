/*
 * Shows the completion screen after a notification cleanup. The icon and the text start invisible.
 * After 500 ms they fade in, grow from zero scale and rise from 200 dp below into place, all
 * together over 500 ms. After 1000 ms the promotion view below is filled with its list. Both
 * delayed callbacks check the views or the finishing state first, because they can fire after the
 * screen is gone or unbound.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.widget.FunctionPromotionView;
import com.syvitia.common.DisplayUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.L;

public class NotificationCleanResultActivity extends BaseActivity {

    ImageView ivCleanIcon;
    TextView tvCleanedSize;
    FunctionPromotionView mFunctionPromotionView;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_notification_clean_result;
    }

    @Override
    protected void injectorCompontent() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Replaces whatever the layout holds with the fixed completion text; no cleaned size is
        // computed here.
        tvCleanedSize.setText(R.string.cleanmaster_completed);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addStatusBar();
        // Alpha is zeroed right away so the icon and text don't flash at full opacity during the
        // 500 ms before the animation starts.
        ivCleanIcon.setAlpha(0);
        tvCleanedSize.setAlpha(0);
        mPTitleBarView.setSubPageTitle(R.string.notify_clean);
        showResultView();

        showNativeAd();
    }

    private void showResultView() {
        BaseApp.postDelayed(() -> {
            try {
                // The binding's unbind nulls these fields, so a callback that fires late must stop
                // here instead of animating a released view.
                if (ivCleanIcon == null || tvCleanedSize == null) {return;}
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(ivCleanIcon, "alpha", 0, 1);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(tvCleanedSize, "alpha", 0, 1);

                ObjectAnimator anim3 = ObjectAnimator.ofFloat(ivCleanIcon, View.SCALE_X, 0, 1);
                ObjectAnimator anim4 = ObjectAnimator.ofFloat(ivCleanIcon, View.SCALE_Y, 0, 1);
                // Starts each view 200 dp (converted to pixels) below its final place and ends at
                // an offset of 0, so the view slides up while it scales and fades.
                ObjectAnimator anim5 = ObjectAnimator.ofFloat(ivCleanIcon, View.TRANSLATION_Y, DisplayUtil.dpToPx(200), 0);

                ObjectAnimator anim6 = ObjectAnimator.ofFloat(tvCleanedSize, View.SCALE_X, 0, 1);
                ObjectAnimator anim7 = ObjectAnimator.ofFloat(tvCleanedSize, View.SCALE_Y, 0, 1);
                ObjectAnimator anim8 = ObjectAnimator.ofFloat(tvCleanedSize, View.TRANSLATION_Y, DisplayUtil.dpToPx(200), 0);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(anim1, anim2,
                        anim3, anim4, anim5,
                        anim6, anim7, anim8);
                // The duration is set on the set, so all eight child animators share the same 500
                // ms.
                set.setDuration(500);
                set.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);
    }
    private void showNativeAd() {
        L.logDebug("NOTIFI showNativeAd");
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Filling the list on a closing activity would touch a screen that is going away,
                // so the call is skipped.
                if (!isFinishing()){
                    if (mFunctionPromotionView!=null) {
                        // Passes a fixed placement key and this activity to the promotion view.
                        mFunctionPromotionView.setListData("NotifyCleanup_result", NotificationCleanResultActivity.this, 11);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
