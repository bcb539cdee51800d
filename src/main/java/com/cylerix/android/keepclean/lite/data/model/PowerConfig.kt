/*
 * Holds mutable Int value and min; equality compares both fields.
 */
package com.cylerix.android.keepclean.lite.data.model

data class PowerConfig(var value: Int,
                       var min: Int)
