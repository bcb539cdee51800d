/*
 * Shows a live battery screen that is refilled each time a BatteryReceiveCommand arrives on RxBus.
 * The subscription is made in initListener and fills the view fields that
 * ChargeActivity_ViewBinding assigns, so binding must be done before the first event is delivered.
 * Each event takes one of two paths, discharging (remaining use time) or charging (time to full).
 * Both paths end in the ring animation. The charge flags make each switch between the two states
 * report its show event once, and onDestroy disposes the subscription.
 */
package com.cylerix.android.battery.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.battery.R;
import com.cylerix.android.battery.command.BatteryReceiveCommand;
import com.cylerix.android.battery.model.BatteryModel;
import com.cylerix.android.battery.ui.base.BaseActivity;
import com.cylerix.android.battery.util.CommonUtils;
import com.cylerix.android.battery.widget.BatteryStatus;
import com.cylerix.android.battery.widget.BatteryStatusBar;
import com.pelrivik.android.base.CircleProgressBar;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;
import com.blankj.utilcode.util.SpanUtils;

import io.reactivex.disposables.Disposable;

public class ChargeActivity extends BaseActivity {

    /**
     * Length in milliseconds of the first ring animation from 0 to the current percent.
     */
    private static final long PROGRESSBAR_DURATION = 1500L;
    /**
     * --动画--
     */
    private ValueAnimator mAnimator;
    private BatteryModel model;
    /**
     * Together with showDischarge, records which state was last reported, so a repeated event in
     * the same state sends no new report.
     */
    private boolean showCharged;
    private boolean showDischarge;
    private Disposable mBatteryDisposable;

