/*
 * Sets offsets so every column has the same width and every gap is space px; only the first row
 * gets a top gap. With space 12 and spanCount 3, columns 0, 1 and 2 get left 12, 8, 4 and right 4,
 * 8, 12, so each inner gap is 4 + 8 = 12.
 */
package com.cylerix.android.keepclean.ui.view.recylerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of {@code space} px around and between the cells of a grid with {@code spanCount}
 * columns.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
