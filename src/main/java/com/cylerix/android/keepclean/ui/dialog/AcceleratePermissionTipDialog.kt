/*
 * A dialog listing the permissions still missing. Rows for usage stats, accessibility and
 * "BACKGROUND_POP" are hidden when absent from the list, and the remaining rows' icons are
 * numbered one to three in fixed order. It tracks no step and reports no events. The row and the
 * confirm button both call confirmClick, and the close icon dismisses.
 */
package com.cylerix.android.keepclean.ui.dialog

import android.Manifest
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.cylerix.android.keepclean.lite.utils.getAccessibilityPermissionTip

class AcceleratePermissionTipDialog : BaseDialog() {
    /**
     * Left unset unless the caller assigns it; the click handlers check isInitialized, so clicks
     * do nothing until then.
     */
    lateinit var confirmClick: () -> Unit
    private var lackPermissionList = arrayListOf<String>()
    private var visibleViewList = arrayListOf<ImageView>()

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * The list must be set through initPermissionData before this runs, or every row is hidden.
     */
    override fun initView(view: View) {
        visibleViewList.clear()
        if (!lackPermissionList.contains(Manifest.permission.PACKAGE_USAGE_STATS)){
            getView()!!.findViewById<LinearLayout>(R.id.vgStatus).visibility = View.GONE
        } else {
            visibleViewList.add(getView()!!.findViewById(R.id.ivUsage))
        }
        if (!lackPermissionList.contains(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)){
            getView()!!.findViewById<LinearLayout>(R.id.vgAccessibility).visibility = View.GONE
        } else {
            visibleViewList.add(getView()!!.findViewById(R.id.ivAccessibility))
        }
        if (!lackPermissionList.contains("BACKGROUND_POP")){
            getView()!!.findViewById<LinearLayout>(R.id.vgBackground).visibility = View.GONE
        } else {
            visibleViewList.add(getView()!!.findViewById(R.id.ivBackground))
        }
        val imgRes = intArrayOf(R.mipmap.ic_accelerate_permission_step_one, R.mipmap.ic_accelerate_permission_step_two, R.mipmap.ic_accelerate_permission_step_three)
        // Only three checks add views, so index stays within imgRes.
        visibleViewList.forEachIndexed{index, imageView ->
            imageView.setImageResource(imgRes[index])
        }
        getView()!!.findViewById<TextView>(R.id.tvAssist).text = getAccessibilityPermissionTip(context!!)
    }

    override fun initListener() {
        getView()!!.findViewById<LinearLayout>(R.id.vgAccelerate).setOnClickListener {
            if (::confirmClick.isInitialized) {
                confirmClick()
            }
        }
        getView()!!.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
        getView()!!.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            if (::confirmClick.isInitialized) {
                confirmClick()
            }
        }
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_accelerate_permission_tip
    }

    fun initPermissionData(lackPermissionList: ArrayList<String>) {
        // Keeps the caller's list itself, so changes the caller makes before initView show up
        // here.
        this.lackPermissionList = lackPermissionList
    }
}
