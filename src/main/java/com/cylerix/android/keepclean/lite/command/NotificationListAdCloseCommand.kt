package com.cylerix.android.keepclean.lite.command

/**
 * <pre>
 *     desc  : 关闭通知列表广告
 * </pre>
 */
class NotificationListAdCloseCommand
