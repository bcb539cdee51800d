/*
 * Binds the detail rows under one trash group and child, and drives the dialogs those rows open.
 * trashType 0 rows are app entries: they have no checkbox, and tapping one shows an info dialog.
 * Other rows can be checked, and each check change goes to the listener. Tapping one of these rows
 * opens a whitelist dialog. Its dismiss listener whitelists the item only when the holder's
 * selected flag is still set. Its second button asks the listener to clean when that flag is not
 * set. Both paths give the listener a callback that refreshes the rows.
 */
package com.cylerix.android.keepclean.lite.adapter

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import com.android.pelrivik.statistics.UpEventUtil
import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.adapter.holder.TrashAddWhiteListDialogHolder
import com.cylerix.android.keepclean.lite.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepclean.lite.data.model.TrashChild
import com.cylerix.android.keepclean.lite.data.model.TrashGroup
import com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails
import com.cylerix.android.keepclean.lite.statistics.event.WhiteListAddEvent
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.cylerix.android.keepclean.lite.ui.clean.TrashCleanGlobalManager
import com.cylerix.android.keepclean.lite.ui.clean.TrashDefaultItemAnimator
import com.cylerix.android.keepclean.lite.ui.dialog.CommonDialog
import com.cylerix.android.keepclean.lite.utils.CleanUnitUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.StorageUtil

/**
 * group and child are the parents of every row in data and are handed unchanged to each listener
 * call; the context must be a BaseActivity, because the dialogs take its fragment manager through
 * a cast.
 */
