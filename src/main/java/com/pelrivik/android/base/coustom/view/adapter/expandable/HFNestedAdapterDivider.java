/*
 * An item decoration for vertical expandable lists: for each group row that needs a divider it
 * reserves the drawable's intrinsic height above the row in getItemOffsets, and onDraw paints the
 * drawable into that gap. hasDivider decides for both, so nothing is reserved or drawn while no
 * drawable is set or the orientation is not vertical.
 */
package com.pelrivik.android.base.coustom.view.adapter.expandable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

/**
 * Draws a divider above every group row of an expandable list except the first one, so groups
 * are set apart while their children stay together.
 */
public class HFNestedAdapterDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable dividerBetweenGroup;

    public HFNestedAdapterDivider(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDividerBetweenGroup(Drawable drawable) {
        this.dividerBetweenGroup = drawable;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (dividerBetweenGroup == null || orientation != RecyclerView.VERTICAL) {
            return false;
        }
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (!(holder instanceof GroupVH)) {
            return false;
        }
        // Walks back over child rows until it meets a group or a row not laid out; a group at
        // position 0, or a holder with NO_POSITION, gets no divider.
        int position = holder.getAdapterPosition();
        for (int i = position - 1; i >= 0; i--) {
            RecyclerView.ViewHolder previous = parent.findViewHolderForAdapterPosition(i);
            if (previous == null || previous instanceof GroupVH) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, hasDivider(view, parent) ? dividerBetweenGroup.getIntrinsicHeight() : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The divider fills the gap made by getItemOffsets, ending at the row's top and
                // spanning the padded width.
                int bottom = child.getTop();
                dividerBetweenGroup.setBounds(parent.getPaddingLeft(), bottom - dividerBetweenGroup.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
                dividerBetweenGroup.draw(c);
            }
        }
    }
}
