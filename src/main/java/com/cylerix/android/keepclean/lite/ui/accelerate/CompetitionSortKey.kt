/*
 * Sort key for compareBy: null when there is no competition list or it has no data, otherwise
 * false for packages in that data and true for the rest. Listed packages therefore sort ahead, and
 * with no data every app ties.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity.AppInfoDataSource

internal class CompetitionSortKey(private val outer: ResultRevealAnimationListener) : Function1<AppInfoDataSource, Comparable<*>?> {
    override fun invoke(it: AppInfoDataSource): Comparable<*>? {
        val mNetCompetitionList = outer.activity.mNetCompetitionList
        val data = mNetCompetitionList?.data
        if (data == null) {
            return null
        } else {
            return !data.contains(it.packageName)
        }
    }
}
