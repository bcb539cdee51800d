/*
 * Connects an ApkManageFragment to the views of its inflated layout and later releases them. The
 * constructor looks up each required view by id, stores it in the fragment's fields and wires the
 * delete button to onDeleteClick through a debouncing listener. unbind clears those fields and
 * detaches that listener, and it can succeed only once per binding.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApkManageFragment_ViewBinding implements Unbinder {
  private ApkManageFragment target;

  /**
   * Kept so that unbind can detach the click listener from the delete button.
   */
  private View clickedView;

  @UiThread
  public ApkManageFragment_ViewBinding(final ApkManageFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // The button is looked up once as a plain view, so the same reference serves both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onDeleteClick'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    clickedView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap reaches onDeleteClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick();
      }
    });
    target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLayoutLoading'");
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layoutAd, "field 'layoutAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApkManageFragment target = this.target;
    // Nulling target first makes a second unbind call fail here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnDelete = null;
    target.mLayoutContent = null;
    target.mLayoutLoading = null;
    target.mLayoutEmpty = null;
    target.layoutAd = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
