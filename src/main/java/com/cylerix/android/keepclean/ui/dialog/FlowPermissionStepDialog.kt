/*
 * Shows a step-by-step permission guide dialog. It has two permission rows, keyed by
 * PERMISSION_STAS and PERMISSION_PHONE_STATE, and each row is styled active or inactive. Its tip
 * text shows the current step number. The host drives it from outside: permissionActivate and
 * permissionDeactivate toggle a row's label style and checkbox, and refreshGuideTipText sets the
 * step and logs a show event. Taps on the panel or the continue button go to continueClick. Each
 * public update is posted to the panel view, so it runs on the UI thread after pending work, and
 * every update requires the dialog's view to exist.
 */
package com.cylerix.android.keepclean.ui.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.cylerix.android.keepclean.lite.utils.getAppUsePermissionTip
import com.pelrivik.android.base.BaseApp

class FlowPermissionStepDialog : BaseDialog() {
    /**
     * Holds the last value passed to refreshGuideTipText. It is assigned inside the posted block,
     * so it changes only once that block runs.
     */
    private var step: Int = 0

    companion object {
        /**
         * These are the keys accepted by permissionActivate and permissionDeactivate; any other
         * string matches no branch and does nothing.
         */
        const val PERMISSION_STAS = "PERMISSION_STAS"
        const val PERMISSION_PHONE_STATE = "PERMISSION_PHONE_STATE"
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_flow_permission_step
    }

    /**
     * Applies the active style: the active color, 16sp text and bold weight. It throws if the
     * dialog has no context, so call it only while attached.
     */
    private fun textViewActivate(textview: TextView) {
        textview.setTextColor(context?.resources?.getColor(R.color.flow_step_text_active)!!)
        textview.textSize = 16f
        textview.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
    }

    /**
     * Reverses textViewActivate with the inactive color, 14sp text and normal weight.
     */
    private fun textViewDeactivate(textview: TextView) {
        textview.setTextColor(context?.resources?.getColor(R.color.flow_step_text_inactive)!!)
        textview.textSize = 14f
        textview.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
    }

    /**
     * Marks a row as granted by highlighting its label and checking its box. The work is posted to
     * the panel, so it runs after any pending layout.
     */
    fun permissionActivate(permission: String) {
        view!!.findViewById<LinearLayout>(R.id.vgPannel).let {
            it.post {
                when (permission) {
                    PERMISSION_STAS -> {
                        val tvStas = view!!.findViewById<TextView>(R.id.tvStas)
                        textViewActivate(tvStas)
                        val cbService = view!!.findViewById<CheckBox>(R.id.cbService)
                        cbService.isChecked = true
                    }
                    PERMISSION_PHONE_STATE -> {
                        val tvPhotoState = view!!.findViewById<TextView>(R.id.tvPhotoState)
                        textViewActivate(tvPhotoState)
                        val cbPhoneState = view!!.findViewById<CheckBox>(R.id.cbPhoneState)
                        cbPhoneState.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Returns a row to its inactive style and unchecked box, posted in the same way as
     * permissionActivate.
     */
    fun permissionDeactivate(permission: String) {
        view!!.findViewById<LinearLayout>(R.id.vgPannel).let {
            it.post {
                when (permission) {
                    PERMISSION_STAS -> {
                        val tvStas = view!!.findViewById<TextView>(R.id.tvStas)
                        textViewDeactivate(tvStas)
                        val cbService = view!!.findViewById<CheckBox>(R.id.cbService)
                        cbService.isChecked = false
                    }
                    PERMISSION_PHONE_STATE -> {
                        val tvPhotoState = view!!.findViewById<TextView>(R.id.tvPhotoState)
                        textViewDeactivate(tvPhotoState)
                        val cbPhoneState = view!!.findViewById<CheckBox>(R.id.cbPhoneState)
                        cbPhoneState.isChecked = false
                    }
                }
            }
        }
    }

    /**
     * Stores r as the step and logs a show event for steps 1 and 2 only. It then replaces every %s
     * in the tip with r and colors and enlarges one character at the first placeholder's index.
     * For r = 2 and a tip "Step %s", the text becomes "Step 2" and the spans cover index 5 to 6,
     * the digit. If the string has no %s, tvStepTip is left unchanged.
     */
    fun refreshGuideTipText(r: Int) {
        view!!.findViewById<LinearLayout>(R.id.vgPannel).let {
            it.post {
                step = r
                when (step) {
                    1 -> {
                        onClickEvent("PhoneBoost_PermissionApplication3_1_Check_Show")
                    }
                    2 -> {
                        onClickEvent("PhoneBoost_PermissionApplication3_2_Check_Show")
                    }
                }
                val tip = getString(R.string.flow_permission_step_tip)
                val s = tip.indexOf("%s")
                if (s >= 0) {
                    val spanTxtTimer = tip.replace("%s", r.toString())

                    // Highlight the step number that replaced the placeholder
                    var text = SpannableString(spanTxtTimer)
                    // Uses the application context for the color lookup when the dialog has no
                    // context.
                    val iColor = ContextCompat.getColor(context ?: BaseApp.getInstance().app, R.color.color_main_home)
                    val span = ForegroundColorSpan(iColor)
                    text.setSpan(span, s, s + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    var iFontSize = context!!.resources.getDimensionPixelSize(R.dimen.flow_step_tip_num_size)
                    var absoluteSizeSpanTxt = AbsoluteSizeSpan(iFontSize)
                    text.setSpan(absoluteSizeSpanTxt, s, s + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    (view!!.findViewById<TextView>(R.id.tvStepTip)).setText(text)
                }
            }
        }
    }

    /**
     * The panel and the continue button both call continueClick; the close icon only dismisses.
     */
    override fun initListener() {
        view!!.findViewById<LinearLayout>(R.id.vgPannel).setOnClickListener {
            continueClick()
        }
        view!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            continueClick()
        }
    }

    /**
     * Returns false, so this dialog consumes no key events.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * The dialog opens showing step 2 of the guide.
     */
    override fun initView(view: View) {
        refreshGuideTipText(2)
    }

    /**
     * Fills the tvStas label with the text from getAppUsePermissionTip for the dialog's context.
     */
    override fun initData() {
        view!!.findViewById<TextView>(R.id.tvStas).apply {
            text = getAppUsePermissionTip(this@FlowPermissionStepDialog.context!!)
        }
    }

    /**
     * The host replaces this callback before or after showing the dialog; the default is a no-op,
     * so taps do nothing until it is set.
     */
    var continueClick: () -> Unit = {

    }

}
