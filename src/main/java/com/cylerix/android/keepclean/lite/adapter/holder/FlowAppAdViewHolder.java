/*
 * Places a native banner ad inside a flow list, but only for items in the daily view. The
 * constructor hides the ad container first. bindData then requests a banner and tries to show it
 * in adView, and it reveals the container only when showing succeeds.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;

/**
 * App 流量 广告
 */
public class FlowAppAdViewHolder extends BaseHolder<FlowAppInfo> {

    RelativeLayout layoutAd;
    RelativeLayout adView;

    public FlowAppAdViewHolder(Context context) {
        super(context);
        // Relies on layoutAd already being set once super(context) returns; otherwise this call
        // fails.
        hideAdLayout();
    }

    private void hideAdLayout() {
        layoutAd.setVisibility(View.GONE);
    }

    @Override
    public void bindData(FlowAppInfo flowAppInfo) {
        // Items whose dayOrMonth is anything else, including null, get no ad, and the container
        // keeps its current visibility.
        if ("type_flow_app_day".equals(flowAppInfo.getDayOrMonth())) {
            AdManager.Companion companion = AdManager.Companion;
            companion.loadNativeBanner(18);
            // The holder's context must be a BaseActivity. Its lifecycle and a tag made of the
            // activity's simple name plus "-FlowAppAdViewHolder" go to showNativeBanner.
            BaseActivity baseActivity = (BaseActivity) getContext();

            if (AdManager.Companion.showNativeBanner(18, adView, baseActivity.getLifecycle(), baseActivity.getClass().getSimpleName() + "-FlowAppAdViewHolder")) {
                layoutAd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_security_ad;
    }
}
