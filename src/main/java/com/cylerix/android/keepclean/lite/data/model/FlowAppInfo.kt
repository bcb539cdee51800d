package com.cylerix.android.keepclean.lite.data.model

import android.graphics.drawable.Drawable
import com.pelrivik.android.base.BaseEventBean

/**
 * icon may be null; a Drawable compares by reference in the generated equals.
 */
data class FlowAppInfo(var name: String,
                       var icon: Drawable?,
                       var dayOrMonth: String
) : BaseEventBean() {
    /** Bytes used in the period; -1 marks the header row. */
    var flow: Long = 0
    var packageName: String? = null
    /** 1 = an app's row, 0 = the header row. */
    var type: Int = 0
}
