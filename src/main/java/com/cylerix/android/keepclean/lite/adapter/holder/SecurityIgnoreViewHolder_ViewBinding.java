/*
 * Connects a SecurityIgnoreViewHolder to its card view. The constructor looks up twelve views by
 * id and stores them in the holder's fields, and unbind clears the same twelve. The holder's
 * bindData writes to all of them, so this binding must run before any bind.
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

public class SecurityIgnoreViewHolder_ViewBinding implements Unbinder {
  private SecurityIgnoreViewHolder target;

  @UiThread
  public SecurityIgnoreViewHolder_ViewBinding(SecurityIgnoreViewHolder target, View source) {
    this.target = target;

    // Any id absent from source, or a view of another type, throws with the quoted field name in
    // the message.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_bom = Utils.findRequiredViewAsType(source, R.id.tv_bom, "field 'tv_bom'", TextView.class);
    target.tv_bom1 = Utils.findRequiredViewAsType(source, R.id.tv_bom1, "field 'tv_bom1'", TextView.class);
    target.tv_bom2 = Utils.findRequiredViewAsType(source, R.id.tv_bom2, "field 'tv_bom2'", TextView.class);
    target.tv_ignore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tv_ignore'", TextView.class);
    target.tv_repair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tv_repair'", TextView.class);
    // The five thumbnail fields are named imageView1 to imageView5 but come from the ids iv_pic1
    // to iv_pic5.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.iv_pic5, "field 'imageView5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityIgnoreViewHolder target = this.target;
    // unbind works only once; a null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tv_bom = null;
    target.tv_bom1 = null;
    target.tv_bom2 = null;
    target.tv_ignore = null;
    target.tv_repair = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
  }
}
