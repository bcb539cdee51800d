/*
 * Handles the confirm tap on the phone-state permission tip. It logs an event, closes the tip
 * dialog held by the fragment and starts the READ_PHONE_STATE request. 100 ms later it builds a
 * FlowPermissionStepDialog, stores it on the fragment and shows it. The fragment owns both dialog
 * fields; this class only reads and replaces them.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.cylerix.android.keepclean.ui.dialog.FlowPermissionStepDialog
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PermissionsHelper

class ShowFlowDialogConfirmAction(val fragment: FlowMonitoringFragment)
    : Function0<Unit> {
    override fun invoke() {
        this.fragment.onClickEvent("DataMonitoring_Permissionapplication1_Confirm")
        // Dismissing with state loss allowed avoids an exception if the fragment's state has
        // already been saved.
        val tipDialog: BaseDialog? = this.fragment.mFlowPermissionTipDialog
        if (tipDialog != null) {
            tipDialog.dismissAllowingStateLoss()
        }

        PermissionsHelper.requestPermissions(this.fragment.getLifecycleActivity(), this.fragment.getRationaleListener(), "android.permission.READ_PHONE_STATE")
        // Show the step dialog shortly after the permission request has been started
        BaseApp.postDelayed(object : FlowDialogScope(this) {
            override fun run() {
                // Returns when the activity is finishing or gone: a null activity makes
                // isFinishing yield null, and null != false is true.
                if (fragment.getLifecycleActivity()?.isFinishing != false) {
                    return
                }

                // Each run replaces whatever step dialog the fragment held before.
                this@ShowFlowDialogConfirmAction.fragment.mFlowPermissionStepDialog = FlowPermissionStepDialog()
                val stepDialog: FlowPermissionStepDialog? = this@ShowFlowDialogConfirmAction.fragment.mFlowPermissionStepDialog
                if (stepDialog != null) {
                    stepDialog.setOnDismissListener(FlowDialogDismissListener(this))
                }

                if (!this@ShowFlowDialogConfirmAction.fragment.getLifecycleActivity()!!.isFinishing) {
                    val dialogToShow: BaseDialog? = this@ShowFlowDialogConfirmAction.fragment.mFlowPermissionStepDialog
                    if (dialogToShow != null) {
                        dialogToShow.show(this@ShowFlowDialogConfirmAction.fragment.getChildFragmentManager())
                    }

                    this@ShowFlowDialogConfirmAction.fragment.onClickEvent("DataMonitoring_Permissionapplication2_Show")
                }

                // The continue handler is attached even when the dialog was not shown because the
                // activity had begun finishing.
                val continueDialog: FlowPermissionStepDialog? = this@ShowFlowDialogConfirmAction.fragment.mFlowPermissionStepDialog
                if (continueDialog != null) {
                    continueDialog.continueClick = FlowDialogConfirmAction(this)
                }

            }
        }, 100L)
    }
}
