/*
 * Takes an error code and a message, but stores neither as a property.
 */
package com.cylerix.android.keepclean.lite.utils

class WebViewError(errorCode: Int, _msg: String)
