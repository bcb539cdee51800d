/*
 * Gives the shared base module its battery entry points. Two of them open battery screens in a new
 * task, and one starts listening for battery change broadcasts.
 */
package com.cylerix.android.battery.provider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.cylerix.android.battery.receiver.BatteryReceiver;
import com.cylerix.android.battery.ui.BatteryMainActivity;
import com.cylerix.android.battery.ui.ChargeActivity;
import com.pelrivik.android.base.component.service.IBatteryProvider;

public class BatteryModuleProvider implements IBatteryProvider {

    @Override
    public void startBatteryActivity(Context context) {
        Log.e("BatteryRouterProvider", "BatteryModuleProvider  startBatteryActivity ");
        Intent intent = new Intent(context, BatteryMainActivity.class);
        // Needed because the caller's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startBatteryOptimizer(Context context) {
        try {
            // ACTION_BATTERY_CHANGED is sticky, so the new receiver gets the current state at
            // once. Each call registers another receiver instance, and any failure is printed and
            // ignored.
            context.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startBatterySaving(Context context) {
        Intent intent = new Intent(context, ChargeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
