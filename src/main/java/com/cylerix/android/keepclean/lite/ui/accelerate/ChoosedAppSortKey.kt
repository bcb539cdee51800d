/*
 * Sort key for compareBy: null when the package has no entry in the activity's choosedAppMap,
 * otherwise the negated flag, so chosen apps (false) sort before unchosen ones (true).
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity.AppInfoDataSource

internal class ChoosedAppSortKey(private val outer: ResultRevealAnimationListener) : Function1<AppInfoDataSource, Comparable<*>?> {
    override fun invoke(it: AppInfoDataSource): Comparable<*>? {
        val choosedAppMap = outer.activity.choosedAppMap[it.packageName]
        if (choosedAppMap == null) {
            return null
        } else {
            return !choosedAppMap
        }
    }
}
