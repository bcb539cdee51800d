/*
 * Binds the single ad container of a SecurityAdViewHolder and releases it on unbind.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SecurityAdViewHolder_ViewBinding implements Unbinder {
  private SecurityAdViewHolder target;

  @UiThread
  public SecurityAdViewHolder_ViewBinding(SecurityAdViewHolder target, View source) {
    this.target = target;

    // Throws if layout_ad is missing from source or is not a RelativeLayout.
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityAdViewHolder target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAd = null;
  }
}
