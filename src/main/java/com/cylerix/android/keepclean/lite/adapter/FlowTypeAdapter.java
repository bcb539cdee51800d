/*
 * Binds FlowType items to rows: each row gets a new FlowTypeViewHolder, and binding passes the
 * item to the holder's bindData.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.adapter.holder.FlowTypeViewHolder;
import com.cylerix.android.keepclean.lite.data.model.FlowType;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

public class FlowTypeAdapter extends BaseRecyclerAdapter<FlowType, BaseHolder> {

    /**
     * Because this field is static, one value is shared by every FlowTypeAdapter instance.
     */
    public static int item_width;
    @Override
    protected BaseHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new FlowTypeViewHolder(parent.getContext());
    }

    @Override
    protected void onBindView(BaseHolder holder, FlowType data, int position) {
        holder.bindData(data);
    }
}
