/*
 * Wires a FlowAppInfoViewHolder to its row. The constructor fetches the icon, name, size and
 * progress bar views by id into the holder's fields, and unbind nulls those four fields.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FlowAppInfoViewHolder_ViewBinding implements Unbinder {
  private FlowAppInfoViewHolder target;

  @UiThread
  public FlowAppInfoViewHolder_ViewBinding(FlowAppInfoViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type throws here, naming the
    // field in the message.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_apk_name = Utils.findRequiredViewAsType(source, R.id.tv_apk_name, "field 'tv_apk_name'", TextView.class);
    target.tv_apk_size = Utils.findRequiredViewAsType(source, R.id.tv_apk_size, "field 'tv_apk_size'", TextView.class);
    target.progress_bar_flow = Utils.findRequiredViewAsType(source, R.id.progress_bar_flow, "field 'progress_bar_flow'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowAppInfoViewHolder target = this.target;
    // The binding can be released once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_apk_name = null;
    target.tv_apk_size = null;
    target.progress_bar_flow = null;
  }
}
