/*
 * Runs submitted tasks on one shared pool of five fixed threads, so extra tasks queue until a
 * thread frees up.
 */
package com.cylerix.android.keepclean.lite.utils

import java.util.concurrent.Executors

object AppThreadPoolExecutor {

    private val executor =  Executors.newFixedThreadPool(5)

    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
