/*
 * Shows a self-served image banner. showSelfBanner inflates the banner layout into this view,
 * makes it the only child of the given container, loads the banner image with Glide, and wires
 * clicks and the show report to BaseView. close hides the banner, reports the close and marks it
 * closed.
 */
package com.syvitia.android.ad.view;

import com.cylerix.android.keepclean.lite.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvitia.android.ad.Contrl;
import com.syvitia.android.ad.common.UIUtil;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.GetAdListItemImageItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;

public class AdSelfBanner extends BaseView {
    private static String TAG = "AdBanner";

    public AdSelfBanner(Context context, GetAdListItem getAdListItem, IGoogleAdmob iGoogleAdmob) {
        super(context, getAdListItem, iGoogleAdmob);
    }


    /**
     * Always returns true; the view stays attached to its container but hidden.
     */
    @Override
    public boolean close() {
        setVisibility(GONE);
        closeAdReport();
        super.isClose = true;
        return true;
    }

    public void showSelfBanner(ViewGroup layout) {
        Context context = UIUtil.getAvalidContext(getContext());
        if (context == null) return;
        ViewGroup relativeLayout = (ViewGroup) inflate(context, R.layout.view_banner, this);
        mainView = relativeLayout.findViewById(R.id.av_img);
        // Hidden until an image item is found, so a banner without one shows nothing clickable.
        mainView.setVisibility(View.GONE);

        // Replaces whatever the container held before.
        layout.removeAllViews();


        layout.addView(this);
        layout.setVisibility(VISIBLE);
        if (adListItem != null) {
            GetAdListItemImageItem imageItem = adListItem.getBannerItem();
            if (imageItem != null) {
                Glide.with(context).load(UIUtil.getAvalidUrl(Contrl.getAdDomain(context),imageItem.getUrl())).into((ImageView) mainView);
                mainView.setVisibility(View.VISIBLE);
                mainView.setOnClickListener(v -> clickAd());
            }
            // Reported whenever an ad item exists, even when it has no banner image.
            reportShowEvent(this);
        }
    }

    public AdSelfBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No lifecycle hooks are supplied for the banner.
     */
    @Override
    public LifeListener getLifeListener() {
        return null;
    }

}
