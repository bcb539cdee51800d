package com.cylerix.android.battery.data

/**
 * Process-wide state; every field starts at zero except isCharging.
 */
object PhoneStatusManager {
    var status = 0
    var level = 0
    var voltage = 0
    var isCharging = true
    var timeMillis = 0L
    fun setTemperature(temperature: Double) {
        // The temperature is not kept.
    }
}
