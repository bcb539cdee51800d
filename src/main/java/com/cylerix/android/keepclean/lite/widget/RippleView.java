/*
 * Draws stroked circles that repeatedly grow outward from a point near the view's center. start
 * sets running and kicks the ticker, which adds a Circle and reposts itself every speed ms. onDraw
 * computes each circle's radius from elapsed time, drops it after duration, and redraws every 10
 * ms while circles remain. stop, also called on detach, clears running and the circle list, so the
 * ticker's next run exits and nothing is left on screen.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.pelrivik.android.base.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RippleView extends View {

    private float    initialRadius = 0;
    private long     duration = 2500;
    /**
     * Moves the circles' center down by half its value, or up if negative. An offset of 40 moves
     * it 20 px.
     */
    private int      centerOffset;
    private int      speed = 1500;
    private float    maxRadius;
    private boolean  maxRadiusSet;
    private boolean  running;
    private float    maxRadiusRate = 1.0F;
    private long     lastCircleTime;
    private List<Circle> circles = new ArrayList<>();

    private Interpolator interpolator;
    private Paint        paint;

    public RippleView(Context context) {
        super(context);
        interpolator = new LinearInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        interpolator = new LinearInterpolator();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running here makes the ticker stop reposting once the view leaves the window.
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r;
        Iterator<Circle> it = circles.iterator();
        while (it.hasNext()) {
            Circle c = it.next();
            r = c.getRadius();
            if ((System.currentTimeMillis() - c.startTime) < duration) {
                paint.setAlpha(c.getAlpha());
                // getWidth() / 2 and centerOffset / 2 are integer divisions, so odd values round
                // toward zero. For example, an offset of 5 shifts the center by 2 px.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2 + centerOffset / 2, r, paint);
            } else {
                it.remove();
            }
        }
        if (circles.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // With the default rate of 1.0 the largest ring just touches the shorter side, so a
            // 300×200 view gives 100 px.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    private Runnable ticker = new Runnable() {

        @Override
        public void run() {
            if (running) {
                addCircle();
                postDelayed(ticker, speed);
            }
        }
    };

    public void setCenterOffset(int offset) {
        centerOffset = offset;
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float radius) {
        this.initialRadius = radius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        this.paint.setStyle(style);
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceUtils.dpToPx(2.0F));
    }

    private void addCircle() {
        long now = System.currentTimeMillis();
        // Rejects a call made sooner than speed ms after the previous circle, keeping the rings
        // evenly spaced.
        if (now - lastCircleTime < speed) {
            return;
        }
        Circle c = new Circle();
        circles.add(c);
        invalidate();
        lastCircleTime = now;
    }

    public void start() {
        // Guarded by running, so calling start again while already running does not begin a second
        // ticker chain.
        if (!running) {
            running = true;
            ticker.run();
        }
    }

    public void stop() {
        running = false;
        // Emptying the list means the following onDraw finds no circles and stops scheduling
        // frames.
        circles.clear();
        invalidate();
    }

    private class Circle {

        private long startTime = System.currentTimeMillis();

        float getRadius() {
            // For a 200 px-tall view with defaults, maxRadius is 100, so the ring is still in its
            // fade-in range (alpha about 21) when it is removed at duration.
            float p = (System.currentTimeMillis() - startTime) * 1.0F / duration;
            return initialRadius + interpolator.getInterpolation(p) * (maxRadius - initialRadius);
        }

        // Fades in over the first 140 px of growth, out over the next 140 px
        int getAlpha() {
            float a = 0;
            if (getRadius() <= initialRadius + 140.0F) {
                a = ((getRadius() - initialRadius) / 140.0F) * 255;
            } else if (getRadius() <= initialRadius + 280.0F) {
                a = ((initialRadius + 280.0F - getRadius()) / 140.0F) * 255;
            }
            // Peak alpha is 255 * 0.12 ≈ 30, reached at 140 px of growth. At 70 px, 127.5 * 0.12
            // gives 15. Past 280 px, a stays 0, so the ring is invisible while still drawn until
            // duration ends.
            return (int) (a * 0.12);
        }
    }

}
