/*
 * Wraps a single mutable isOpen flag, compared by value in equality.
 */
package com.cylerix.android.keepclean.lite.data.model

data class AutoSafeCommand(var isOpen: Boolean)
