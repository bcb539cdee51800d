/*
 * Listens for battery-change broadcasts and passes each update on. Charging transitions go to
 * RemoteViewManager. Every ACTION_BATTERY_CHANGED posts a BatteryCommand on RxBus and feeds
 * temperature and level into PhoneStatusManager.
 */
package com.cylerix.android.keepclean.lite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.cylerix.android.keepclean.lite.command.BatteryCommand;
import com.cylerix.android.keepclean.lite.data.PhoneStatusManager;
import com.cylerix.android.keepclean.lite.utils.LogUtil;
import com.cylerix.android.keepclean.lite.utils.RemoteViewManager;
import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.L;

public class BatteryReceiver extends BroadcastReceiver {
    private final String TAG = BatteryReceiver.class.getName();

    /**
     * Per-instance memory of the last charging state. It starts false, so the first broadcast that
     * shows charging counts as a change.
     */
    private boolean isCharging;//充电状态


    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(new BatteryReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        int level = intent.getExtras().getInt("level");// 获得当前电量
        int scale = intent.getExtras().getInt("scale");// 获得总电量
        // The percent uses integer math: level 45 of scale 50 gives 90. A zero scale is reported
        // as 99.
        int percent = scale == 0 ? 99 : (level * 100) / scale;
        float voltage = intent.getIntExtra("voltage", 0);
        float temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

        int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        // FULL counts as charging, so a full battery still on power keeps the charging state.
        boolean charged = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        boolean isDiff = charged != isCharging;
        if (isDiff) {
            RemoteViewManager.INSTANCE.setCharging(charged);
            isCharging = charged;
        }

        L.logDebug("BatteryReceiver isCharging ==>> " + isCharging);

        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            RxBus.getInstance().post(new BatteryCommand(charged, percent, voltage, temperature));
            // The extra is in tenths of a degree Celsius and integer division truncates: 367
            // becomes 36. A missing extra gives -1 / 10, which is 0.
            int temper = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10;//温度
            // This is the raw level, not the percent computed above, so the two agree only when
            // scale is 100.
            int battery = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//电量
            //这里设置的标记
            PhoneStatusManager.INSTANCE.setStatusFlag(temper);
            PhoneStatusManager.INSTANCE.setPhoneStatus(battery);
            LogUtil.Companion.logInfo(TAG, "CPU温度为:" + temper);
            LogUtil.Companion.logInfo(TAG, "电量为:" + battery);
        }

    }
}
