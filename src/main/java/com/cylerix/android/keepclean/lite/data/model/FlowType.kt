/*
 * Bundles four mutable Int fields; generated equality compares all four values.
 */
package com.cylerix.android.keepclean.lite.data.model

data class FlowType(var name: Int,
                    var resId: Int,
                    var resId1: Int,
                    var type: Int) {
}
