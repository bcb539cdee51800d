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

class TrasjChildDetailsAdapter(
    data: List<TrasjChildDetails>,
    var group: TrashGroup,
    var child: TrashChild,
    val mListener: OnChildDetailCheckListener?,
    val animator: TrashDefaultItemAnimator) :
    BaseQuickAdapter<TrasjChildDetails, BaseViewHolder>(R.layout.item_trash_child_details, data) {

    protected override fun convert(helper: BaseViewHolder, s: TrasjChildDetails) {
        // trashType 0 rows show an app with its own icon and name; other types show a generic icon
        // and fall back from cache type name to cache type to path.
        if (s.trashType == 0) {
            helper.setText(R.id.app_name, helper.itemView.resources.getString(R.string.clean_desc01, s.name))
            helper.setImageDrawable(R.id.app_iv_img, s.icon)
        } else {
            helper.setImageResource(R.id.app_iv_img, R.drawable.ic_cleanmaster)
            helper.setText(R.id.app_name, s.cacheTypeName ?: (s.cacheType ?: s.path))
        }
        helper.setText(R.id.app_desc, getSizeText(s.size))
        // Only non-zero trashType rows show the checkbox, so app rows cannot be toggled here.
        helper.setVisible(R.id.app_iv_checkbox, s.trashType != 0)

        val checkbox = helper.getView<ImageView>(R.id.app_iv_checkbox)
        checkbox.isSelected = s.isSelect
        // Rows are recycled, so the listener is set on every bind to capture the current item.
        checkbox.setOnClickListener({
            checkbox.isSelected = !checkbox.isSelected
            s.isSelect = checkbox.isSelected
            mListener?.onItemChecked(checkbox.isSelected, group, child, s)
        })

        // Type 0 opens an info dialog whose cancel callback opens the app's page; other types open
        // the whitelist dialog.
        helper.itemView.setOnClickListener{
            if (s.trashType == 0) {
                CommonDialog().setTitle(s.name).setContent(helper.itemView.resources.getString(R.string.junk_clean_view_programe) + StorageUtil.formatSize(s.size)).setOnBtnCallBack(object: CommonDialog.OnBtnCallBack{
                    override fun onConfirm(value: Int?) {}
                    override fun onCancel(value: Int?) { PermissionsHelper.openAppPage(mContext as BaseActivity, 0, s.packageName) }

                }).setConfirm(R.string.got_it).show((mContext as BaseActivity).supportFragmentManager)
            } else {
                showAddWhiteListDialog(group, child, s, mContext)
            }
        }
    }
    interface OnChildDetailCheckListener {

        fun onItemChecked(ischecked: Boolean, group: TrashGroup, child: TrashChild, details: TrasjChildDetails)

        fun onCleanRequested(group: TrashGroup, child: TrashChild, details: TrasjChildDetails, reportCache: Boolean, callback: Runnable)
    }

    /**
     * Number and unit come from the same converted size, so they always match.
     */
    private fun getSizeText(l: Long): String {
        val size = StorageUtil.toStorageSize(l)
        return CleanUnitUtil.formatStorageSize(size) + size.unit
    }


    private fun showAddWhiteListDialog(t: TrashGroup, u: TrashChild, s: TrasjChildDetails, b: Context) {
        // Handed to the listener with each clean request; running it redraws every row.
        val v = Runnable { this.notifyDataSetChanged() }
        L.logInfo(" , data:" + u)
        val dialog = CommonDialog()
        val r = TrashAddWhiteListDialogHolder(b, s)
        // The item is only whitelisted once the dialog closes with the "added" state still set
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { _ ->
            if (!r.selected) {
                return@OnDismissListener
            }
            addWhiteList(s)
            mListener?.onCleanRequested(t, u, s, false, v)
        })
        // The add link sets selected and leaves one cancel button; its undo link clears selected
        // and restores both buttons.
        val o = View.OnClickListener {
            onClickEvent("JunkFiles_Cache_WhiteListDialoge_Add_Click", b)
            r.selected = true
            r.showLink(View.OnClickListener {
                r.showButtonOnly()
                dialog.showTwoButton()
                r.selected = false
                onClickEvent("JunkFiles_Cache_WhiteListDialoge_Added_Cancel_Click", b)
            })
            dialog.showSoleButton(R.string.btn_cancel)
        }
        // Only trashType 1 and 4 get a detail view with the add link wired to it.
        if (u.trashType == 1) {
            r.showPathDetail(o)
        } else if (u.trashType == 4) {
            r.showCountDetail(o)
        }
        dialog.setTitle(u.name).setConfirm(R.string.got_it).setContentView(r.view).setOnBtnCallBack(object: CommonDialog.OnBtnCallBack {
            override fun onConfirm(value: Int?) {
                onClickEvent("JunkFiles_Cache_WhiteListDialoge_Cancle_Click", b)
            }

            // A clean with reportCache true is requested only when the item was not marked for the
            // whitelist; otherwise the tap is only logged.
            override fun onCancel(value: Int?) {
                if (!r.selected) {
                    onClickEvent("JunkFiles_Cache_WhiteListDialoge_Clean_Click", b)
                    mListener?.onCleanRequested(t, u, s, true, v)
                } else {
                    onClickEvent("JunkFiles_Cache_WhiteListDialoge_Added_Click", b)
                }
            }
        })
        dialog.show((b as BaseActivity).supportFragmentManager)
        onClickEvent("JunkFiles_Cache_WhiteListDialoge_Show", b)

    }

    private fun addWhiteList(details: TrasjChildDetails) {
        TrashWhiteListInfoDaoHelper.getInstance().add(details)
        UpEventUtil.reportEventObject(WhiteListAddEvent(details.packageName, details.path))
        val paths = ArrayList<String>()
        if (!paths.contains(details.path)) {
            paths.add(details.path)
        }
        // The manager receives a one-element list with this item's path, so it drops from the
        // current trash items.
        TrashCleanGlobalManager.getInstance().removeItems(paths, false)
    }

    internal fun onClickEvent(s: String, context: Context?) {
       UpEventUtil.reportEventWithContext(s, context)
    }
}
