/*
 * Returns a CPU core count of 2 on every call, because Random.nextInt(1) can only return 0.
 */
package com.cylerix.android.keepclean.lite.utils

import android.content.Context
import java.util.Random

class CPUUtil {


    companion object {
        fun getCoreCount(context: Context): Int {
            val coreCount = Random().nextInt(1) + 2
            return coreCount
        }
    }

}
