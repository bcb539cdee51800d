/*
 * Connects TrashCleanResultActivity's four view fields to their layout views by id when the
 * binding is constructed. Each lookup is required, so a missing view or one of the wrong type
 * fails right in the constructor.
 */
package com.cylerix.android.keepclean.lite.ui.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.widget.FunctionPromotionView;
import com.cylerix.android.keepclean.lite.widget.GradeView;

public class TrashCleanResultActivity_ViewBinding implements Unbinder {
  private TrashCleanResultActivity target;

  @UiThread
  public TrashCleanResultActivity_ViewBinding(TrashCleanResultActivity target, View source) {
    this.target = target;

    // The quoted field name is only used to describe the failure when a lookup fails.
    target.ivCleanIcon = Utils.findRequiredViewAsType(source, R.id.iv_clean_icon, "field 'ivCleanIcon'", ImageView.class);
    target.tvCleanedSize = Utils.findRequiredViewAsType(source, R.id.tv_cleaned_size, "field 'tvCleanedSize'", TextView.class);
    target.mFunctionPromotionView = Utils.findRequiredViewAsType(source, R.id.function_promotion_container, "field 'mFunctionPromotionView'", FunctionPromotionView.class);
    target.gradeView = Utils.findRequiredViewAsType(source, R.id.grade_view, "field 'gradeView'", GradeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrashCleanResultActivity acitivity = target;
    // A second unbind finds target already null and throws. The first unbind nulls the activity's
    // view fields, which the activity's delayed callbacks check for.
    if (acitivity == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    acitivity.ivCleanIcon = null;
    acitivity.tvCleanedSize = null;
    acitivity.mFunctionPromotionView = null;
    acitivity.gradeView = null;
  }
}
