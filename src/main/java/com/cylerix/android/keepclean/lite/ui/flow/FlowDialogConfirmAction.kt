/*
 * Invoked as a no-argument action: it records a click event, then requests READ_PHONE_STATE if it
 * is not held. Only when phone state permission is already granted and isUsageStatsNotNeeded
 * returns false does it call flowOpenStasPermission, so each call makes at most one request.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.Manifest
import com.cylerix.android.keepclean.lite.utils.hasPhoneStatePermission
import com.cylerix.android.keepclean.lite.utils.isUsageStatsNotNeeded
import com.pelrivik.android.base.utils.PermissionsHelper

class FlowDialogConfirmAction(private val scope: FlowDialogScope) : () -> Unit {
    override fun invoke() {
        scope.dialogHost.fragment.onClickEvent("DataMonitoring_Permissionapplication2_Confirm")
        // This is computed up front but only matters on the branch where phone state permission is
        // already granted.
        val isStasPermission = isUsageStatsNotNeeded(scope.dialogHost.fragment.lifecycleActivity)
        if (!hasPhoneStatePermission(scope.dialogHost.fragment.lifecycleActivity)) {
            PermissionsHelper.requestPermissions(
                scope.dialogHost.fragment.lifecycleActivity,
                scope.dialogHost.fragment.rationaleListener,
                arrayOf(Manifest.permission.READ_PHONE_STATE)
            )
        } else if (!isStasPermission) {
            scope.dialogHost.fragment.flowOpenStasPermission()
        }
    }
}
