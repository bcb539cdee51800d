package com.cylerix.android.keepclean.lite.command

/**
 * <pre>
 *     desc  : 广告命令
 * </pre>
 */
class IGGAdCommand
