/*
 * Connects a NotificationCleanGuideActivity to its layout: the constructor finds each required
 * view in the given source hierarchy, stores it in the matching field of the activity, and routes
 * clicks on the open view to the activity's open method. unbind undoes all of this by nulling
 * those fields and removing the click listener. The constructor must run first, and unbind may
 * succeed only once, because a second call finds the target already cleared and throws.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;

public class NotificationCleanGuideActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value means the bindings were already cleared.
   */
  private NotificationCleanGuideActivity target;

  /**
   * Held only so unbind can detach the click listener; it is never written into the activity.
   */
  private View open;

  @UiThread
  public NotificationCleanGuideActivity_ViewBinding(final NotificationCleanGuideActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and throws if it is absent, naming the quoted
    // field in the message, so the layout must contain every id bound below.
    target.mLayoutItem0 = Utils.findRequiredView(source, R.id.layoutItem0, "field 'mLayoutItem0'");
    target.mTvLabel = Utils
        .findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mTvCount = Utils
        .findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mLayoutIcon = Utils.findRequiredView(source, R.id.layoutIcon, "field 'mLayoutIcon'");
    target.mIvIcon1 = Utils.findRequiredView(source, R.id.iv_icon1, "field 'mIvIcon1'");
    target.mIvIcon2 = Utils.findRequiredView(source, R.id.iv_icon2, "field 'mIvIcon2'");
    target.mIvIcon3 = Utils.findRequiredView(source, R.id.iv_icon3, "field 'mIvIcon3'");
    target.mIvItem1 = Utils.findRequiredView(source, R.id.iv_item1, "field 'mIvItem1'");
    target.mIvItem2 = Utils.findRequiredView(source, R.id.iv_item2, "field 'mIvItem2'");
    target.mIvItem3 = Utils.findRequiredView(source, R.id.iv_item3, "field 'mIvItem3'");
    target.mIvStart00 = Utils.findRequiredView(source, R.id.iv_start00, "field 'mIvStart00'");
    target.mIvStart01 = Utils.findRequiredView(source, R.id.iv_start01, "field 'mIvStart01'");
    target.mIvStart02 = Utils.findRequiredView(source, R.id.iv_start02, "field 'mIvStart02'");
    target.mIvStart10 = Utils.findRequiredView(source, R.id.iv_start10, "field 'mIvStart10'");
    target.mIvStart11 = Utils.findRequiredView(source, R.id.iv_start11, "field 'mIvStart11'");
    target.mIvStart12 = Utils.findRequiredView(source, R.id.iv_start12, "field 'mIvStart12'");
    target.mIvStart13 = Utils.findRequiredView(source, R.id.iv_start13, "field 'mIvStart13'");
    View view;
    // This view is looked up only to receive clicks; the quoted text names the open method in any
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.open, "method 'open'");
    open = view;
    // The listener passes only the first of several rapid clicks to doClick, so a quick double tap
    // calls open once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method keep nulling the activity's fields after the shared reference
    // is cleared.
    NotificationCleanGuideActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the field resets makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.mLayoutItem0 = null;
    target.mTvLabel = null;
    target.mTvCount = null;
    target.mLayoutIcon = null;
    target.mIvIcon1 = null;
    target.mIvIcon2 = null;
    target.mIvIcon3 = null;
    target.mIvItem1 = null;
    target.mIvItem2 = null;
    target.mIvItem3 = null;
    target.mIvStart00 = null;
    target.mIvStart01 = null;
    target.mIvStart02 = null;
    target.mIvStart10 = null;
    target.mIvStart11 = null;
    target.mIvStart12 = null;
    target.mIvStart13 = null;

    // Removing the listener drops the anonymous class, and with it the reference it captured to
    // the activity.
    open.setOnClickListener(null);
    open = null;
  }
}
