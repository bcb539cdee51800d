/*
 * Works out which of the app's own special permissions are still missing, such as background
 * pop-up, usage-stats access and the accelerator accessibility service, and opens Xiaomi, vivo or
 * system settings screens where the user can grant them. It also counts and lists the dangerous
 * permission groups of another package, as small integer indices. Those indices then select title
 * and text string resources. Most functions take a nullable Context and fall back to the BaseApp
 * application context. Vendor branches come from DeviceUtils and MIUI version probes. Settings
 * screens are opened only after a PackageManager query shows that an activity can handle the
 * intent, so a missing vendor screen is logged or skipped instead of crashing.
 */
@file:JvmName("PermissionUtilKt")

package com.cylerix.android.keepclean.lite.utils

import android.Manifest
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.constants.indexOfPermission
import com.cylerix.android.keepclean.lite.service.AccelerationService
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.constants.PermissionConstants

/**
 * Vendor checks run in the order Oppo, Vivo, Huawei, Xiaomi, Samsung, and the first match wins.
 * Any unrecognised vendor gets the Samsung wording.
 */
fun getAccessibilityPermissionTip(context: Context?): String {
    val context = context ?: BaseApp.getInstance().getContext()
    return when {
        DeviceUtils.isOppo() -> context.getString(R.string.PhoneBoost_AccessibilityPermission_OPPO)
        DeviceUtils.isVivo() -> context.getString(R.string.PhoneBoost_AccessibilityPermission_VIVO)
        DeviceUtils.isHuawei() -> context.getString(R.string.PhoneBoost_AccessibilityPermission_Huawei)
        DeviceUtils.isXiaomi() -> context.getString(R.string.PhoneBoost_AccessibilityPermission_MI)
        DeviceUtils.isSamsung() -> context.getString(R.string.PhoneBoost_AccessibilityPermission_Samsung)
        else -> context.getString(R.string.PhoneBoost_AccessibilityPermission_Samsung)
    }
}

/**
 * 获取使用统计权限
 */
fun getUsageStatsPermissions(context: Context?): ArrayList<String> {
    // The result is either empty or holds only PACKAGE_USAGE_STATS. That entry is added only when
    // the API level is 21 or higher, access is not yet granted and the device supports usage
    // stats.
    val context = context ?: BaseApp.getInstance().getContext()
    val permissions: ArrayList<String> = ArrayList()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
        !PermissionsHelper.hasUsageStatsPermission(context)) {
        if (PermissionsHelper.isUsageStatsSupported(context)) {
            permissions.add(Manifest.permission.PACKAGE_USAGE_STATS)
        }
    }
    return permissions
}

/**
 * Same vendor order and Samsung fallback as getAccessibilityPermissionTip, but it picks the
 * app-usage tip strings.
 */
fun getAppUsePermissionTip(context: Context?): String {
    val context = context ?: BaseApp.getInstance().getContext()
    return when {
        DeviceUtils.isOppo() -> context.getString(R.string.PhoneBoost_AppUsePermission_OPPO)
        DeviceUtils.isVivo() -> context.getString(R.string.PhoneBoost_AppUsePermission_VIVO)
        DeviceUtils.isHuawei() -> context.getString(R.string.PhoneBoost_AppUsePermission_Huawei)
        DeviceUtils.isXiaomi() -> context.getString(R.string.PhoneBoost_AppUsePermission_MI)
        DeviceUtils.isSamsung() -> context.getString(R.string.PhoneBoost_AppUsePermission_Samsung)
        else -> context.getString(R.string.PhoneBoost_AppUsePermission_Samsung)
    }
}

/**
 * get permission list
 */
fun getRequiredPermissions(context: Context?): ArrayList<String> {
    // Entries are appended in a fixed order: background pop-up, usage stats, accessibility. An
    // empty list means nothing is missing.
    val context = context ?: BaseApp.getInstance().getContext()
    val permissions: ArrayList<String> = ArrayList()
    if (!isBackgroundPopPermitted(context)) {
        // "BACKGROUND_POP" is a marker string defined here, not an Android manifest permission.
        // The list therefore mixes custom markers with manifest names.
        permissions.add("BACKGROUND_POP")
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
        !PermissionsHelper.hasUsageStatsPermission(context)) {
        if (PermissionsHelper.isUsageStatsSupported(
                context)) {
            permissions.add(Manifest.permission.PACKAGE_USAGE_STATS)
        }
    }
    // The accessibility check looks for this app's AccelerationService by its fully qualified
    // class name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
        !PermissionsHelper.isAccessibilityServiceEnabled(
            AccelerationService::class.java.name, context)) {
        permissions.add(Manifest.permission.BIND_ACCESSIBILITY_SERVICE)
    }
    return permissions
}