class TrasjChildDetailsAdapter(
    data: List<TrasjChildDetails>,
    var group: TrashGroup,
    var child: TrashChild,
    val mListener: OnChildDetailCheckListener?,
    val animator: TrashDefaultItemAnimator) :
    BaseQuickAdapter<TrasjChildDetails, BaseViewHolder>(R.layout.item_trash_child_details, data) {

    protected override fun convert(helper: BaseViewHolder, item: TrasjChildDetails) {
        // Other rows take their name from cacheTypeName, then cacheType, then path, using the
        // first that is not null.
        if (item.trashType == 0) {
            helper.setText(R.id.app_name, helper.itemView.resources.getString(R.string.clean_desc01, item.name))
            helper.setImageDrawable(R.id.app_iv_img, item.icon)
        } else {
            helper.setImageResource(R.id.app_iv_img, R.drawable.ic_cleanmaster)
            helper.setText(R.id.app_name, item.cacheTypeName ?: (item.cacheType ?: item.path))
        }
        helper.setText(R.id.app_desc, getSizeText(item.size))
        helper.setVisible(R.id.app_iv_checkbox, item.trashType != 0)

        // The click listener is set again on every bind, so a recycled view only ever updates the
        // item it shows now.
        val checkbox = helper.getView<ImageView>(R.id.app_iv_checkbox)
        checkbox.isSelected = item.isSelect
        checkbox.setOnClickListener({
            // The view and the model flag are flipped together, then the listener gets the new
            // state.
            checkbox.isSelected = !checkbox.isSelected
            item.isSelect = checkbox.isSelected
            mListener?.onItemChecked(checkbox.isSelected, group, child, item)
        })

        helper.itemView.setOnClickListener{
            if (item.trashType == 0) {
                // The content is the label followed by the formatted size. The dialog's cancel
                // callback passes the package name to PermissionsHelper.openAppPage.
                CommonDialog().setTitle(item.name).setContent(helper.itemView.resources.getString(R.string.junk_clean_view_programe) + StorageUtil.formatSize(item.size)).setOnBtnCallBack(object: CommonDialog.OnBtnCallBack{
                    override fun onConfirm(value: Int?) {}
                    override fun onCancel(value: Int?) { PermissionsHelper.openAppPage(mContext as BaseActivity, 0, item.packageName) }

                }).setConfirm(R.string.got_it).show((mContext as BaseActivity).supportFragmentManager)
            } else {
                showAddWhiteListDialog(group, child, item, mContext)
            }
        }
    }
    interface OnChildDetailCheckListener {

        fun onItemChecked(ischecked: Boolean, group: TrashGroup, child: TrashChild, details: TrasjChildDetails)

        fun onCleanRequested(group: TrashGroup, child: TrashChild, details: TrasjChildDetails, reportCache: Boolean, callback: Runnable)
    }

    /**
     * StorageUtil splits the byte count into a value and a unit; the value is formatted and the
     * unit is added straight after it, with no space between.
     */
    private fun getSizeText(bytes: Long): String {
        val size = StorageUtil.toStorageSize(bytes)
        return CleanUnitUtil.formatStorageSize(size) + size.unit
    }


    private fun showAddWhiteListDialog(group: TrashGroup, child: TrashChild, details: TrasjChildDetails, context: Context) {
        // Passed as the callback in both clean requests, so the handler can rebind the rows once
        // it has finished.
        val refreshRows = Runnable { this.notifyDataSetChanged() }
        L.logInfo(" , data:" + child)
        val dialog = CommonDialog()
        val holder = TrashAddWhiteListDialogHolder(context, details)
        // The item is only whitelisted once the dialog closes with the "added" state still set
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { _ ->
            if (!holder.selected) {
                return@OnDismissListener
            }
            addWhiteList(details)
            mListener?.onCleanRequested(group, child, details, false, refreshRows)
        })
        // Adding sets the flag, shows a link that undoes it and brings back both buttons, and
        // reduces the dialog to a single cancel-labelled button.
        val onAddClick = View.OnClickListener {
            onClickEvent("JunkFiles_Cache_WhiteListDialoge_Add_Click", context)
            holder.selected = true
            holder.showLink(View.OnClickListener {
                holder.showButtonOnly()
                dialog.showTwoButton()
                holder.selected = false
                onClickEvent("JunkFiles_Cache_WhiteListDialoge_Added_Cancel_Click", context)
            })
            dialog.showSoleButton(R.string.btn_cancel)
        }
        // Only child types 1 and 4 get a detail view with the add action; for any other type the
        // holder shows neither.
        if (child.trashType == 1) {
            holder.showPathDetail(onAddClick)
        } else if (child.trashType == 4) {
            holder.showCountDetail(onAddClick)
        }
        dialog.setTitle(child.name).setConfirm(R.string.got_it).setContentView(holder.view).setOnBtnCallBack(object: CommonDialog.OnBtnCallBack {
            override fun onConfirm(value: Int?) {
                onClickEvent("JunkFiles_Cache_WhiteListDialoge_Cancle_Click", context)
            }

            // When the item was not added, this button requests a clean with reportCache true.
            // When it was added, the button only logs the click, and the whitelisting happens in
            // the dismiss listener.
            override fun onCancel(value: Int?) {
                if (!holder.selected) {
                    onClickEvent("JunkFiles_Cache_WhiteListDialoge_Clean_Click", context)
                    mListener?.onCleanRequested(group, child, details, true, refreshRows)
                } else {
                    onClickEvent("JunkFiles_Cache_WhiteListDialoge_Added_Click", context)
                }
            }
        })
        dialog.show((context as BaseActivity).supportFragmentManager)
        onClickEvent("JunkFiles_Cache_WhiteListDialoge_Show", context)

    }

    /**
     * Stores the item in the whitelist table, reports the addition, then asks the global manager
     * to remove the item's path from its trash items.
     */
    private fun addWhiteList(details: TrasjChildDetails) {
        TrashWhiteListInfoDaoHelper.getInstance().add(details)
        UpEventUtil.reportEventObject(WhiteListAddEvent(details.packageName, details.path))
        val paths = ArrayList<String>()
        if (!paths.contains(details.path)) {
            paths.add(details.path)
        }
        TrashCleanGlobalManager.getInstance().removeItems(paths, false)
    }

    /**
     * Forwards the event name and context to UpEventUtil.
     */
    internal fun onClickEvent(eventName: String, context: Context?) {
       UpEventUtil.reportEventWithContext(eventName, context)
    }
}
