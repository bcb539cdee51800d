/*
 * Sorts FlowAppInfo entries in descending order of flow, through one shared, stateless comparator
 * instance.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo
import java.util.Comparator

class DayMobileFlowComparator : Comparator<FlowAppInfo> {
    override fun compare(info1: FlowAppInfo, info2: FlowAppInfo): Int {
        // A smaller flow returns 1, so flows 5 and 9 end up ordered 9, 5.
        return if (info1.flow < info2.flow) {
            1
        } else if (info1.flow > info2.flow) {
            -1
        } else {
            0
        }
    }

    companion object {
        val FLOW_COMPARATOR = DayMobileFlowComparator()
    }
}
