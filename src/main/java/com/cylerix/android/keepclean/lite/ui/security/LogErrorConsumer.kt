/*
 * RxJava error consumer that writes each throwable's message to the debug log; a null throwable
 * logs the text "null".
 */
package com.cylerix.android.keepclean.lite.ui.security

import com.pelrivik.android.base.utils.L

import io.reactivex.functions.Consumer

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        L.logDebug("NativeBannerADCommand error >>> ${throwable?.message}")
    }
}
