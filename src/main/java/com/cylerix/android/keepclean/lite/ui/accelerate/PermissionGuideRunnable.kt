/*
 * Opens the system settings page for the given permission and then overlays guidance. For the
 * background pop permission it also shows a confirm dialog and attaches its two button handlers.
 * After any branch, even an unmatched value, a floating guide window is posted 500 ms later, and a
 * permission check timer starts when the activity reports hasBackgroundPermission.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.utils.openBackgroundPermissionSettings
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PermissionsHelper

internal class PermissionGuideRunnable(val activity: AccelerateScanAndListActivity, val permission: String) : Runnable {
    override fun run() {
        when (permission) {
            "BACKGROUND_POP" -> {
                openBackgroundPermissionSettings(activity)
                activity.getString(R.string.Quicklyopen_pop)
                if (!activity.isFinishing) {
                    // The dialog is shown only while the activity is not finishing, but its click
                    // handlers are attached either way.
                    activity.permissionConfirmDialog?.show(activity.supportFragmentManager, "123")
                }
                activity.permissionConfirmDialog.notSureClick = PermissionGuideNotSureClick(this)
                activity.onClickEvent("PhoneBoost_PermissionApplication4_CheckDialog_Show")
                activity.onClickEvent("PhoneBoost_PermissionApplication4_Guide_Show")
                activity.permissionConfirmDialog.confirmClick = PermissionGuideConfirmClick(this)
            }
            "android.permission.PACKAGE_USAGE_STATS" -> {
                PermissionsHelper.openUsageAccessSettings(activity, 0)
                activity.getString(R.string.Usageaccess_permission_guide)
            }
            "android.permission.BIND_ACCESSIBILITY_SERVICE" -> {
                activity.onClickEvent("PhoneBoost_PermissionApplication2_Guide_Show")
                PermissionsHelper.openAccessibilitySettings(activity, 0)
                activity.getString(R.string.Quicklyopen_pop)
            }
        }
        BaseApp.postDelayed(PermissionGuideFloatWindowRunnable(this), 500L)
        if (activity.hasBackgroundPermission) activity.startCheckPermissionTimer(permission)
    }
}
