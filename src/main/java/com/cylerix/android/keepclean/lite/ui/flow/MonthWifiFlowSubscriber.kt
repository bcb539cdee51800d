/*
 * Fills FlowMonitoringFragment's wifi totals for the "month" period (getDeviceFlow with the flag
 * true) on subscription. If the total is non-zero, scanAppFlows with MonthWifiScanCallback
 * rebuilds the per-app list and sets the total. The list is then sorted largest first and reported
 * as a statistics event. The completion signal is emitted immediately, with no delay.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.content.Context
import android.net.ConnectivityManager
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.statistics.event.PkgTrafficEvent
import com.cylerix.android.keepclean.lite.utils.getDeviceFlow
import com.cylerix.android.keepclean.lite.utils.scanAppFlows
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MonthWifiFlowSubscriber(
    private val appContext: Context,
    private val owner: FlowMonitoringFragment
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        owner.mMonAllFlowWifi = getDeviceFlow(
            appContext,
            ConnectivityManager.TYPE_WIFI,
            true
        )
        // Negative totals are clamped to 0, which skips the scan.
        if (owner.mMonAllFlowWifi < 0) {
            owner.mMonAllFlowWifi = 0
        }
        if (0L != owner.mMonAllFlowWifi) {
            // The list is recreated and the total zeroed first, because the callback adds to this
            // list and replaces the total.
            owner.mMonFlowAppInfosWifi = arrayListOf()
            owner.mMonAllFlowWifi = 0

            scanAppFlows(appContext, false, ConnectivityManager.TYPE_WIFI, true,
                MonthWifiScanCallback(owner)
            )
            // sort data
            try {
                owner.mMonFlowAppInfosWifi?.sortWith(MonthWifiFlowComparator.FLOW_COMPARATOR)
                UpEventUtil.reportEventObject(
                    PkgTrafficEvent(
                        owner.mMonFlowAppInfosWifi,
                        "month",
                        "wifi"
                    )
                )
            } catch (e: Exception) {
                emitter.onError(Throwable("sortData"))
            }
        }
        // The empty-string item only signals that the fragment fields are ready.
        emitter.onNext("")
        emitter.onComplete()
    }
}
