/*
 * Measures network traffic over either today or the current calendar month, for one app uid or for
 * the whole device. From Android 6.0 (API 23), queryAppFlow and getDeviceFlow ask
 * NetworkStatsManager for a summary from a period start up to now. That start comes from
 * getTodayStartMillis or getMonthStartMillis. On older versions they fall back to TrafficInfoUtil
 * totals, which ignore the period and the network type. scanAppFlows walks the installed
 * non-system packages and calls queryAppFlow for each uid. It sums every positive result and
 * passes that sum, plus an optional FlowAppInfo list, to the callback.
 */
package com.cylerix.android.keepclean.lite.utils

import android.annotation.SuppressLint
import android.app.usage.NetworkStats
import android.app.usage.NetworkStats.Bucket
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.RemoteException
import android.telephony.TelephonyManager
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseEventBean
import java.util.Calendar

@SuppressLint("MissingPermission")
fun queryAppFlow(context: Context, netType: Int?, uid: Int, isMonth: Boolean?): Long {
    // Stays 0 when the summary query or bucket iteration throws, because the catch below only logs
    // the error.
    var total: Long = 0
    //>=6.0使用api
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val networkStatsManager: NetworkStatsManager =
            context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val bucket = NetworkStats.Bucket()
        try {
            // A null netType defaults to mobile, and a null or false isMonth selects today. The
            // subscriber id is passed as null.
            val networkStats = networkStatsManager.querySummary(
                netType ?: ConnectivityManager.TYPE_MOBILE, null, if (isMonth == true) getMonthStartMillis() else getTodayStartMillis(), System
                    .currentTimeMillis()
            )


            try {
                // A summary holds several buckets per uid, split by state, metered, roaming and so
                // on, so every matching bucket for the uid adds both its received and sent bytes.
                do {
                    networkStats.getNextBucket(bucket)
                    if (uid == bucket.uid && isDefaultNetworkBucket(bucket)) {
                        total += bucket.rxBytes
                        total += bucket.txBytes
                    }
                } while (networkStats.hasNextBucket())
            } finally {
                networkStats.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else {
        // This pre-6.0 path returns the uid's lifetime total whatever netType and isMonth are.
        total = TrafficInfoUtil.getUidTotalBytes(uid)
    }

    return total
}

fun getTodayStartMillis(): Long {
    val calendar: Calendar = Calendar.getInstance()
    // Kotlin indexed assignment calls Calendar.set(year, month, day, hour, minute, second), so it
    // keeps today's date and sets hour, minute and second to zero.
    calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
        0
    return calendar.timeInMillis
}

/**
 * Bucket.defaultNetworkStatus only exists from Android P, so earlier versions count every bucket.
 * From P on, only traffic on the default network is counted.
 */
fun isDefaultNetworkBucket(bucket: Bucket): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        true
    } else {
        bucket.defaultNetworkStatus == Bucket.DEFAULT_NETWORK_YES
    }
}

fun getMonthStartMillis(): Long {
    val cal: Calendar = Calendar.getInstance()
    cal[cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH], 0, 0] = 0
    // After midnight is set, this moves the date to the month's first day. For example, a Calendar
    // on the 17th becomes the 1st of the same month at 00:00:00.
    cal[Calendar.DATE] = cal.getActualMinimum(Calendar.DATE)
    return cal.timeInMillis
}

/**
 * querySummaryForDevice returns one aggregated bucket, so the total is simply received plus sent
 * bytes. On pre-6.0 devices it returns the mobile total whatever netType is.
 */
@Throws(RemoteException::class)
fun getDeviceFlow(context: Context, netType: Int, isMonth: Boolean): Long {
    val total: Long = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val networkStatsManager: NetworkStatsManager =
            context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager
        val bucket: Bucket = networkStatsManager.querySummaryForDevice(
            netType, null, if (isMonth) getMonthStartMillis() else getTodayStartMillis(), System
                .currentTimeMillis()
        )
        bucket.rxBytes + bucket.txBytes
    } else {
        TrafficInfoUtil.getMobileTotalBytes()
    }
    return total
}

/**
 * 返回适用于指定日期范围的符合条件的应用程序集合，
 * 集合对象为list<BaseEventBean>，[FlowAppInfo]
 */
fun scanAppFlows(
    context: Context?,
    isFlow: Boolean,
    netType: Int?,
    isMonth: Boolean?,
    callback: ScanFlowMonitoringCallback?
) {
    // A null context falls back to the application context from BaseApp.
    val context1: Context = context ?: BaseApp.getInstance().getContext()
    val eventBeanList = ArrayList<FlowAppInfo>()

    var sum = 0.toLong()

    val pm = context1.packageManager

    val packages = getInstalledPackageInfos(context1)

    if (packages != null) {
        for (packageInfo in packages) {
            val name = packageInfo.applicationInfo.loadLabel(pm).toString()
            // System apps are skipped entirely; they add nothing to sum and get no list entry.
            if (!isSystemApp(packageInfo.applicationInfo)) {
                val eventBean: BaseEventBean
                var logo: Drawable? = null

                try {
                    // The icon cached by AppInstallReceiver is preferred, and the package manager
                    // icon is loaded only when the cache returns null. An icon failure leaves logo
                    // null but does not skip the app.
                    logo = AppInstallReceiver.getAppIcon(packageInfo.applicationInfo.packageName)
                    if (logo == null) {
                        logo = packageInfo.applicationInfo.loadIcon(pm)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // Traffic is queried even when isFlow is true, because sum is always needed;
                // isFlow only controls whether list entries are built.
                val totalFlow = queryAppFlow(context1, netType, packageInfo.applicationInfo.uid, isMonth)
                // Apps with zero traffic are left out of both the sum and the list.
                if (totalFlow > 0) {
                    sum += totalFlow

                    if (!isFlow) {
                        eventBean =
                            FlowAppInfo(name, logo, "type_flow_app_day")
                        eventBean.flow = totalFlow
                        eventBean.packageName = packageInfo.packageName
                        eventBean.type = 1
                        eventBeanList.add(eventBean)
                    }
                }
            }
        }
    }

    /**
     *获取应用的流量集合
     * 回调参数的含义：1.列表
     *              2.列表所选时间段的流量总和
     */
    callback?.onScanResult(
        if (isFlow) {
            null//流量的子项为null
        } else {
            eventBeanList//流量的集合
        }, sum//流量的总和
    )
}
