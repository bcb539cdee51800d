/*
 * A fragment dialog that shows a message with confirm and cancel buttons, configured through
 * constructors and setters before it is shown. getLayoutId supplies the layout, and initData
 * copies each non-empty text onto its view. initListener wires each button to call its optional
 * callback and then dismiss. Clicks on the root view dismiss only when the outside-touch flag is
 * set. The back key runs the key callback when one was supplied.
 */
package com.pelrivik.android.base.common.dialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelrivik.android.base.BaseDialog;
import com.pelrivik.android.base.R;
import com.pelrivik.android.base.R2;
import com.pelrivik.android.base.utils.ObjectUtils;

import butterknife.BindView;

/**
 * Suppresses lint's check on fragments with non-default constructors. Every argument lives only in
 * fields, and the no-argument constructor leaves them all unset.
 */
@SuppressLint("ValidFragment")
public class CommonDialog extends BaseDialog {

    @BindView(R2.id.txtContent)
    TextView mTxtContent;

    @BindView(R2.id.btnConfirm)
    Button mBtnConfirm;

    @BindView(R2.id.btnCancle)
    Button mBtnCancle;
    String mContent;
    String mConfirmTxt;
    String mCancleTxt;
    /**
     * Defaults to false, so root-view clicks do nothing unless a constructor or
     * setCanceledOnTouchOutside turns this on.
     */
    boolean isCanceledOnTouchOutside = false;
    OnKeyListener mOnKeyListener;
    CancleListener mCancleListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_layout;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData() {

        // Each text is applied only when ObjectUtils.isEmpty reports it non-empty. Otherwise the
        // view keeps the text defined in the layout.
        if (!ObjectUtils.isEmpty(mContent)) {

            mTxtContent.setText(mContent);
        }

        if (!ObjectUtils.isEmpty(mConfirmTxt)) {

            mBtnConfirm.setText(mConfirmTxt);
        }

        if (!ObjectUtils.isEmpty(mCancleTxt)) {

            mBtnCancle.setText(mCancleTxt);
        }
    }

    @Override
    protected void initListener() {

        // The confirm callback runs before dismissal and receives the clicked button. With no
        // listener, the button still closes the dialog.
        mBtnConfirm.setOnClickListener(v -> {

            if (mListener != null) {

                mListener.onConfirm(v);
            }

            // Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state has
            // already been saved.
            dismissAllowingStateLoss();
        });

        mBtnCancle.setOnClickListener(v -> {

            if (mCancleListener != null) {

                mCancleListener.onCancle(v);
            }

            dismissAllowingStateLoss();

        });

        // The flag is read at click time rather than here, so a later setCanceledOnTouchOutside
        // call still takes effect.
        getView().setOnClickListener(v -> {
            if (isCanceledOnTouchOutside) {
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Consumes only the back key, and only when an OnKeyListener was given: it calls the listener,
     * then dismisses. Any other key, or back with no listener, returns false so normal handling
     * continues.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (mOnKeyListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            mOnKeyListener.call();
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * Must be called before initData runs, because that is the only place the text is copied to
     * the button.
     */
    public void setBtnCancleText(String mCancleTxt) {
        this.mCancleTxt = mCancleTxt;
    }

    public void setBtnConfirmText(String mConfirmTxt) {
        this.mConfirmTxt = mConfirmTxt;
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    /**
     * Set only by constructors; no setter exists, so the confirm callback must be passed at
     * construction.
     */
    ConfirmListener mListener;

    public interface ConfirmListener {

        void onConfirm(View view);
    }

    public interface CancleListener {

        void onCancle(View view);
    }

    public interface OnKeyListener {

        void call();
    }

    /**
     * Leaves every text and listener unset, so the layout's texts show and both buttons only
     * dismiss.
     */
    public CommonDialog() {
    }

    public CommonDialog(String content, ConfirmListener listener) {

        mListener = listener;
        mContent = content;
    }

    public CommonDialog(String content, String confirmTxt, ConfirmListener listener, boolean isCanceledOnTouchOutside) {
        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
    }

    public CommonDialog(String content, String confirmTxt, String cancleTxt, ConfirmListener listener) {

        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        mCancleTxt = cancleTxt;
    }

    public CommonDialog(String content, String confirmTxt, String cancleTxt, ConfirmListener listener, CancleListener cancleListener) {
        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        mCancleTxt = cancleTxt;
        mCancleListener = cancleListener;
    }

    public CommonDialog(String content, String confirmTxt, String cancleTxt, ConfirmListener listener, CancleListener cancleListener,
                        boolean isCancleOnTouchOutside) {
        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        mCancleTxt = cancleTxt;
        mCancleListener = cancleListener;
        this.isCanceledOnTouchOutside = isCancleOnTouchOutside;
    }

    public CommonDialog(String content, String confirmTxt, String cancleTxt, ConfirmListener listener,
                        CancleListener cancleListener, OnKeyListener mOnKeyListener) {
        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        mCancleTxt = cancleTxt;
        mCancleListener = cancleListener;
        this.mOnKeyListener = mOnKeyListener;
    }

    public CommonDialog(String content, ConfirmListener listener, CancleListener cancleListener) {
        mListener = listener;
        mCancleListener = cancleListener;
        mContent = content;
    }
}
