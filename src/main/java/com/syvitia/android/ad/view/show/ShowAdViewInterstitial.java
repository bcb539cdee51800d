/*
 * Loads a full-screen interstitial from Google AdMob or from a self-served ad item, and shows
 * whichever one loaded. loadHandleAdmob creates an InterstitialAd for the current unit and
 * attaches paid and lifecycle listeners. These listeners report request, fill, open, click, close
 * and paid events to ServerApi, and call the optional iGoogleAdmob with type value 2.
 * showInterstitialAd either shows the AdMob ad or starts AdActivity with the stored self item, and
 * AdActivity can then call showSelfAdActivity to build the view. The isClose flag is shared
 * between the open and close callbacks and the visibility supplier passed to reportShowEvent.
 */
package com.syvitia.android.ad.view.show;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.ResponseInfo;
import com.syvitia.android.ad.IGGAds;
import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.mode.AdPaid;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.mode.SelfConfigListItemUnit;
import com.syvitia.android.ad.view.AdSelfInterstitial;
import com.syvitia.common.MLog;

public class ShowAdViewInterstitial extends ShowAdView {

    private String TAG = ShowAdViewInterstitial.class.getSimpleName();

    private GetAdListItem adListItem;
    /**
     * This flag becomes true in onAdClosed and is reset when an ad opens. The supplier given to
     * reportShowEvent returns true until the ad closes.
     */
    private boolean isClose = false;

    public ShowAdViewInterstitial(Context context, int level, IGoogleAdmob iGoogleAdmob) {
        // The fourth argument 2 is the same type value this class passes to every iGoogleAdmob
        // callback.
        super(context, level, iGoogleAdmob, 2);
    }

