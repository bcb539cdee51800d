/*
 * A loading dialog built from a fixed layout, with no data or listeners to set up.
 */
package com.pelrivik.android.base;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

/**
 * The "please wait" dialog the pages show while they load.
 */
public class LoadingDialog extends BaseDialog {
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(View view) {
        // Not cancellable, so it stays up until the page dismisses it.
        setCancelable(false);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
