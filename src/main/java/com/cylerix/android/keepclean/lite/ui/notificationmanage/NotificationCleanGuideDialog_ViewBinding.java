/*
 * Binds the step-one layout and the reveal animation view into a NotificationCleanGuideDialog's
 * fields, and sends clicks on the got-it view to the dialog's gotit method. unbind clears those
 * fields and the listener, and throws if it is called again after the bindings are gone.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.widget.GuideRevealView;

public class NotificationCleanGuideDialog_ViewBinding implements Unbinder {
  private NotificationCleanGuideDialog target;

  private View gotit;

  @UiThread
  public NotificationCleanGuideDialog_ViewBinding(final NotificationCleanGuideDialog target,
      View source) {
    this.target = target;

    target.mLayoutStep1 = Utils.findRequiredView(source, R.id.layoutStep1, "field 'mLayoutStep1'");
    // The typed lookup also checks that the view is a GuideRevealView, so the dialog can call its
    // reveal methods.
    target.mStep1AniView = Utils.findRequiredViewAsType(source, R.id.guideRevealView, "field 'mStep1AniView'", GuideRevealView.class);
    View view = Utils.findRequiredView(source, R.id.gotit, "method 'gotit'");
    // Stored so that unbind can remove the listener set below.
    gotit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationCleanGuideDialog target = this.target;
    // A second unbind finds a null target and fails here rather than clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mLayoutStep1 = null;
    target.mStep1AniView = null;

    gotit.setOnClickListener(null);
    gotit = null;
  }
}
