/*
 * Connects an AppDetailViewHolder to its inflated row. The constructor looks up tv_title and
 * tv_bom by id in the source view and stores them in the holder's fields, and unbind clears them
 * again.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppDetailViewHolder_ViewBinding implements Unbinder {
  private AppDetailViewHolder target;

  @UiThread
  public AppDetailViewHolder_ViewBinding(AppDetailViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_bom = Utils.findRequiredViewAsType(source, R.id.tv_bom, "field 'tv_bom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppDetailViewHolder target = this.target;
    // A second unbind finds target null and fails, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_bom = null;
  }
}
