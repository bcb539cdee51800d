/*
 * Settings row that inflates view_set_mode_item with a title and a description. Both setData
 * overloads take the title as a string resource id, and the description as either a resource id or
 * ready text.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylerix.android.battery.R;

public class SetModeItemView extends RelativeLayout {

    public TextView titleView;
    public TextView descView;

    public SetModeItemView(Context context) {
        super(context);
        initViews(context);
    }

    public SetModeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_set_mode_item, this, true);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
    }

    /**
     * An int desc is looked up as a string resource, so a number that is not a valid resource id
     * fails to resolve.
     */
    public void setData(int title, int desc) {
        titleView.setText(title);
        descView.setText(desc);
    }

    /**
     * Use this overload for text that is already built, such as a formatted time from CommonUtils.
     */
    public void setData(int title, String desc) {
        titleView.setText(title);
        descView.setText(desc);
    }
}
