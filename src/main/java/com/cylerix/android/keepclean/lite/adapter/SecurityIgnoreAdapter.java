/*
 * Ignored-items list in which every row is a SecurityIgnoreViewHolder wired to the two-click
 * listener. getItemViewType still reports each item's own type even though creation ignores it, so
 * RecyclerView keeps a separate recycling pool for each type.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.adapter.holder.SecurityIgnoreViewHolder;
import com.cylerix.android.keepclean.lite.data.model.Security;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;
import com.pelrivik.android.base.utils.ObjectUtils;

public class SecurityIgnoreAdapter extends BaseRecyclerAdapter<Security, BaseHolder> {
    /**
     * Attached only at holder creation, so set it before rows are built.
     */
    private SecurityIgnoreViewHolder.OnTwoClickListener mOnTwoClickListener;

    @Override
    protected BaseHolder onCreateItemView(ViewGroup parent, int viewType) {
        SecurityIgnoreViewHolder holder = new SecurityIgnoreViewHolder(parent.getContext());
        holder.setOnTwoClickListener(mOnTwoClickListener);
        return holder;
    }

    @Override
    protected void onBindView(BaseHolder holder, Security data, int position) {
        holder.bindData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null items fall back to the base class type.
        if (!ObjectUtils.isEmpty(getData()) && getItemCount() > position) {
            Security security = (Security) getData().get(position);
            if (security != null) {
                return security.getType();
            }
        }

        return super.getItemViewType(position);
    }

    public void setOnTwoClickListener(SecurityIgnoreViewHolder.OnTwoClickListener onTwoClickListener) {
        this.mOnTwoClickListener = onTwoClickListener;
    }
}
