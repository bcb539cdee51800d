/*
 * Extends BaseQuickAdapter so header entries get their own view type, layout and bind method while
 * other rows go through the normal binding. Swipe support is off until enableSwipeItem; the swipe
 * callbacks forward to the OnItemSwipeListener only when it is on and a listener is set, passing
 * the row's current adapter position.
 */
package com.pelrivik.android.base.coustom.view.adapter.base;

import android.graphics.Canvas;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

import java.util.List;

/**
 * A sectioned list (header rows and item rows, each with its own layout) whose item rows can be
 * swiped away: an ItemTouchHelper callback reports the swipe steps here, the listener hears them
 * with the row's position, and a swiped row then leaves the list.
 */
public abstract class BaseSecAndSwipeAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * View type for header rows; item rows use 0, so the two values must differ.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    private final int sectionHeadResId;
    private boolean itemSwipeEnabled;
    private OnItemSwipeListener onItemSwipeListener;

    public BaseSecAndSwipeAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        // A null item counts as an ordinary row.
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Header rows inflate the section layout, all others the row layout given to the
        // constructor.
        return createBaseViewHolder(parent, viewType == SECTION_HEADER_VIEW ? sectionHeadResId : mLayoutResId);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // Headers are bound here and never reach the superclass binding.
            convertHead(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void enableSwipeItem() {
        itemSwipeEnabled = true;
    }

    public boolean isItemSwipeEnable() {
        return itemSwipeEnabled;
    }

    public void setOnItemSwipeListener(OnItemSwipeListener listener) {
        onItemSwipeListener = listener;
    }

    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (itemSwipeEnabled && onItemSwipeListener != null) {
            onItemSwipeListener.onItemSwipeStart(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    public void onItemSwipeClear(RecyclerView.ViewHolder viewHolder) {
        if (itemSwipeEnabled && onItemSwipeListener != null) {
            onItemSwipeListener.clearView(viewHolder, viewHolder.getAdapterPosition());
        }
    }

    /** The listener hears of the swipe while the row is still in the list; then it is removed. */
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        // Read before the listener runs and before removal; it is NO_POSITION (-1) if the row is
        // already gone.
        int position = viewHolder.getAdapterPosition();
        if (itemSwipeEnabled && onItemSwipeListener != null) {
            onItemSwipeListener.onItemSwiped(viewHolder, position);
        }
        // Removal happens whenever the position is in range, even with swipe off or no listener;
        // with 5 items, positions 0..4 are removed while -1 or 5 are skipped.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void onItemSwiping(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (itemSwipeEnabled && onItemSwipeListener != null) {
            onItemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
