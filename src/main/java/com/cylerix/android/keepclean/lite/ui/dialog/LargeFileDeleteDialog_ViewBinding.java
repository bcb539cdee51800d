/*
 * Connects the dialog's layout views to its fields and routes taps on the cancel view to its
 * onClick, then undoes both on unbind. The constructor looks up each id under the given root view
 * and fails if one is absent or of the wrong type. unbind clears the fields and the click listener
 * and may run only once.
 */
package com.cylerix.android.keepclean.lite.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.widget.AppSpecialDeleteProgressView;

public class LargeFileDeleteDialog_ViewBinding implements Unbinder {
	private LargeFileDeleteDialog target;
	private View view;

	@UiThread
	public LargeFileDeleteDialog_ViewBinding(LargeFileDeleteDialog target, View source) {
		this.target = target;

		target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppSpecialDeleteProgressView.class);
		target.tvDeleteNum = Utils.findRequiredViewAsType(source, R.id.tv_delete_num, "field 'tvDeleteNum'", TextView.class);
		target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
		View view;
		// The cancel view is kept in a field so unbind can detach its listener later.
		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
		target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
		this.view = view;
		// DebouncingOnClickListener drops rapid repeat taps before calling the dialog's onClick.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LargeFileDeleteDialog target = this.target;
		// target is nulled on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.progressBar = null;
		target.tvDeleteNum = null;
		target.tvTotalNum = null;
		target.tvDesc = null;
		target.tvCancel = null;

		view.setOnClickListener(null);
		view = null;
	}
}
