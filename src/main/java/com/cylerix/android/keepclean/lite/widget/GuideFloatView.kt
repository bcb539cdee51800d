/*
 * Floating button window pinned to the right edge. A tap toggles one of three FloatWindow views,
 * chosen by mode: 0 the permission view, 1 the back pop view, 2 the other auto-start view. Each
 * tap first reports FloatWindow.message, and mode 0 also reports an event picked by
 * FloatWindow.type.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.pelrivik.android.base.BaseFloatView

class GuideFloatView(context: Context?, var mode: Int): BaseFloatView(context) {

    companion object {
    }

    init {
        initWindowParams()
    }

    private fun initWindowParams() {
        // Assignment replaces any flags set earlier instead of adding to them. As a non-focusable
        // window it takes no key input, so the keyboard stays with the window behind it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        windowParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        windowParams.height =
            context.resources.getDimensionPixelOffset(R.dimen.float_permission_guide_top_margin)
        windowParams.width = context.resources.getDimensionPixelOffset(R.dimen.float_permission_width)
        // With CENTER_VERTICAL gravity, y is an offset from the vertical centre, so -200 lifts the
        // window 200 px above it.
        windowParams.y = -200
    }

    override fun initView() {
        super.initView()

        findViewById<ImageView>(R.id.ivFloat).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                UpEventUtil.reportEventWithContext(FloatWindow.message, context)
                // Any mode other than 0, 1 or 2 only reports the message.
                if (mode == 0) {
                    // Types 601, 602 and 603 each add their own event; any other type adds none.
                    if (FloatWindow.type == 602) {
                        UpEventUtil.reportEventByName("CPUCool_Permissionapplication_Light_Click")
                    } else if (FloatWindow.type == 603) {
                        UpEventUtil.reportEventByName("Battry_Permissionapplication_Light_Click")
                    } else if (FloatWindow.type == 601) {
                        UpEventUtil.reportEventByName("PhoneBoost_PermissionApplication1_Light_Click")
                    }
                    // A tap while the view is up closes it, so the button works as a toggle in
                    // every mode.
                    if (FloatWindow.isPermissionViewShowing()) {
                        FloatWindow.dismissPermissionView(context, true)
                    } else {
                        FloatWindow.showPermissionView(context)
                    }
                } else if (mode == 1) {
                    if (FloatWindow.isPermissionViewBackPopShowing()) {
                        FloatWindow.dismissPermissionViewBackPop(context, true)
                    } else {
                        FloatWindow.showPermissionViewBackPop(context)
                    }
                } else if (mode == 2) {
                    if (FloatWindow.isOtherAutoStartViewShowing()) {
                        FloatWindow.dismissOtherAutoStartView(context, true)
                    } else {
                        FloatWindow.showOtherAutoStartView(context)
                    }
                }
            }

        })
    }

    override fun initData() {
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.float_guide_view
    }
}
