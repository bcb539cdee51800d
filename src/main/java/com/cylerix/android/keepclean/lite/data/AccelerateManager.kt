/*
 * Stores the last accelerate, battery and CPU run times as epoch milliseconds in SPHelper
 * preferences, and reports whether more than five minutes have passed since the accelerate and
 * battery runs. Each update call writes the current time, and the timeout checks compare the
 * current time against the stored value.
 */
package com.cylerix.android.keepclean.lite.data

import com.pelrivik.android.base.utils.SPHelper
import java.util.concurrent.TimeUnit

object AccelerateManager {

    private fun setAccelerateTime(time: Long) {
        SPHelper.getInstance().putLong("accelerate_time", time)
    }

    private fun setBatteryTime(time: Long) {
        SPHelper.getInstance().putLong("battery_time", time)
    }

    private fun setCpuTime(time: Long) {
        SPHelper.getInstance().putLong("cpu_time", time)
    }

    private fun getAccelerateTime(): Long {
        return SPHelper.getInstance().getLong("accelerate_time", 0)
    }

    private fun getBatteryTime(): Long {
        return SPHelper.getInstance().getLong("battery_time", 0L)
    }

    fun updateCpuTime() {
        setCpuTime(System.currentTimeMillis())
    }

    fun updateAccelerateTime() {
        setAccelerateTime(System.currentTimeMillis())
    }

    /**
     * A time never stored reads as 0, so the difference is the full epoch time and the check
     * returns true. A run 4 minutes ago gives 240000 ms, which is not above 300000, so the check
     * returns false.
     */
    fun isBatteryTimeout(): Boolean {
        return System.currentTimeMillis() - getBatteryTime() > TimeUnit.MINUTES.toMillis(
            5
        )
    }

    fun isAccelerateTimeout(): Boolean {
        return System.currentTimeMillis() - getAccelerateTime() > TimeUnit.MINUTES.toMillis(
            5
        )
    }

    fun updateBatteryTime() {
        setBatteryTime(System.currentTimeMillis())
    }
}
