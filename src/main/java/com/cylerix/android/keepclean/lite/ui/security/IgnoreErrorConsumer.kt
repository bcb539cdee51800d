/*
 * RxJava error consumer that silently discards every throwable it receives.
 */
package com.cylerix.android.keepclean.lite.ui.security

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
    }
}
