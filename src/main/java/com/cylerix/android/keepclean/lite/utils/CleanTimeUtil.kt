/*
 * Formats the device's current UTC offset, including any daylight-saving shift, as whole hours:
 * "+8" for UTC+8 and "-5" for UTC-5.
 */
package com.cylerix.android.keepclean.lite.utils

import java.util.Calendar
import java.util.Locale

class CleanTimeUtil {

    companion object {

        fun getTimeZoneOffsetHours(): String {
            val calendar = Calendar.getInstance(Locale.getDefault())
            // Integer division truncates, so +5:30 gives 5; a zero offset prints as "0" with no
            // sign.
            val zoneOffset = calendar.get(Calendar.ZONE_OFFSET) / (60 * 60 * 1000)
            val dstOffset = calendar.get(Calendar.DST_OFFSET) / (60 * 60 * 1000)
            if (zoneOffset + dstOffset > 0) {
                return "+${zoneOffset + dstOffset}"
            }
            return "${zoneOffset + dstOffset}"
        }
    }
}
