/*
 * A floating toast that inflates the home-widget trash-clean layout and needs no view setup; it
 * never takes key focus and hides the navigation bar in sticky immersive mode.
 */
package com.cylerix.android.keepclean.lite.widget.floatwindow

import android.content.Context
import android.view.View
import android.view.WindowManager

import com.cylerix.android.keepclean.lite.R
import com.pelrivik.android.base.BaseFloatView

class HomeWidgetTrashCleanToast(context: Context) : BaseFloatView(context) {
    init {
        // Assigning replaces any flags the base view set on windowParams.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        windowParams.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.item_home_widget_trash_clean_toast
    }

    override fun initView() {
    }


}
