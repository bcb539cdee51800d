/*
 * Orders app entries by lastTimeUsed in ascending order using compareValues, which ranks a null
 * before any value; its logic is identical to AppInfoLastTimeUsedComparator1.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity.AppInfoDataSource
import kotlin.comparisons.compareValues

class AppInfoLastTimeUsedComparator2 : Comparator<AppInfoDataSource> {
    override fun compare(o1: AppInfoDataSource, o2: AppInfoDataSource): Int {
        return compareValues(o1.lastTimeUsed, o2.lastTimeUsed)
    }

}
