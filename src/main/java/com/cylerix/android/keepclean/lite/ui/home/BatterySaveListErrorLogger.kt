/*
 * Logs only the message of a battery save list failure at debug level, without the stack trace.
 */
package com.cylerix.android.keepclean.lite.ui.home

import com.pelrivik.android.base.utils.L
import io.reactivex.functions.Consumer

object BatterySaveListErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        L.logDebug("batterySaveBlackList error: ${throwable.message}")
    }

}
