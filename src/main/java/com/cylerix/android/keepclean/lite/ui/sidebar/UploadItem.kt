/*
 * Sealed base for feedback grid tiles, giving the adapter each tile's item type.
 */
package com.cylerix.android.keepclean.lite.ui.sidebar

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class UploadItem : MultiItemEntity
