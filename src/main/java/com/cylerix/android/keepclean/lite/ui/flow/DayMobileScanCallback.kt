/*
 * Receives the mobile scan result: appends the entries to the fragment's list when both exist, and
 * always sets the fragment's total to allFlow.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo
import com.cylerix.android.keepclean.lite.utils.ScanFlowMonitoringCallback

class DayMobileScanCallback(private val fragment: FlowMonitoringFragment) : ScanFlowMonitoringCallback {
    override fun onScanResult(flowInfos: ArrayList<FlowAppInfo>?, allFlow: Long) {
        if (flowInfos != null) {
            fragment.mDayFlowAppInfosMobile?.addAll(flowInfos)
        }
        fragment.mDayAllFlowMobile = allFlow
    }
}
