/*
 * Binds the Huawei guide layout to its activity. Both tip text views are looked up as required
 * views, and the btnGot view is wired to onGotClick() through a debouncing listener. unbind()
 * clears the text fields and the click listener, and it throws if it has already been called.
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

public class HWAutoStartGuideActivity_ViewBinding implements Unbinder {
    private HWAutoStartGuideActivity target;

    private View viewGot;

    @UiThread
    public HWAutoStartGuideActivity_ViewBinding(final HWAutoStartGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'mTvTip1'", TextView.class);
        target.mTvTip2 = Utils.findRequiredViewAsType(source, R.id.tvTip2, "field 'mTvTip2'", TextView.class);
        // The btnGot view is kept in viewGot so that unbind() can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btnGot, "method 'onGotClick'");
        viewGot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGotClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HWAutoStartGuideActivity target = this.target;
        // Nulling target on the first call makes any repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip1 = null;
        target.mTvTip2 = null;

        viewGot.setOnClickListener(null);
        viewGot = null;
    }
}