    TextView parentBattery;
    TextView chargeTime;
    TextView chargeStatus;
    CircleProgressBar progressBar;
    RelativeLayout lyCapacity;
    TextView health;
    TextView technology;
    TextView capacity;
    TextView chargedTime;
    BatteryStatusBar batteryStatusBar;
    BatteryStatus batteryTemp;
    BatteryStatus batteryV;
    BatteryStatus batteryElectricity;
    RelativeLayout layout_ad;
    TextView btnLeft;

    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reported once per creation of the activity, because initView runs as part of the setup.
        onClickEvent("NotificationBarChargingMasterClick");
        mPTitleBarView.setVisibility(View.GONE);
        addStatusBar(R.color.gradient_blue_start);
    }

    @Override
    protected void initData() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // Every event overwrites model and rewrites all texts, so the screen always shows the
        // latest reading.
        mBatteryDisposable = RxBus.getInstance().toObservableSticky(BatteryReceiveCommand.class).subscribe(command -> {
            model = command.batteryModel;
            double capacity = CommonUtils.getBatteryCapacity(this);
            batteryTemp.setData(model.getTemperature(), "℃", getString(R.string.ChargeProtection_Temperature));
            batteryV.setData(model.getVoltage(), "V", getString(R.string.ChargeProtection_Voltage));
            // Current charge in mAh is the design capacity scaled by the percent, truncated to
            // int; for example 4000 mAh at 57% gives 4000 * 57 / 100 = 2280.
            batteryElectricity.setData(String.valueOf((int) (capacity * model.getPercent() / 100)), "mAh", getString(R.string.PowerSaving_Current_Capacity));
            health.setText(model.getStatus());
            this.capacity.setText(((int) capacity) + "mAh");
            technology.setText(model.getTechnology());

            long lastFull = SPHelper.getInstance().getLong("last_time_full_charged", 0L);
            // A stored 0 is the default and means no full charge has been recorded, so the
            // fallback text is shown instead of an elapsed time.
            if (lastFull != 0) {
                chargedTime.setText(CommonUtils.formatDuration(System.currentTimeMillis() - lastFull));
            } else {
                chargedTime.setText(R.string.BatteryProtection_Recharge_Detail_noLastRecharge);
            }
            parentBattery.setText("" + model.getPercent());
            if (!model.isCharging()) {
                // 放电
                upShowDisCharge();
                chargeStatus.setText(R.string.BatteryProtection_Recharge_Discharging);
                // The stored use time is scaled by the remaining percent; for example 1000 at 40%
                // gives 1000 * 40 / 100f = 400. The float division keeps the fraction until the
                // cast to long truncates it.
                long leftTime = (long) (SPHelper.getInstance().getLong("battery_use_time", 0L) * model.getPercent() / 100f);
                chargeTime.setText(getString(R.string.PowerSaving_Estimate_Remain_Use) + CommonUtils.formatRemainingTime(leftTime, getApplicationContext()));
                chargeTime.setVisibility(View.VISIBLE);
                batteryStatusBar.setUsingStatus(model.getPercent());
            } else {
                // 充电
                upShowCharge();
                chargeTime.setVisibility(View.VISIBLE);
                chargeStatus.setText(R.string.ChargeProtection_Charing);
                batteryStatusBar.setChargeStatus(model.getPercent());

                // Minutes to full equal missing percent times capacity over current, times 60. For
                // example, 80% with 4000 mAh and a current of 1000 gives 20 * 4000 / 100000 * 60 =
                // 48. The value is worked out before the checks below, so when current is 0 it
                // goes unused because that branch hides the text.
                int remainingTime = (int) ((100 - model.getPercent()) * capacity / (model.getCurrent() * 100) * 60);
                // At 100% the remaining-minutes figure from the model is shown if non-zero;
                // otherwise the charged text is shown.
                if (model.getPercent() == 100) {
                    if (model.getRemainingMinutes() != 0) {
                        chargeTime.setText(new SpanUtils()
                                .append(getString(R.string.ChargeProtection_31))
                                .append(getString(R.string.ChargeProtection_Minutes, model.getRemainingMinutes()))
                                .create());
                    } else {
                        chargeTime.setText(R.string.ChargeProtection_Chared);
                    }
                } else if (model.getCurrent() == 0) {
                    chargeTime.setVisibility(View.GONE);
                } else {
                    chargeTime.setText(new SpanUtils()
                            .append(getString(R.string.ChargeProtection_LastTime))
                            .append(CommonUtils.formatRemainingMinutes(remainingTime, getApplicationContext()))
                            .create());
                }
            }
            setAnimation(progressBar, model.getPercent());
        }, e -> {
            L.logDebug("battery error : " + e.toString());
        });
    }

    @Override
    public void onDestroy() {
        // The subscription is made in initListener, so this guards against teardown when it was
        // never created. Disposing stops events from reaching views that are being destroyed.
        if (mBatteryDisposable != null) {
            mBatteryDisposable.dispose();
        }
        super.onDestroy();
    }

    private void setAnimation(CircleProgressBar progressBar, int percent) {
        // Only an empty ring is animated from 0; once it holds any progress, later events set the
        // value directly without animation.
        if (progressBar.getProgress() > 0) {
            progressBar.setProgress(percent);
        } else {
            mAnimator = ValueAnimator.ofInt(0, percent).setDuration(PROGRESSBAR_DURATION);
            mAnimator.addUpdateListener(animation -> progressBar.setProgress((Integer) animation.getAnimatedValue()));
            mAnimator.start();
        }
    }

    private void upShowCharge() {
        // Both flags start false, so the first charging event reports. A later discharge clears
        // this flag, so the next charge reports again.
        if (!showCharged) {
            UpEventUtil.reportEventByName("BatteryDoctor_Charing_Charing_Show");
            showCharged = true;
            showDischarge = false;
        }
    }

    private void upShowDisCharge() {
        if (!showDischarge) {
            UpEventUtil.reportEventByName("BatteryDoctor_Charing_Discharing_Show-charging_Show");
            showCharged = false;
            showDischarge = true;
        }
    }
}
