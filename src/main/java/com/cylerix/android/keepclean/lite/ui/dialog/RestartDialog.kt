/*
 * Confirms a language change that needs an app restart. The caller sets selectLanguage and must
 * assign cancelFunc before any cancel tap, because it is lateinit. Both the cancel button and a
 * tap on vgWrapper call it without dismissing the dialog. Confirm logs a click event, tells the
 * statistics agent the app is exiting, stores the chosen language, relaunches the app and kills
 * the current process.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.command.RestartAppCommand
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.cylerix.android.language.LocalManageUtil
import com.syvitia.libs.statistics.IGGAgent
import com.pelrivik.android.base.RxBus

class RestartDialog : BaseDialog() {

    /**
     * Passed unchanged to LocalManageUtil.setSelectedLanguage on confirm; it defaults to 0.
     */
    var selectLanguage = 0

    lateinit var cancelFunc: () -> Unit

    override fun getLayoutId() = R.layout.dialog_restart

    override fun initData() {

    }

    override fun initView(view: View) {
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun initListener() {
        view!!.findViewById<TextView>(R.id.btnRestartCancel).setOnClickListener {
            cancelFunc.invoke()
        }
        view!!.findViewById<TextView>(R.id.btnRestartConfirm).setOnClickListener {
            onClickEvent("Sidebar_Language_DialogButtonRestart_Click")
            IGGAgent.getInstance().onExit()
            LocalManageUtil.setSelectedLanguage(context, selectLanguage)
            restartApplication(context)
            RxBus.getInstance().post(RestartAppCommand())
        }
        view!!.findViewById<RelativeLayout>(R.id.vgWrapper).setOnClickListener {
            cancelFunc.invoke()
        }
    }

    /**
     * Gets this package's launch intent, adds FLAG_ACTIVITY_CLEAR_TOP, starts it and then kills
     * its own process, so the relaunched activity runs in a new process. The !! operators throw if
     * the dialog is detached or the package has no launch activity.
     */
    private fun restartApplication(context: Context?) {
        val intent = context!!.packageManager
            .getLaunchIntentForPackage(context.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

}
