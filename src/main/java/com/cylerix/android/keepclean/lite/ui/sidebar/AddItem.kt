/*
 * Marks the grid tile that appends a new photo, using the add item type.
 */
package com.cylerix.android.keepclean.lite.ui.sidebar

class AddItem : UploadItem() {

    override fun getItemType(): Int = FeedbackActivity.ITEM_TYPE_ADD
}
