/*
 * A PermissionViewBase page with its own layout and height, whose close icon replaces it with a
 * new page through switchToNextPage.
 */
package com.cylerix.android.keepclean.lite.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.utils.isSpecialRomDevice

class PermissionView(context: Context?, mode: Int): PermissionViewBase(context, mode) {

    override fun getLayoutResourceId(): Int {
        return R.layout.permission_view_1
    }

    override fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.float_permission_height_1)
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.ivClosePermission).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                switchToNextPage()
            }
        })
    }

    fun switchToNextPage() {
        // The next page is always built with mode 1, whatever this page's mode. When
        // isSpecialRomDevice returns true, it is stored in FloatWindow.permissionViewBase and
        // started with startDismissAnimation instead of being shown; either way, this page is then
        // dismissed through FloatWindow.
        val base = PermissionView(context,  1)
        if (isSpecialRomDevice()) {
            FloatWindow.permissionViewBase = base
            base.startDismissAnimation()
        } else {
            base.show()
        }
        FloatWindow.dismissPermissionView(context, true)
    }
}
