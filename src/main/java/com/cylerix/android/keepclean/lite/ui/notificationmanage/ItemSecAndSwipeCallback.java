/*
 * Connects ItemTouchHelper to a BaseSecAndSwipeAdapter with dragging off, so only swipes occur.
 * Movement flags are chosen per row from the adapter's item. Each swipe stage goes to the adapter:
 * start when a row is picked up, drawing on every frame while it moves, swiped once it leaves, and
 * clear when the gesture ends either way.
 */
package com.cylerix.android.keepclean.lite.ui.notificationmanage;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseSecAndSwipeAdapter;

/**
 * Swipe-to-delete for a sectioned list: item rows swipe in the directions set by
 * setSwipeMoveFlags, header rows stay put; the adapter hears each stage of a swipe.
 */
public class ItemSecAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseSecAndSwipeAdapter mAdapter;
    /**
     * Defaults to END, a swipe toward the end edge only; allowing both directions needs START |
     * END.
     */
    private int mSwipeMoveFlags = ItemTouchHelper.END;

    public ItemSecAndSwipeCallback(BaseSecAndSwipeAdapter adapter) {
        mAdapter = adapter;
    }

    public void setSwipeMoveFlags(int swipeMoveFlags) {
        mSwipeMoveFlags = swipeMoveFlags;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mAdapter.isItemSwipeEnable();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // A header row gets no flags, so ItemTouchHelper never lets it move.
        Object item = mAdapter.getItem(viewHolder.getAdapterPosition());
        if (item instanceof SectionEntity && ((SectionEntity) item).isHeader) {
            return makeMovementFlags(0, 0);
        }
        return makeMovementFlags(0, mSwipeMoveFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // No row has drag flags, so this is not used for reordering; false refuses any move
        // anyway.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On release, actionState is idle and viewHolder is null, so only a swipe start reaches
        // the adapter.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
            mAdapter.onItemSwipeStart(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mAdapter.onItemSwipeClear(viewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemSwiped(viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // super moves the row by dX first, so the adapter draws onto the canvas after the row has
        // shifted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            mAdapter.onItemSwiping(c, viewHolder, dX, dY, isCurrentlyActive);
        }
    }
}
