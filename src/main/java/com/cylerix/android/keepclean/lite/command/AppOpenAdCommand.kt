/*
 * Carries an integer adType, fixed at construction and read-only.
 */
package com.cylerix.android.keepclean.lite.command

class AppOpenAdCommand(val adType: Int)
