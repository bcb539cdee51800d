/*
 * Butter Knife binding for the result activity. The constructor looks up three views by ID in the
 * given root and writes them into the activity's fields. unbind() nulls those fields and the
 * stored target, so the activity's delayed callbacks see null views afterwards.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.widget.FunctionPromotionView;

public class NotificationCleanResultActivity_ViewBinding implements Unbinder {
	private NotificationCleanResultActivity target;

	@UiThread
	public NotificationCleanResultActivity_ViewBinding(NotificationCleanResultActivity target, View source) {
		this.target = target;

		// Throws if the ID is missing from the layout or the view is not of the named type; the
		// quoted field name appears in that error.
		target.ivCleanIcon = Utils.findRequiredViewAsType(source, R.id.iv_clean_icon, "field 'ivCleanIcon'", ImageView.class);
		target.tvCleanedSize = Utils.findRequiredViewAsType(source, R.id.tv_cleaned_size, "field 'tvCleanedSize'", TextView.class);
		target.mFunctionPromotionView = Utils.findRequiredViewAsType(source, R.id.mFunctionPromotionView, "field 'mFunctionPromotionView'", FunctionPromotionView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NotificationCleanResultActivity target = this.target;
		// A second unbind call finds the target already null and fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared before the fields, so a repeat call is caught by the check above.
		this.target = null;

		target.ivCleanIcon = null;
		target.tvCleanedSize = null;
		target.mFunctionPromotionView = null;
	}
}
