/*
 * Shows a junk-size counter that shrinks while the selected junk is deleted in the background,
 * then moves on to the result screen. initData copies the paths from the static hand-off list and
 * sets the animation length. It then builds the animator and starts the io-thread clean alongside
 * it. The animator end listener and the clean subscriber each set a flag, and whichever finishes
 * second calls showAds. showAds either opens the result screen at once or waits for the ad-close
 * bus event, which leads to finishThisPage. Pressing back cancels the animation, blocks the ad
 * path and opens the result screen directly.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.ADHelper;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.command.CleanIAdCloseCommand;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil;
import com.cylerix.android.keepclean.lite.utils.CleanUtils;
import com.cylerix.android.keepclean.lite.utils.IntentUtil;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrashCleanAnimationActivity extends BaseActivity {
    TextView tvCleanedSize;
    TextView tvUnit;
    View mLayoutMain;
    long mTotalSize;
    boolean isCleanRam;
    /**
     * Static hand-off slot read once in initData: its paths are copied into trashList and the slot
     * is set back to null, so the static field does not keep the list after this page has taken
     * it.
     */
    public static List<String> sTrashList = null;
    private List<String> trashList;
    /**
     * Size in bytes from the intent extra, 0 when absent; it seeds mTotalSize and picks the
     * animation length.
     */
    long trashSize;
    private int mFrom;
    /**
     * Animation length in milliseconds, set in initData before initAnimator reads it: 2000 below 1
     * GiB, otherwise 4000.
     */
    int duration;
    private Handler mHandler = new Handler();
    private long TIME_MILLI_PERCENTAGE_ANIMATION = TimeUnit.MILLISECONDS.toMillis(3000);
    ValueAnimator mValueAnimator;
    /**
     * Set when the background clean ends, on success or error; paired with isAnimationEnd so that
     * whichever of the two is set second triggers showAds.
     */
    boolean isCleanComplete = false;
    private boolean isAnimationEnd = false;

    /**
     * True once showAds has run; onStop reports a missed interstitial only when the page finishes
     * without getting here.
     */
    private boolean showAd;
    /**
     * Set on back press; it stops both the animation end and the clean end from calling showAds.
     */
    private boolean isCancleValueAnimation = false;

    // 完成该页面
    private void finishThisPage() {
        // Runs on the main thread because it touches views; the counter is reset to 0 before the
        // page closes, and the result screen is started with the origin code and the full cleaned
        // size.
        BaseApp.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (tvCleanedSize != null) {
                    tvCleanedSize.setText("0");
                }
                TrashCleanAnimationActivity.this.finish();
                IntentUtil.startTrashCleanResult(TrashCleanAnimationActivity.this, mFrom, mTotalSize);
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.act_trash_clean_animation;
    }

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ADHelper.removeAd(1005);
        addStatusBar();
        UpEventUtil.reportEventWithContext("Sum_Cleaning_Show",
                TrashCleanAnimationActivity.this);
    }

    @Override
    protected void initData() {
        // -1 when the extra is absent; that value matches none of the origin branches below, so
        // only the one-step title and its event apply.
        mFrom = getIntent().getIntExtra("extra_from", -1);

        trashList = new ArrayList<>();
        if (null != sTrashList) {
            trashList.addAll(sTrashList);
        }
        sTrashList = null;

        trashSize = getIntent().getLongExtra("intent_trash_result_size", 0);

        // Example: 500 MB is under 1 GiB (1,073,741,824 bytes), giving 2000 ms, while 3 GiB gives
        // 4000 ms; this must be set before initAnimator runs, because the animator reads it.
        duration = trashSize < 1L * 1024 * 1024 * 1024 ? 2000 : 4000;

        isCleanRam = getIntent().getBooleanExtra("is_clean_ram", false);
        // The counter starts at the full size and the animator counts it down to zero.
        mTotalSize = trashSize;
        StorageSize storageSize = StorageUtil.toStorageSize(mTotalSize);
        tvCleanedSize.setText(CleanUnitUtil.formatStorageSize(storageSize));
        tvUnit.setText(storageSize.unit);
        if (mFrom == 1) {
            // 标题
            mPTitleBarView.setSubPageTitle(R.string.tool_speed_cleaning);
            initAnimator();
            onClickEvent("SpeedCleaning_Cleaning_Show");
        } else {
            onClickEvent("Oneclick_Cleaning_Show");

            mPTitleBarView.setSubPageTitle(R.string.my_one_step_cleanning);
        }
        // A second event keyed on the same origin code; origins not listed here report nothing
        // extra.
        if (mFrom == 1) {
            onClickEvent("Oneclick_Cleaning_Show");
        } else if (mFrom == 0) {
            onClickEvent("Scan_Cleaning_Show");
        } else if (mFrom == 2) {
            onClickEvent("JunkFiles_Cleaning_Show");
        } else if (mFrom == 3) {
            onClickEvent("Notification_Cleaning_Show");
            onClickEvent("Notificationbar_JunkFiles_Cleaning_Show");
        } else if (mFrom == 5) {
            onClickEvent("Notification_JunkFiles_Cleaning_Show");
        }
        // The animator must exist before startClean, which starts it right after subscribing to
        // the background clean.
        initAnimator();
        startClean();
        // Field 6 is Calendar.DAY_OF_YEAR, so the stored value is the day number (1–366) of this
        // clean, not a full date.
        int getCount = Calendar.getInstance().get(6);
        SPHelper.getInstance().putInt("is_daily_clean", getCount);
    }

    @Override
    protected void initListener() {
        // An ad-close event on the bus closes this page and opens the result screen;
        // bindToLifecycle drops the subscription when the page ends, and errors are ignored.
        RxBus.getInstance().toObservable(CleanIAdCloseCommand.class)
                .compose(bindToLifecycle()).subscribe(new Consumer<CleanIAdCloseCommand>() {
                    @Override
                    public void accept(CleanIAdCloseCommand mainCommand) throws Exception {
                        finishThisPage();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private float bgAnimPercent = 0;

    /**
     * Builds an ease-in-out float animator; the values only set the animated value, while the
     * update listener below reads the fraction instead.
     */
    private ValueAnimator getValueAnimatorOfFloat(long duration, float... values) {
        ValueAnimator result = new ValueAnimator();
        result.setFloatValues(values);
        result.setInterpolator(new AccelerateDecelerateInterpolator());
        result.setDuration(duration);
        return result;
    }

    private void initAnimator() {
        mValueAnimator = getValueAnimatorOfFloat(duration, 1f, 0f);
        mValueAnimator.addUpdateListener(valueAnimator -> {
            // The fraction runs from 0 to 1 along the eased curve whatever the 1f-to-0f values
            // are, so the shown size is total*(1-fraction); with 2 GB and a fraction of 0.25 it
            // shows 1.5 GB, and 0 at the end.
            float percentage = valueAnimator.getAnimatedFraction();
            StorageSize storageSize = StorageUtil.toStorageSize((long) (mTotalSize * (1 - percentage)));
            // The views are nulled on unbind, so late frames must not touch them.
            if (null != tvCleanedSize && null != tvUnit) {
                tvCleanedSize.setText(CleanUnitUtil.formatNumber(storageSize.value));
                tvUnit.setText(storageSize.unit);
            }
        });
        mValueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // No ad path is taken once the page is already closing.
                if (isFinishing()) return;
                L.logDebug("onAnimation  End toTrashResultActivity");
                isAnimationEnd = true;
                // If the clean is still running, its subscriber calls showAds instead when it
                // finishes.
                if (isCleanComplete && !isCancleValueAnimation) {
                    showAds();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }


            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void showAds() {
        // Marks that the ad step was reached, so onStop skips its no-arrival report.
        showAd = true;
        BaseApp.runOnMainThread(() -> {
            // If either the show report or the interstitial call returns false, the page closes
            // straight away; otherwise it stays until the ad-close bus event calls finishThisPage.
            if (!AdManager.Companion.reportInsertShow(AdManager.Companion.getInsertAdId(), AdManager.SCENE_JUNK_FILE_CLEAN_RESULT)) {
                finishThisPage();
            } else if (!AdManager.Companion.showInterstitial(this, AdManager.SCENE_JUNK_FILE_CLEAN_RESULT)) {
                finishThisPage();
            }
        });
    }



    /**
     * Runs clean() on an io thread while the counter animation runs at the same time; results are
     * handled on the main thread and dropped once the page's lifecycle ends.
     */
    private void startClean() {
        // The emitted value is ignored; only its arrival matters. If clean() throws, a log line is
        // written and the cleaning still counts as ended, so the result screen opens after the
        // animation.
        Observable.create((ObservableOnSubscribe<Object>) e -> {
            e.onNext(clean());
            e.onComplete();
        })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                .subscribe(o -> {
                    L.logDebug("clean 完成");
                    isCleanComplete = true;
                    // Here the clean finished after the animation, so this side shows the ad; the
                    // same check applies on error.
                    if (isAnimationEnd && !isCancleValueAnimation && !isFinishing()) {
                        showAds();
                    }
                }, e -> {
                    L.logDebug("cleanTrash err :" + e.getMessage());
                    isCleanComplete = true;
                    if (isAnimationEnd && !isCancleValueAnimation && !isFinishing()) {
                        showAds();
                    }
                });
        // Started after the subscription is set up, so the animation and the deletion run in
        // parallel.
        if (null != mValueAnimator) mValueAnimator.start();
    }

    /**
     * Runs on the io thread from startClean. RAM is cleaned first when asked, then each non-empty
     * path is deleted one by one. The per-path count is only logged, and the method returns 0, a
     * value its subscriber ignores.
     */
    public long clean() {
        // 清理内存
        if (isCleanRam) {
            CleanUtils.getInstance().cleanRam(this.getApplicationContext());
        }
        if (null != trashList) {
            L.logDebug("trashList.size ==>> " + trashList.size());
            for (String item : trashList) {
                if (!TextUtils.isEmpty(item)) {
                    long deleted = CleanUtils.getInstance().deletePath(item);
                    L.logDebug("清理了垃圾 ："+ item + " >>>> " + deleted);
                }
            }
            L.logDebug("clean trashList.size ==>> end");
        }
        return 0;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only on a real finish: a missed interstitial is reported if showAds was never reached,
        // and listeners are removed before cancel so that cancel cannot fire onAnimationEnd and
        // start the ad path.
        if (isFinishing()) {
            if (!showAd) {
                AdManager.Companion.reportNoArrivals(AdManager.Companion.getInsertAdId(), 1);
            }
            if (mValueAnimator != null) {
                mValueAnimator.removeAllListeners();
                mValueAnimator.cancel();
                mValueAnimator = null;
            }
        }
    }

    @Override
    public void onPause() {
        if (mValueAnimator != null) {
            // Pausing keeps the counter from running to its end while the page is hidden.
            mValueAnimator.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mValueAnimator != null) {
            // ...and goes on when the page is back.
            mValueAnimator.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // Set before cancel: cancel calls onAnimationEnd, and this flag keeps that call from
        // showing the ad.
        isCancleValueAnimation = true;
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // Back skips the ad and opens the result screen with the full size straight away.
        IntentUtil.startTrashCleanResult(this, mFrom, mTotalSize);
        finish();
    }
}
