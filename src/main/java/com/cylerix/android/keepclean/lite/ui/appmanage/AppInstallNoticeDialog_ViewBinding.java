/*
 * Connects AppInstallNoticeDialog to its layout. The constructor finds each required view by id
 * and stores it in the dialog's fields. It also wires three click targets to
 * onLayoutNoLongerRemindClick, onCancel and onClean. unbind undoes all of this and may be called
 * only once.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;

public class AppInstallNoticeDialog_ViewBinding implements Unbinder {
  private AppInstallNoticeDialog target;

  /**
   * The views that carry click listeners are kept so that unbind can detach those listeners after
   * the target's fields are cleared.
   */
  private View layoutNoLongerRemindView;

  private View cancelView;

  private View cleanView;

  @UiThread
  public AppInstallNoticeDialog_ViewBinding(AppInstallNoticeDialog target, View source) {
    this.target = target;

    target.mIvNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'mIvNotice'", ImageView.class);
    target.mTvCleanNotice = Utils.findRequiredViewAsType(source, R.id.tv_clean_notice, "field 'mTvCleanNotice'", TextView.class);
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    View view;
    // A required lookup fails with a message naming the field or method when the id is missing
    // from the layout. The remind row is both stored as a field and given a click handler.
    view = Utils.findRequiredView(source, R.id.layout_no_longer_remind, "field 'mLayoutNoLongerRemind' and method 'onLayoutNoLongerRemindClick'");
    target.mLayoutNoLongerRemind = view;
    layoutNoLongerRemindView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutNoLongerRemindClick();
      }
    });
    target.mIvNoLongerRemind = Utils.findRequiredViewAsType(source, R.id.iv_no_longer_remind, "field 'mIvNoLongerRemind'", ImageView.class);
    target.mTvNoLongerRemind = Utils.findRequiredViewAsType(source, R.id.tv_no_longer_remind, "field 'mTvNoLongerRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "method 'onClean'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInstallNoticeDialog target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNotice = null;
    target.mTvCleanNotice = null;
    target.mIvAppIcon = null;
    target.mLayoutNoLongerRemind = null;
    target.mIvNoLongerRemind = null;
    target.mTvNoLongerRemind = null;

    // The listeners are removed so the views no longer call back into the dialog.
    layoutNoLongerRemindView.setOnClickListener(null);
    layoutNoLongerRemindView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
  }
}
