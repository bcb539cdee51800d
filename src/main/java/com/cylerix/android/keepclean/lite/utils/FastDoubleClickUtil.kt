/*
 * Shared timestamp check: a call within 1,000,000 ms of the last false result returns true without
 * moving that timestamp.
 */
package com.cylerix.android.keepclean.lite.utils

private var lastClickTime: Long = 0

/**
 * [防止快速点击]
 * @return 当前点击与上次点击时长是否小于1000000
 */
fun isFastDoubleClick(): Boolean {
    val time = System.currentTimeMillis()
    val delataTime = time - lastClickTime
    return if ((delataTime > 0L) && (delataTime < 1000000L)) true else {
        lastClickTime = time
        false
    }
}
