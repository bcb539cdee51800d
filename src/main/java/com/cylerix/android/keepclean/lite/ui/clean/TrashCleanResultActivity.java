/*
 * Shows the result screen after a junk clean and logs which screen the user came from. initView
 * reads the "extra_from" intent extra into mFrom, sets the title, hides the icon and size text,
 * and starts their delayed entrance animation. It also posts the promotion list 1.5 s later.
 * initData reads mFrom too, so it must run after initView has set it; it then shows either the
 * cleaned size or the "nothing to clean" text and reports the matching events. initListener closes
 * the screen on a CloseALLTrashResult bus event and sends ratings from the grade view through
 * submitFeedback, whose callbacks come back to this activity to drive the loading indicator and
 * toasts.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.command.CloseALLTrashResult;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.AppUtilsKt;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.NetDataUtilKt;
import com.cylerix.android.keepclean.lite.utils.OnFeedbackListener;
import com.cylerix.android.keepclean.lite.utils.ToastUtils;
import com.cylerix.android.keepclean.lite.widget.FunctionPromotionView;
import com.cylerix.android.keepclean.lite.widget.GradeView;
import com.syvitia.common.DisplayUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class TrashCleanResultActivity extends BaseActivity implements TrashCleanResultContract.View, OnFeedbackListener {
    /**
     * Filled by TrashCleanResultActivity_ViewBinding and set back to null on unbind, which is why
     * the delayed runnables check them for null before use.
     */
    ImageView ivCleanIcon;
    TextView tvCleanedSize;
    FunctionPromotionView mFunctionPromotionView;
    GradeView gradeView;

    private boolean isPause;
    private boolean mClickCard = false;
    /**
     * Cleaned size read from "intent_trash_result_size" (0 when absent); any value below 1 shows
     * the excellent text instead of a size.
     */
    private long mTrashSize;
    /**
     * Source code read from "extra_from" (-1 when absent); it selects the title, the displayed
     * text and which events are reported.
     */
    private int mFrom;

    List<PackageInfo> packageInfos = new ArrayList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_clean_result;
    }

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        packageInfos.addAll(AppUtilsKt.getInstalledPackageInfos(this));

        addStatusBar();
        mFrom = getIntent().getIntExtra("extra_from", -1);
        // Title choice: 4 gives the notification cleanup title, 1 gives Home, and any other value,
        // including the default -1, gives Home_JunkFiles.
        if (mFrom == 4) {
            mPTitleBarView.setSubPageTitle(R.string.Notificationbarcleanup_name);
        } else {
            mPTitleBarView.setSubPageTitle(mFrom == 1 ? R.string.Home : R.string.Home_JunkFiles);
        }
        // The views start fully transparent so they don't show at full opacity before
        // showResultView's animation begins at alpha 0.
        ivCleanIcon.setAlpha(0.f);
        tvCleanedSize.setAlpha(0.f);
        showResultView();
        UpEventUtil.reportEventWithContext("Sum_CleaningResult_Show", this);

        gradeView.showIfNeeded(true);
        // The runnable can fire after the activity is gone and the bindings are cleared, hence the
        // null check inside.
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFunctionPromotionView != null) {
                    mFunctionPromotionView.setListData("cleanup_result", TrashCleanResultActivity.this, 13);
                }
            }
        }, 1500);
    }

    @Override
    protected void initData() {
        // Source 4 never reads the size extra, so mTrashSize stays 0 and only the notification
        // text is shown.
        if (mFrom == 4) {
            tvCleanedSize.setText(R.string.Notificationbarcleanup_cleaned);
        } else {
            mTrashSize = getIntent().getLongExtra("intent_trash_result_size", 0);
            // The threshold covers both a missing extra (default 0) and any zero or negative size.
            if (mTrashSize < 1) {
                UpEventUtil.reportEventWithContext("Sum_CleaningResult_Excellent_Show", this);
                tvCleanedSize.setText(R.string.Home_CleanResult_Content2);
                if (mFrom == 1) {
                    onClickEvent("Oneclick_CleaningResult_Excellent_Show");
                } else if (mFrom == 0) {
                    onClickEvent("Scan_CleaningResult_Excellent_Show");
                } else if (mFrom == 2) {
                    onClickEvent("JunkFiles_CleaningResult_Excellent_Show");
                } else if (mFrom == 3) {
                    // Source 3 reports two events. Source -1, or any value not handled here,
                    // reports only the Sum event logged in initView.
                    onClickEvent("Notification_CleaningResult_Excellent_Show");
                    onClickEvent("Notificationbar_JunkFiles_CleaningResult_Excellent_Show");
                } else if (mFrom == 5) {
                    onClickEvent("Notification_JunkFiles_CleaningResult_Excellent_Show");
                }
            } else {
                if (mFrom == 1) {
                    onClickEvent("Oneclick_CleaningResult_Show");
                } else if (mFrom == 0) {
                    onClickEvent("Scan_CleaningResult_Show");
                } else if (mFrom == 2) {
                    onClickEvent("JunkFiles_CleaningResult_Show");
                } else if (mFrom == 3) {
                    onClickEvent("Notification_CleaningResult_Show");
                    onClickEvent("Notificationbar_JunkFiles_CleaningResult_Show");
                } else if (mFrom == 5) {
                    onClickEvent("Notification_JunkFiles_CleaningResult_Show");
                }

                // The text is built with the pattern "%s %s%s": the content string, a space, then
                // the number immediately followed by its unit, with no space between them. For
                // example, a formatted number "12.3" with unit "MB" gives "<content> 12.3MB".
                StorageSize storageSize = StorageUtil.toStorageSize(mTrashSize);
                tvCleanedSize.setText(String.format(Locale.ENGLISH, "%s %s%s", getString(R.string.JunkFiles_CleaningResultContent),
                        CleanUnitUtil.formatStorageSize(storageSize), storageSize.unit));
            }
        }
    }

    @Override
    protected void initListener() {
        // bindToLifecycle ties the subscription to this activity's lifecycle. The empty error
        // handler keeps a stream error from reaching RxJava's default handling for errors that
        // have no handler.
        RxBus.getInstance().toObservable(CloseALLTrashResult.class).compose(this.bindToLifecycle()).subscribe(recommendAppVB -> {
            finish();
        }, throwable -> {

        });

        gradeView.setMOnGradeListener(new GradeView.OnGradeListener() {
            @Override
            public void onSubmit(@Nullable String text) {
                // Passing this activity as the listener routes the start, success and fail
                // callbacks to onFeedbackStart, onFeedbackSuccess and onFeedbackFail below. The
                // submission carries the "score" tag.
                NetDataUtilKt.submitFeedback(TrashCleanResultActivity.this, text, null,
                        "score", null, null, TrashCleanResultActivity.this);
            }
        });
    }

    public void showError() {

    }

    /**
     * Waits 1000 ms, then animates for another 1000 ms, so the result is fully shown about 2 s
     * after initView. Both views fade in, grow from zero scale and rise from 200 dp below their
     * final place, all together.
     */
    private void showResultView() {
        BaseApp.postDelayed(() -> {
            try {
                // The views are null once the bindings are cleared, so the animation is skipped if
                // the screen has already gone.
                if (ivCleanIcon == null || tvCleanedSize == null) {
                    return;
                }
                ObjectAnimator alphaAnimatorIcon = ObjectAnimator.ofFloat(ivCleanIcon, "alpha", 0f, 1f);
                ObjectAnimator alphaAnimatorSize = ObjectAnimator.ofFloat(tvCleanedSize, "alpha", 0f, 1f);

                ObjectAnimator scaleXAnimatorIcon = ObjectAnimator.ofFloat(ivCleanIcon, View.SCALE_X, 0f, 1f);
                ObjectAnimator scaleYAnimatorIcon = ObjectAnimator.ofFloat(ivCleanIcon, View.SCALE_Y, 0f, 1f);
                // dp2px converts the 200 dp offset to pixels, so the rise covers the same visual
                // distance at any screen density.
                ObjectAnimator translationYAnimatorIcon = ObjectAnimator.ofFloat(ivCleanIcon, View.TRANSLATION_Y, DisplayUtil.dp2px(200f), 0f);
                ObjectAnimator scaleXAnimatorSize = ObjectAnimator.ofFloat(tvCleanedSize, View.SCALE_X, 0f, 1f);
                ObjectAnimator scaleYAnimatorSize = ObjectAnimator.ofFloat(tvCleanedSize, View.SCALE_Y, 0f, 1f);
                ObjectAnimator translationYAnimatorSize = ObjectAnimator.ofFloat(tvCleanedSize, View.TRANSLATION_Y, DisplayUtil.dp2px(200f), 0f);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(alphaAnimatorIcon, alphaAnimatorSize, scaleXAnimatorIcon, scaleYAnimatorIcon, translationYAnimatorIcon, scaleXAnimatorSize, scaleYAnimatorSize, translationYAnimatorSize);
                set.setDuration(1000);
                set.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    public void onTitleLeftTipPressed() {
        super.onTitleLeftTipPressed();
        finish();
    }

    @Override
    public void onFeedbackSuccess() {
        dismissLoading();
        // The success toast appears at once, while the grade view is hidden 500 ms later.
        BaseApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                gradeView.setViewGone();
            }
        }, 500);
        ToastUtils.showSuccessToast(this);
    }

    @Override
    public void onFeedbackFail() {
        dismissLoading();
        // On failure the grade view stays visible, so the user can rate again.
        ToastUtils.showCompleteToast(this);
    }

    @Override
    public void onFeedbackStart() {
        showLoading();
    }
}
