/*
 * Three-way result for a background-activity permission check: allowed, denied, or not
 * determinable.
 */
package com.cylerix.android.keepclean.lite.utils

enum class BackgroundPermission {
    //后台行为弹窗无法判断、不需要、不能设置
    CANNOT_JUDGE,
    //设置为允许
    YES,
    //设置为禁止
    NO
}
