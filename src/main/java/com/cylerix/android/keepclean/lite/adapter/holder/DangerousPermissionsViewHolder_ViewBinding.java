/*
 * Wires a DangerousPermissionsViewHolder to its row view by looking up iv_pic, tv_apk_name,
 * tv_apk_size and tv_competition by id and storing them in the holder. unbind releases the same
 * four references and marks the binding cleared.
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

public class DangerousPermissionsViewHolder_ViewBinding implements Unbinder {
  private DangerousPermissionsViewHolder target;

  @UiThread
  public DangerousPermissionsViewHolder_ViewBinding(DangerousPermissionsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all four views.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_apk_name = Utils.findRequiredViewAsType(source, R.id.tv_apk_name, "field 'tv_apk_name'", TextView.class);
    target.tv_apk_size = Utils.findRequiredViewAsType(source, R.id.tv_apk_size, "field 'tv_apk_size'", TextView.class);
    target.tv_competition = Utils.findRequiredViewAsType(source, R.id.tv_competition, "field 'tv_competition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DangerousPermissionsViewHolder target = this.target;
    // target doubles as the cleared flag: once it is nulled, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_apk_name = null;
    target.tv_apk_size = null;
    target.tv_competition = null;
  }
}
