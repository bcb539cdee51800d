/*
 * Shows a single-permission prompt whose text is a caller-chosen template with the permission name
 * inserted and colored with the main home color. initView reads the template id and the name only
 * once, so callers set them through the setters before the view is built. The go button calls
 * confirmClick without dismissing, and a tap on vgWhole dismisses without calling it.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog

/**
 * 权限通用弹窗
 */
class PermissonSingleDialog : BaseDialog() {

    var confirmClick: () -> Unit = {}

    private var permissionCode = 0        //对应的需要请求的权限
    private var permissionName = ""       //需要请求的权限
    /**
     * Default template, used unless setOriginId supplies another string resource id.
     */
    private var mOriginId = R.string.PhoneBoost_AccessibilityPermission_Dialoge1

    override fun getLayoutId() = R.layout.dialog_permission_single

    override fun initData() {

    }

    override fun initView(view: View?) {
        val context = getString(mOriginId)
        // The index is found before replacement, so it is where the name starts, and the span
        // covers exactly the name's length. For example, "Open %s" with name "Storage" colors the
        // range from 5 to 12.
        val i =  context.indexOf("%s", 0, false)
        val replace =  context.replace(oldValue = "%s", newValue = permissionName)
        val spannable = SpannableString(replace)
        spannable.setSpan(
            ForegroundColorSpan(
                getContext()!!.resources.getColor(R.color.color_main_home)
            ), i, i + permissionName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        getView()!!.findViewById<TextView>(R.id.tvDesc).text = spannable

    }

    override fun initListener() {
        view!!.findViewById<Button>(R.id.btnGo).setOnClickListener {
            confirmClick.invoke()
        }
        view!!.findViewById<RelativeLayout>(R.id.vgWhole).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returning false passes key events, back included, on to default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
       return false
    }

    fun setAccelerateLayout(permissionCode: Int) {
        this.permissionCode = permissionCode
    }

    fun setOriginId(mOriginId: Int) {
        this.mOriginId = mOriginId
    }

    fun setPermissionName(permission: String) {
        permissionName = permission
    }

}
