/*
 * Reports whether the app may manage all external storage; before Android 11 (R) it simply returns
 * true.
 */
package com.cylerix.android.keepclean.lite.utils

import android.os.Build
import android.os.Environment

object Android11Utils {

    @JvmStatic
    fun hasAllFilesAccess(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            true
        }
    }

}
