/*
 * Recycler adapter for PermissionsApp rows: every row gets a fresh AppDetailViewHolder built from
 * the parent's context, whatever the view type, and binding hands the whole item to that holder's
 * bindData, so the holder owns all display logic.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.adapter.holder.AppDetailViewHolder;
import com.cylerix.android.keepclean.lite.data.model.PermissionsApp;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

public class AppDetailPermissionsAdapter extends BaseRecyclerAdapter<PermissionsApp, BaseHolder> {
    @Override
    protected BaseHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new AppDetailViewHolder(parent.getContext());
    }

    @Override
    protected void onBindView(BaseHolder holder, PermissionsApp data, int position) {
        holder.bindData(data);
    }
}
