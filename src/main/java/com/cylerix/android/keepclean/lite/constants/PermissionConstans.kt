/*
 * Maps an Android permission name to a group index from 0 to 7, or to -1 when the name is empty or
 * not listed. The private array holds the names in group order, and indexOfPermission compares
 * against fixed array positions, so inserting or reordering entries changes which group each name
 * falls into.
 */
package com.cylerix.android.keepclean.lite.constants

import android.Manifest
import com.pelrivik.android.base.utils.ObjectUtils

private val permissionNames = arrayOf(
    Manifest.permission.READ_CONTACTS,
    Manifest.permission.WRITE_CONTACTS,
    Manifest.permission.GET_ACCOUNTS,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.CALL_PHONE,
    Manifest.permission.READ_CALL_LOG,
    Manifest.permission.WRITE_CALL_LOG,
    "com.android.voicemail.permission.ADD_VOICEMAIL",
    "android.permission.USE_SIP",
    "android.permission.PROCESS_OUTGOING_CALLS",
    Manifest.permission.SEND_SMS,
    Manifest.permission.RECEIVE_SMS,
    Manifest.permission.READ_SMS,
    Manifest.permission.RECEIVE_WAP_PUSH,
    Manifest.permission.RECEIVE_MMS,
    Manifest.permission.PACKAGE_USAGE_STATS,
    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE",
    "android.permission.BIND_ACCESSIBILITY_SERVICE",
    "android.permission.BIND_DEVICE_ADMIN"
)

 /**
  * Groups by array position: 0 to 2 give 0 (contacts, accounts), 3 to 4 give 1 (location), 5 to 11
  * give 2 (phone and calls), 12 to 16 give 3 (SMS, MMS), then 17 gives 4, 18 gives 5, 19 gives 6
  * and 20 gives 7.
  */
 fun indexOfPermission(permissionName: String): Int {
    // Returns -1 whenever ObjectUtils.isEmpty reports the name as empty, before any comparison is
    // made.
    return if (ObjectUtils.isEmpty(permissionName)) {
        -1
    } else if (permissionNames[0] == permissionName || permissionNames[1] == permissionName || permissionNames[2] == permissionName) {
        0
    } else if (permissionNames[3] != permissionName && permissionNames[4] != permissionName) {
        if (permissionNames[5] == permissionName || permissionNames[6] == permissionName || permissionNames[7] == permissionName || permissionNames[8] == permissionName || permissionNames[9] == permissionName || permissionNames[10] == permissionName || permissionNames[11] == permissionName) {
            2
        } else if (permissionNames[12] != permissionName && permissionNames[13] != permissionName && permissionNames[14] != permissionName && permissionNames[15] != permissionName && permissionNames[16] != permissionName) {
            if (permissionNames[17] == permissionName) {
                4
            } else if (permissionNames[18] == permissionName) {
                5
            } else if (permissionNames[19] == permissionName) {
                6
            } else
                if (permissionNames[20] == permissionName) 7 else -1
        } else 3
    } else {
        1
    }
}
