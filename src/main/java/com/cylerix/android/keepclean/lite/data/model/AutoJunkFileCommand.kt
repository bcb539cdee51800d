/*
 * Carries one mutable isOpen flag; instances are equal when flags match.
 */
package com.cylerix.android.keepclean.lite.data.model

data class AutoJunkFileCommand(var isOpen: Boolean)
