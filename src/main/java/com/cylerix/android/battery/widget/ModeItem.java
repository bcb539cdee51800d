package com.cylerix.android.battery.widget;

/**
 * One power-mode tab: drawable, title and description resource ids.
 */
public class ModeItem {
    public int icon;
    public int title;
    public int desc;

    public ModeItem(int icon, int title, int desc) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
    }

    public int getTitleRes() {
        return title;
    }
}
