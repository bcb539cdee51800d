/*
 * Dialog fragment that guides the user to grant auto-start permission. onCreate reads Huawei and
 * Oppo flags from the arguments. initView then shows the matching guide image, or shows the
 * generic guide layout when neither flag is set. Callers register confirm, cancel and key
 * callbacks through setListener. The confirm button, the cancel button, the close button and the
 * Back key each call their callback if one is set and then dismiss the dialog. On each resume it
 * asks FloatWindow to dismiss its other auto-start views.
 */
package com.cylerix.android.keepclean.lite.ui.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ui.base.BaseDialog;
import com.cylerix.android.keepclean.lite.widget.FloatWindow;
import com.pelrivik.android.base.common.dialog.CommonDialog;

/**
 * 权限用户勾选 dialog
 */
public class PermissionUserCheckDialog extends BaseDialog {

    /**
     * Argument keys read in onCreate. Missing keys leave the flags false.
     */
    public static final String EXTRA_IS_HW = "extra_is_hw";
    public static final String EXTRA_IS_OPPO = "extra_is_oppo";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_user_check;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view) {
        // The Huawei check comes first, so when both flags are true the Huawei image is shown.
        if (mIsHW) {
            mIvGuide.setImageResource(R.drawable.img_hw_auto_start_guide);
        } else if (mIsOppo) {
            mIvGuide.setImageResource(R.drawable.img_oppo_auto_start_guide);
        } else {
            mIvGuide.setVisibility(View.GONE);
            layoutGuide.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mIsHW = bundle.getBoolean(EXTRA_IS_HW);
            mIsOppo = bundle.getBoolean(EXTRA_IS_OPPO);
        }
        // mNeedAni is true only in the generic case, where neither flag is set.
        mNeedAni = !(mIsHW || mIsOppo);
    }

    private boolean mIsHW = false;
    private boolean mIsOppo = false;
    private boolean mNeedAni = false;

    private CommonDialog.ConfirmListener mOnConfirmListener;
    private CommonDialog.CancleListener mOnCancelListener;
    private CommonDialog.OnKeyListener mOnKeyListener;

    /**
     * Any callback may be null. The click handlers check for null before calling it and dismiss in
     * either case.
     */
    public void setListener(CommonDialog.ConfirmListener onConfirmListener, CommonDialog.CancleListener onCancelListener, CommonDialog.OnKeyListener onKeyListener) {
        this.mOnConfirmListener = onConfirmListener;
        this.mOnCancelListener = onCancelListener;
        this.mOnKeyListener = onKeyListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first key-down of Back is handled. Repeats and key-up events fall through and
        // return false, so other handling still sees them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (mOnKeyListener != null) {
                mOnKeyListener.call();
            }
            // dismissAllowingStateLoss does not throw when the fragment's state has already been
            // saved, which plain dismiss() would.
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        FloatWindow.INSTANCE.dismissOtherAutoStartViewAll(getContext());
    }

    public void onConfirmClick() {
        if (mOnConfirmListener != null) {
            // Both confirm and cancel pass null as the argument to their listener.
            mOnConfirmListener.onConfirm(null);
        }
        dismissAllowingStateLoss();
    }

    public void onCancelClick() {
        if (mOnCancelListener != null) {
            mOnCancelListener.onCancle(null);
        }
        dismissAllowingStateLoss();
    }

    public void onCloseClick() {
        // The close button fires the same key listener as Back, so callers cannot tell the two
        // apart.
        if (mOnKeyListener != null) {
            mOnKeyListener.call();
        }
        dismissAllowingStateLoss();
    }


    ImageView mIvGuide;
    LinearLayout layoutGuide;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
