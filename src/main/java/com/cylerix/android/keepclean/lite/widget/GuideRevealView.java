/*
 * startReveal stores a point in view coordinates and animates a radius over 600 ms, redrawing each
 * frame. onDraw paints the fill circle at that radius, then clears a fixed 40 dp circle at the
 * same point. Nothing is drawn before startReveal.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide overlay: a circle of the fill colour grows from a point until it covers the view, leaving
 * a clear spot at that point so the control it points at stays visible.
 */
public class GuideRevealView extends View {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] mCenter;
    private float mRadius;

    public GuideRevealView(Context context) {
        this(context, null);
    }

    public GuideRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // On its own software layer, CLEAR makes the hole transparent in this view's bitmap, so
        // what lies beneath shows through.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setFillPaintColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    public void startReveal(int[] center) {
        mCenter = center;
        // Distance to the farthest corner. For a 1080 x 1920 view with center (200, 300), this is
        // hypot(880, 1620) ≈ 1843.6 px. Call it after layout, since the size is read here.
        float maxRadius = (float) Math.hypot(Math.max(center[0], getWidth() - center[0]),
                Math.max(center[1], getHeight() - center[1]));
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            mRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCenter == null) {
            return;
        }
        canvas.drawCircle(mCenter[0], mCenter[1], mRadius, mFillPaint);
        canvas.drawCircle(mCenter[0], mCenter[1], 40 * getResources().getDisplayMetrics().density, mHolePaint);
    }
}
