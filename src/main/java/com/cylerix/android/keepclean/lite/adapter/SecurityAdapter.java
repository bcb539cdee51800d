/*
 * Security list in which each item's getType, matched against the SecurityActivity constants,
 * chooses the row kind. The two title types share one holder, the Wi-Fi-OK and ad types have their
 * own holders, and every other type becomes a regular SecurityViewHolder wired to the two-click
 * listener. That listener reaches holders only when they are created, so set it before the list
 * lays out.
 */
package com.cylerix.android.keepclean.lite.adapter;

import android.view.ViewGroup;

import com.cylerix.android.keepclean.lite.adapter.holder.SecurityAdViewHolder;
import com.cylerix.android.keepclean.lite.adapter.holder.SecurityTitleViewHolder;
import com.cylerix.android.keepclean.lite.adapter.holder.SecurityViewHolder;
import com.cylerix.android.keepclean.lite.adapter.holder.SecurityWifiSafeViewHolder;
import com.cylerix.android.keepclean.lite.data.model.Security;
import com.cylerix.android.keepclean.lite.ui.security.SecurityActivity;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;
import com.pelrivik.android.base.utils.ObjectUtils;

/**
 * Description：安全列表适配器
 */
public class SecurityAdapter extends BaseRecyclerAdapter<Security, BaseHolder> {
    /**
     * Passed only to newly created SecurityViewHolders, so replacing it later does not reach
     * holders that already exist.
     */
    private SecurityViewHolder.OnTwoClickListener mOnTwoClickListener;

    @Override
    protected BaseHolder onCreateItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            // Both title types share one holder class, and the viewType is passed into its
            // constructor.
            case SecurityActivity.TYPE_TITLE_NO:
            case SecurityActivity.TYPE_TITLE_OK:
                return new SecurityTitleViewHolder(parent.getContext(), viewType);
            case SecurityActivity.TYPE_WIFI_OK:
                return new SecurityWifiSafeViewHolder(parent.getContext());
            case SecurityActivity.TYPE_AD:
                return new SecurityAdViewHolder(parent.getContext());
            // Any type not matched above, including a fallback type from the base class, becomes a
            // regular item row with the listener attached.
            default:
                SecurityViewHolder holder = new SecurityViewHolder(parent.getContext());
                holder.setOnTwoClickListener(mOnTwoClickListener);
                return holder;
        }
    }

    @Override
    protected void onBindView(BaseHolder holder, Security data, int position) {
        holder.bindData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // An index past the end, or a null item, defers to the base class type, which then goes
        // through the same switch as any other value.
        if (!ObjectUtils.isEmpty(getData()) && getItemCount() > position) {
            Security security = (Security) getData().get(position);
            if (security != null) {
                return security.getType();
            }
        }

        return super.getItemViewType(position);
    }

    public void setOnTwoClickListener(SecurityViewHolder.OnTwoClickListener onTwoClickListener) {
        this.mOnTwoClickListener = onTwoClickListener;
    }
}
