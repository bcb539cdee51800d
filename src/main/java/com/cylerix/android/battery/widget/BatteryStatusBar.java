/*
 * Status strip with two alternate panels: a charging panel with three stage labels and a usage
 * panel with three remaining-time estimates. setChargeStatus shows the charging panel and
 * highlights one stage by battery level. setUsingStatus shows the usage panel only when a scaled
 * stored use time is nonzero. Each setter hides the other panel, so callers switch state by
 * calling the matching setter.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.util.CommonUtils;
import com.pelrivik.android.base.utils.SPHelper;

public class BatteryStatusBar extends RelativeLayout {

    ConstraintLayout chargeLayout;
    ConstraintLayout usingLayout;
    public TextView using1View;
    public TextView using2View;
    public TextView using3View;

    public TextView normalChargeView;
    public TextView charging2View;
    public TextView turbulentView;

    public BatteryStatusBar(Context context) {
        super(context);
        initViews();
    }

    public BatteryStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setGravity(CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_battery_status_bar, this);
        chargeLayout = findViewById(R.id.layout_charge);
        usingLayout = findViewById(R.id.layout_using);
        using1View = findViewById(R.id.using1);
        using2View = findViewById(R.id.using2);
        using3View = findViewById(R.id.using3);

        normalChargeView = findViewById(R.id.tv_normal_charge);
        charging2View = findViewById(R.id.tv_charging_2);
        turbulentView = findViewById(R.id.tv_turbulent);
    }

    /**
     * One label gets color c1 and the pressed state while the other two get t7. Below 80 it is the
     * first label, exactly 100 the third, and 80 to 99 the second; levels above 100 also fall into
     * the middle branch.
     */
    public void setChargeStatus(int batteryLevel) {
        usingLayout.setVisibility(GONE);
        chargeLayout.setVisibility(VISIBLE);
        if (batteryLevel < 80) {
            normalChargeView.setTextColor(getResources().getColor(R.color.c1));
            charging2View.setTextColor(getResources().getColor(R.color.t7));
            turbulentView.setTextColor(getResources().getColor(R.color.t7));
            normalChargeView.setPressed(true);
            charging2View.setPressed(false);
            turbulentView.setPressed(false);
        } else if (batteryLevel == 100) {
            normalChargeView.setTextColor(getResources().getColor(R.color.t7));
            charging2View.setTextColor(getResources().getColor(R.color.t7));
            turbulentView.setTextColor(getResources().getColor(R.color.c1));
            normalChargeView.setPressed(false);
            charging2View.setPressed(false);
            turbulentView.setPressed(true);
        }
        else {
            normalChargeView.setTextColor(getResources().getColor(R.color.t7));
            charging2View.setTextColor(getResources().getColor(R.color.c1));
            turbulentView.setTextColor(getResources().getColor(R.color.t7));
            turbulentView.setPressed(false);
            normalChargeView.setPressed(false);
            charging2View.setPressed(true);

        }
    }

    public void setUsingStatus(int batteryLevel) {
        // Scales the stored battery_use_time by the level as a fraction: 36,000,000 ms at 50
        // percent gives 18,000,000 ms. The first label then shows 79 percent of that, 14,220,000
        // ms, which formats as 3 hours 57 minutes.
        long useTime = (long) (SPHelper.getInstance().getLong("battery_use_time", 0L) * (batteryLevel * 1.0f / 100));
        // A zero product, from no stored time or a level of 0, hides the usage panel; the charging
        // panel is hidden either way.
        if (useTime != 0){
            using1View.setText(CommonUtils.formatRemainingTime((long) (0.79 * useTime), getContext()));
            using2View.setText(CommonUtils.formatRemainingTime((long) (0.58 * useTime), getContext()));
            using3View.setText(CommonUtils.formatRemainingTime((long) (0.69 * useTime), getContext()));
            usingLayout.setVisibility(VISIBLE);
        }else {
            usingLayout.setVisibility(GONE);
        }
        chargeLayout.setVisibility(GONE);
    }
}
