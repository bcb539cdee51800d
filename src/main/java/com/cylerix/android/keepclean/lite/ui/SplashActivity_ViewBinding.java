/*
 * Binds seven views from the splash layout into SplashActivity's package-visible fields and clears
 * them again on unbind. Each lookup is required, so a missing ID or a wrong view type fails at
 * bind time with a message naming the field.
 */
package com.cylerix.android.keepclean.lite.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mPrivacyPolicyViewStub = Utils.findRequiredViewAsType(source, R.id.stub, "field 'mPrivacyPolicyViewStub'", ViewStub.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvSplashDesc = Utils.findRequiredViewAsType(source, R.id.tv_splash_desc, "field 'mTvSplashDesc'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.splash_container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splash_container'", ViewGroup.class);
    target.splash_main = Utils.findRequiredView(source, R.id.splash_main, "field 'splash_main'");
    target.splash_ad = Utils.findRequiredView(source, R.id.splash_ad, "field 'splash_ad'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared first, so a second unbind throws IllegalStateException.
    // Afterwards all seven view fields of the activity are null.
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrivacyPolicyViewStub = null;
    target.mTvAppName = null;
    target.mTvSplashDesc = null;
    target.root = null;
    target.splash_container = null;
    target.splash_main = null;
    target.splash_ad = null;
  }
}
