/*
 * Shows a permission confirmation dialog whose description is a template with one string resource
 * put in place of "%s" and tinted with a highlight color. initView fills the description from one
 * template, and setContent rebuilds it from a second template using the same steps. Three callback
 * properties, empty by default, let the caller react to the "not sure", confirm and close buttons.
 * Only the close button logs a click event and dismisses the dialog itself.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog

class PermissionUserConfirmDialog : BaseDialog() {

    /**
     * Called by the "not sure" button; the dialog stays open, so the caller decides whether to
     * dismiss it.
     */
    var notSureClick: () -> Unit = {}

    var confirmClick: () -> Unit = {}

    /**
     * Runs only after the close button has logged its event and dismissed the dialog.
     */
    var closeClick: () -> Unit = {}

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_user_confirm
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        val defaultText = context?.getString(R.string.Houtai_PermissionCheckDialoge_Content1)
        val str = context?.getString(R.string.PhoneBoost_HouTaiPermission)
        // The placeholder index is taken before replacement, so it marks where the inserted text
        // starts in the result. For example, template "Allow %s now" with str "X" gives i = 6 and
        // text "Allow X now", and the span runs from 5 to 8. replace substitutes every "%s", but
        // only the first one is colored.
        val i =  defaultText?.indexOf("%s", 0, false)
        val replace =  defaultText!!.replace(oldValue = "%s", newValue = str!!)
        val spannable = SpannableString(replace)
        // The colored range also covers one character on each side of the inserted text
        spannable.setSpan(
            ForegroundColorSpan(
                context!!.resources.getColor(R.color.permission_confirm_highlight)
            ), i!! - 1, i + str.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // getView() throws if the fragment's view has not been created, so this needs the inflated
        // layout.
        getView()!!.findViewById<TextView>(R.id.tvConfirmDesc).text = spannable
    }

    override fun initListener() {
        view!!.findViewById<TextView>(R.id.btnNotSure).setOnClickListener {
            notSureClick.invoke()
        }
        view!!.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            confirmClick.invoke()
        }
        view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onClickEvent("PhoneBoost_PermissionApplication4_CheckDialog_Close_Click")
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
            closeClick.invoke()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Puts the Content3 template in place of the current description, using the same placeholder
     * and highlight steps. The context check returns with no change when the dialog is detached,
     * but view!! still needs the view to exist.
     */
    fun setContent() {
        if (context == null) {
            return
        }
        val defaultText = context?.getString(R.string.Houtai_PermissionCheckDialoge_Content3)
        val str = context?.getString(R.string.PhoneBoost_HouTaiPermission)
        val i =  defaultText?.indexOf("%s", 0, false)
        val replace =  defaultText!!.replace(oldValue = "%s", newValue = str!!)
        val spannable = SpannableString(replace)
        // The colored range also covers one character on each side of the inserted text
        spannable.setSpan(
            ForegroundColorSpan(
                context!!.resources.getColor(R.color.permission_confirm_highlight)
            ), i!! - 1, i + str.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view!!.findViewById<TextView>(R.id.tvConfirmDesc).text = spannable
    }

    /**
     * Returning false leaves every key, including back, to default handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }
}
