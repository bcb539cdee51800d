/*
 * Binds the remind activity's layout to it. The card and content text are looked up as required
 * views, both close controls call close(), and the open-settings text calls toOpenSetting(). Each
 * clicked view is kept so that unbind() can remove its listener. unbind() nulls the target first,
 * so a second call throws.
 */
package com.cylerix.android.keepclean.lite.ui.permission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;

public class AutoStartPermissionRemindActivity_ViewBinding implements Unbinder {
    private AutoStartPermissionRemindActivity target;

    private View viewIvClose;

    private View viewBtClose;

    private View viewToOpenSetting;

    @UiThread
    public AutoStartPermissionRemindActivity_ViewBinding(final AutoStartPermissionRemindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and its error message
        // names the field or method being bound.
        target.mLayoutRemind = Utils.findRequiredView(source, R.id.layoutRemind, "field 'mLayoutRemind'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
        // ivClose and bt_close share one handler, so either control gives the same animated exit.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'close'");
        viewIvClose = view;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a double tap does not start close() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_close, "method 'close'");
        viewBtClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvToOpenSetting, "method 'toOpenSetting'");
        viewToOpenSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toOpenSetting();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoStartPermissionRemindActivity target = this.target;
        // The first call nulls target, so any later call fails here before touching the now-null
        // view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutRemind = null;
        target.mTvContent = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtClose.setOnClickListener(null);
        viewBtClose = null;
        viewToOpenSetting.setOnClickListener(null);
        viewToOpenSetting = null;
    }
}
