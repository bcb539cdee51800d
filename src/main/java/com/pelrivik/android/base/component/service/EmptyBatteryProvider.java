/*
 * Fallback IBatteryProvider that ComponentFactory supplies when none is registered. Two methods do
 * nothing, and startBatteryActivity only writes an error log.
 */
package com.pelrivik.android.base.component.service;

import android.content.Context;
import android.util.Log;

public class EmptyBatteryProvider implements IBatteryProvider {

    @Override
    public void startBatteryOptimizer(Context context) {

    }

    @Override
    public void startBatteryActivity(Context context) {
        Log.e("EmptyBatteryProvider", "EmptyBatteryProvider  startBatteryActivity ");

    }

    @Override
    public void startBatterySaving(Context context) {

    }
}
