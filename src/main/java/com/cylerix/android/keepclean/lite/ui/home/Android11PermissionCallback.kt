/*
 * Handles the result of a storage permission request made from MainActivity. A permanent denial
 * leads to a dialog that can open the app's settings page. A grant on Android 11 or later without
 * all-files access leads to RequestStoragePermissionDialog. Confirming that dialog starts the
 * activity's permission timer with the given timeout and requests MANAGE_EXTERNAL_STORAGE. In the
 * other granted cases the action runs at once.
 */
package com.cylerix.android.keepclean.lite.ui.home

import android.os.Build
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.ui.dialog.RequestStoragePermissionDialog
import com.cylerix.android.keepclean.lite.utils.Android11Utils
import com.blankj.utilcode.util.PermissionUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.Utils

/**
 * runAction gates the action only on the Android 11 dialog paths; the direct paths in onGranted
 * call action regardless of it.
 */
class Android11PermissionCallback constructor(
    private val activity: MainActivity,
    private val runAction: Boolean,
    private val action: () -> Unit,
    private val timeout: Int,
) : OnPermissionCallback {
    /**
     * A denial that is not permanent does nothing here.
     */
    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        // Permanently denied: offer to open the app settings
        if (never) {
            val commonDialog = CommonDialog()
            val msg = activity.getString(R.string.permission_restrict_tips1, Utils.getAppName(activity))
            val newSettingDialog: BaseDialog? = commonDialog.setContent(msg).setConfirm(R.string.permission_restrict_tips2).setCancel(R.string.notnow).setOnBtnCallBack(object : CommonDialog.OnBtnCallBack {
                override fun onCancel(value: Int?) {
                }

                override fun onConfirm(value: Int?) {
                    PermissionUtils.launchAppDetailsSettings()
                }
            })
            // The chain's result is typed nullable, so the dialog is shown only when it is
            // non-null and the activity is not finishing.
            if (newSettingDialog != null && !activity.isFinishing) {
                newSettingDialog.show(activity.supportFragmentManager, "")
            }
        }
    }

    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
        // All-files access is checked only from API 30 (Build.VERSION_CODES.R); older versions go
        // straight to the action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Android11Utils.hasAllFilesAccess()) {
                RequestStoragePermissionDialog().apply {
                    onDismiss = {
                        if (runAction) action()
                    }
                    onConfirmClick = {
                        this@Android11PermissionCallback.activity.startCheckPermissionTimer(timeout)
                        XXPermissions.with(this@Android11PermissionCallback.activity)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(object : OnPermissionCallback {
                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    // A denied all-files request still runs the action, posted so
                                    // it runs after this callback returns. A grant does nothing
                                    // here.
                                    if (runAction) BaseApp.post(Runnable {
                                        action()
                                    })
                                }

                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                }
                            })
                    }
                    show(this@Android11PermissionCallback.activity.supportFragmentManager)
                }
            } else action()
        } else action()
    }
}
