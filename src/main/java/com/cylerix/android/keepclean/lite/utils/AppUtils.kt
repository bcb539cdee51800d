/*
 * Package-level helpers for a cleaner app: listing recently foregrounded or installed apps while
 * filtering out the app family's own packages, classifying system apps, killing background
 * processes, reading device traits, and giving each process its own WebView data directory.
 * getRecentUsedPackages reads running processes before Lollipop and UsageStatsManager foreground
 * events from Lollipop on; the hour-window wrappers only fix its argument.
 * initWebViewDataDirectorySuffix sets a directory suffix for secondary processes and hands the
 * main process to tryLockOrRecreateWebViewFile, which relies on createFileIfNeeded. Many failures
 * are caught and logged rather than thrown, so callers get empty lists, false, an empty string or
 * an error object.
 */
package com.cylerix.android.keepclean.lite.utils

import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import android.widget.ImageView
import com.cylerix.android.language.Constants
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.constants.Crashlytics
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Packages treated as this app family; they are dropped from the recent-used list and from
 * getInstalledPackageInfosExcludingSelf.
 */
private val selfPackages = listOf("com.cylerix.android.keepclean",
        "com.cylerix.android.keepclean.lite",
        "com.pelrivik.android.keeplock",
        "com.cylerix.android.keepsecurity")

/**
 * Only exposed through getWhitelistPackages; no function in this file filters by it.
 */
private val whitelistPackages = listOf("com.syvitia.android.wegamers",
        "com.cylerix.android.kidstime",
        "com.cylerix.android.dearcall",
        "com.syvitia.android.iggchat",
        "com.vpnova.android",
        "com.cylerix.android.note",
        "com.cylerix.android.battery",
        "com.cylerix.android.smartoclock",
        "com.pelrivik.android.keeplock",
        "com.cylerix.android.keepclean",
        "com.cylerix.android.keepclean.lite",
        "com.cylerix.android.keepshare",
        "com.cylerix.android.keepfile",
        "com.cylerix.android.keepsecurity",
        "com.appinnova.android.livephoto")

private val lordsMobilePackages = listOf("com.syvitia.android.lordsmobile",
        "com.syvitia.ios.lordsmobile",
        "com.syvitia.android.lordsmobilevn",
        "com.syvitia.ios.lordsmobilevn",
        "com.syvitia.lordsmobile.huawei",
        "com.syvitia.samsung.lordsmobile",
        "com.syvitia.android.lordsmobile_cn",
        "com.syvitia.amazon.lordsmobile",
        "com.syvitia.android.lordsmobile_tw",
        "com.syvitia.ios.lordsonlinetw")

/**
 * 获取使用过的应用
 * @param hour   想要获取几小时内的使用情况
 */
fun getRecentUsedPackages(context: Context, hour: Int): MutableList<String> {
    // The result keeps first-seen order without duplicates and is empty when nothing matches.
    val pkgList = mutableListOf<String>()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Before Lollipop only the first package of each running process is taken, and system apps are
    // dropped as well as self packages; the usage-events branch does not check for system apps.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        val runningProcess = activityManager.runningAppProcesses
        if (runningProcess == null || runningProcess.isEmpty()) {
            return pkgList
        }
        for (process in runningProcess) {
            val pkgName = process.pkgList[0]
            if (!TextUtils.isEmpty(pkgName) && !selfPackages.contains(pkgName) &&
                    !isSystemApp(context, pkgName)) {
                if (!pkgList.contains(pkgName)) {
                    pkgList.add(pkgName)
                }
            }
        }
    } else {
        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val end = System.currentTimeMillis()
        // Example: hour = 4 gives 14,400,000 ms, so events from the last four hours up to now are
        // queried.
        val timeOffset = TimeUnit.HOURS.toMillis(hour.toLong())// 单位毫秒
        val start = end - timeOffset
        // One Event instance is reused; getNextEvent overwrites its fields on each pass, so values
        // must be read before the next call.
        val event = UsageEvents.Event()
        val usageEvents = usageStatsManager.queryEvents(start, end)
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            // Only moves to the foreground count as use; background and other event types are
            // ignored.
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                val pkg = event.packageName
                L.logInfo("获取使用过的应用", "pkg为$pkg")
                // 黑名单不加入使用列表
                if (!TextUtils.isEmpty(pkg) && !selfPackages.contains(pkg) &&
                        !pkgList.contains(pkg)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        pkgList.add(event.packageName)
                    }
                }
            }
        }
    }
    return pkgList
}

fun getSelfPackages(): List<String> {
    return selfPackages
}

