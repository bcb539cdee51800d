/*
 * Stand-in for FlycoTabLayout (not served by the registry): a tab strip bound to a ViewPager with
 * the given titles, handed on to the material TabLayout.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class SlidingTabLayout extends TabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        removeAllTabs();
        for (String title : titles) {
            addTab(newTab().setText(title), false);
        }
        TabLayout.Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            current.select();
        }
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
