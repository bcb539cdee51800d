/*
 * Logs each Throwable it receives at debug level and otherwise does nothing.
 */
package com.cylerix.android.battery.ui.mode

import com.pelrivik.android.base.utils.L
import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    L.logDebug("battery error : $throwable")
  }
}
