/*
 * Connects NotificationListActivity to its layout for view binding. The constructor assigns the
 * recycler view plus the content and empty layouts, each a required view, and forwards debounced
 * clean-button clicks to onCleanClick. unbind nulls those fields and detaches the listener; a
 * second call throws.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepclean.lite.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationListActivity_ViewBinding implements Unbinder {
    private NotificationListActivity target;
    private View cleanView;

    @UiThread
    public NotificationListActivity_ViewBinding(NotificationListActivity target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
        target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");

        // The message names the target method, for the error raised when the button is absent from
        // the layout.
        View view = Utils.findRequiredView(source, R.id.btn_clean, "method 'onCleanClick'");
        cleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCleanClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationListActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mLayoutEmpty = null;
        target.mLayoutContent = null;

        // Detaching the listener stops the button from referencing the released activity.
        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
