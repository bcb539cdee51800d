/*
 * Fills FlowMonitoringFragment's mobile totals for the "day" period (getDeviceFlow with the flag
 * false) when an Observable is subscribed, writing the results into the fragment's fields instead
 * of emitting them. If the device total is non-zero, it rebuilds the per-app list through
 * scanAppFlows, and DayMobileScanCallback fills that list and sets the total. The list is then
 * sorted largest first and reported as a statistics event. The single empty-string emission only
 * signals that the work is done, and it is timed to arrive about DELAY_TIME seconds after
 * subscription.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.content.Context
import android.net.ConnectivityManager
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.statistics.event.PkgTrafficEvent
import com.cylerix.android.keepclean.lite.utils.getDeviceFlow
import com.cylerix.android.keepclean.lite.utils.scanAppFlows
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.TimeUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class DayMobileFlowSubscriber(
    private val appContext: Context,
    private val owner: FlowMonitoringFragment
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val startTime = System.currentTimeMillis()
        owner.mDayAllFlowMobile = getDeviceFlow(
            appContext,
            ConnectivityManager.TYPE_MOBILE,
            false
        )
        // A negative total is clamped to 0, which also skips the scan below.
        if (owner.mDayAllFlowMobile < 0) {
            owner.mDayAllFlowMobile = 0
        }
        // pre data
        if (0L != owner.mDayAllFlowMobile) {
            // The list must be new and the total zeroed before scanning, because the callback
            // appends into this list and replaces the total; a null list would make its addAll a
            // no-op.
            owner.mDayFlowAppInfosMobile = arrayListOf()
            owner.mDayAllFlowMobile = 0
            // scan apps
            scanAppFlows(
                appContext,
                false,
                ConnectivityManager.TYPE_MOBILE,
                false,
                DayMobileScanCallback(owner)
            )
            // sort data
            try {
                owner.mDayFlowAppInfosMobile?.sortWith(DayMobileFlowComparator.FLOW_COMPARATOR)
                UpEventUtil.reportEventObject(
                    PkgTrafficEvent(
                        owner.mDayFlowAppInfosMobile,
                        "day",
                        "mobile"
                    )
                )
            } catch (e: Exception) {
                // An exception from sorting or reporting is turned into onError with the message
                // "sortData".
                emitter.onError(Throwable("sortData"))
            }
        }
        val endTime = System.currentTimeMillis()
        val elapsedMillis = endTime - startTime
        // Example: with DELAY_TIME 2 and 500 ms elapsed, completion is posted 1500 ms later;
        // slower work completes at once.
        if (TimeUtil.millisToSeconds(elapsedMillis) <= owner.DELAY_TIME) {
            BaseApp.postDelayed({
                emitter.onNext("")
                emitter.onComplete()
            }, owner.DELAY_TIME * 1000 - elapsedMillis)
        } else {
            emitter.onNext("")
            emitter.onComplete()
        }
    }
}
