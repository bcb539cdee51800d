/*
 * Draws a horizontal bar split at a percentage of the view's width, with the left part in the more
 * opaque fill color and the rest in the translucent one. Callers push a new value through
 * setPercent, which triggers a repaint.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MainPercentView extends View {

    private Paint fillPaint, strokePaint;
    /**
     * Expected on a 0–100 scale, and 0 until setPercent is first called.
     */
    private float percent;

    public MainPercentView(Context context) {
        this(context, null);
    }

    public MainPercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#cc2887f4"));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#4d2887f4"));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        // Dividing by 100f keeps the math in floats before truncating. For example, width 400 and
        // percent 25 give filledX = 4 * 25 = 100.
        int filledX = (int) (width / 100f * percent);
        canvas.drawRect(new Rect(0, 0, filledX, getHeight()), fillPaint);
        canvas.drawRect(new Rect(filledX, 0, width, getHeight()), strokePaint);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        // Requests a redraw so draw runs again with the new split.
        invalidate();
    }

}
