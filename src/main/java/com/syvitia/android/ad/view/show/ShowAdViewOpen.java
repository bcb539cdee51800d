/*
 * Loads a Google AppOpenAd for the current unit and reports the request and the fill, using ad
 * type 5 in every IGoogleAdmob callback. showOpenAd runs only after IGGAds is initialized and an
 * ad is loaded. On channel 2 it shows the stored ad full screen, and the callbacks track whether
 * it is showing or closed. Otherwise it starts OpenAdActivity with the self-served item stored by
 * loadHandleSelf. showSelfAdActivity builds an AdSelfSplash from that same item.
 */
package com.syvitia.android.ad.view.show;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.syvitia.android.ad.IGGAds;
import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.mode.SelfConfigListItemUnit;
import com.syvitia.android.ad.mode.SplashTheme;
import com.syvitia.android.ad.view.AdSelfSplash;
import com.syvitia.common.MLog;

public class ShowAdViewOpen extends ShowAdView {
    private static final String TAG = "ShowAdViewOpen";

    private AppOpenAd appOpenAd = null;
    /**
     * Set while the ad is on screen so a second showOpenAd call does not show it again. It is
     * cleared on dismissal or on a show failure.
     */
    private boolean isShowingOpenAd;
    private GetAdListItem adListItem;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Set to true on dismissal and reset when a new show starts. The predicate given to
     * reportShowEvent is false once the shown ad has been dismissed.
     */
    private boolean isClose = false;

    public ShowAdViewOpen(Context context, int screenOrientation, IGoogleAdmob iGoogleAdmob) {
        super(context, screenOrientation, iGoogleAdmob,5);
    }

    @Override
    protected void loadHandleAdmob() {
        SelfConfigListItemUnit listItem = currentUnit;
        MLog.d(TAG, "InterstitialAd UnitId: " + (null != listItem  ? listItem.getCode() : "null"));

        // With no current unit, nothing is reported or loaded, and no success or failure callback
        // follows.
        if(null == listItem){
            return;
        }

        // The request report carries an item only when game_id is set, and null otherwise.
        GetAdListItem adListItem = null;
        if(null != game_id){
            adListItem = new GetAdListItem();
            adListItem.setPoster_id(listItem.getCode());
            adListItem.setApp_ad_position(app_ad_position);
            adListItem.setGame_id(game_id);
            adListItem.setGame_ad_position(game_ad_position);
            adListItem.setGame_cp_ad_position(game_cp_ad_position);
        }
        ServerApi.adReq(context, unitid, ServerApi.GOOGLESOURCE, adListItem);

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "==============load openad fail==" + loadAdError.getCode());
                loadAdFail(loadAdError.getCode());
            }

            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                Log.d(TAG, "==============openad loaded===");
                // Keeps the loaded ad and marks the Google channel (2) as loaded. showOpenAd
                // requires both.
                ShowAdViewOpen.this.appOpenAd = ad;
                setAdLoaded(2);
                if(null != iGoogleAdmob){
                    iGoogleAdmob.loadAdSuccess(5,unitid);
                    iGoogleAdmob.onAdmobPreLoaded(5,listItem.getCode(),level);
                }
                GetAdListItem adListItem = new GetAdListItem();
                adListItem.setPoster_id(listItem.getCode());
                adListItem.setApp_ad_position(app_ad_position);
                adListItem.setGame_id(game_id);
                adListItem.setGame_ad_position(game_ad_position);
                adListItem.setGame_cp_ad_position(game_cp_ad_position);
                ServerApi.adFill(context, unitid, ServerApi.GOOGLESOURCE, adListItem, uuid);
            }
        };

        AdRequest request = getAdRequestBuilder(context).build();
        //AppOpenAd load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAd.AppOpenAdLoadCallback callback)
        AppOpenAd.load(context, listItem.getCode(), request, 1,
                loadCallback);
    }

    @Override
    public void loadHandleSelf(GetAdListItem adListItem) {
        this.adListItem = adListItem;
    }

    public void loadOpenAd() {
        loadAd();
    }

    public boolean showOpenAd(Activity activity, SplashTheme splashTheme) {
        if (IGGAds.getIGGAds().isInited() && isLoaded()) {
            if (adListItem != null) {
                // The splash theme is set on the stored self-served item before the channel is
                // checked, so it is applied on either path.
                adListItem.setSplashTheme(splashTheme);
            }
            // Returns true on the Google path even when nothing was shown because an ad is already
            // showing or none is stored. It returns false after starting OpenAdActivity, and false
            // when IGGAds is not initialized or no ad is loaded.
            if (getLoadedChannel() == 2) {
                if (!isShowingOpenAd && appOpenAd != null) {
                    FullScreenContentCallback fullScreenContentCallback =
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    ShowAdViewOpen.this.isShowingOpenAd = false;
                                    isClose = true;
                                    if(null != iGoogleAdmob){
                                        iGoogleAdmob.close(5,unitid);
                                    }
                                    ServerApi.adClose(context, unitid, ServerApi.GOOGLESOURCE, null);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.e(TAG, "==============disp openad fail==" + adError.getCode());
                                    // A show failure only clears the showing flag. There is no
                                    // close callback or close report.
                                    ShowAdViewOpen.this.isShowingOpenAd = false;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    ShowAdViewOpen.this.isShowingOpenAd = true;
                                    if(null != iGoogleAdmob){
                                        iGoogleAdmob.onShowAd(5,unitid);
                                    }
                                    GetAdListItem adListItem = new GetAdListItem();
                                    if (null != currentUnit) {
                                        adListItem.setPoster_id(currentUnit.getCode());
                                    }
                                    adListItem.setApp_ad_position(app_ad_position);
                                    adListItem.setGame_id(game_id);
                                    adListItem.setGame_ad_position(game_ad_position);
                                    adListItem.setGame_cp_ad_position(game_cp_ad_position);
                                    // The predicate stays true until
                                    // onAdDismissedFullScreenContent sets isClose.
                                    reportShowEvent(context, adListItem, () ->  !isClose);
                                }
                            };
                    // Reset before show so a dismissal left from an earlier ad does not make the
                    // new ad read as closed.
                    isClose = false;
                    appOpenAd.show(activity, fullScreenContentCallback);
                } else {
                    MLog.d(TAG, "The openad wasn't loaded yet.");
                }
                return true;
            } else if (null != adListItem) {
                // Copies the current position and game fields into the stored item itself before
                // passing it to OpenAdActivity.
                adListItem.setApp_ad_position(app_ad_position);
                adListItem.setGame_id(game_id);
                adListItem.setGame_ad_position(game_ad_position);
                adListItem.setGame_cp_ad_position(game_cp_ad_position);
                OpenAdActivity.startAdActivity(context, unitid, app_ad_position, adListItem);
            }
        }
        return false;
    }

    @Override
    public AdSelfSplash showSelfAdActivity(Activity activity){
        if(null != adListItem){
            AdSelfSplash adSelfSplash = new AdSelfSplash(activity, adListItem, iGoogleAdmob);
            // unitid is assigned directly before initAdSelfSplash. The show callback fires only
            // when a splash was built, and null is returned when no item is stored.
            adSelfSplash.unitid = unitid;
            adSelfSplash.initAdSelfSplash(unitid, activity);
            if(null != iGoogleAdmob){
                iGoogleAdmob.onShowAd(5,unitid);
            }
            return adSelfSplash;
        }
        return null;
    }
}
