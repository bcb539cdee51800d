/*
 * Shows an edit field prefilled with default for entering a capacity. On confirm, the text must
 * have at least three characters and parse as an Int; the raw text then goes to confirmClick, the
 * number is saved under "user_capacity" through SPHelper, and the dialog dismisses. Cancel only
 * dismisses.
 */
package com.cylerix.android.battery.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

import com.cylerix.android.battery.R
import com.cylerix.android.battery.ui.base.BaseDialog
import com.pelrivik.android.base.utils.SPHelper
import kotlinx.android.synthetic.main.dialog_capacity.*

class CapacityDialog : BaseDialog {

    var default = ""
    // Does nothing until assigned, as in a dialog the system recreated.
    var confirmClick: (value: String)->Unit = {}

    constructor():super()

    constructor(value: String):super() {
        default = value
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_capacity
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        dialog_edit.setText(default)
        // Places the cursor after the prefilled text.
        dialog_edit.setSelection(dialog_edit.text.length)
        btnConfirm.setOnClickListener {
            if (dialog_edit.text.isEmpty()) return@setOnClickListener
            // Rejects one- or two-character entries, so "50" is ignored while "500" goes on to
            // parsing.
            if (dialog_edit.text.length == 2 || dialog_edit.text.length == 1) return@setOnClickListener
            // Text that is not a valid Int is ignored before confirmClick runs.
            val capacity = dialog_edit.text.toString().toIntOrNull() ?: return@setOnClickListener
            confirmClick(dialog_edit.text.toString())
            SPHelper.getInstance().putInt("user_capacity", capacity)
            dismissAllowingStateLoss()
        }
        btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initListener() {
    }

    // Returning false leaves every key event, including back, to default handling.
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return false

    }
}
