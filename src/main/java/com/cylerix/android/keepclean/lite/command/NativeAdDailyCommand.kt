package com.cylerix.android.keepclean.lite.command

/**
 * 日流量页原生广告命令
 */
class NativeAdDailyCommand
