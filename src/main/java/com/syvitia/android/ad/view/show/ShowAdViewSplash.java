/*
 * Shows a splash ad from a self-served item only; loadHandleAdmob is empty, so the Google path
 * loads nothing here. loadHandleSelf stores the item, and either showAdActivity launches
 * AdActivity with it or showSelfAdActivity builds an AdSelfSplash inside the given activity; both
 * do nothing without a stored item.
 */
package com.syvitia.android.ad.view.show;

import android.app.Activity;
import android.content.Context;

import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.view.AdSelfSplash;

public class ShowAdViewSplash extends ShowAdView {
    private GetAdListItem adListItem;

    public ShowAdViewSplash(Context context, int type, IGoogleAdmob iGoogleAdmob) {
        super(context, type, iGoogleAdmob);
    }

    @Override
    protected void loadHandleAdmob() {

    }

    @Override
    public void loadHandleSelf(GetAdListItem adListItem) {
        this.adListItem = adListItem;
    }


    /**
     * Returns true only when an item was stored, after reporting the show with this view's type
     * and starting AdActivity.
     */
    public boolean showAdActivity() {
        if (adListItem != null) {
            iGoogleAdmob.onShowAd(type, unitid);
            AdActivity.startAdActivity(context, unitid, app_ad_position, adListItem);
            return true;
        }
        return false;
    }

    @Override
    public AdSelfSplash showSelfAdActivity(final Activity context) {
        if (adListItem != null) {
            AdSelfSplash adSelfSplash = new AdSelfSplash(context, adListItem, iGoogleAdmob);
            adSelfSplash.unitid = unitid;
            adSelfSplash.initAdSelfSplash(unitid, context);
            if (iGoogleAdmob != null) {
                // Reports the show with the fixed value 3 rather than the type field.
                iGoogleAdmob.onShowAd(3, unitid);
            }
            return adSelfSplash;
        }
        return null;
    }
}
