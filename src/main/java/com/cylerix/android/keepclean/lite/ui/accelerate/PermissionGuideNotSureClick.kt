/*
 * Handles the dialog's "not sure" button by logging it and reopening the background pop settings
 * with the guide.
 */
package com.cylerix.android.keepclean.lite.ui.accelerate

internal class PermissionGuideNotSureClick(private val outer: PermissionGuideRunnable) : Function0<Unit> {
    override fun invoke() {
        outer.activity.onClickEvent("PhoneBoost_PermissionApplication4_CheckDialog_NoSure_Click")
        outer.activity.toOpenSettingsAndShowGuide("BACKGROUND_POP")
    }
}
