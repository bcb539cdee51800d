/*
 * Keeps the last percent given and draws it, rounded, as white centred 14 sp text over the bar
 * after the parent has drawn.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Home storage gauge: the used-storage bar of MainPercentView with its percentage written on it.
 */
public class HomeProgressView extends MainPercentView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float percentValue;

    public HomeProgressView(Context context) {
        this(context, null);
    }

    public HomeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** percent of storage used, 0–100 */
    public void setPercentValue(float percent) {
        percentValue = percent;
        setPercent(percent);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Centres the text box vertically. ascent is negative, so with ascent -13 and descent 4
        // the baseline sits 4.5 px below the middle.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Math.round turns 62.5 into 63%.
        canvas.drawText(Math.round(percentValue) + "%", getWidth() / 2f, y, textPaint);
    }
}
