package com.cylerix.android.keepclean.lite.data.model

import android.graphics.drawable.Drawable
import com.pelrivik.android.base.BaseEventBean

/**
 * icon may be null; a Drawable compares by reference in the generated equals.
 */
data class FlowAppInfo(var name: String,
                       var icon: Drawable?,
                       var dayOrMonth: String
) : BaseEventBean()