/**
 * get usage stats permission list
 */
fun getUsageStatsPermissionList(context: Context?): ArrayList<String> {
    // Applies the same three conditions as getUsageStatsPermissions, so the result is empty or
    // holds only PACKAGE_USAGE_STATS.
    val context = context ?: BaseApp.getInstance().getContext()
    val permissions: ArrayList<String> = ArrayList()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
        !PermissionsHelper.hasUsageStatsPermission(context)) {
        if (PermissionsHelper.isUsageStatsSupported(context)) {
            permissions.add(Manifest.permission.PACKAGE_USAGE_STATS)
        }
    }
    return permissions
}

fun openAppDetailsSettings(context: Context?) {
    val context = context ?: BaseApp.getInstance().getContext()
    val packageName = context.packageName
    // Opens the system "App info" page for this package, addressed by a package: URI.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    // NEW_TASK is needed because the fallback context is not an Activity. NO_HISTORY and
    // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and out of recents once
    // the user leaves it.
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    // Checking for a matching activity first avoids ActivityNotFoundException on ROMs that lack
    // this screen.
    if (canResolveIntent(intent, context)) {
        context.startActivity(intent)
    } else {
        L.logDebug("Permission", "intent is not available!")
    }
}

fun openMiuiPermissionEditor(context: Context?) {
    val context = context ?: BaseApp.getInstance().getContext()
    // Targets the MIUI security center's AppPermissionsEditorActivity, with this package passed in
    // "extra_pkgname". openMiuiPermissionSettings uses it for MIUI 6.
    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
    intent.putExtra("extra_pkgname", context.packageName)
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    if (canResolveIntent(intent, context)) {
        context.startActivity(intent)
    } else {
        L.logDebug("Permission", "Intent is not available!")
    }
}

