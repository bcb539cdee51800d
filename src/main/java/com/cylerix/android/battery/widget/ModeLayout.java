/*
 * Vertical list of ModeView rows built from ModeItem data that works as a single-choice selector.
 * setTabs stores the listener and adds one row per item, tagging each row with its item, and a
 * click on a row reports that tag to the listener. setCurrentTab marks a row selected by index and
 * clears the previous one. A click does not change the selection itself, so selection changes only
 * through setCurrentTab.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ModeLayout extends LinearLayout implements View.OnClickListener {

    private View selectedView;

    private int tabCount;

    private OnTabClickListener listener;

    public ModeLayout(Context context) {
        super(context);
        initLayout();
    }

    public ModeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public ModeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onClick(View v) {
        // The cast relies on setTabs having tagged every row with its ModeItem.
        listener.onTabClick((ModeItem) v.getTag());
    }

    /**
     * Out-of-range indexes are ignored, and choosing the row that is already selected does
     * nothing.
     */
    public void setCurrentTab(int index) {
        if (index < tabCount && index >= 0) {
            View oneView = getChildAt(index);
            if (selectedView != oneView) {
                oneView.setSelected(true);
                if (null != selectedView) {
                    selectedView.setSelected(false);
                }

                selectedView = oneView;
            }
        }
    }

    public void setTabs(ArrayList<ModeItem> mode_items, OnTabClickListener listener) {
        this.listener = listener;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A null or empty list still replaces the listener but adds no rows and leaves tabCount
        // unchanged.
        if (mode_items == null || mode_items.size() <= 0) {
            return;
        }
        // Rows are appended, not replaced, so a second call adds another set while tabCount counts
        // only the latest list.
        tabCount = mode_items.size();
        for (int i = 0; i < mode_items.size(); i++) {
            ModeView view = new ModeView(getContext());
            view.setTag(mode_items.get(i));
            view.bindItem(mode_items.get(i));
            view.setOnClickListener(this);
            addView(view, params);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(ModeItem item);
    }
}
