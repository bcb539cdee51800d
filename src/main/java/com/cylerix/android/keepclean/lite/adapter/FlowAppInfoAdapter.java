/*
 * Mixed list in which each FlowAppInfo's getType chooses the row kind: type 0 becomes an ad row,
 * and any other type becomes an info row that is given the total from setAllFlow. That total
 * reaches a holder only when the holder is created, so it has to be set before the list builds its
 * rows.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.adapter.holder.FlowAppAdViewHolder;
import com.cylerix.android.keepclean.lite.adapter.holder.FlowAppInfoViewHolder;
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;
import com.pelrivik.android.base.utils.ObjectUtils;

public class FlowAppInfoAdapter extends BaseRecyclerAdapter<FlowAppInfo, BaseHolder> {
    /**
     * Total handed to each info holder when it is created. Holders built earlier keep the value
     * they received.
     */
    private long mAllFlow;

    @Override
    protected BaseHolder onCreateItemView(ViewGroup parent, int viewType) {
        // view type 0 is the ad item
        if (viewType != 0) {
            FlowAppInfoViewHolder flowAppInfoViewHolder = new FlowAppInfoViewHolder(parent.getContext());
            flowAppInfoViewHolder.setAllFlow(mAllFlow);
            return flowAppInfoViewHolder;
        } else {
            return new FlowAppAdViewHolder(parent.getContext());
        }
    }

    @Override
    protected void onBindView(BaseHolder holder, FlowAppInfo data, int position) {
        holder.bindData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end, or a null entry, falls back to the base class type. For
        // example, an item whose getType is 0 at position 2 makes row 2 an ad row.
        if (!ObjectUtils.isEmpty(getData()) && getItemCount() > position) {
            FlowAppInfo flowAppInfo = (FlowAppInfo) getData().get(position);
            if (flowAppInfo != null) {
                return flowAppInfo.getType();
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * Call this before the rows are created, because existing holders are not updated.
     */
    public void setAllFlow(long mAllFlow) {
        this.mAllFlow = mAllFlow;
    }
}