fun openMiuiAppPermissionEditor(context: Context?) {
    val context = context ?: BaseApp.getInstance().getContext()
    // Builds the same intent as openMiuiPermissionEditor. openMiuiPermissionSettings uses it for
    // MIUI 7.
    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
    intent.setClassName("com.miui.securitycenter",
        "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
    intent.putExtra("extra_pkgname", context.packageName)
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    if (canResolveIntent(intent, context)) {
        context.startActivity(intent)
    } else {
        L.logDebug("Permission", "Intent is not available!")
    }
}

fun openMiuiPermissionsEditor(context: Context?) {
    val context = context ?: BaseApp.getInstance().getContext()
    // Used for MIUI 8 and later. It first tries the explicit PermissionsEditorActivity component.
    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
    intent.setClassName("com.miui.securitycenter",
        "com.miui.permcenter.permissions.PermissionsEditorActivity")
    intent.putExtra("extra_pkgname", context.packageName)
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    if (canResolveIntent(intent, context)) {
        context.startActivity(intent)
    } else {
        // Fallback: the same action is limited only to the security center package, so the system
        // picks whichever of its activities handles it.
        val intent2 = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent2.setPackage("com.miui.securitycenter")
        intent2.putExtra("extra_pkgname", context.packageName)
        intent2.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        if (canResolveIntent(intent2, context)) {
            context.startActivity(intent2)
        } else {
            L.logDebug("Permission", "Intent is not available!")
        }
    }
}

fun isBackgroundPopPermitted(context: Context?): Boolean {
    val context = context ?: BaseApp.getInstance().getContext()
    //判断品牌
    val isForcePermitted = SPHelper.getInstance().getBoolean("open_background_pop_permission", false)
    try {
        if (DeviceUtils.isXiaomi()) {
            // On Xiaomi, YES gives true and NO gives false. CANNOT_JUDGE falls back to the stored
            // flag.
            return when (getBackgroundPermission(context)) {
                BackgroundPermission.YES -> true   //允许后台弹出界面
                BackgroundPermission.NO -> false
                else -> isForcePermitted
            }
        } else if (DeviceUtils.isVivo()) {
            // tryOpenVivoPermissionManager only checks whether a screen resolves; nothing is
            // opened here. On vivo, the stored flag decides only when such a screen exists.
            if (!tryOpenVivoPermissionManager(context)) {
                return true // if the vivo permission manager can't be resolved, ignore the config.
            }
            return isForcePermitted
        }
    } catch (e: Exception) {

    }
    // Non-Xiaomi, non-vivo devices, and any exception on the branches above, count as permitted.
    return true
}

fun hasPhoneStatePermission(context: Context?): Boolean {
    val context = context ?: BaseApp.getInstance().getContext()
    // Returns whatever PermissionsHelper.hasPermission reports for READ_PHONE_STATE.
    if (!PermissionsHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
        return false
    }
    return true
}

fun isUsageStatsNotNeeded(context: Context?): Boolean {
    val context = context ?: BaseApp.getInstance().getContext()
    // This is the exact negation of the condition under which getUsageStatsPermissions adds
    // PACKAGE_USAGE_STATS. It is true exactly when that list would be empty.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || PermissionsHelper.hasUsageStatsPermission(context) || !PermissionsHelper.isUsageStatsSupported(context)
}

/**
 * open background permission settings
 * @param context
 */
fun openBackgroundPermissionSettings(context: Context?) {
    val context = context ?: BaseApp.getInstance().getContext()
    // Only Xiaomi and vivo have a destination; every other vendor returns without opening
    // anything.
    if (DeviceUtils.isXiaomi()) {
        openMiuiPermissionSettings(context)
    } else if (DeviceUtils.isVivo()) {
        openVivoPermissionManager(context)
    }
}

/**
 * open vivo Permission Manager
 * @param context
 */
fun openVivoPermissionManager(context: Context?) {
    val context = context ?: BaseApp.getInstance().getContext()
    // A single Intent is reused for three attempts. The "packagename" extra set here stays on it,
    // while the action and component are overwritten before each try.
    val appIntent = Intent()
    appIntent.putExtra("packagename", context.packageName)

    appIntent.action = "com.vivo.permissionmanager"
    appIntent.setClassName("com.vivo.permissionmanager",
        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
    // resolveActivity gives null when no installed activity matches the explicit component. The
    // next candidate is then tried.
    var componentName: ComponentName? = appIntent.resolveActivity(context.packageManager)
    if (componentName != null) {
        L.logDebug("applyVivoPermission  componentName1 ==> $componentName")
        // startActivityIfResolvable replaces the intent's flags with NEW_TASK only.
        startActivityIfResolvable(context, appIntent)
        return
    }

    appIntent.action = "com.iqoo.secure"
    appIntent.setClassName("com.iqoo.secure",
        "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
    componentName = appIntent.resolveActivity(context.packageManager)
    if (componentName != null) {
        L.logDebug("applyVivoPermission  pkg ==> ${"com.iqoo.secure"};  componentName ==>> ${"com.iqoo.secure.safeguard.SoftPermissionDetailActivity"}")
        startActivityIfResolvable(context, appIntent)
        return
    }

    // Third candidate: the iqoo security app's main screen.
    appIntent.action = "com.iqoo.secure"
    appIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity")
    componentName = appIntent.resolveActivity(context.packageManager)
    if (componentName != null) {
        L.logDebug("applyVivoPermission  pkg ==> ${"com.iqoo.secure"};  componentName ==>> ${"com.iqoo.secure.MainActivity"}")
        startActivityIfResolvable(context, appIntent)
        return
    }

    L.logDebug("applyVivoPermission  pkg ==> ${"com.vivo.permissionmanager"};  componentName ==>> ${"com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"}")
    // At this point appIntent still holds the iqoo MainActivity component from the last attempt.
    // If that does not resolve, nothing is started.
    startActivityIfResolvable(context, appIntent)
}

private fun openMiuiPermissionSettings(context: Context?) {
    val context = context ?: BaseApp.getInstance().getContext()
    // Example: a property value "V10" parses to 10, so the v >= 8 branch opens the permissions
    // editor.
    val v = getMiuiVersionCode()
    // A version of -1, meaning unknown or unparsable, or any value below 5, matches no branch and
    // opens nothing.
    if (v == 5) {
        openAppDetailsSettings(context)
    } else if (v == 6) {
        openMiuiPermissionEditor(context)
    } else if (v == 7) {
        openMiuiAppPermissionEditor(context)
    } else if (v >= 8) {
        openMiuiPermissionsEditor(context)
    }
}

/**
 * Checks whether a vivo permission manager screen can be resolved
 */
fun tryOpenVivoPermissionManager(context: Context?): Boolean {
    val context = context ?: BaseApp.getInstance().getContext()
    val appIntent = Intent()
    // Probes the same three components in the same order as openVivoPermissionManager, but only
    // reports resolvability.
    appIntent.putExtra("packagename", context.packageName)

    appIntent.action = "com.vivo.permissionmanager"
    appIntent.setClassName("com.vivo.permissionmanager",
        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
    var componentName: ComponentName? = appIntent.resolveActivity(context.packageManager)
    if (componentName != null) {
        L.logDebug("applyVivoPermission  componentName1 ==> $componentName")
        // resolveActivity found a component, but the result comes from a MATCH_DEFAULT_ONLY query.
        // That query can still be empty, so the function can return false here.
        return isIntentResolvable(context, appIntent)
    }

    appIntent.action = "com.iqoo.secure"
    appIntent.setClassName("com.iqoo.secure",
        "com.iqoo.secure.safeguard.SoftPermissionDetailActivity")
    componentName = appIntent.resolveActivity(context.packageManager)
    if (componentName != null) {
        L.logDebug("applyVivoPermission  pkg ==> ${"com.iqoo.secure"};  componentName ==>> ${"com.iqoo.secure.safeguard.SoftPermissionDetailActivity"}")
        return isIntentResolvable(context, appIntent)
    }

    appIntent.action = "com.iqoo.secure"
    appIntent.setClassName("com.iqoo.secure", "com.iqoo.secure.MainActivity")
    componentName = appIntent.resolveActivity(context.packageManager)
    if (componentName != null) {
        L.logDebug("applyVivoPermission  pkg ==> ${"com.iqoo.secure"};  componentName ==>> ${"com.iqoo.secure.MainActivity"}")
        return isIntentResolvable(context, appIntent)
    }

    L.logDebug("applyVivoPermission  pkg ==> ${"com.vivo.permissionmanager"};  componentName ==>> ${"com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"}")
    // Reports on the last intent state, the iqoo MainActivity, so it returns false when none of
    // the three candidates resolve.
    return isIntentResolvable(context, appIntent)
}

fun getBackgroundPermission(context: Context?): BackgroundPermission {
    val context = context ?: BaseApp.getInstance().getContext()
    return when {
        // Uses DeviceUtils.getMiuiVersionCode, a Long, not the Int from getMiuiVersionCode in this
        // file. Branches are checked in order, so a value below this threshold gives YES before
        // any SDK check.
        DeviceUtils.getMiuiVersionCode() < 1471449600L -> BackgroundPermission.YES
        // Below API 21 the state is reported as unknown. isBackgroundPopPermitted then uses its
        // stored flag.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP -> BackgroundPermission.CANNOT_JUDGE
        Build.VERSION.SDK_INT == Build.VERSION_CODES.M -> {
            // On API 23, a MIUI code at or below this second threshold counts as allowed without
            // asking PermissionsHelper.
            return if (DeviceUtils.getMiuiVersionCode() <= 1516204800L) {
                //判断是否为6.0 且 miui版本<=1516204800 则直接跳过
                BackgroundPermission.YES
            } else {
                if (PermissionsHelper.hasBackgroundStartPermission(context)) BackgroundPermission.YES else BackgroundPermission.NO
            }
        }
        else -> if (PermissionsHelper.hasBackgroundStartPermission(
                context)) BackgroundPermission.YES else BackgroundPermission.NO
    }
}

private fun startActivityIfResolvable(context: Context?, intent: Intent): Boolean {
    val context = context ?: BaseApp.getInstance().getContext()
    val manager = context.packageManager
    // MATCH_DEFAULT_ONLY limits the query to activities that accept implicit starts. An empty
    // result means the start is skipped and false is returned.
    val resolves = manager.queryIntentActivities(intent,
        PackageManager.MATCH_DEFAULT_ONLY)
    if (resolves.size > 0) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
        return true
    }
    return false
}

private fun isAccessibilityServiceEnabled(context: Context?,
                                          packageName: String?): Boolean {
    // A null or empty package name always gives false.
    if (!packageName.isNullOrEmpty()) {
        // The setting holds entries such as "pkg/service" joined by ':'. Only the part before '/'
        // is kept. A prefix match is used, so "com.a" would match an entry for "com.ab".
        val str = Settings.Secure.getString(
            context?.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        if (!str.isNullOrEmpty()) {
            // enabled services are "package/service" entries joined by ':'
            val services = str.split(":")
                .map { it.split("/").first() }
            if (services.isNotEmpty()) {
                return services.filter { it.startsWith(packageName) }.isNotEmpty()
            }
        }
    }
    return false
}

fun getMiuiVersionCode(): Int {
    // Reads the MIUI UI version property. When it gives null, as it may on non-MIUI ROMs, the
    // function returns -1.
    val version = RomUtils.getSystemProperty("ro.miui.ui.version.name")
    if (version != null) {
        try {
            // Drops the first character and parses the rest, so "V12" becomes 12. A non-numeric
            // remainder throws and ends at -1 after logging.
            return version.substring(1).toInt()
        } catch (e: Exception) {
            L.logDebug("Permission", "get miui version code error, version : $version")
            L.logDebug("Permission", Log.getStackTraceString(e))
        }

    }
    return -1
}

fun hasDeviceAdminForPackage(context: Context?,
                             packageName: String?): Boolean {
    // A null or empty package name always gives false.
    if (!packageName.isNullOrEmpty()) {
        val mDPM =
            context?.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // DevicePolicyManager.getActiveAdmins returns null when no admin is active, and that case
        // gives false.
        val admins = mDPM.activeAdmins
        if (!admins.isNullOrEmpty()) {
            // Matches by substring, so any active admin whose package name contains the given name
            // counts.
            return admins.firstOrNull { it.packageName.contains(packageName) } != null
        }
    }
    return false
}

private fun canResolveIntent(intent: Intent?, context: Context?): Boolean {
    val context = context ?: BaseApp.getInstance().getContext()
    // A null intent gives false without querying.
    return intent != null && context.packageManager.queryIntentActivities(intent,
        PackageManager.MATCH_DEFAULT_ONLY).size > 0
}

private fun isIntentResolvable(context: Context?, intent: Intent): Boolean {
    val context = context ?: BaseApp.getInstance().getContext()
    val resolves = context.packageManager.queryIntentActivities(intent,
        PackageManager.MATCH_DEFAULT_ONLY)
    // Same MATCH_DEFAULT_ONLY query as canResolveIntent, but for a non-null intent.
    return resolves.size > 0
}

fun countPackagePermissions(context: Context?, packageName: String?): Int {
    val context = context ?: BaseApp.getInstance().getContext()
    val packageManager = context.packageManager
    val packageInfo: PackageInfo
    try {
        // A null name becomes an empty string. A package that cannot be found yields 0 instead of
        // throwing.
        packageInfo = packageManager.getPackageInfo(packageName.orEmpty(), PackageManager.GET_PERMISSIONS)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return 0
    }

    // Holds group indices, not permission names. Dangerous permissions that map to the same
    // indexOfPermission value are counted once.
    val dangerPermissionList = ArrayList<Int>()
    packageInfo.requestedPermissions?.forEach {
        try {
            // Looking up PermissionInfo drops any requested permission not defined on this device.
            // Its NameNotFoundException is caught per entry, so the loop carries on.
            val permissionInfo = context.packageManager.getPermissionInfo(it, 0)
            if (PermissionConstants.DANGEROUS_PERMISSIONS.contains(permissionInfo.name)) {
                val index = indexOfPermission(permissionInfo.name)
                if (!dangerPermissionList.contains(index)) {
                    dangerPermissionList.add(index)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {

        }
    }
    // 6: accessibility service enabled
    if (isAccessibilityServiceEnabled(context, packageName) && !dangerPermissionList.contains(6)) {
        dangerPermissionList.add(6)
    }
    // 7: active device admin
    if (hasDeviceAdminForPackage(context, packageName) && !dangerPermissionList.contains(7)) {
        dangerPermissionList.add(7)
    }
    // Example: two dangerous permissions sharing index 2, plus an active device admin, give the
    // list [2, 7] and a count of 2.
    return dangerPermissionList.size
}

fun queryPackagePermissions(context: Context?,
                            packageName: String?,
                            callback: GetPermissionCallback) {
    val context = context ?: BaseApp.getInstance().getContext()
    val dangerPermissionList = ArrayList<Int>()
    val packageManager = context.packageManager
    var systemNum = 0
    try {
        // Unlike countPackagePermissions, nothing is looked up per permission. Any exception,
        // including an unknown package, ends the loop with whatever was collected so far.
        val packageInfo = packageManager.getPackageInfo(packageName.orEmpty(), PackageManager.GET_PERMISSIONS)
        packageInfo?.requestedPermissions?.forEach {
            // Only names in the "android.permission" namespace are considered. Custom app
            // permissions are ignored entirely.
            if (it.startsWith("android.permission")) {
                if (PermissionConstants.DANGEROUS_PERMISSIONS.contains(it)) {
                    val index = indexOfPermission(it)
                    if (!dangerPermissionList.contains(index)) {
                        dangerPermissionList.add(index)
                    }
                } else {
                    // systemNum counts every non-dangerous platform permission entry, without
                    // deduplication, unlike the group indices.
                    systemNum++
                }
            }
        }
    } catch (e: Exception) {

    }
    // 6: accessibility service enabled
    if (isAccessibilityServiceEnabled(context, packageName) && !dangerPermissionList.contains(6)) {
        dangerPermissionList.add(6)
    }
    // 7: active device admin
    if (hasDeviceAdminForPackage(context, packageName) && !dangerPermissionList.contains(7)) {
        dangerPermissionList.add(7)
    }
    // The callback runs once, on the calling thread, before this function returns. It receives the
    // deduplicated group indices and the plain platform-permission count.
    callback.getPermission(dangerPermissionList, systemNum)
}

/**
 * 获取权限标题资源ID
 * @param typeId
 * @param granted
 */
fun getPermissionTitleResId(typeId: Int, granted: Boolean) =
    when (typeId) {
        // typeId selects a row from 0 to 7, and granted picks the allow or deny string. Any other
        // id, including -1, falls to the contacts strings.
        0 -> if (granted) R.string.Permission_Allow_Location else R.string.Permission_Deny_Location
        1 -> if (granted) R.string.cp_base_allowed else R.string.cp_base_denied
        2 -> if (granted) R.string.Permission_Allow_Call else R.string.Permission_Deny_Call
        3 -> if (granted) R.string.Permission_CALL_LOG_Allow else R.string.Permission_CALL_LOG_Deny
        4 -> if (granted) R.string.Permission_PHONE_Allow else R.string.Permission_PHONE_Deny
        5 -> if (granted) R.string.Permission_Allow_MIC else R.string.Permission_Deny_MIC
        6 -> if (granted) R.string.Permission_Accessibility_Allow else R.string.Permission_Accessibility_Deny
        7 -> if (granted) R.string.Permission_Allow_Device else R.string.Permission_Deny_Device
        else -> if (granted) R.string.Permission_Allow_Contacts else R.string.Permission_Deny_Contacts
    }

/**
 * 获取权限文字资源ID
 * typeId is a group of indexOfPermission (-1 for the other dangerous permissions); isTitle true
 * gives the group's name, false what the group lets the app do.
 */
fun getPermissionText(typeId: Int, isTitle: Boolean) =
    when (typeId) {
        // Rows 6 and 7 match the indices added for an enabled accessibility service and an active
        // device admin. Example: typeId 7 with isTitle false gives Permission_Allow_Device.
        0 -> if (isTitle) R.string.READ_CONTACTS else R.string.Permission_Allow_Contacts
        1 -> if (isTitle) R.string.battery_detail_location else R.string.Permission_Allow_Location
        2 -> if (isTitle) R.string.READ_PHONE_STATE else R.string.READ_PHONE_STATE1
        3 -> if (isTitle) R.string.READ_SMS else R.string.READ_SMS1
        4 -> if (isTitle) R.string.AppUsePermission else R.string.AppUsePermission_Detail
        5 -> if (isTitle) R.string.NotifyaccessPermission else R.string.NotifyaccessPermission_Detail
        6 -> if (isTitle) R.string.AccessibilityPermission else R.string.Permission_Accessibility_Allow
        7 -> if (isTitle) R.string.DevicemanagerPermissions else R.string.Permission_Allow_Device
        else -> if (isTitle) R.string.permission_other else R.string.permission_other_detail
    }

fun checkActivityPermission(activity: Activity?): Boolean {
    return false
}
