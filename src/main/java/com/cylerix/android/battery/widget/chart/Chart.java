/*
 * Abstract view base for the charts. Each of its three constructors calls init with the context
 * and attributes right after the View constructor, so a subclass does its setup in one override
 * instead of three.
 */
package com.cylerix.android.battery.widget.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base view of the charts: every constructor ends in {@link #init(Context, AttributeSet)}.
 */
public abstract class Chart extends View {

    public Chart(Context context) {
        super(context);
        init(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Empty hook. It runs inside the superclass constructor, before a subclass's own field
     * initializers, so an override must not rely on those fields.
     */
    protected void init(Context context, AttributeSet attrs) {
    }
}
