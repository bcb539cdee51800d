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
    // Must be assigned before the confirm button is tapped, or reading it throws.
    lateinit var confirmClick: (value: String)->Unit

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
        // Puts the cursor after the prefilled value.
        dialog_edit.setSelection(dialog_edit.text.length)
        btnConfirm.setOnClickListener {
            if (dialog_edit.text.isEmpty()) return@setOnClickListener
            // Only entries of three or more characters are accepted.
            if (dialog_edit.text.length == 2 || dialog_edit.text.length == 1) return@setOnClickListener
            confirmClick(dialog_edit.text.toString())
            // confirmClick has already run when toInt() throws on text that is not a valid Int.
            SPHelper.getInstance().putInt("user_capacity", dialog_edit.text.toString().toInt())
            dismissAllowingStateLoss()
        }
        btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun initListener() {
    }

    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return false

    }
}
