package com.cylerix.android.keepclean.lite.command

import com.cylerix.android.keepclean.lite.data.model.AppInfo

/**
 * Posted by AppInstallReceiver when a package is installed (with its new entry) or uninstalled.
 */
class AppInstallCommand(
    @JvmField val installed: Boolean,
    @JvmField val packageName: String,
    @JvmField val appInfo: AppInfo?
)
