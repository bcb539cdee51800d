/*
 * Asks the user to allow storage access and sends each way out through a callback. Confirm calls
 * onConfirmClick, while cancel, a background tap and the back key call onDismiss. Each path then
 * dismisses the dialog.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.pelrivik.android.base.utils.CommonUtil

class RequestStoragePermissionDialog : BaseDialog() {

    var onConfirmClick: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    override fun getLayoutId() = R.layout.dialog_request_storage_permission

    override fun initData() {

    }

    override fun initView(view: View?) {
    }

    override fun initListener() {
        // The safe call skips the listener if the layout has no such id. Taps that
        // CommonUtil.isFastClick flags are ignored.
        view!!.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            onDismiss()
            dismiss()
        }
        view!!.findViewById<Button>(R.id.btn_confirm)?.setOnClickListener {
            if (CommonUtil.isFastClick()) return@setOnClickListener
            onConfirmClick()
            dismiss()
        }
        // Unlike the buttons, the background tap has no fast-click check.
        view!!.findViewById<FrameLayout>(R.id.bg)?.setOnClickListener {
            onDismiss()
            dismiss()
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // The callback runs before dismiss, and returning false still lets the key go on to
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDismiss()
            dismiss()
        }
        return false
    }

}
