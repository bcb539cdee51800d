/*
 * Looks up the content text and the confirm and cancel buttons of a SettingPermissonDialog by id
 * in the given root view and stores them in its fields; a missing or mistyped view fails at once
 * with the field named, and unbind clears every reference.
 */
package com.pelrivik.android.base.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrivik.android.base.R;

public class SettingPermissonDialog_ViewBinding implements Unbinder {
    private SettingPermissonDialog target;

    @UiThread
    public SettingPermissonDialog_ViewBinding(SettingPermissonDialog target, View source) {
        this.target = target;
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'mTxtContent'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
        target.mBtnCancle = Utils.findRequiredViewAsType(source, R.id.btnCancle, "field 'mBtnCancle'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingPermissonDialog target = this.target;
        // Unbind may run once only; after it the stored target is null and another call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTxtContent = null;
        target.mBtnConfirm = null;
        target.mBtnCancle = null;
    }
}
