/*
 * Shows the battery home page with the current percent, an estimated remaining use time, and
 * buttons to the charge, health, mode and scan pages. On start it derives a one-time health
 * percent from the charge counter when the battery is full, and drops expired charge records. Live
 * values arrive through the sticky BatteryReceiveCommand that BatteryReceiver posts, so the page
 * fills in as soon as it subscribes. If permissions are missing, the scan button opens a dialog
 * that sends the user to grant usage access. A timer then polls for the grant and, once it is
 * given, reopens the page and launches the scan.
 */
package com.cylerix.android.battery.ui;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.command.BatteryReceiveCommand;
import com.cylerix.android.battery.data.PhoneStatusManager;
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper;
import com.cylerix.android.battery.model.BatteryModel;
import com.cylerix.android.battery.provider.BatteryModuleProvider;
import com.cylerix.android.battery.ui.base.BaseActivity;
import com.cylerix.android.battery.ui.dialog.PermissionSingleDialog;
import com.cylerix.android.battery.ui.loss.LossActivity;
import com.cylerix.android.battery.ui.mode.ModeActivity;
import com.cylerix.android.battery.util.CommonUtils;
import com.cylerix.android.battery.util.PermissionUtilKt;
import com.cylerix.android.battery.widget.BatteryMainView;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.component.ComponentFactory;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.PermissionsHelper;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class BatteryMainActivity extends BaseActivity {
    /**
     * Request code used to open the usage-access screen and again to finish that screen once
     * access is granted.
     */
    private static final int CODE_REQUEST_USAGE = 101;
    TextView percent;
    TextView useTimeText;
    BatteryMainView batteryMainView;
    private BatteryRecordDaoHelper helper;
    private PermissionSingleDialog mPermissonSingleDialog;
    private Timer checkPermissionTimer;

    /**
     * Read from PhoneStatusManager when the activity is constructed, which gives the last values
     * BatteryReceiver stored. The percent is then kept current by the bus subscription.
     */
    int currentPercent = PhoneStatusManager.INSTANCE.getLevel();
    int healthState = PhoneStatusManager.INSTANCE.getStatus();
    /**
     * Design capacity in mAh, used for both the health estimate and the use-time estimate.
     */
    float capacity;

    @Override
    protected int getLayoutResID() {
        return R.layout.battery_main_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        onClickEvent("BatteryDoctor_Home_Show");
        addStatusBar(R.color.gradient_blue_start);
        mPTitleBarView.setSubPageTitle(R.string.BatteryProtection_Home_Title);
        mPTitleBarView.setBackgroundColorResource(getResources().getColor(R.color.gradient_blue_start));
        percent = (TextView) findViewById(R.id.tv_percent);
        useTimeText = (TextView) findViewById(R.id.tv_times);
        batteryMainView = (BatteryMainView) findViewById(R.id.battery_main_view);
        capacity = (float) CommonUtils.getBatteryCapacity(this);
    }

    @Override
    protected void initData() {
        estimateHealth();
        helper = new BatteryRecordDaoHelper();
        helper.cleanExpiredRecords();
    }

    private void estimateHealth() {
        // Once a value has been stored, the flag 1 makes later calls return early. BatteryReceiver
        // saves charging records only after this flag is set.
        int estimateHealth = SPHelper.getInstance().getInt("is_estimate_health", 0);
        if (estimateHealth == 1) {
            return;
        }
        if (currentPercent != 100) { //没有满电
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager mBatteryManager = (BatteryManager) getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
            // The charge counter is in microampere-hours, so dividing by 1000 gives mAh. At 100%
            // this approximates the current full capacity, e.g. 3,600,000 becomes 3600, and with a
            // 4000 mAh design capacity health is 90.
            Long chargeCounter = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            chargeCounter = chargeCounter / 1000;
            // A capacity of 0 makes the float division Infinity, which casts to Integer.MAX_VALUE
            // and takes the over-100 branch.
            int health = (int) (chargeCounter / capacity * 100);
            if (health < 80 && healthState == BatteryManager.BATTERY_HEALTH_GOOD) { //小于80，随机取86到94之间的数字
                int addHealth = new Random().nextInt(9) + 86;
                SPHelper.getInstance().putInt("battery_health", addHealth);
                SPHelper.getInstance().putInt("is_estimate_health", 1);
            }
            // A computed health of exactly 80 matches none of the three branches, so nothing is
            // saved and the estimate is tried again on a later visit at 100%. A health state other
            // than good also saves nothing.
            if (health > 80 && health <= 100 && healthState == BatteryManager.BATTERY_HEALTH_GOOD) { //大于80
                SPHelper.getInstance().putInt("battery_health", health);
                SPHelper.getInstance().putInt("is_estimate_health", 1);
            }
            if (health > 100 && healthState == BatteryManager.BATTERY_HEALTH_GOOD) { //大于100
                SPHelper.getInstance().putInt("battery_health", 100);
                SPHelper.getInstance().putInt("is_estimate_health", 1);
            }
        } else {
            // Before Lollipop no charge counter is read, so only the health state decides.
            if (healthState == BatteryManager.BATTERY_HEALTH_GOOD) {
                // Stores a value from 86 to 94.
                int randomHealth = new Random().nextInt(9) + 86;
                SPHelper.getInstance().putInt("battery_health", randomHealth);
                SPHelper.getInstance().putInt("is_estimate_health", 1);
            }
        }
    }

    @Override
    protected void initListener() {
        // The sticky subscription replays the latest model right away. bindToLifecycle ends it
        // with the page, and errors are only logged.
        RxBus.getInstance().toObservableSticky(BatteryReceiveCommand.class).compose(bindToLifecycle()).subscribe(command -> {
            BatteryModel batteryModel = command.batteryModel;
            percent.setText(String.valueOf(batteryModel.getPercent()));
            currentPercent = batteryModel.getPercent();
            batteryMainView.setPercentValue(currentPercent);
            long useTime;
            // Full-charge use time in milliseconds is computed once from capacity and cached, and
            // 0 counts as not cached. For 4000 mAh it is about 87,360,000 ms, roughly 24.3 hours.
            long tempTime = SPHelper.getInstance().getLong("battery_use_time", 0L);
            if (tempTime == 0) {
                useTime = (long) (capacity / 3000.0f * 6.552E07f); //按每3000mAh约18.2小时估算满电可用时间
                SPHelper.getInstance().putLong("battery_use_time", useTime);
            } else {
                useTime = tempTime;
            }
            // Scaled by the current percent, e.g. 50% of 87,360,000 ms gives 43,680,000 ms of
            // remaining time.
            useTime = (long) (useTime * (currentPercent / 100.0f));
            L.logDebug("BatteryMainActivity percent " + currentPercent + " useTime " + useTime + " " + CommonUtils.formatRemainingTime(useTime, this));
            useTimeText.setText(CommonUtils.formatRemainingTime(useTime, this));
        }, throwable -> {
            L.logDebug("battery error : " + throwable.toString());
        });
    }

    @Override
    protected void injectorCompontent() {
        // Registers this module's provider with the shared component factory, so other modules can
        // open the battery screens and start the receiver.
        ComponentFactory.getInstance().setBatteryProvider(new BatteryModuleProvider());
    }

    public void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.charge) {
            onClickEvent("BatteryDoctor_Home_Charing_Click");
            startActivity(ChargeActivity.class);
        } else if (id == R.id.health) {
            onClickEvent("BatteryDoctor_Home_Healtty_Click");
            startActivity(LossActivity.class);
        } else if (id == R.id.mode) {
            onClickEvent("BatteryDoctor_Home_Style_Click");
            startActivity(ModeActivity.class);
        } else if (id == R.id.btn_scan) {
            onClickEvent("BatteryDoctor_Home_testing_Click");
            // The scan opens only when no permission is missing. Otherwise the dialog asks for
            // usage access.
            if (PermissionUtilKt.getMissingPermissions(this).size() == 0) {
                ComponentFactory.getInstance().getCleanProvider().startCleanActivity(BatteryMainActivity.this);
            } else {
                showPermissionDialog();
            }
        }
    }

    private void showPermissionDialog() {
        mPermissonSingleDialog = new PermissionSingleDialog();
        mPermissonSingleDialog.setPermissionName(PermissionUtilKt.getAppUsePermissionText(this));
        mPermissonSingleDialog.setOriginId(R.string.PhoneBoost_AccessibilityPermission_Dialoge1);
        mPermissonSingleDialog.show(getSupportFragmentManager(), "");
        // Confirm opens the usage-access settings and starts polling for the grant.
        mPermissonSingleDialog.setConfirmClick(() -> {
            PermissionsHelper.requestUsagePermission(this, CODE_REQUEST_USAGE);
            checkPermissionTimer();
            return null;
        });
    }

    // Polls every second until all permissions are granted, then restarts the page and starts the scan
    private void checkPermissionTimer() {
        // The null check keeps a second confirm from starting another polling timer.
        if (checkPermissionTimer == null) {
            checkPermissionTimer = new Timer();
            checkPermissionTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread, so UI work is posted through
                    // BaseApp.runOnUiThread.
                    if (BatteryMainActivity.this.isFinishing()) {
                        return;
                    }
                    if (PermissionUtilKt.getMissingPermissions(getApplicationContext()).size() == 0) {
                        BaseApp.runOnUiThread(() -> {
                            if (mPermissonSingleDialog != null) {
                                mPermissonSingleDialog.dismissAllowingStateLoss();
                                mPermissonSingleDialog = null;
                            }
                            // Stopping the timer here ends the polling once access is granted.
                            if (checkPermissionTimer != null) {
                                checkPermissionTimer.cancel();
                                checkPermissionTimer = null;
                            }
                            // finishActivity closes any screen this page started for the
                            // CODE_REQUEST_USAGE result, before the page and the scan are
                            // reopened.
                            finishActivity(CODE_REQUEST_USAGE);
                            startActivity(BatteryMainActivity.class);
                            ComponentFactory.getInstance().getCleanProvider().startCleanActivity(getApplicationContext());
                        });
                    }
                }
            }, 0, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling if the page closes before access is granted.
        if (checkPermissionTimer != null) {
            checkPermissionTimer.cancel();
            checkPermissionTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Animates the gauge to the latest known percent each time the page returns to the
        // foreground.
        batteryMainView.setPercentAnim(currentPercent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When finishing, the timer is stopped here, ahead of onDestroy. The field stays set until
        // onDestroy clears it.
        if (isFinishing()) {
            try {
                if (checkPermissionTimer != null) {
                    checkPermissionTimer.cancel();
                    checkPermissionTimer.purge();
                }
            } catch (Throwable throwable) {
            }
        }
    }
}
