/*
 * Binds the size labels, the native ad view and the ad layout of the result page, and routes both
 * store buttons to onClickView through debouncing listeners.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TrashCleanResultADActivity_ViewBinding implements Unbinder {
  private TrashCleanResultADActivity target;

  private View viewPictureCleaning;

  private View viewBigFiles;

  @UiThread
  public TrashCleanResultADActivity_ViewBinding(final TrashCleanResultADActivity target,
      View source) {
    this.target = target;

    // Views that only carry a click handler are kept in fields so that unbind can detach their
    // listeners.
    View view;
    target.mTvTrashSize = Utils.findRequiredViewAsType(source, R.id.tv_trash_size, "field 'mTvTrashSize'", TextView.class);
    target.mTvTrashSizeSuffix = Utils.findRequiredViewAsType(source, R.id.tv_trash_size_suffix, "field 'mTvTrashSizeSuffix'", TextView.class);
    target.unifiedNativeAdView = Utils.findRequiredViewAsType(source, R.id.unified_native_ad_view, "field 'unifiedNativeAdView'", NativeAdView.class);
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_picture_cleaning, "method 'onClickView'");
    viewPictureCleaning = view;
    // The debouncing listener filters out repeat clicks fired in quick succession, so a double tap
    // calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bigfiles, "method 'onClickView'");
    viewBigFiles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashCleanResultADActivity target = this.target;
    // A second unbind throws; target is cleared first so that the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTrashSize = null;
    target.mTvTrashSizeSuffix = null;
    target.unifiedNativeAdView = null;
    target.layoutAd = null;

    // Listeners are removed so the buttons no longer hold a reference to the page after unbinding.
    viewPictureCleaning.setOnClickListener(null);
    viewPictureCleaning = null;
    viewBigFiles.setOnClickListener(null);
    viewBigFiles = null;
  }
}
