/*
 * Connects each view field of SecurityViewHolder to its view in the item_security layout and
 * clears those fields on unbind. The constructor has to run before bindData, which uses these
 * fields without checking for null. unbind clears all twelve fields and can run only once.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SecurityViewHolder_ViewBinding implements Unbinder {
    private SecurityViewHolder holder;

    /**
     * Each lookup throws, naming the field, if the id is absent or the view has a different type.
     * A layout that lacks any one of these views therefore fails here rather than later in
     * bindData.
     */
    @UiThread
    public SecurityViewHolder_ViewBinding(SecurityViewHolder holder, View source) {
        this.holder = holder;
        holder.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        holder.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        holder.tv_bom = Utils.findRequiredViewAsType(source, R.id.tv_bom, "field 'tv_bom'", TextView.class);
        holder.tv_bom1 = Utils.findRequiredViewAsType(source, R.id.tv_bom1, "field 'tv_bom1'", TextView.class);
        holder.tv_bom2 = Utils.findRequiredViewAsType(source, R.id.tv_bom2, "field 'tv_bom2'", TextView.class);
        holder.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
        holder.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
        holder.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
        holder.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        holder.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
        holder.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        holder.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    }

    /**
     * After this call the holder's view fields are null, so any further bindData on that holder
     * would fail at its first view access.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SecurityViewHolder holder = this.holder;
        // The holder reference is nulled just below, so a second call on the same binding ends
        // here.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.iv_pic = null;
        holder.tv_title = null;
        holder.tv_bom = null;
        holder.tv_bom1 = null;
        holder.tv_bom2 = null;
        holder.tv_ignore = null;
        holder.tv_repair = null;
        holder.imageView1 = null;
        holder.imageView2 = null;
        holder.imageView3 = null;
        holder.imageView4 = null;
        holder.imageView5 = null;
    }
}
