/*
 * Binds DangerousPermissionsApp items to rows: each row gets a new DangerousPermissionsViewHolder
 * from the parent's context, whatever the view type, and binding passes the item to the holder's
 * bindData.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.adapter.holder.DangerousPermissionsViewHolder;
import com.cylerix.android.keepclean.lite.data.model.DangerousPermissionsApp;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

public class DangerousPermissionsAdapter extends BaseRecyclerAdapter<DangerousPermissionsApp, DangerousPermissionsViewHolder> {
    @Override
    protected DangerousPermissionsViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new DangerousPermissionsViewHolder(parent.getContext());
    }

    @Override
    protected void onBindView(DangerousPermissionsViewHolder holder, DangerousPermissionsApp data, int position) {
        holder.bindData(data);
    }
}
