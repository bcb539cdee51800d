/*
 * Binds the app-management fragment's layout views into the fragment's fields and wires two click
 * handlers, then undoes all of it on unbind. The constructor looks up each required view by id and
 * casts it where the field has a specific type. It keeps the two clickable views so their
 * listeners can be removed later. unbind clears the target before anything else, so a second call
 * throws instead of clearing the fields twice.
 */
package com.cylerix.android.keepclean.lite.ui.appmanage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppManageFragment_ViewBinding implements Unbinder {
  private AppManageFragment target;

  private View chooseAllView;

  private View uninstallView;

  

  @UiThread
  public AppManageFragment_ViewBinding(AppManageFragment target, View view) {
    this.target = target;
    target.mTvCount = Utils.findRequiredViewAsType(view, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(view, R.id.tv_size, "field 'mTvSize'", TextView.class);
    // The choose-all view is fetched untyped first, so the same view can be cast into the field
    // and can also receive the listener. The description string is what Utils reports if the id is
    // missing from the layout.
    View view2 = Utils.findRequiredView(view, R.id.iv_chooseAll, "field 'mIvChooseAll' and method 'chooseAll'");
    target.mIvChooseAll = Utils.castView(view2, R.id.iv_chooseAll, "field 'mIvChooseAll'", ImageView.class);
    chooseAllView = view2;
    // Clicks are forwarded through ButterKnife's DebouncingOnClickListener to target.chooseAll.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAll();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view3 = Utils.findRequiredView(view, R.id.btn_uninstall, "field 'mBtnUninstall' and method 'onUninstallClick'");
    target.mBtnUninstall = Utils.castView(view3, R.id.btn_uninstall, "field 'mBtnUninstall'", Button.class);
    uninstallView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUninstallClick();
      }
    });
    // These three layout containers are bound as plain View with no cast, unlike the typed fields
    // above.
    target.mLayoutContent = Utils.findRequiredView(view, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutLoading = Utils.findRequiredView(view, R.id.layout_loading, "field 'mLayoutLoading'");
    target.mLayoutEmpty = Utils.findRequiredView(view, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.layoutAd = Utils.findRequiredViewAsType(view, R.id.layout_ad, "field 'layoutAd'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AppManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field clears is what makes a repeated unbind hit the check above.
    this.target = null;

    target.mTvCount = null;
    target.mTvSize = null;
    target.mIvChooseAll = null;
    target.mRecyclerView = null;
    target.mBtnUninstall = null;
    target.mLayoutContent = null;
    target.mLayoutLoading = null;
    target.mLayoutEmpty = null;
    target.layoutAd = null;

    // Listeners are detached from the kept views so those views no longer call into the fragment
    // after unbinding.
    chooseAllView.setOnClickListener(null);
    chooseAllView = null;
    uninstallView.setOnClickListener(null);
    uninstallView = null;

  }
}
