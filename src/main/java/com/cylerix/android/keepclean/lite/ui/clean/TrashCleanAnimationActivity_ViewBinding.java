/*
 * Binds the counter, the unit label and the main layout of the cleaning animation page from its
 * inflated view, and clears them again on unbind.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;

public class TrashCleanAnimationActivity_ViewBinding implements Unbinder {
    private TrashCleanAnimationActivity target;

    @UiThread
    public TrashCleanAnimationActivity_ViewBinding(TrashCleanAnimationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout, so a mismatched layout fails at
        // bind time rather than on first use.
        target.tvCleanedSize = Utils.findRequiredViewAsType(source, R.id.tv_cleaned_size, "field 'tvCleanedSize'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.mLayoutMain = Utils.findRequiredView(source,R.id.layout_main, "field 'mLayoutMain'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TrashCleanAnimationActivity target = this.target;
        // A second unbind throws; target is cleared before the fields so that they are nulled only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCleanedSize = null;
        target.tvUnit = null;
        target.mLayoutMain = null;
    }
}
