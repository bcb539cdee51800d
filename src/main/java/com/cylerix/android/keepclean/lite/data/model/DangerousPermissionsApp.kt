/*
 * Describes an app by name, package and optional icon bytes.
 */
package com.cylerix.android.keepclean.lite.data.model

import com.pelrivik.android.base.BaseLocalModel

/**
 * Count defaults to zero, isCompetition to false; generated equality compares icon arrays by
 * reference.
 */
data class DangerousPermissionsApp(var name: String,
                                   var packageName: String,
                                   var icon: ByteArray?,
                                   var count: Int = 0,
                                   var isCompetition: Boolean = false
) : BaseLocalModel()
