/*
 * Shows a permission tip dialog with a close icon and a confirm action. Tapping the panel or the
 * confirm button calls the host-assigned confirmClick, while the close icon dismisses the dialog.
 */
package com.cylerix.android.keepclean.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog

class FlowPermissionTipDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_flow_permission_tip
    }

    override fun initListener() {
        view!!.findViewById<LinearLayout>(R.id.vgPannel).setOnClickListener {
            // confirmClick is lateinit, so this check keeps a tap from throwing before the host
            // assigns it.
            if (::confirmClick.isInitialized) {
                confirmClick()
            }
        }
        view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            if (::confirmClick.isInitialized) {
                confirmClick()
            }
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun initView(view: View) {

    }

    override fun initData() {

    }

    /**
     * The host assigns this callback; until then, taps on the panel and the confirm button are
     * ignored.
     */
    lateinit var confirmClick: () -> Unit
}
