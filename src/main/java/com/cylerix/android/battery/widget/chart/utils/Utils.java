/*
 * Text measurement helpers for chart drawing, plus the chart's y-axis maximum, derived from the
 * device's battery capacity.
 */
package com.cylerix.android.battery.widget.chart.utils;

import android.graphics.Paint;

import com.cylerix.android.battery.util.CommonUtils;
import com.pelrivik.android.base.BaseApp;

public class Utils {

    /**
     * Shared buffer refilled on every getTextHeight call instead of allocating new metrics each
     * time.
     */
    private static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public static float measureText(Paint paint, String str) {
        return paint.measureText(str);
    }

    public static int getTextHeight(Paint paint) {
        paint.getFontMetrics(fontMetrics);
        // Ascent is negative in font metrics, so the absolute values are summed to get the full
        // line height.
        return (int) (Math.abs(fontMetrics.ascent) + Math.abs(fontMetrics.descent));
    }

    /**
     * Rounds capacity up to the next thousand within 3000–10000, e.g. 4200 gives 5000, 2500 gives
     * 3000 and 12000 gives 10000.
     */
    public static float getMaxScale() {

        double capacity = CommonUtils.getBatteryCapacity(BaseApp.getInstance().getContext());
        if (capacity <= 3000) {
            return 3000;
        } else if (capacity > 3000 && capacity <= 4000) {
            return 4000;
        } else if (capacity > 4000 && capacity <= 5000) {
            return 5000;
        } else if (capacity <= 6000) {
            return 6000;
        } else if (capacity <= 7000) {
            return 7000;
        } else if (capacity <= 8000) {
            return 8000;
        } else if (capacity <= 9000) {
            return 9000;
        } else {
            return 10000;
        }
    }
}
