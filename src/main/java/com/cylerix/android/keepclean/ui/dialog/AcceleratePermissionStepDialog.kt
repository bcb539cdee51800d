/*
 * A dialog that walks the user through granting up to three missing permissions: usage stats,
 * accessibility service and the "BACKGROUND_POP" entry. initPermissionData must run before
 * initView, which hides the rows for permissions not in the list and numbers the icons of the rest
 * one to three in fixed order. The caller then drives progress with refreshGuideTipText and with
 * permissionActivate or permissionDeactivate, which all need the view to exist. Both continue
 * controls report an analytics event for steps 1 and 2 only and then call continueClick. The close
 * icon reports its own event and dismisses.
 */
package com.cylerix.android.keepclean.ui.dialog

import android.Manifest
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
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

import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.utils.getAccessibilityPermissionTip
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseDialog

// 分步获取权限
class AcceleratePermissionStepDialog : BaseDialog() {
    /**
     * Current step number; read by the continue click handlers to pick the analytics event. It
     * starts at the number of missing permissions and is overwritten by refreshGuideTipText.
     */
    private var step = 0
    /**
     * Own copy of the caller's list, filled by initPermissionData and read once in initView.
     */
    private var lackPermissionList = arrayListOf<String>()
    /**
     * Step icons of the rows left visible, in display order; cleared on each initView so a
     * recreated view isn't numbered twice.
     */
    private var visibleViewList = arrayListOf<ImageView>()
    /**
     * Called by both the row click and the continue button; the default does nothing.
     */
    var continueClick: () -> Unit = {}

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun initView(view: View) {
        visibleViewList.clear()
        // E.g. missing usage stats and background pop gives step 2 until refreshGuideTipText
        // changes it.
        step = lackPermissionList.size
        if (!lackPermissionList.contains(Manifest.permission.PACKAGE_USAGE_STATS)){
            getView()!!.findViewById<LinearLayout>(R.id.vgStatus).visibility = View.GONE
        } else {
            visibleViewList.add(getView()!!.findViewById<ImageView>(R.id.ivUsage))
        }
        if (!lackPermissionList.contains(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)){
            getView()!!.findViewById<LinearLayout>(R.id.vgAccessibility).visibility = View.GONE
        } else {
            visibleViewList.add(getView()!!.findViewById<ImageView>(R.id.ivAccessibility))
        }
        if (!lackPermissionList.contains("BACKGROUND_POP")){
            getView()!!.findViewById<LinearLayout>(R.id.vgBackground).visibility = View.GONE
        } else {
            visibleViewList.add(getView()!!.findViewById<ImageView>(R.id.ivBackground))
        }
        val imgRes = intArrayOf(R.mipmap.ic_accelerate_permission_step_one, R.mipmap.ic_accelerate_permission_step_two, R.mipmap.ic_accelerate_permission_step_three)
        // At most three views are added, one per permission check, so index never passes imgRes.
        // E.g. missing usage stats and background pop: ivUsage shows step one and ivBackground
        // shows step two.
        visibleViewList.forEachIndexed{index, imageView ->
            imageView.setImageResource(imgRes[index])
        }
        getView()!!.findViewById<TextView>(R.id.tvAssist).text = getAccessibilityPermissionTip(context!!)
    }

    override fun initData() {
    }

