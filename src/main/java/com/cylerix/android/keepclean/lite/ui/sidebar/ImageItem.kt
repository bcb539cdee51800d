/*
 * Grid tile holding one picked photo's file path, shown as an image.
 */
package com.cylerix.android.keepclean.lite.ui.sidebar

data class ImageItem(val filePath: String) : UploadItem() {
    override fun getItemType(): Int = FeedbackActivity.ITEM_TYPE_IMAGE
}
