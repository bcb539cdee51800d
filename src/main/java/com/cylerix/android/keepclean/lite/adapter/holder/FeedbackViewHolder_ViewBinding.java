/*
 * Binds the single tv_content view of a FeedbackViewHolder and releases it on unbind.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeedbackViewHolder_ViewBinding implements Unbinder {
  private FeedbackViewHolder target;

  @UiThread
  public FeedbackViewHolder_ViewBinding(FeedbackViewHolder target, View source) {
    this.target = target;

    // Throws if tv_content is missing from source or is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackViewHolder target = this.target;
    // Calling unbind twice throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
