/*
 * Consumes Rx error signals by writing just the throwable's message to the debug log, through a
 * single shared instance.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import com.pelrivik.android.base.utils.L
import io.reactivex.functions.Consumer

class MonthMobileFlowErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        L.logDebug(throwable.message)
    }

    companion object {
        val ERROR_LOGGER = MonthMobileFlowErrorLogger()
    }
}
