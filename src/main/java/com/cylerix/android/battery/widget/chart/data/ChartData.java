package com.cylerix.android.battery.widget.chart.data;

/**
 * One chart point: x is the percent charged, y the capacity in mAh.
 */
public class ChartData {
    private final int unitX;
    private final int unitY;

    public ChartData(int unitX, int unitY) {
        this.unitX = unitX;
        this.unitY = unitY;
    }

    public int getUnitX() {
        return unitX;
    }

    public int getUnitY() {
        return unitY;
    }
}
