/*
 * Shows a configurable message dialog with a title, content, and either a cancel/confirm pair or a
 * single button. Builder-style setters store strings or resource ids in fields, and initView
 * applies them. A non-empty string wins over its resource id, and a custom view replaces the
 * content text. Button clicks report mType to OnBtnCallBack and dismiss, while tapping the root
 * layout dismisses without a callback. Setters only show up if called before initView reads the
 * fields, while showTwoButton and showSoleButton touch the views directly and so need them to
 * exist.
 */
package com.cylerix.android.battery.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

import com.cylerix.android.battery.R
import com.cylerix.android.battery.ui.base.BaseDialog
import com.pelrivik.android.base.utils.ObjectUtils
import kotlinx.android.synthetic.main.dialog_common.*

class CommonDialog : BaseDialog(), View.OnClickListener {
    /**
     * 自定义内容区域
     */
    private var mView: View? = null
    private var mTitle: String? = ""
    private var mTitleId = R.string.WiFiSafety_Tips
    private var mContent: String? = ""
    // 0 means no content resource, and initView then leaves tv_content as laid out.
    private var mContentId: Int = 0
    private var mCancel: String? = ""
    private var mCancelId = R.string.WiFiSafety_Cancel
    private var mConfirm: String? = ""
    private var mConfirmId = R.string.WiFiSafety_Confirm
    private var mOnBtnCallBack: OnBtnCallBack? = null
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    // Passed unchanged to both callbacks so one callback object can tell dialogs apart; stays null
    // unless setType is called.
    private var mType: Int? = null

    private var isCancelShow = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }

    override fun initData() {

    }

    override fun initListener() {
        btn_cancel?.setOnClickListener(this)
        btn_confirm?.setOnClickListener(this)
        btn_normal?.setOnClickListener(this)
        rl_common_dialog?.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        if (!ObjectUtils.isEmpty(mTitle)) {
            tv_title?.text = mTitle
        } else {
            tv_title?.setText(mTitleId)
        }

        if (!ObjectUtils.isEmpty(mCancel)) {
            btn_cancel?.text = mCancel
        } else {
            btn_cancel?.setText(mCancelId)
        }

        if (!ObjectUtils.isEmpty(mConfirm)) {
            btn_confirm?.text = mConfirm
        } else {
            btn_confirm?.setText(mConfirmId)
        }

        if (!ObjectUtils.isEmpty(mContent)) {
            tv_content?.text = mContent
        } else if (mContentId != 0) {
            tv_content?.setText(mContentId)
        }

        // A custom view is added to layoutView and hides tv_content, so any content text set is
        // not visible.
        if (mView != null) {
            layoutView.addView(mView)
            tv_content.visibility = View.GONE
        }

        // Hiding cancel switches to btn_normal, which reports onConfirm just like btn_confirm.
        if (!isCancelShow) {
            showSoleButton()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_cancel -> {
                mOnBtnCallBack?.onCancel(mType)
                dismissAllowingStateLoss()
            }
            R.id.btn_confirm, R.id.btn_normal -> {
                mOnBtnCallBack?.onConfirm(mType)
                dismissAllowingStateLoss()
            }
            R.id.rl_common_dialog -> {
                dismissAllowingStateLoss()
            }
        }
    }

    // Consumes key events and dismisses only when a dismiss listener was set through
    // setOnDismissListener; otherwise it returns false for default handling.
    override fun onKey(di: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        return if (mOnDismissListener != null) {
            dismissAllowingStateLoss()
            true
        } else
            false
    }

    fun showTwoButton() {
        btn_cancel.visibility = View.VISIBLE
        btn_confirm.visibility = View.VISIBLE
        btn_normal.visibility = View.GONE
    }

    // content is a string resource id for the sole button's label.
    fun showSoleButton(content: Int) {
        btn_normal.setText(content)
        showSoleButton()
    }

    fun showSoleButton() {
        btn_cancel.visibility = View.GONE
        btn_confirm.visibility = View.GONE
        btn_normal.visibility = View.VISIBLE
    }

    interface OnBtnCallBack {
        fun onConfirm(type: Int?)
        fun onCancel(type: Int?)
    }

    fun setOnBtnCallBack(callBack: OnBtnCallBack?): CommonDialog {
        mOnBtnCallBack = callBack
        return this
    }

    fun setTitle(title: String): CommonDialog {
        mTitle = title
        return this
    }

    // Unlike the other setters, this one returns nothing, so it cannot be chained.
    fun setType(type: Int) {
        this.mType = type

    }

    fun setTitle(titleId: Int): CommonDialog {
        mTitleId = titleId
        return this
    }

    fun setContent(content: String): CommonDialog {
        mContent = content
        return this
    }

    fun setContent(contentId: Int): CommonDialog {
        mContentId = contentId
        return this
    }

    fun setCancel(cancel: String): CommonDialog {
        mCancel = cancel
        return this
    }

    fun setCancel(cancelId: Int): CommonDialog {
        mCancelId = cancelId
        return this
    }

    fun setConfirm(confirm: String): CommonDialog {
        mConfirm = confirm
        return this
    }

    fun setConfirm(confirmId: Int): CommonDialog {
        mConfirmId = confirmId
        return this
    }

    // Keeps the listener so onKey can check for it, then hands it to the base class.
    override fun setOnDismissListener(onDismisslistener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = onDismisslistener
        super.setOnDismissListener(mOnDismissListener)
    }

    fun setIsCancelShow(isCancelShow: Boolean): CommonDialog {
        this.isCancelShow = isCancelShow
        return this
    }

    fun setContentView(view: View): CommonDialog {
        mView = view
        return this
    }
}
