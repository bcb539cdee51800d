/*
 * Builds the list of security checks the user has chosen to ignore; a nonzero ignore timestamp in
 * SPHelper preferences marks a check as ignored. The auto-start, root and ADB items count only
 * while their risk is still present. The battery and Wi-Fi password items count whenever they are
 * ignored. The app item lists non-system apps whose source is not com.android.vending. Each count
 * call rebuilds the whole list.
 */
package com.cylerix.android.keepclean.lite.data

import android.content.Context
import com.cylerix.android.keepclean.lite.data.model.AppInfo
import com.cylerix.android.keepclean.lite.data.model.Security
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.cylerix.android.keepclean.lite.utils.RootUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.SPHelper

/**
 * <pre>
 *     desc  : 安全检测忽略数据
 * </pre>
 */
class SafeCheckIgnoreData {

    companion object {
        /**
         * 忽略安全项个数
         */
        fun getIgnoredCount(context: Context): Int {
            // Runs every check, including the root and ADB probes and the app scan, on each call.
            return getIgnoredItems(context).size
        }

        /**
         * 忽略安全项个数item
         */
        fun getIgnoredItems(context: Context): List<Security> {
            // Codes added: 0 for auto-start, 1 for root, 2 for ADB, 4 for battery, 3 for Wi-Fi
            // password and 9 for apps. The list follows this check order, so 4 comes before 3.
            val securityList = arrayListOf<Security>()

            // 判断自启动是否允许
            if (!SPHelper.getInstance().getBoolean("background_auto_start_is_allowed", false)) {
                // Counts only when auto-start is not allowed and an ignore time was recorded; if
                // auto-start is now allowed, the old ignore is dropped.
                if (SPHelper.getInstance().getLong("zqd_ignore_time", 0L) != 0L) {
                    securityList.add(Security(0))
                }
            }
            if (RootUtil.isRooted()) {
                if (SPHelper.getInstance().getLong("root_ignore_time", 0L) != 0L) {
                    securityList.add(Security(1))
                }
            }
            if (DeviceUtils.isAdbEnabled()) {
                if (SPHelper.getInstance().getLong("adb_ignore_time", 0L) != 0L) {
                    securityList.add(Security(2))
                }
            }
            if (SPHelper.getInstance().getLong("battery_ignore_time", 0L) != 0L) {
                securityList.add(Security(4))
            }
            if (SPHelper.getInstance().getLong("wifi_pwd_ignore_time", 0L) != 0L) {
                securityList.add(Security(3))
            }

            if (SPHelper.getInstance().getLong("app_ignore_time", 0L) != 0L) {
                // Only apps whose from value differs from com.android.vending are kept for the app
                // item.
                val apps: List<AppInfo> = AppInstallReceiver.getNonSystemApps()
                val appInfos = arrayListOf<AppInfo>()
                apps.forEach {
                    if (it.from != "com.android.vending") {
                        appInfos.add(it)
                    }
                }
                // If the app ignore is set but every non-system app came from com.android.vending,
                // no app item is added.
                if (appInfos.isNotEmpty()) {
                    securityList.add(Security(9, appInfos))
                }
            }
            return securityList
        }
    }
}
