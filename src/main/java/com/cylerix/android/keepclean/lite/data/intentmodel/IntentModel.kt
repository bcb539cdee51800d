/*
 * Process-wide singleton holding two nullable, reassignable app lists that any caller reads and
 * writes directly; both start null.
 */
package com.cylerix.android.keepclean.lite.data.intentmodel

import com.cylerix.android.keepclean.lite.ui.battery.BatteryScanAndListActivity
import com.cylerix.android.keepclean.lite.ui.cpu.CPUScanAndListActivity

object IntentModel {
    var cpuAppInfos: ArrayList<CPUScanAndListActivity.AppInfoDataSource>? = null
    var batteryAppInfos: ArrayList<BatteryScanAndListActivity.AppInfoDataSource>? = null
}
