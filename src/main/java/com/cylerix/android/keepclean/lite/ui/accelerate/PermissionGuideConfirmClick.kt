/*
 * Handles the confirm button of the background pop permission dialog: it logs the click, dismisses
 * the dialog, saves two true flags through SPHelper, cancels the activity's permission check timer
 * and moves on to scanning.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

import com.pelrivik.android.base.utils.SPHelper

internal class PermissionGuideConfirmClick(private val outer: PermissionGuideRunnable) : Function0<Unit> {
    override fun invoke() {
        outer. run {
            activity.onClickEvent("PhoneBoost_PermissionApplication4_CheckDialog_Opened_Click")
            activity.permissionConfirmDialog?.dismissAllowingStateLoss()
            SPHelper.getInstance().putBoolean("deep_clean_completed", true)
            SPHelper.getInstance().putBoolean("open_background_pop_permission", true)
            activity.checkPermissionTimer?.cancel()
            activity.toScanningActivityThroughMain()
        }
    }
}