    override fun initListener() {
        getView()!!.findViewById<LinearLayout>(R.id.vgAccelerate).setOnClickListener {
            // Any step other than 1 or 2 reports nothing but still continues.
            if (step == 1){
                UpEventUtil.reportEventByName("PhoneBoost_PermissionApplication3_1_Check_Click")
            } else if (step == 2){
                UpEventUtil.reportEventByName("PhoneBoost_PermissionApplication3_2_Check_Click")
            }
            continueClick()
        }
        getView()!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            UpEventUtil.reportEventByName("PhoneBoost_DeepFreeMemoryPermissionDialog_Close_Click")
            dismissAllowingStateLoss()
        }
        getView()!!.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            if (step == 1){
                UpEventUtil.reportEventByName("PhoneBoost_PermissionApplication3_1_Check_Click")
            } else if (step == 2){
                UpEventUtil.reportEventByName("PhoneBoost_PermissionApplication3_2_Check_Click")
            }
            continueClick()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_accelerate_permission_step
    }

    /**
     * Clears then copies, so later changes to the caller's list don't affect this dialog.
     */
    fun initPermissionData(lackPermissionList: ArrayList<String>) {
        this.lackPermissionList.clear()
        this.lackPermissionList.addAll(lackPermissionList)
    }

    /**
     * Bolds and enlarges the permission's label and ticks its checkbox; unknown permission strings
     * are ignored.
     */
    fun permissionActivate(permission: String) {
        when(permission){
            Manifest.permission.PACKAGE_USAGE_STATS -> {
                textViewActivate(getView()!!.findViewById(R.id.tvUsage))
                getView()!!.findViewById<CheckBox>(R.id.cbUsage).isChecked = true
            }
            Manifest.permission.BIND_ACCESSIBILITY_SERVICE -> {
                textViewActivate(getView()!!.findViewById(R.id.tvAssist))
                getView()!!.findViewById<CheckBox>(R.id.cbAssist).isChecked = true
            }
            "BACKGROUND_POP" -> {
                textViewActivate(getView()!!.findViewById(R.id.tvBackground))
                getView()!!.findViewById<CheckBox>(R.id.cbBackground).isChecked = true
            }
        }
    }

    /**
     * Reverses permissionActivate for the same three permissions; others are ignored.
     */
    fun permissionDeactivate(permission: String){
        when(permission){
            Manifest.permission.PACKAGE_USAGE_STATS -> {
                textViewDeactivate(getView()!!.findViewById(R.id.tvUsage))
                getView()!!.findViewById<CheckBox>(R.id.cbUsage).isChecked = false
            }
            Manifest.permission.BIND_ACCESSIBILITY_SERVICE -> {
                textViewDeactivate(getView()!!.findViewById(R.id.tvAssist))
                getView()!!.findViewById<CheckBox>(R.id.cbAssist).isChecked = false
            }
            "BACKGROUND_POP" -> {
                textViewDeactivate(getView()!!.findViewById(R.id.tvBackground))
                getView()!!.findViewById<CheckBox>(R.id.cbBackground).isChecked = false
            }
        }
    }

    /**
     * The step is stored and its analytics event reported before the format check, so both happen
     * even when the tip text is left unchanged.
     */
    fun refreshGuideTipText(step: Int) {
        this.step = step
        if (step == 1){
            UpEventUtil.reportEventByName("PhoneBoost_PermissionApplication3_1_Check_Show")
        } else if (step == 2){
            UpEventUtil.reportEventByName("PhoneBoost_PermissionApplication3_2_Check_Show")
        }
        val str = getString(R.string.PhoneBoost_PermissionApplicationStepContent)
        // Position of the placeholder; after replacing it, the step's first digit sits at this
        // same index.
        val index = str.indexOf("%s")
        // Without a placeholder the tip text is not touched.
        if (index < 0) {
            return
        }
        val result = str.replace("%s", step.toString())
        val stringBuilder = SpannableString(result)
        val fcSpan = ForegroundColorSpan(ContextCompat.getColor(context ?: BaseApp.getInstance().context, R.color.c_30abea))
        // Both spans cover the single character at index, e.g. step 2 in "Step %s" gives index 5,
        // and "2" at 5..6 is colored and resized.
        stringBuilder.setSpan(fcSpan, index, index + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
        val ass = AbsoluteSizeSpan(context!!.resources.getDimensionPixelSize(R.dimen.accelerate_permission_step_guide_front_size))
        stringBuilder.setSpan(ass, index, index + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
        getView()!!.findViewById<TextView>(R.id.tvStepTip).text = stringBuilder
    }

    /**
     * Style for a granted permission's label.
     */
    fun textViewActivate(tv: TextView) {
        tv.setTextColor(context?.resources?.getColor(R.color.c_515151)!!)
        tv.textSize = 16f
        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * Style for a still-missing permission's label.
     */
    fun textViewDeactivate(tv: TextView) {
        tv.setTextColor(context?.resources?.getColor(R.color.c_aaaaaa)!!)
        tv.textSize = 14f
        tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }
}
