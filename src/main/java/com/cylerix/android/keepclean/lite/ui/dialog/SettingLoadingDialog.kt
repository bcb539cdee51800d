/*
 * Shows a static loading layout with no data, views or listeners to set up, and returns false from
 * onKey so every key, back included, gets default handling.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog

class SettingLoadingDialog : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dialog_setting_loading
    }

    override fun initData() {

    }

    override fun initView(view: View?) {

    }

    override fun initListener() {

    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
