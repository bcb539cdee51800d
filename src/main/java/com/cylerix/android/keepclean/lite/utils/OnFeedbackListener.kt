/*
 * Lets feedback submission report its start, success and failure.
 */
package com.cylerix.android.keepclean.lite.utils

interface OnFeedbackListener {
    fun onFeedbackStart()
    fun onFeedbackSuccess()
    fun onFeedbackFail()
}
