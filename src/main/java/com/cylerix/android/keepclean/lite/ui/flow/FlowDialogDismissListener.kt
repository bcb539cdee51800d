/*
 * On dismissal, clears the fragment's mFlowPermissionStepDialog so that it no longer holds the
 * dialog.
 */
package com.cylerix.android.keepclean.lite.ui.flow

import android.content.DialogInterface

class FlowDialogDismissListener(private val scope: FlowDialogScope) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        scope.dialogHost.fragment.mFlowPermissionStepDialog = null
    }
}
