/*
 * Runs when the result reveal animation ends. It appends the scanned apps to the activity's list,
 * fills each entry from or into the shared app info cache, marks every app as chosen and sorts the
 * list. It then has the activity build and animate the result screen.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.util.Log
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.accelerate.AccelerateScanAndListActivity.AppInfoDataSource
import kotlin.comparisons.compareBy

class ResultRevealAnimationListener(val activity: AccelerateScanAndListActivity, private val list: ArrayList<AppInfoDataSource>) : AnimatorListenerAdapter() {

    @SuppressLint("StringFormatMatches")
    override fun onAnimationEnd(animation: Animator?) {
        // A finishing activity gets no further updates.
        if (activity.isFinishing) return

        activity.appsData?.addAll(list)

        // The loop walks every entry in appsData after the append, not only the new ones, and
        // throws if appsData is null.
        val size = activity.appsData!!.size
        for (i in 0 until size) {
            val packageName = activity.appsData!![i].packageName!!
            // A package seen for the first time stores its own entry in the cache. A cached
            // package instead copies its name, icon, total time and last-used time from the
            // earlier entry.
            if (AccelerateScanAndListActivity.appInfoCacheMap[packageName] == null) {
                Log.i(activity.TAG, "没有缓存")
                AccelerateScanAndListActivity.appInfoCacheMap[activity.appsData!![i].packageName!!] = activity.appsData!![i]
            } else {
                Log.i(activity.TAG, "有缓存")
                val dataSource = AccelerateScanAndListActivity.appInfoCacheMap[packageName] as AppInfoDataSource?

                activity.appsData!![i].apply {
                    this.appName = dataSource?.appName
                    this.icon = dataSource?.icon
                    this.totalTime = dataSource?.totalTime
                    this.lastTimeUsed = dataSource?.lastTimeUsed
                }

            }
        }
        // Because every app is marked true here, ChoosedAppSortKey yields false for all of them,
        // so CompetitionSortKey decides the order.
        activity.appsData?.forEach {
            activity.choosedAppMap[it.packageName!!] = true
        }

        // A false key sorts before true. With competition data listing only "a", app "a" comes
        // before "b", and ties keep their list order because the sort is stable.
        activity.appsData?.sortWith(compareBy(ChoosedAppSortKey(this), CompetitionSortKey(this)))

        activity.findViewById<TextView>(R.id.tvTotalPrograme)?.run {
            text = activity.getString(R.string.speed_scanning_backapp, activity.appsData?.size)
        }



        activity.initMultiData()
        activity.addCPUTemperatuerHeader()
        activity.refreshChooseBtn()
        activity.refreshNumUI()
        activity.runRecyclerViewAnimation()
        // Set last, after the list, header, buttons and animation are in place.
        activity.allComplete = true
    }

}
