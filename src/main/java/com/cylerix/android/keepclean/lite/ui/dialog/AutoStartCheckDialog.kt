/*
 * A dialog with one button whose label depends on a stored boolean flag. Tapping the button
 * reports an event, runs the caller-supplied continueClick and then dismisses the dialog.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.pelrivik.android.base.utils.SPHelper

class AutoStartCheckDialog : BaseDialog() {
    /**
     * Defaults to a no-op, so if it is never assigned, a tap only reports the event and closes the
     * dialog.
     */
    var continueClick: () -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.dialog_auto_start_check
    }

    override fun initView(view: View) {
        // The flag defaults to false when the key was never stored, which selects the
        // Permissionmanagement_PermissionOpen label.
        if (SPHelper.getInstance().getBoolean("background_auto_start_is_allowed", false)) {
            requireView().findViewById<TextView>(R.id.btn_permission).text = getString(R.string.Feedback_content3)
        } else {
            requireView().findViewById<TextView>(R.id.btn_permission).text = getString(R.string.Permissionmanagement_PermissionOpen)
        }
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_permission).setOnClickListener {
            onClickEvent("Home_AutoStart_Dialog_View_Click")
            // Runs before the dismiss call, while the dialog is still showing.
            continueClick.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
        onClickEvent("Home_AutoStart_Dialog_Show")
    }

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        // Returning false does not consume key events, so Back and other keys get the default
        // dialog handling.
        return false
    }


}
