/*
 * Pairs an Int type with an optional AppInfo list, null by default.
 */
package com.cylerix.android.keepclean.lite.data.model

import com.pelrivik.android.base.BaseLocalModel

data class Security(var type: Int,
                    var list: List<AppInfo>? = null) : BaseLocalModel()
