/*
 * Floating view that shows itself as soon as initData runs, using the application context by
 * default. Its button asks FloatWindow to dismiss it. When isSpecialRomDevice returns true, it
 * first asks FloatWindow to show the guide button in mode 2, whose tap brings this view back.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.view.View
import android.widget.Button
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.utils.isSpecialRomDevice
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseFloatView

class OtherAutoStartPermissionView(context: Context? = BaseApp.getInstance().getAppContext()): BaseFloatView(context) {

    override fun initData() {
        show()
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btn_got).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                if (isSpecialRomDevice()) {
                    FloatWindow.showGuideView(BaseApp.getInstance().getAppContext(), 2)
                }
                FloatWindow.dismissOtherAutoStartView(context, true)
            }
        })
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.other_auto_start_permission_view
    }
}
