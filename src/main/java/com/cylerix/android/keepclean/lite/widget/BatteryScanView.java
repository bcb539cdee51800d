/*
 * Inflates a battery-optimizing card that shows a title, a detail line and a progress percentage.
 * Once progress reaches 100, it waits until at least three seconds have passed since startTime. It
 * then slides the card up by the screen height while fading it out, and the whole view becomes
 * GONE. The attached flag gates progress updates and the delayed exit, and detaching cancels the
 * exit animator.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;
import com.syvitia.common.DisplayUtil;

public class BatteryScanView extends LinearLayout {

    public TextView percentText;

    private Handler handler = new Handler();

    private View scanContainer;
    private ObjectAnimator animator;

    private TextView detailText;
    /**
     * Set when the view is constructed, so the three-second minimum counts from creation rather
     * than from attachment.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Latches on the first progress of 100 or more and is never reset, so later calls are ignored.
     */
    private boolean scanFinished = false;
    private boolean attached = false;

    private TextView titleText;

    public BatteryScanView(Context context) {
        super(context);
        initView();
    }

    public BatteryScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setDetailText(String text) {
        // 8 is View.GONE, so detail updates stop once the exit animation has hidden the view.
        if (8 == getVisibility()) {
            return;
        }
        detailText.setText(getContext().getString(R.string.saving_battery, text));
    }

    private void playExitAnimation() {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat("translationY", 0, -DisplayUtil.getScreenHeight());
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0);

        animator = ObjectAnimator.ofPropertyValuesHolder(scanContainer, holder, holderAlpha);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the exit animation the whole view is hidden, not just the card.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Cancelling a running animator still calls onAnimationEnd, so a view detached mid-exit
        // also ends GONE.
        cancelAnimator();

    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_optimize_battery, this);
        scanContainer = findViewById(R.id.card_scan);
        detailText = findViewById(R.id.text_detail);
        // The empty listener makes the card clickable, so taps on it are consumed instead of
        // reaching views underneath.
        scanContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        percentText = findViewById(androidx.constraintlayout.widget.R.id.percent);


        ViewGroup progressLayout = findViewById(R.id.progressLayout);
        Rect rect = new Rect(0, 0, 0, 0);
        titleText = findViewById(R.id.title);
        String text = getContext().getString(R.string.deep_optimize_battering);
        titleText.setText(text);
    }

    public void setProgress(float progress) {
        // Calls made before attachment or after finishing are dropped.
        if (scanFinished || !attached) {
            return;
        }

        if (progress >= 100) {
            scanFinished = true;
            long t = System.currentTimeMillis() - startTime;
            // For example, reaching 100 at 1200 ms after startTime gives a delay of 1800 ms, while
            // 3500 ms gives 0.
            if (t >= 3000L) {
                t = 0;
            } else {
                t = 3000L - t;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the view may have detached during the delay.
                    if (!attached) {
                        return;
                    }
                    playExitAnimation();
                }
            }, t);
            // Clamps the displayed value, so 104.5 is shown as "100.0". String.valueOf on a float
            // always shows a decimal, so 42 appears as "42.0".
            progress = 100;
        }

        percentText.setText(String.valueOf(progress));
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
