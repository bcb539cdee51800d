/*
 * Battery entry points that ComponentFactory hands out; each method takes only a Context.
 */
package com.pelrivik.android.base.component.service;

import android.content.Context;

public interface IBatteryProvider {

    void startBatteryOptimizer(Context context);

    void startBatteryActivity(Context context);

    void startBatterySaving(Context context);
}
