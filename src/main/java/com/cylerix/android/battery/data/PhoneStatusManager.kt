package com.cylerix.android.battery.data

import android.content.Intent
import android.os.BatteryManager

/**
 * Process-wide state; every field starts at zero except isCharging.
 */
object PhoneStatusManager {
    var status = 0
    var level = 0
    var voltage = 0
    var isCharging = true
    var timeMillis = 0L
    /**
     * Seeds level, health status and charging state from a battery broadcast (the sticky one at
     * the module's start); null leaves everything as it is.
     */
    fun init(intent: Intent?) {
        intent ?: return
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        if (scale > 0) level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale
        status = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, status)
        val state = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        isCharging = state == BatteryManager.BATTERY_STATUS_CHARGING || state == BatteryManager.BATTERY_STATUS_FULL
    }

    fun setTemperature(temperature: Double) {
        // The temperature is not kept.
    }
}
