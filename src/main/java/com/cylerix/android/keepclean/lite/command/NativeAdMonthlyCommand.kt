package com.cylerix.android.keepclean.lite.command

/**
 * 月流量页原生广告命令
 */
class NativeAdMonthlyCommand
