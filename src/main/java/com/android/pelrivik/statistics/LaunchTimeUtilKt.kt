@file:JvmName("LaunchTimeUtilKt")

package com.android.pelrivik.statistics

private var startTime = 0L

private var hasReported = false

fun setStartTime(now: Long) {
    startTime = now
}
fun getStartTime(): Long {
    return startTime
}
// Reports the launch duration once, in units of 100 ms, when it is positive and under a minute.
fun reportLaunchTime(now: Long) {
    if (hasReported || now - startTime <= 0 || now - startTime >= 60000 || startTime <= 0) {
        return
    }
    hasReported = true
    // Integer division truncates, so 2350 ms is sent as time:23.
    UpEventUtil.reportSubBehavior("Launch_Time_Trace", "time:${(now - startTime) / 100}")
}
