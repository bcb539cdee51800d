/*
 * Shows a dialog whose description is a string resource with a permission name put into it, and
 * runs a callback the caller supplies when the go button is pressed. The caller sets
 * permissionName, mOriginId and confirmClick beforehand, because initView reads the first two to
 * fill tvDesc. The go button runs the callback and then dismisses. Tapping the whole-layout view
 * only dismisses.
 */
package com.cylerix.android.battery.ui.dialog

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cylerix.android.battery.R
import com.pelrivik.android.base.BaseApp
import com.cylerix.android.battery.ui.base.BaseDialog

class PermissionSingleDialog : BaseDialog() {

    private var permissionName: String = ""

    @StringRes
    private var mOriginId: Int = R.string.PhoneBoost_AccessibilityPermission_Dialoge1

    var confirmClick: () -> Unit = {}

    fun setPermissionName(permission: String) {
        permissionName = permission
    }

    fun setOriginId(mOriginId: Int) {
        this.mOriginId = mOriginId
    }

    override fun getLayoutId(): Int {

        return R.layout.dialog_permission_single
    }


    override fun initView(view: View?) {
        var name = getString(mOriginId)
        // p is the offset of the first %s in the raw template. After the replace, the name starts
        // at that same offset, because nothing before it changes. Example: for "Allow %s now", p =
        // 6, and with the name "Camera" the span covers 6 to 12.
        var p = name.indexOf("%s")
        if (p != -1) {
            // Every %s is replaced, but only the first occurrence gets the color span below.
            name = name.replace("%s", permissionName)
            val spannable = SpannableString(name)
            var blueColor =
                ContextCompat.getColor(context ?: BaseApp.getInstance().context, R.color.t3)
            spannable.setSpan(
                ForegroundColorSpan(blueColor),
                p,
                p + permissionName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tvDesc).text = spannable
        } else {
            // When the template has no literal %s (for example a positional %1$s), normal format
            // substitution is used and no color is applied.
            requireView().findViewById<TextView>(R.id.tvDesc).text = getString(mOriginId, permissionName)
        }

    }

    override fun initListener() {

        requireView().findViewById<Button>(R.id.btnGo).setOnClickListener {
            confirmClick()
            dismissAllowingStateLoss()
        }

        requireView().findViewById<RelativeLayout>(R.id.vgWhole).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returning false leaves every key, back included, to default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

        return false
    }

    override fun initData() {
    }
}
