/*
 * Connects a SecurityTitleViewHolder's fields to the views in its row layout and later clears
 * them. The constructor looks up the two views by id and throws if either is missing. unbind works
 * once per binding and throws on any later call.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SecurityTitleViewHolder_ViewBinding implements Unbinder {
    private SecurityTitleViewHolder holder;

    @UiThread
    public SecurityTitleViewHolder_ViewBinding(SecurityTitleViewHolder holder, View source) {
        this.holder = holder;
        holder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        holder.v_line_top = Utils.findRequiredView(source, R.id.v_line_top, "field 'v_line_top'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SecurityTitleViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the holder reference first means a repeated unbind reaches the null check above
        // and throws instead of silently clearing fields again.
        this.holder = null;
        holder.tv_content = null;
        holder.v_line_top = null;
    }
}
