package com.cylerix.android.keepclean.lite.command

/**
 * <pre>
 *     desc  : 清理页原生广告关闭
 * </pre>
 */
class CleanIAdCloseCommand
