package com.cylerix.android.keepclean.lite.command

/**
 * <pre>
 *     desc  : 电池页原生广告关闭
 * </pre>
 */
class BatteryIAdCloseCommand
