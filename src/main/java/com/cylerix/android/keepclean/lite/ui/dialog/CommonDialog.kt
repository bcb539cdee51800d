/*
 * A configurable dialog with cancel and confirm buttons. Chained setters store strings, resource
 * ids, a type tag, a callback and an optional custom view in fields, and initView applies them
 * once the view exists. A non-empty string takes precedence over its matching resource id. Button
 * taps pass mType to OnBtnCallBack and then dismiss. The setters take effect only if called before
 * the view is built, while showTwoButton and showSoleButton change the view directly and throw
 * through requireView if it does not exist yet.
 */
package com.cylerix.android.keepclean.lite.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cylerix.android.keepclean.lite.R
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog
import com.pelrivik.android.base.utils.ObjectUtils

class CommonDialog : BaseDialog(), View.OnClickListener {
    /**
     * Handed back unchanged to onCancel and onConfirm. It stays null unless setType is called.
     */
    private var mType: Int? = null
    private var mOnBtnCallBack: OnBtnCallBack? = null
    private var mTitle: String = ""
    private var mTitleId: Int = R.string.WiFiSafety_Tips
    private var mContent: String = ""
    /**
     * 0 means there is no content resource. initView then leaves tv_content with the text from the
     * inflated layout.
     */
    private var mContentId = 0
    private var mCancel: String = ""
    private var mCancelId: Int = R.string.WiFiSafety_Cancel
    private var mConfirm: String = ""
    private var mConfirmId: Int = R.string.WiFiSafety_Confirm
    private var isCancelShow: Boolean = true
    /**
     * An optional custom body. When set, it is added to layoutView and tv_content is hidden.
     */
    private var mView: View? = null
    /**
     * onKey checks only whether this is non-null to decide whether it consumes key events.
     */
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_common
    }

    override fun initView(view: View?) {
        // Example: calling setTitle("Hi") and setTitle(someId) shows "Hi", because a non-empty
        // string overrides the id. The same rule applies to cancel, confirm and content.
        if (!ObjectUtils.isEmpty(mTitle)) {
            requireView().findViewById<TextView>(R.id.tv_title)?.text = mTitle
        } else {
            requireView().findViewById<TextView>(R.id.tv_title)?.setText(mTitleId)
        }

        if (!ObjectUtils.isEmpty(mCancel)) {
            requireView().findViewById<TextView>(R.id.btn_cancel)?.text = mCancel
        } else {
            requireView().findViewById<TextView>(R.id.btn_cancel)?.setText(mCancelId)
        }

        if (!ObjectUtils.isEmpty(mConfirm)) {
            requireView().findViewById<TextView>(R.id.btn_confirm)?.text = mConfirm
        } else {
            requireView().findViewById<TextView>(R.id.btn_confirm)?.setText(mConfirmId)
        }

        if (!ObjectUtils.isEmpty(mContent)) {
            requireView().findViewById<TextView>(R.id.tv_content)?.text = mContent
        } else {
            // Unlike the title and the buttons, content has no default resource. With neither a
            // string nor an id, the text is left as inflated.
            if (mContentId != 0) {
                requireView().findViewById<TextView>(R.id.tv_content)?.setText(mContentId)
            }
        }

        if (mView != null) {
            requireView().findViewById<FrameLayout>(R.id.layoutView).addView(mView)
            // This lookup has no ?. unlike the ones above, so the layout must contain tv_content
            // whenever a custom view is set.
            requireView().findViewById<TextView>(R.id.tv_content).visibility = View.GONE
        }

        // setIsCancelShow runs before the view exists, so single-button mode can only be applied
        // here.
        if (!isCancelShow) {
            showSoleButton()
        }
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btn_normal)?.setOnClickListener(this)
        // A tap on rl_common_dialog that no child consumes dismisses the dialog without calling
        // the callback.
        requireView().findViewById<RelativeLayout>(R.id.rl_common_dialog)?.setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                mOnBtnCallBack?.onCancel(mType)
                dismissAllowingStateLoss()
            }
            // btn_normal is the only button shown in single-button mode, and a tap on it counts as
            // a confirm.
            R.id.btn_confirm, R.id.btn_normal -> {
                mOnBtnCallBack?.onConfirm(mType)
                dismissAllowingStateLoss()
            }
            R.id.rl_common_dialog -> {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * While a dismiss listener is set, every key event dismisses the dialog and is consumed, not
     * just Back. Otherwise false leaves default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (mOnDismissListener != null) {
            dismissAllowingStateLoss()
            return true
        }
        return false
    }

    fun setTitle(title: String): CommonDialog {
        mTitle = title
        return this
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

    /**
     * Unlike the other setters, this one returns Unit, so it cannot appear in the middle of a call
     * chain.
     */
    fun setType(type: Int) {
        mType = type
    }

    fun setOnBtnCallBack(onBtnCallBack: OnBtnCallBack?): CommonDialog {
        mOnBtnCallBack = onBtnCallBack
        return this
    }

    fun setIsCancelShow(isCancel: Boolean): CommonDialog {
        isCancelShow = isCancel
        return this
    }

    fun setContentView(view: View): CommonDialog {
        this.mView = view
        return this
    }

    /**
     * The listener is kept in a field as well as passed to super, because onKey decides its
     * behaviour from that field.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.mOnDismissListener = listener
        super.setOnDismissListener(listener)
    }

    fun showTwoButton() {
        requireView().findViewById<TextView>(R.id.btn_cancel).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_confirm).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.btn_normal).visibility = View.GONE
    }

    /**
     * Sets btn_normal's text first, then hides the cancel and confirm pair.
     */
    fun showSoleButton(resId: Int) {
        requireView().findViewById<TextView>(R.id.btn_normal).setText(resId)
        showSoleButton()
    }

    fun showSoleButton() {
        requireView().findViewById<TextView>(R.id.btn_cancel).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.btn_confirm).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.btn_normal).visibility = View.VISIBLE
    }

    interface OnBtnCallBack {
        fun onCancel(type: Int?)
        fun onConfirm(type: Int?)
    }
}
