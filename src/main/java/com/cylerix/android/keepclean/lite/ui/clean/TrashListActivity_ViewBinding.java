/*
 * Wires a TrashListActivity to its inflated layout. The constructor looks up each view by id,
 * casts it into the activity's field, and hooks the function button to the activity's onClick.
 * unbind undoes this and must run at most once, after which every bound field of the activity is
 * null and must not be used. Between the two calls, only the target and the button view are kept.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;

/**
 * Binds the views of activity_trash_clear to the activity's @BindView fields and the function
 * button to onClick; unbind clears them and works only once.
 */
public class TrashListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null is how a second unbind is detected.
   */
  private TrashListActivity target;
  /**
   * Kept only so unbind can take the click listener off the button again.
   */
  private View view;

  @UiThread
  public TrashListActivity_ViewBinding(TrashListActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is missing
    // from source. A layout that drops one of these ids fails at binding instead of leaving a null
    // field.
    target.trashSizeView = Utils.findRequiredViewAsType(source, R.id.trash_size_view, "field 'trashSizeView'", TextView.class);
    target.trashSizeType = Utils.findRequiredViewAsType(source, R.id.trash_size_type, "field 'trashSizeType'", TextView.class);
    target.trashDiscoverStr = Utils.findRequiredViewAsType(source, R.id.trash_discover_str, "field 'trashDiscoverStr'", TextView.class);
    target.mTvFuncLoading = Utils.findRequiredViewAsType(source, R.id.tv_fun_loading, "field 'mTvFuncLoading'", TextView.class);
    target.mLayoutFunc = Utils.findRequiredView(source, R.id.layout_func, "field 'mLayoutFunc'");
    target.tvChooseSize = Utils.findRequiredViewAsType(source, R.id.tv_choose_size, "field 'tvChooseSize'", TextView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'mLayoutMain'", ViewGroup.class);
    target.mLayoutTopInfo = Utils.findRequiredView(source, R.id.layout_top_info, "field 'mLayoutTopInfo'");
    // This local shadows the field. The button is found once, cast for funcButton, and kept for
    // the listener.
    View view = Utils.findRequiredView(source, R.id.btn_function, "field 'funcButton' and method 'onClick'");
    target.funcButton = Utils.castView(view, R.id.btn_function, "field 'funcButton'", TextView.class);
    this.view = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is let
    // through, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.trashRecyclerView = Utils.findRequiredViewAsType(source, R.id.trash_recyclerview, "field 'trashRecyclerView'", RecyclerView.class);
    target.tvPermissionHint = Utils.findRequiredViewAsType(source, R.id.tv_permission_hint, "field 'tvPermissionHint'", TextView.class);
    target.permissionDesc = Utils.findRequiredViewAsType(source, R.id.permission_desc, "field 'permissionDesc'", TextView.class);
    target.permissionIcon = Utils.findRequiredViewAsType(source, R.id.permission_icon, "field 'permissionIcon'", ImageView.class);
    target.lyTrashSize = Utils.findRequiredViewAsType(source, R.id.trash_size, "field 'lyTrashSize'", ViewGroup.class);
    target.lyScanItemList = Utils.findRequiredViewAsType(source, R.id.scan_item_list, "field 'lyScanItemList'", ViewGroup.class);
    target.lyTopHead = Utils.findRequiredViewAsType(source, R.id.top_head, "field 'lyTopHead'", ViewGroup.class);
    target.mClean3SecondScanView = Utils.findRequiredViewAsType(source, R.id.cleanScanView, "field 'mClean3SecondScanView'", Clean3SecondScanView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashListActivity target = this.target;
    // A second call throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trashSizeView = null;
    target.trashSizeType = null;
    target.trashDiscoverStr = null;
    target.mTvFuncLoading = null;
    target.mLayoutFunc = null;
    target.tvChooseSize = null;
    target.mLayoutMain = null;
    target.mLayoutTopInfo = null;
    target.funcButton = null;
    target.trashRecyclerView = null;
    target.tvPermissionHint = null;
    target.permissionDesc = null;
    target.permissionIcon = null;
    target.lyTrashSize = null;
    target.lyScanItemList = null;
    target.lyTopHead = null;
    target.mClean3SecondScanView = null;

    // The kept view is used here because funcButton on the target was nulled above.
    view.setOnClickListener(null);
    view = null;
  }
}
