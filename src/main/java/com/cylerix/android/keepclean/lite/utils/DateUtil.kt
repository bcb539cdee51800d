/*
 * Computes whole-day differences with Calendar: days since the stored first-install time, counting
 * the install day as 1, and calendar days between two dates or timestamps.
 */
package com.cylerix.android.keepclean.lite.utils

import com.pelrivik.android.base.utils.SPHelper
import java.util.Calendar
import java.util.Date

class DateUtil {

    companion object {

        /**
         * 获取安装时间至当前日期间隔天数，安装日也算一天
         * @return int 安装时间至当前的天数（精确到天）
         */
        fun getDaysSinceFirstInstall(): Int {
            // If the key is missing, it defaults to now, so the result is 1.
            val firstInstallTime = SPHelper.getInstance().getLong("first_install_time_key", System.currentTimeMillis())
            LogUtil.logInfo("DateUtil" , "firstInstallTime为${Date(firstInstallTime)}")
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // Measuring to the end of today means any moment of the install day counts as a full
            // day: installed yesterday at 10:00 gives 37h59m59s, which becomes 1, and the method
            // returns 2.
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            val currentTime = calendar.timeInMillis
            val days = (currentTime - firstInstallTime) / 86400000//23:59时间间隔
            return (days + 1).toInt()
        }

        /**
         * 获取两个时间戳之间的差值天数
         * @param date1Ms 较早的时间戳毫秒数
         * @param date2Ms 较晚的时间戳毫秒数
         * @return 天数差值（取整天数）
         */
        fun getDaysBetween(date1Ms: Long, date2Ms: Long): Int {
            return getDaysBetween(Date(date1Ms), Date(date2Ms))
        }

        /**
         * 获取两个日期之间的差值天数
         * @param startDate 较早的日期
         * @param endDate 较晚的日期
         * @return 以天为单位取整的时间差值
         */
        fun getDaysBetween(startDate: Date, endDate: Date): Int {
            val d1 = Calendar.getInstance()
            d1.time = startDate
            // Both ends are moved to midnight so only calendar dates count: Mon 23:00 to Tue 01:00
            // gives 1. The division truncates toward zero, and a start after the end gives a
            // negative result.
            d1[Calendar.HOUR_OF_DAY] = 0
            d1[Calendar.MINUTE] = 0
            d1[Calendar.SECOND] = 0
            d1[Calendar.MILLISECOND] = 0
            val d2 = Calendar.getInstance()
            d2.time = endDate
            d2[Calendar.HOUR_OF_DAY] = 0
            d2[Calendar.MINUTE] = 0
            d2[Calendar.SECOND] = 0
            d2[Calendar.MILLISECOND] = 0
            return ((d2.time.time - d1.time.time) / (1000 * 60 * 60 * 24)).toInt()
        }
    }
}
