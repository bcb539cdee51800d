/*
 * Connects SecurityWifiSafeViewHolder's single text field to tv_bom in its layout and clears it on
 * unbind. The lookup throws if the view is missing, and unbind works only once.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SecurityWifiSafeViewHolder_ViewBinding implements Unbinder {
    private SecurityWifiSafeViewHolder holder;

    @UiThread
    public SecurityWifiSafeViewHolder_ViewBinding(SecurityWifiSafeViewHolder holder, View source) {
        this.holder = holder;
        holder.tv_bom = Utils.findRequiredViewAsType(source, R.id.tv_bom, "field 'tv_bom'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // A second unbind finds the reference already nulled below and throws.
        SecurityWifiSafeViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.tv_bom = null;
    }
}
