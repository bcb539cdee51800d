/*
 * Draws a full faint ring and, over it, a white round-capped arc whose length follows the stored
 * percent. setPercentValue clamps the value and redraws at once. setPercentAnim drives that same
 * setter from a one-second animator. Both paints share one stroke width, which onDraw also uses to
 * inset the oval.
 */
package com.cylerix.android.battery.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home gauge: a ring whose filled arc is the battery percent.
 */
public class BatteryMainView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int percent;
    private ValueAnimator animator;

    public BatteryMainView(Context context) {
        this(context, null);
    }

    public BatteryMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts a 12 dp stroke to pixels; on a density-2 screen this gives 24 px.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
    }

    public void setPercentValue(int percent) {
        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0, and the sweep in onDraw never
        // passes a full circle.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /** Sweeps the arc from 0 up to the percent. */
    public void setPercentAnim(int percent) {
        // Cancels a sweep that is still running; otherwise two animators would both call
        // setPercentValue and the arc would jump between their values.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, Math.max(0, Math.min(100, percent))).setDuration(1000);
        animator.addUpdateListener(a -> setPercentValue((Integer) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke on every side
        // to keep the outer half from being clipped at the view's edges.
        float half = trackPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise 3.6 degrees per percent, so 75
        // gives 270 degrees.
        canvas.drawArc(oval, -90, percent * 3.6f, false, arcPaint);
    }
}
