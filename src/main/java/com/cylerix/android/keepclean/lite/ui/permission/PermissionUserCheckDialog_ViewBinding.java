/*
 * Binds the permission dialog's layout to it. ivImageGuide fills mIvGuide and rootMask fills
 * layoutGuide. tvPermissionSetting is wired to confirm, tvPermissionText to cancel and bt_close to
 * close, each through a debouncing listener. unbind() clears the two view fields and all three
 * listeners, and it throws if called again.
 */
package com.cylerix.android.keepclean.lite.ui.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;

public class PermissionUserCheckDialog_ViewBinding implements Unbinder {
    private PermissionUserCheckDialog target;

    private View viewConfirm;

    private View viewCancel;

    private View viewClose;

    @UiThread
    public PermissionUserCheckDialog_ViewBinding(final PermissionUserCheckDialog target, View source) {
        this.target = target;

        View view;
        target.mIvGuide = Utils.findRequiredViewAsType(source, R.id.ivImageGuide, "field 'mIvGuide'", ImageView.class);
        // The layoutGuide field is bound to the rootMask id. The field name and the id name
        // differ, so search for rootMask when editing the layout.
        target.layoutGuide = Utils.findRequiredViewAsType(source, R.id.rootMask, "field 'layoutGuide'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvPermissionSetting, "method 'onConfirmClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        // Despite its "Text" name, tvPermissionText is the cancel control.
        view = Utils.findRequiredView(source, R.id.tvPermissionText, "method 'onCancelClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_close, "method 'onCloseClick'");
        viewClose = view;
        // The close control shares the bt_close id used by the remind activity's layout. Each
        // binding looks it up only within its own source view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionUserCheckDialog target = this.target;
        // Nulling target on the first call makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvGuide = null;
        target.layoutGuide = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
