/*
 * Reads the app's Config object from SPHelper under "config", caches it in a file-level variable,
 * and turns its string fields into typed thresholds with fixed fallbacks.
 */
package com.cylerix.android.keepclean.lite.utils

import com.cylerix.android.keepclean.lite.data.net.model.Config
import com.pelrivik.android.base.utils.SPHelper

private var config: Config? = null

/**
 * Unparsable text gives the default, e.g. ("abc", 5) returns 5.
 */
fun parseIntOr(freq: String, defaultValue: Int): Int {
    var result = defaultValue
    try {
        result = freq.toInt()
    } catch (e: NumberFormatException) {
    }
    return result
}

/**
 * Cache freshness comes from isFastDoubleClick and its shared lastClickTime: the cached value is
 * served while under 1,000,000 ms have passed since the last reset, otherwise it is re-read, which
 * also resets that timestamp. A re-read can return null.
 */
fun getConfig(): Config? {
    if (config != null && isFastDoubleClick()) {
        return config
    }
    config = SPHelper.getInstance().getObject("config", Config::class.java)
    return config
}

fun isScoreFeedbackEntryEnabled(): Boolean {
    val config = getConfig()
    val switch = config?.score_feedback_entry_switch
    return if (switch != null) {
        switch == "1"
    } else {
        false
    }
}

fun getWaitingPageDelayMillis(): Long {
    val config = getConfig()
    return if (config != null) {
        // Example: "5" gives 5000 ms; a missing field gives 3000, but a missing config gives
        // 30000.
        parseIntOr(config?.waiting_page_delay ?: "3", 3) * 1000L
    } else {
        30000L
    }
}

fun getTrashShowThresholdBytes(): Long {
    val config = getConfig()
    val threshold = config?.client_notification_trash_show_threshold
    return if (threshold != null) {
        // The value is in megabytes: 50 gives 52,428,800 bytes.
        threshold.toLong() * 1024 * 1024
    } else {
        100 * 1024 * 1024L
    }
}

fun getMemoryAlarmThreshold(): Int {
    val config = getConfig()
    val threshold = config?.memory_alarm_threshold
    return if (threshold != null) {
        parseIntOr(threshold, 70)
    } else {
        70
    }
}

fun getBatteryLowAlarmThreshold(): Int {
    val config = getConfig()
    val threshold = config?.battery_low_alarm_threshold
    val value = if (threshold != null) {
        parseIntOr(threshold, 0)
    } else {
        0
    }
    // A value of 0 or unparsable text becomes 30.
    return value.takeUnless { it ==0 }?:30
}
