/*
 * Tracks one scan session in file-level state to detect repeated scanning. start() records marker
 * 0 and a source label, each resume or pause appends 2 or 1, and checkAndReport() reports a
 * RepeatScanEvent once the markers show exactly one start and at least two pauses or two resumes.
 * The event text also carries RAM and storage figures, a timestamp and the lifecycle string built
 * by appendLifecycle(). The reported flag is never cleared by reset(), so at most one event is
 * sent per process.
 */
@file:JvmName("RescanUtilKt")

package com.cylerix.android.keepclean.lite.utils

import com.android.pelrivik.statistics.UpEventUtil
import com.android.pelrivik.statistics.event.RepeatScanEvent
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils

private var rescanList: ArrayList<Int>? = null
private var from: String = ""
private var reported: Boolean = false
private var lifecycle: StringBuilder? = null

fun reset() {
    if (rescanList == null) {
        rescanList = arrayListOf()
    } else {
        rescanList?.clear()
    }
    if (lifecycle == null) {
        lifecycle = StringBuilder()
    } else {
        lifecycle?.clear()
    }
}

fun start(form: String) {
    reset()
    from = form
    lifecycle?.append("start")
    lifecycle?.append(",")
    rescanList?.add(0)
}

fun checkOnResume(): Boolean {
    rescanList?.add(2)
    return checkAndReport()
}

fun checkOnPause(): Boolean {
    rescanList?.add(1)
    return checkAndReport()
}

fun reportRescan() {
    if (reported) {
        return
    }
    try {
        val application = BaseApp.getInstance().getApplication()
        val builder = StringBuilder()
        builder.append(",totalram=")
        builder.append(DeviceUtils.getTotalRamMb())
        builder.append(",usedram=")
        builder.append(CleanUnitUtil.getUsedStorageText(application))
        builder.append(",freeram=")
        builder.append(DeviceUtils.getAvailRamSize(application))
        builder.append(",timestamp=")
        builder.append(System.currentTimeMillis())
        builder.append(",from=")
        builder.append(from)
        if (lifecycle != null) {
            builder.append(",lifecycle=")
            builder.append(lifecycle.toString())
        }
        if (rescanList != null) {
            builder.append(",rescanlist=")
            builder.append(rescanList.toString())
        }
        UpEventUtil.reportEventObject(RepeatScanEvent(builder.toString()))
        reported = true
    } catch (ignore: Throwable) {
    }
}

fun checkAndReport(): Boolean {
    var start = 0
    var pause = 0
    var cnt = 0
    // At least three markers are needed. For example, [0,1,1] gives start=1 and pause=2, so it
    // reports, while [0,2,1] gives pause=1 and cnt=1, so it keeps waiting.
    if (rescanList != null && rescanList?.size ?: 0 >= 3) {
        rescanList?.forEach { x ->
            if (x == 0) {
                ++start
            }
            if (1 == x) {
                ++pause
            }
            if (2 == x) {
                ++cnt
            }
        }
        if (1 == start && (pause >= 2 || cnt >= 2)) {
            reportRescan()
            rescanList?.clear()
            // Nulling the list makes later resume and pause calls no-ops until start() or reset()
            // creates a fresh list.
            rescanList = null
            return true
        }
    }
    return false
}

fun appendLifecycle(life: String) {
    lifecycle?.append(life)
    lifecycle?.append(",")
}
