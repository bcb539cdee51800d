/*
 * Inflates a cooling-optimization card with a title and a progress percentage. Updates are
 * accepted only while the view is attached and until progress first reaches 100. At that point the
 * display is clamped to 100 and a delayed runnable is posted. Unlike the battery view it has no
 * exit animation, so the card stays visible.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerix.android.keepclean.lite.R;

public class CPUScanView extends LinearLayout {

    public TextView percentText;

    private Handler handler = new Handler();

    private View scanContainer;

    private boolean scanFinished = false;
    private boolean attached = false;
    private long startTime;

    private TextView titleText;

    public CPUScanView(Context context) {
        super(context);
        initView();
    }

    public CPUScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Reset on every attach, so the three-second window counts from the latest attachment.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_optimize_cpu, this);
        scanContainer = findViewById(R.id.card_scan);
        // Makes the card clickable so taps do not fall through to views underneath.
        scanContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        percentText = findViewById(androidx.constraintlayout.widget.R.id.percent);

        ViewGroup progressLayout = findViewById(R.id.progressLayout);
        Rect rect = new Rect(0, 0, 0, 0);
        titleText = findViewById(R.id.title);
        String text = getContext().getString(R.string.deep_optimize_cooling);
        titleText.setText(text);
    }

    public void setProgress(float progress) {
        // Once finished, or while detached, updates are ignored, and scanFinished is never reset.
        if (scanFinished || !attached) {
            return;
        }

        if (progress >= 100) {
            scanFinished = true;
            long t = System.currentTimeMillis() - startTime;
            // For example, attaching at T and reaching 100 at T+500 gives a delay of 2500 ms.
            if (t >= 3000L) {
                t = 0;
            } else {
                t = 3000L - t;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!attached) {
                        return;
                    }
                }
            }, t);
            // Clamps the shown value, for example 120 becomes "100.0".
            progress = 100;
        }

        percentText.setText(String.valueOf(progress));
    }
}