    public InterstitialAd mInterstitialAd;

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    @Override
    protected void loadHandleAdmob() {
        // Each load replaces mInterstitialAd, so showInterstitialAd always shows the most recently
        // requested ad.
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setOnPaidEventListener(value->{
            // Paid events are reported only when the precision type is nonzero. The amount is sent
            // as the micros count in text, so 1500 micros becomes "1500".
            if( value.getPrecisionType() != 0){
                AdPaid adPaid = new AdPaid();
                adPaid.setPaid_value(String.valueOf(value.getValueMicros()));
                adPaid.setCurrency( value.getCurrencyCode());
                adPaid.setPrecision( String.valueOf(value.getPrecisionType()));
                ResponseInfo responseInfo = mInterstitialAd.getResponseInfo();
                // The mediation adapter class name is added only when response info is available
                // at the moment of payment.
                if(responseInfo != null) {
                    adPaid.setAd_network(responseInfo.getMediationAdapterClassName());
                }
                GetAdListItem getAdListItem = new GetAdListItem();
                if(currentUnit != null) {
                    getAdListItem.setPoster_id(currentUnit.getCode());
                }

                ServerApi.adPaidEvent(context,unitid,ServerApi.GOOGLESOURCE,getAdListItem,null,adPaid);
            }
        });
        // the listeners below keep the unit that was current when this load started
        SelfConfigListItemUnit curUnit = currentUnit;
        MLog.d(TAG, "InterstitialAd UnitId: " + (curUnit != null ? curUnit.getCode() : "null"));
        // With no unit, the method returns after the paid listener is set but before the unit id,
        // load request, request report or lifecycle listener, and loadAdFail is not called.
        if(curUnit == null){
            return;
        }
        mInterstitialAd.setAdUnitId(curUnit.getCode());
        mInterstitialAd.loadAd(getAdRequestBuilder(context).build());
        GetAdListItem getAdListItem = null;
        // The request report carries poster and placement details only when game_id is set;
        // otherwise it is sent with a null item.
        if(game_id!=null){
            getAdListItem = new GetAdListItem();
            getAdListItem.setPoster_id(curUnit.getCode());
            getAdListItem.setApp_ad_position(app_ad_position);
            getAdListItem.setGame_id(game_id);
            getAdListItem.setGame_ad_position(game_ad_position);
            getAdListItem.setGame_cp_ad_position(game_cp_ad_position);
        }
        ServerApi.adReq(context, unitid, ServerApi.GOOGLESOURCE,getAdListItem);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // The flag is reset before reportShowEvent so that the supplier reads true for
                // this showing, even after an earlier close.
                isClose = false;
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.onShowAd(2, unitid);
                }
                GetAdListItem getAdListItem = new GetAdListItem();
                if(curUnit != null) {
                    getAdListItem.setPoster_id(curUnit.getCode());
                }
                getAdListItem.setApp_ad_position(app_ad_position);
                getAdListItem.setGame_id(game_id);
                getAdListItem.setGame_ad_position(game_ad_position);
                getAdListItem.setGame_cp_ad_position(game_cp_ad_position);
                reportShowEvent(context,getAdListItem,()-> !isClose);
            }

            // setAdLoaded(2) records channel 2, which showInterstitialAd checks to pick the AdMob
            // ad over the self item.
            @Override
            public void onAdLoaded() {
                MLog.d(TAG, "InterstitialAd onAdLoaded success");
                setAdLoaded(2);
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.loadAdSuccess(2, unitid);
                    if(curUnit != null)
                        iGoogleAdmob.onAdmobPreLoaded(2, curUnit.getCode(),level);
                }

                GetAdListItem getAdListItem = new GetAdListItem();
                if(curUnit != null) {
                    getAdListItem.setPoster_id(curUnit.getCode());
                }
                getAdListItem.setApp_ad_position(app_ad_position);
                getAdListItem.setGame_id(game_id);
                getAdListItem.setGame_ad_position(game_ad_position);
                getAdListItem.setGame_cp_ad_position(game_cp_ad_position);
                ServerApi.adFill(context, unitid, ServerApi.GOOGLESOURCE, getAdListItem, uuid);
            }

            @Override
            public void onAdClosed() {
                // The flag is set before the callbacks so the show-event supplier turns false as
                // soon as the ad is dismissed.
                isClose = true;
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.close(2, unitid);
                }
                ServerApi.adClose(context, unitid, ServerApi.GOOGLESOURCE, null);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e(TAG, "InterstitialAd onAdFailedToLoad errorCode = " + errorCode);
                loadAdFail(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
            }

            // Unlike the open and fill reports, the click report carries only the poster id and
            // the app position.
            @Override
            public void onAdClicked() {
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.onClickedAd(2,unitid);
                }

                GetAdListItem getAdListItem = new GetAdListItem();
                if(curUnit != null) {
                    getAdListItem.setPoster_id(curUnit.getCode());
                }
                getAdListItem.setApp_ad_position(app_ad_position);
                ServerApi.adClick(context, unitid, ServerApi.GOOGLESOURCE, getAdListItem, uuid);
            }
        });
    }

    @Override
    protected void loadHandleSelf(GetAdListItem getAdListItem) {
        // The self path only stores the item and preloads nothing; it is used when showing.
        this.adListItem = getAdListItem;
    }

    public void loadInterstitialAd() {
        loadAd();
    }

    /**
     * Returns true only on the AdMob channel, even when mInterstitialAd is null. The self-served
     * path starts AdActivity and returns false, as do the not-initialized and not-loaded cases.
     */
    public boolean showInterstitialAd() {

        if (IGGAds.getIGGAds().isInited()) {
            if (this.isLoaded()) {
                if (getLoadedChannel() == 2) {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show();
                    } else {
                        MLog.d(TAG, "The interstitial wasn't loaded yet.");
                    }
                    return true;
                } else {
                    if(adListItem != null){
                        adListItem.setApp_ad_position(app_ad_position);
                        adListItem.setGame_id(game_id);
                        adListItem.setGame_ad_position(game_ad_position);
                        adListItem.setGame_cp_ad_position(game_cp_ad_position);
                        // The placement fields are copied onto the stored item before it is passed
                        // to AdActivity.
                        AdActivity.startAdActivity(context,unitid,app_ad_position,adListItem);
                    }
                }
            }
        }
        return false;

    }

    @Override
    public AdSelfInterstitial showSelfAdActivity(Activity activity) {
        // Unlike showInterstitialAd, this copies no placement fields. It relies on the values
        // already set on the stored item and returns null when no self item was loaded.
        if(adListItem != null){
            AdSelfInterstitial view = new AdSelfInterstitial(activity,adListItem,iGoogleAdmob);
            // The view is set up with the unit id and the host activity, and then onShowAd fires
            // at once because no SDK callback exists on this path.
            view.initAdInterstitial(unitid,activity);
            if (iGoogleAdmob != null) {
                iGoogleAdmob.onShowAd(2, unitid);
            }
            return view;
        }
        return null;
    }
}
