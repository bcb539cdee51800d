/*
 * Callback that receives granted permission codes for a request code.
 */
package com.cylerix.android.keepclean.lite.utils

interface GetPermissionCallback {
    fun getPermission(grantedPermissions: List<Int>?, requestCode: Int)
}
