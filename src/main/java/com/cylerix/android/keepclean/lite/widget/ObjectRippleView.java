/*
 * Animates hexagonal ripples that grow from the view's center and fade out. After start, the
 * ticker runnable calls addCircle and reposts itself every speed ms for as long as running is
 * true. Each Circle records its birth time, and onDraw derives its radius and alpha from elapsed
 * time over duration. onDraw also drops circles whose duration has passed and schedules another
 * frame in 10 ms while any remain. maxRadius defaults to 1.2 times half the smaller side unless
 * setMaxRadius fixed it.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectRippleView extends View {

    /**
     * Read by the ticker each time it runs. Setting it false stops the reposting, while circles
     * already added still play out.
     */
    public boolean running;

    private float    initialRadius = 0;
    private long     duration = 4000;
    private int      speed = 1500;
    private float    maxRadius;
    private boolean  maxRadiusSet;
    private float    maxRadiusRate = 1.2F;
    /**
     * Time of the last added circle. addCircle refuses a new one until speed ms have passed, so
     * extra ticker calls cannot bunch circles together.
     */
    private long     lastCircleTime;
    private List<Circle> circles = new ArrayList<>();

    private Interpolator interpolator;
    private Paint        paint;
    private Path path;

    public ObjectRippleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        interpolator = new LinearInterpolator();
        initPaint();
    }

    public ObjectRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        interpolator = new LinearInterpolator();
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r;
        Iterator<Circle> it = circles.iterator();
        while (it.hasNext()) {
            Circle c = it.next();
            r = c.getRadius();
            // Removal goes through the iterator, so the list can shrink mid-loop without a
            // ConcurrentModificationException.
            if ((System.currentTimeMillis() - c.startTime) < duration) {
                paint.setAlpha(c.getAlpha());
                canvas.drawPath(buildHexagon(r), paint);
            } else {
                it.remove();
            }
        }
        // Frames keep coming only while circles exist. Once the list is empty, drawing idles until
        // addCircle invalidates again.
        if (circles.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // A 300×200 view gives 200 * 1.2 / 2 = 120 px, reaching past the shorter half-side of
            // 100 px.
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

    /**
     * Sets running and starts the ticker; a chain already posted is removed first, so a second
     * start does not run two chains.
     */
    public void start() {
        removeCallbacks(ticker);
        running = true;
        ticker.run();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    public void setCenterOffset(int offset) {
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

    /**
     * Also marks the radius as fixed, so later size changes leave it alone.
     */
    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    /**
     * Only read in onSizeChanged, so a new rate takes effect at the next size change and not at
     * all once setMaxRadius was called.
     */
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
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void addCircle() {
        long now = System.currentTimeMillis();
        if (now - lastCircleTime < speed) {
            return;
        }
        Circle c = new Circle();

        circles.add(c);
        invalidate();
        lastCircleTime = now;
    }

    // Builds a hexagon of the given radius around the view's center
    private Path buildHexagon(float radius) {
        float r = radius;
        // The side vertices of a regular hexagon sit at ±sqrt(3)/2 * r horizontally and ±r/2
        // vertically, with the top and bottom vertices at ±r.
        float tan = (float) Math.sqrt(3);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // One Path object is reset and refilled for each circle, so a returned path is only valid
        // until the next call.
        path.reset();
        path.moveTo(centerX, centerY);
        path.lineTo(centerX, centerY - r);
        path.lineTo(centerX + (tan * r / 2), centerY - (r / 2));
        path.lineTo(centerX + (tan * r / 2), centerY + (r / 2));
        path.lineTo(centerX, centerY + r);
        path.lineTo(centerX - (tan * r / 2),  centerY + (r / 2));
        path.lineTo(centerX - (tan * r / 2), centerY - (r / 2));
        path.lineTo(centerX, centerY - r);
        path.close();

        return path;
    }

    private class Circle {

        /**
         * Captured when the circle is created, and all of its timing is measured from this value.
         */
        private long startTime = System.currentTimeMillis();

        float getRadius() {
            // p runs from 0 toward 1 over duration. At 2000 ms of the default 4000, with a linear
            // interpolator, initialRadius 0 and maxRadius 120, the radius is 60.
            float p = (System.currentTimeMillis() - startTime) * 1.0F / duration;
            return initialRadius + interpolator.getInterpolation(p) * (maxRadius - initialRadius);
        }

        float getProgress() {
            return (System.currentTimeMillis() - startTime) * 1.0F / duration;
        }

        int getAlpha() {
            float a = (1 - getProgress()) * 255;
            // Starts at 60% of full opacity and falls linearly. At progress 0.5, (1 - 0.5) * 255 =
            // 127.5, and 127.5 * 0.6 truncates to 76.
            return (int) (a * 0.6);
        }
    }

}
