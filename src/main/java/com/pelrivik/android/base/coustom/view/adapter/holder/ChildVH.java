package com.pelrivik.android.base.coustom.view.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a child row in an ExpandableAdapter.
 */
public class ChildVH extends RecyclerView.ViewHolder {

    public ChildVH(View itemView) {
        super(itemView);
    }
}
