/*
 * One row of the mode selector: a vertical, centered container that inflates view_mode and shows
 * an icon, title and description, filled by bindItem from a ModeItem.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerix.android.battery.R;

public class ModeView extends LinearLayout implements View.OnClickListener {

    public ImageView iconView;

    public TextView titleView;
    public TextView descView;

    public ModeView(Context context) {
        super(context);
        initViews(context);
    }

    public ModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        // With attachToRoot set to true, the inflated views become children of this view, which is
        // why findViewById finds them right afterwards.
        LayoutInflater.from(context).inflate(R.layout.view_mode, this, true);
        iconView = findViewById(R.id.icon);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
    }

    /**
     * Empty; ModeLayout registers itself as each row's click listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Reads the icon, title and desc fields of ModeItem directly. Which setText overload runs
     * depends on the declared types of title and desc.
     */
    public void bindItem(ModeItem item) {
        iconView.setImageResource(item.icon);
        titleView.setText(item.title);
        descView.setText(item.desc);
    }
}
