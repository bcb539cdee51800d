/*
 * Receives a scan's possibly null FlowAppInfo list together with a total.
 */
package com.cylerix.android.keepclean.lite.utils

import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo

interface ScanFlowMonitoringCallback {
    fun onScanResult(flowApps: ArrayList<FlowAppInfo>?, total: Long)
}
