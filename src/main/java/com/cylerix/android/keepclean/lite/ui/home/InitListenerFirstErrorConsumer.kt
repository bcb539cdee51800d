/*
 * Ignores any error passed to it, so the stream fails silently.
 */
package com.cylerix.android.keepclean.lite.ui.home

import io.reactivex.functions.Consumer

object InitListenerFirstErrorConsumer: Consumer<Throwable> {
    override fun accept(t: Throwable?) = Unit
}
