package com.cylerix.android.keepclean.lite.command

/**
 * <pre>
 *     desc  : cpu冷却中广告命令
 * </pre>
 */
class CpuNAdCommand
