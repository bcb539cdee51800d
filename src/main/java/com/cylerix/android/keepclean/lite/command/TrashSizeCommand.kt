/*
 * Carries a size and a checked flag, both read-only after construction.
 */
package com.cylerix.android.keepclean.lite.command

class TrashSizeCommand(val size: Long, val isChecked: Boolean)
