/*
 * Companion helper that writes an info-level message through android.util.Log.
 */
package com.cylerix.android.keepclean.lite.utils

import android.util.Log

class LogUtil {
    companion object {
        fun logInfo(tag: String, message: String) {
            Log.i(tag, message)
        }
    }
}
