/*
 * Hosts a native banner ad in the security list. The constructor hides the ad container. Each bind
 * requests a banner and shows it inside layoutAd, making the container visible only when a banner
 * was shown. The Security item is not read.
 */
package com.cylerix.android.keepclean.lite.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.cylerix.android.keepclean.lite.R;
import com.cylerix.android.keepclean.lite.ad.AdManager;
import com.cylerix.android.keepclean.lite.data.model.Security;
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;

/**
 * 广告
 */
public class SecurityAdViewHolder extends BaseHolder<Security> {

    RelativeLayout layoutAd;

    public SecurityAdViewHolder(Context context) {
        super(context);
        // Needs layoutAd to be bound by the time super(context) returns.
        hideAdLayout();
    }

    private void hideAdLayout() {
        layoutAd.setVisibility(View.GONE);
    }

    @Override
    public void bindData(Security security) {
        AdManager.Companion companion = AdManager.Companion;
        companion.loadNativeBanner(16);
        // The context must be a BaseActivity; a different context makes this cast throw.
        BaseActivity baseActivity = (BaseActivity) getContext();

        if (AdManager.Companion.showNativeBanner(AdManager.SCENE_SECURITY_SCAN, layoutAd, baseActivity.getLifecycle(), baseActivity.getClass().getSimpleName() + "-SecurityAdViewHolder")) {
            layoutAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_security_ad;
    }
}
