/*
 * Checks device permissions and picks a dialog string: whether the app may write system settings,
 * which usage-access text to show for the detected device maker, and which permissions are still
 * missing. Helpers taking a nullable context fall back to the application context from BaseApp, so
 * they can run before any activity exists.
 */
package com.cylerix.android.battery.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.cylerix.android.battery.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper

/**
 * From API 23 the write-settings grant is a special access read through Settings.System.canWrite;
 * below that it is read as an ordinary runtime permission check.
 */
fun canWriteSettings(context: Context): Boolean = if (Build.VERSION.SDK_INT >= 23)
    Settings.System.canWrite(context)
else ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED

/**
 * JvmName is needed because this extension and the top-level function above would otherwise both
 * compile to a static canWriteSettings(Context) in the same file class.
 */
@JvmName("contextCanWriteSettings")
fun Context.canWriteSettings(): Boolean = canWriteSettings(this)

/**
 * Vendor checks run in a fixed order and the first match wins; a device matching none gets the
 * same string as the last vendor branch.
 */
fun getAppUsePermissionText(context: Context?): String {
    val textContext = context ?: BaseApp.getInstance().context
    val dialogStr: String
    if (DeviceUtils.isOppo()) {
        dialogStr = textContext.getString(R.string.PhoneBoost_AppUsePermission_OPPO)
    } else if (DeviceUtils.isVivo()) {
        dialogStr = textContext.getString(R.string.PhoneBoost_AppUsePermission_VIVO)
    } else if (DeviceUtils.isHuawei()) {
        dialogStr = textContext.getString(R.string.PhoneBoost_AppUsePermission_Huawei)
    } else if (DeviceUtils.isXiaomi()) {
        dialogStr = textContext.getString(R.string.PhoneBoost_AppUsePermission_MI)
    } else if (DeviceUtils.isSamsung()) {
        dialogStr = textContext.getString(R.string.PhoneBoost_AppUsePermission_Samsung)
    } else {
        dialogStr = textContext.getString(R.string.PhoneBoost_AppUsePermission_Samsung)
    }
    return dialogStr
}

/**
 * The list holds PACKAGE_USAGE_STATS only when usage access is not granted and the device supports
 * it; otherwise, and always below API 21, it comes back empty.
 */
fun getMissingPermissions(context: Context?): ArrayList<String> {
    val usageApp = context ?: BaseApp.getInstance().context
    val permissions = ArrayList<String>()
    //检测是否支持该功能
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // Android 5.0 及以上的手机
        val applicationInfo = PermissionsHelper.hasUsageStatsPermission(usageApp)
        if (!applicationInfo) {
            val supportPer = PermissionsHelper.isSupportUsageStats(usageApp)
            if (supportPer) {
                permissions.add(Manifest.permission.PACKAGE_USAGE_STATS)
            }
        }
    }

    return permissions
}
