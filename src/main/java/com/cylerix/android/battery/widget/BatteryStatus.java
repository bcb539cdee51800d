/*
 * Compound view that inflates view_battery_status into itself and exposes its value, unit and
 * label text views; setData fills all three in one call.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylerix.android.battery.R;

public class BatteryStatus extends RelativeLayout {

    public TextView valueView;
    public TextView textView;
    public TextView unitView;

    public BatteryStatus(Context context) {
        super(context);
        initViews();
    }

    public BatteryStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors run this, so the public fields are ready as soon as construction finishes.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_battery_status, this);
        valueView = findViewById(R.id.num);
        textView = findViewById(R.id.text);
        unitView = findViewById(R.id.unit);
    }

    /**
     * Arguments come in the order num, unit, text, which differs from the order the fields are
     * declared in.
     */
    public void setData(String num, String unit, String text) {
        valueView.setText(num);
        unitView.setText(unit);
        textView.setText(text);
    }
}
