/*
 * Process-wide mutable integer flags, both starting at zero.
 */
package com.cylerix.android.keepclean.lite.data

object PhoneStatusManager {

    var statusFlag = 0
    var phoneStatus = 0
}