fun getWhitelistPackages(): List<String> {
    return whitelistPackages
}

/**
 * These wrappers fix the look-back window at 4, 8 and 1 hours.
 */
fun getRecentPackages4Hours(context: Context): List<String> {
    return getRecentUsedPackages(context, 4)
}

fun getRecentPackages8Hours(context: Context): List<String> {
    return getRecentUsedPackages(context, 8)
}

fun getRecentPackages1Hour(context: Context): List<String> {
    return getRecentUsedPackages(context, 1)
}

fun getInstalledPackageInfos(context: Context): List<PackageInfo> {
    val list = mutableListOf<PackageInfo>()
    try {
        // Flags 0 request PackageInfo without component or permission details; if the call throws,
        // the returned list is empty.
        val packages = context.packageManager.getInstalledPackages(0)
        for (info in packages) {
            list.add(info)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

fun getInstalledPackageInfosExcludingSelf(context: Context): List<PackageInfo> {
    val list = mutableListOf<PackageInfo>()
    try {
        // Same query as getInstalledPackageInfos, minus anything in selfPackages.
        val packages = context.packageManager.getInstalledPackages(0)
        for (info in packages) {
            if (!selfPackages.contains(info.packageName)) {
                list.add(info)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return list
}

/**
 * 是否是三星 J 系列机型
 */
fun isSamsungJSeries(): Boolean {
    // The brand must equal "samsung" exactly (case-sensitive); a null model yields false through
    // the == true comparisons.
    return "samsung" == DeviceUtils.getBrand() &&
            (DeviceUtils.getModel()?.startsWith("SM-J") == true ||
                    DeviceUtils.getModel()?.startsWith("Galaxy J") == true)
}

/**
 * 结束后台进程
 */
fun killBackgroundProcess(context: Context, pakageName: String) {
    try {
        // The "system" name is never passed on; killBackgroundProcesses also needs the
        // KILL_BACKGROUND_PROCESSES permission, and a SecurityException or any other exception is
        // only printed.
        if ("system" == pakageName) {
            return
        }
        val  activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(pakageName)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 *  判断应用是否为系统应用
 *
 * @param pkgName 应用的包名
 * @return true 系统应用；反之为第三方应用
 */
fun isSystemApp(context: Context, pkgName: String): Boolean {
    // A failed lookup, such as a package that isn't installed, leaves packageInfo null and the
    // result false.
    var packageInfo: PackageInfo? = null
    try {
        packageInfo = context.packageManager.getPackageInfo(pkgName, 0)
    } catch (tr: Throwable) {
        L.logDebug(tr.message, tr)
    }

    // FLAG_SYSTEM has the value 1, so == 1 tests that bit; updated system apps count too. Example:
    // flags 0x81 gives true through either test.
    val isSysApp = if (packageInfo != null) {
        (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 1 ||
                (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    } else false

    // The label prints as "null" when the lookup failed.
    Log.i("isSystemApp", "${packageInfo?.applicationInfo?.loadLabel(context.packageManager)}:isSystemApp;$isSysApp")
    return isSysApp
}

/**
 * 判断应用是否为系统应用
 * @param applicationInfo 应用的ApplicationInfo
 * @return true 系统应用；反之为第三方应用
 */
fun isSystemApp(applicationInfo: ApplicationInfo): Boolean {
    // Same flag test as the lookup version, but on an ApplicationInfo the caller already holds, so
    // no package lookup or logging happens.
    return (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 1 || (applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
}

/**
 * 显示顶级activity名字
 */
fun getTopActivityName(context: Activity): String {
    // Since Lollipop, getRunningTasks returns only the caller's own tasks, so this reports this
    // app's top activity as a ComponentName string, or "" when the list is null.
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // 获得当前任务的栈
    val runningTaskInfos = activityManager.getRunningTasks(1)
    return if (runningTaskInfos != null) "${runningTaskInfos[0].topActivity}" else ""
}

/**
 * 是否是系统特殊机型 Vivo、华为、Xiaomi
 */
fun isSpecialRomDevice(): Boolean {
    return DeviceUtils.isVivo() || DeviceUtils.isHuawei() || DeviceUtils.isXiaomi()
}

fun getGameId(context: Context): String {
    return try {
        // Constants.languageTag is parsed as JSON and "g_id" is read; malformed JSON or a missing
        // key raises JSONException, and "" is returned.
        val obj = JSONObject(Constants.languageTag)
        obj.getString("g_id")
    } catch (e: JSONException) {
        e.printStackTrace()
        ""
    }
}

/**
 * 解决图片问题引起的OOM
 */
fun recycleImageView(imageView: ImageView?) {
    try {
        if (imageView != null) {
            // Clearing the callback detaches the drawable from the view, and dropping both
            // drawables lets their bitmaps be collected; any Throwable is swallowed.
            imageView.drawable?.callback = null
        }
        imageView?.setImageDrawable(null)
        imageView?.setBackgroundDrawable(null)
    } catch (ignored: Throwable) {

    }
}

fun initWebViewDataDirectorySuffix(application: Application?): WebViewError? {
    // Returns null on success or below Android P; error code 3 means no application, 1 a failure
    // in the ":watch" process, 2 a failure in another secondary process, each with the stack
    // trace.
    application?:return WebViewError(3, "")
    var result: WebViewError? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // getProcessName exists only from API 28, hence the P guard.
        val processName = Application.getProcessName()
        val pid = Process.myPid()
        val packageName: String = application.packageName
        L.logVerbose("processName1: $processName, pid:$pid")
        // From Android P a WebView data directory can't be shared across processes, so each
        // secondary process gets its own suffix; setDataDirectorySuffix throws if a WebView was
        // already created in the process.
        if (packageName != processName) {  //判断不等于默认进程名称
            if ("com.cylerix.android.keepclean:watch" == processName) {
                try {
                    //设置数据目录
                    WebView.setDataDirectorySuffix(if (ObjectUtils.isEmpty(processName)) "keepclean:watch" else processName)
                } catch (throwable: Throwable) {
                    result = WebViewError(1, L.getStackTraceString(throwable))
                    throwable.printStackTrace()
                }
            } else {
                try {
                    //设置数据目录
                    WebView.setDataDirectorySuffix(if (ObjectUtils.isEmpty(processName)) "keepclean:resident" else processName)
                } catch (throwable: Throwable) {
                    result = WebViewError(2, L.getStackTraceString(throwable))
                    throwable.printStackTrace()
                }
            }
        } else {
            //这里可能仍然会因为其他应用对Webview实例加锁产生异常
            tryLockOrRecreateWebViewFile(application, "")
        }
    }

    return result
}

/**
 * Probes the WebView lock file: if tryLock succeeds, the lock is released at once; if it returns
 * null because another process holds it, or if locking throws, the file is deleted and recreated.
 * The three log messages numbered 1 to 3 tell apart the lock stage, the recovery stage and the
 * outer path or dataDir stage; nothing is thrown to the caller.
 */
@TargetApi(Build.VERSION_CODES.P)
private fun tryLockOrRecreateWebViewFile(context: Context, processName: String) {
    try {
        val dataDir = context.dataDir
        val webViewPath = dataDir.absolutePath + "/app_webview" + processName + "/webview_data.lock"
        val webViewFile = File(webViewPath)
        if (webViewFile.exists()) {
            try {
                // use closes the channel on every path, including when tryLock throws.
                RandomAccessFile(webViewFile, "rw").channel.use { channel ->
                    val lock = channel.tryLock()
                    if (lock != null) {
                        //资源可用
                        lock.close()
                    } else {
                        //文件已被锁定，删除并重新创建
                        createFileIfNeeded(webViewFile, webViewFile.delete())
                    }
                }
            } catch (throwable: Throwable) {
                Crashlytics.log(Log.ERROR,
                        "CleanApplication",
                        "initWebView-tryLockOrRecreateFile1:" + L.getStackTraceString(throwable))
                throwable.printStackTrace()
                try { //尝试删除文件并重新创建
                    // exists() && delete() makes recreation happen only when the file was actually
                    // removed.
                    createFileIfNeeded(webViewFile, webViewFile.exists() && webViewFile.delete())
                } catch (throwable: Throwable) {
                    Crashlytics.log(Log.ERROR,
                            "CleanApplication", "initWebView-tryLockOrRecreateFile2:" + L.getStackTraceString(throwable))
                }
            }
        }
    } catch (throwable: Throwable) {
        Crashlytics.log(Log.ERROR,
                "CleanApplication",
                "initWebView-tryLockOrRecreateFile3:" + L.getStackTraceString(throwable))
    }
}

/**
 * Creates an empty file only when the flag is true and the file is now absent; for example, a
 * failed delete passes false and nothing is created. Errors are only printed.
 */
private fun createFileIfNeeded(webViewFile: File, isShouldCreate: Boolean) {
    try {
        if (isShouldCreate && !webViewFile.exists()) {
            webViewFile.createNewFile()
        }
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
