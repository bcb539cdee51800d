/*
 * Binds the Oppo guide layout to its activity. The tip text is looked up as a required view, and
 * btnGot is wired to onGotClick() through a debouncing listener. unbind() clears the field and the
 * listener, and it throws on a second call.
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

public class OppoAutoStartGuideActivity_ViewBinding implements Unbinder {
    private OppoAutoStartGuideActivity target;

    private View viewGot;

    @UiThread
    public OppoAutoStartGuideActivity_ViewBinding(final OppoAutoStartGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tvTip1, "field 'mTvTip1'", TextView.class);
        // This throws if btnGot is absent, and the error message names onGotClick as the method
        // being bound.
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
        OppoAutoStartGuideActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip1 = null;

        viewGot.setOnClickListener(null);
        viewGot = null;
    }
}
