package com.cylerix.android.keepclean.lite.data.model

import com.pelrivik.android.base.BaseLocalModel

/**
 * Data-class equality and hashCode compare all four properties.
 */
data class WifiInfo(var ssid: String,
                    var capabilities: String,//wifi加密类型
                    var level: Int,//wifi信号强度
                    var type: Int) : BaseLocalModel()
