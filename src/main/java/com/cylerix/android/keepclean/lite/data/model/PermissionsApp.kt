package com.cylerix.android.keepclean.lite.data.model

import com.pelrivik.android.base.BaseLocalModel

/**
 * 功能描述：应用权限
 */
data class PermissionsApp(var name: String?,
                          var permissionType: Int) : BaseLocalModel()
