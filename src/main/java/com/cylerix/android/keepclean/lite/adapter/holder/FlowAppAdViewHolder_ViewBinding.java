/*
 * Connects a FlowAppAdViewHolder to its row by looking up the ad container and the inner ad view
 * by id, and clears both on unbind.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FlowAppAdViewHolder_ViewBinding implements Unbinder {
  private FlowAppAdViewHolder target;

  @UiThread
  public FlowAppAdViewHolder_ViewBinding(FlowAppAdViewHolder target, View source) {
    this.target = target;

    // layout_ad becomes layoutAd and ad_view becomes adView. Either lookup throws if its view is
    // missing or is not a RelativeLayout.
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowAppAdViewHolder target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAd = null;
    target.adView = null;
  }
}
