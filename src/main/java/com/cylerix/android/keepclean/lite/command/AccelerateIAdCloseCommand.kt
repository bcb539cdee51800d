package com.cylerix.android.keepclean.lite.command

/**
 * <pre>
 *     desc  : 加速页原生广告关闭
 * </pre>
 */
class AccelerateIAdCloseCommand
