/*
 * RecyclerView that swaps visibility with an optional empty view based on the adapter's item
 * count. It rechecks when the adapter is replaced, when the empty view is set, and when the
 * adapter reports a change, insert or remove through a single shared observer.
 */
package com.cylerix.android.keepclean.lite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    private static final String TAG = "EmptyRecyclerView";
    private View emptyView;
    /**
     * Only notifications that can change the item count trigger a check; item changes and moves do
     * not.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context,
                             AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set, and leaves the current
        // visibility unchanged.
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            // Exactly one of the list and the empty view ends up visible.
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // The observer is unregistered from the old adapter so it stops toggling visibility. This
        // also prevents a duplicate registration, which RecyclerView's observable rejects, when
        // the same adapter is set again.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // With a null adapter this check does nothing, so the previous visibility stays.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
