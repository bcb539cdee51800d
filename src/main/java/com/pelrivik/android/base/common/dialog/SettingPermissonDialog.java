/*
 * An activity presented as a dialog. It hides the base title bar and clears the decor background.
 * Before its content is set, it adds window flags that wake the device and show over the lock
 * screen. Confirm calls PermissionsHelper.openPermissionSettings and finishes. Cancel calls the
 * optional cancel callback and finishes. Texts come from fields that constructors or setters fill,
 * and initData applies the ones that are non-empty.
 */
package com.pelrivik.android.base.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelrivik.android.base.R;
import com.pelrivik.android.base.R2;
import com.pelrivik.android.base.RxBaseActivity;
import com.pelrivik.android.base.utils.PermissionsHelper;

import butterknife.BindView;

public class SettingPermissonDialog extends RxBaseActivity {

    @BindView(R2.id.txtContent)
    TextView mTxtContent;

    @BindView(R2.id.btnConfirm)
    Button mBtnConfirm;

    @BindView(R2.id.btnCancle)
    Button mBtnCancle;

    String mContent;
    String mConfirmTxt;
    String mCancleTxt;

    CancleListener mCancleListener;
    OnKeyListener mOnKeyListener;

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_setting_permisson_layout;
    }

    /**
     * mDecorView and mPTitleBarView come from RxBaseActivity. The transparent background and
     * hidden title bar leave only this layout's own views drawn.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mDecorView.setBackgroundResource(R.color.transparent);
        mPTitleBarView.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        // TextUtils.isEmpty treats both null and "" as empty, so any unset field keeps the
        // layout's text.
        if (!TextUtils.isEmpty(mContent)) {

            mTxtContent.setText(mContent);
        }

        if (!TextUtils.isEmpty(mConfirmTxt)) {

            mBtnConfirm.setText(mConfirmTxt);
        }

        if (!TextUtils.isEmpty(mCancleTxt)) {

            mBtnCancle.setText(mCancleTxt);
        }
    }

    /**
     * super runs first to keep the base setup, and the flags are added here, before the content
     * view exists. Together they keep the screen on, turn it on, show the window when locked and
     * dismiss the keyguard.
     */
    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Empty override: nothing is injected for this screen.
     */
    @Override
    protected void injectorCompontent() {

    }

    @Override
    protected void initListener() {
        mBtnConfirm.setOnClickListener(v -> {

            // Both reflection exceptions from openPermissionSettings are only printed. The
            // activity finishes in every case, whether or not the settings call succeeded.
            try {
                PermissionsHelper.openPermissionSettings(getApplicationContext());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            finish();

        });

        // The cancel callback, if set, gets the clicked button before the activity finishes.
        mBtnCancle.setOnClickListener(v -> {

            if (mCancleListener != null) {

                mCancleListener.onCancle(v);
            }

            finish();

        });
    }


    /**
     * Has an effect only when called before initData copies the field to the button.
     */
    public void setBtnCancleText(String mCancleTxt) {
        this.mCancleTxt = mCancleTxt;
    }

    public void setBtnConfirmText(String mConfirmTxt) {
        this.mConfirmTxt = mConfirmTxt;
    }

    ConfirmListener mListener;

    public interface ConfirmListener {
    }

    public interface CancleListener {

        void onCancle(View view);
    }

    public interface OnKeyListener {

    }

    public SettingPermissonDialog() {
    }

    public SettingPermissonDialog(String content, ConfirmListener listener) {

        mListener = listener;
        mContent = content;
    }

    public SettingPermissonDialog(String content, String confirmTxt, String cancleTxt, ConfirmListener listener) {

        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        mCancleTxt = cancleTxt;
    }

    public SettingPermissonDialog(String content, String confirmTxt, String cancleTxt, ConfirmListener listener, CancleListener cancleListener) {
        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        mCancleTxt = cancleTxt;
        mCancleListener = cancleListener;
    }

    public SettingPermissonDialog(String content, String confirmTxt, String cancleTxt, ConfirmListener listener,
                                  CancleListener cancleListener, OnKeyListener mOnKeyListener) {
        mListener = listener;
        mContent = content;
        mConfirmTxt = confirmTxt;
        mCancleTxt = cancleTxt;
        mCancleListener = cancleListener;
        this.mOnKeyListener = mOnKeyListener;
    }

    public SettingPermissonDialog(String content, ConfirmListener listener, CancleListener cancleListener) {
        mListener = listener;
        mCancleListener = cancleListener;
        mContent = content;
    }
}
