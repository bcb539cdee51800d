/*
 * Wires the four action views of BatteryMainActivity to its onClickView method, and removes those
 * listeners again on unbind.
 */
package com.cylerix.android.battery.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.battery.R;

public class BatteryMainActivity_ViewBinding implements Unbinder {
  private BatteryMainActivity target;

  private View viewCharge;

  private View viewHealth;

  private View viewMode;

  private View viewScan;

  @UiThread
  public BatteryMainActivity_ViewBinding(final BatteryMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the bound method in the message.
    // The same pattern repeats for each of the four views.
    view = Utils.findRequiredView(source, R.id.charge, "method 'onClickView'");
    viewCharge = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.health, "method 'onClickView'");
    viewHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mode, "method 'onClickView'");
    viewMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onClickView'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryMainActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the activity, so clearing listeners and view references stops the views
    // from calling into it after unbind.
    viewCharge.setOnClickListener(null);
    viewCharge = null;
    viewHealth.setOnClickListener(null);
    viewHealth = null;
    viewMode.setOnClickListener(null);
    viewMode = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
