/*
 * Wraps another RecyclerView adapter so a list of header views comes before its rows and a list of
 * footer views comes after them. Positions run through headers, then inner rows, then footers.
 * setAdapter registers an observer on the wrapped adapter, and the observer repeats each inner
 * change on this adapter with positions shifted by the current header count. View types near
 * Integer.MIN_VALUE mark header and footer slots: onCreateViewHolder wraps those views in
 * FrameHolders and leaves every other type to the wrapped adapter, and onBindViewHolder binds only
 * inner rows. Adding a header or footer redraws the whole list.
 */
package com.pelrivik.android.base.coustom.view.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header views above and footer views below the rows of a wrapped adapter. Each header and
 * footer sits in its own HFFrameLayout; the wrapped adapter's changes are passed on with its
 * positions moved past the headers.
 */
public class HFRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets view type TYPE_HEADER + i and footer j gets TYPE_FOOTER + j. The two ranges
     * stay apart while there are fewer than 1000 headers, and the wrapped adapter's own view types
     * must avoid both ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;

    /**
     * Order in these lists is display order, because both positions and view types are read from
     * list indexes.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /**
     * Every range is moved by headers.size() at the time of the call, so with two headers an inner
     * insert at 0 becomes an insert at 2. A move is repeated as a full data change, not as a
     * shifted move.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Unregistering first stops the old adapter's changes from reaching this adapter after it
        // is replaced.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        // The unchecked cast lets the wrapped adapter's holders be passed back to it as plain
        // ViewHolders in onBindViewHolder.
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    /**
     * A null adapter counts as zero rows, so headers and footers still show without one.
     */
    private int innerCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with two headers, three inner rows and one footer: positions 0 and 1 give
        // TYPE_HEADER and TYPE_HEADER + 1, and positions 2 to 4 give the inner types of rows 0 to
        // 2. Position 5 has inner 3, so it gives TYPE_FOOTER + 0.
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int inner = position - headers.size();
        if (inner < innerCount()) {
            return adapter.getItemViewType(inner);
        }
        return TYPE_FOOTER + inner - innerCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is mapped back to a list index; a type outside both ranges is created by
        // the wrapped adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            return new FrameHolder(parent, headers.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
            return new FrameHolder(parent, footers.get(viewType - TYPE_FOOTER));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int inner = position - headers.size();
        // Header and footer holders need no binding, because their content view was attached when
        // the holder was made.
        if (!(holder instanceof FrameHolder) && inner >= 0 && inner < innerCount()) {
            adapter.onBindViewHolder(holder, inner);
        }
    }

    /**
     * Holds one header or footer view inside a new HFFrameLayout that fills the list's width.
     */
    private static class FrameHolder extends RecyclerView.ViewHolder {
        FrameHolder(ViewGroup parent, View content) {
            super(new HFFrameLayout(parent.getContext()));
            // A view can have only one parent, so the content is detached from any earlier frame
            // before it is added to this one.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((HFFrameLayout) itemView).addView(content);
            // RecyclerView does not put a non-recyclable holder into its pool. A slot shown again
            // gets a new holder, which pulls the content view out of the old frame as above.
            setIsRecyclable(false);
        }
    }
}
