/*
 * Loads one banner ad from one of two sources and later places it in a container view.
 * loadHandleAdmob builds a Google AdMob AdView, and loadHandleSelf keeps a self-served ad item and
 * preloads its banner image. Both read the shared adSize field, so loadBanner sets it before
 * calling loadAd. showBanner then picks the AdView when the loaded channel is 2, or otherwise
 * builds an AdSelfBanner from adListItem. Each lifecycle step is reported to ServerApi and to the
 * optional iGoogleAdmob callback, always with type value 1.
 */
package com.syvitia.android.ad.view.show;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.syvitia.android.ad.Contrl;
import com.syvitia.android.ad.IGGAds;
import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.common.MediaPreloadUtils;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.GetAdListItemImageItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.mode.SelfConfigListItemUnit;
import com.syvitia.android.ad.view.AdSelfBanner;
import com.syvitia.android.ad.view.BaseView;
import com.cylerix.android.keepclean.lite.R;

public class ShowAdViewBanner extends ShowAdView {

    private String TAG = ShowAdViewBanner.class.getSimpleName();

    public AdView mAdView;
    private GetAdListItem adListItem;

    private AdSize adSize = AdSize.BANNER;

    public ShowAdViewBanner(Context context, int level, IGoogleAdmob iGoogleAdmob) {
        // The fourth argument 1 is the same type value this class passes to every iGoogleAdmob
        // callback.
        super(context, level, iGoogleAdmob, 1);
    }

    public void loadBanner(AdSize adSize){
        // This is stored before loadAd because both load handlers read the field; without it the
        // AdMob view and the self item both use the default BANNER size.
        this.adSize = adSize;
        loadAd();
    }

    @Override
    protected void loadHandleAdmob() {
        // Each load makes a fresh AdView, replacing whatever view showBanner may have attached
        // before.
        mAdView = new AdView(context);
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(currentUnit.getCode());

        mAdView.loadAd(getAdRequestBuilder(context).build());
        // A request report is sent on every AdMob load with no item attached.
        ServerApi.adReq(context, unitid, ServerApi.GOOGLESOURCE, null);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                // 用户点击banner时回调所要执行的动作。
                Log.e(TAG, "BannerAd onAdClicked ");

            }

            @Override
            public void onAdClosed() {
                // 广告关闭时回调所执行的动作
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.close(1, unitid);
                }
                ServerApi.adClose(context, unitid, ServerApi.GOOGLESOURCE, null);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // 当节点广告返回错误码时所执行的动作
                Log.e(TAG, "BannerAd onAdFailedToLoad errorCode = " + errorCode);
                // The error code is handed to the superclass, which owns the failure handling.
                loadAdFail(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                // 当用户离开应用时所要执行的操作
                Log.e(TAG, "BannerAd onAdLeftApplication ");
            }

            // setAdLoaded(2) records channel 2, which is the value showBanner checks to choose
            // mAdView over the self-served item.
            @Override
            public void onAdLoaded() {
                // 当节点广告数据成功加载时所要执行的操作
                setAdLoaded(2);

                if (iGoogleAdmob != null) {
                    iGoogleAdmob.loadAdSuccess(1, unitid);
                    if(currentUnit != null)
                        iGoogleAdmob.onAdmobPreLoaded(1, currentUnit.getCode(), level);
                }

                // The fill report carries only the poster id; it stays unset when currentUnit is
                // null.
                GetAdListItem getAdListItem = new GetAdListItem();
                if(currentUnit != null) {
                    getAdListItem.setPoster_id(currentUnit.getCode());
                }
                ServerApi.adFill(context, unitid, ServerApi.GOOGLESOURCE, getAdListItem, uuid);
            }

            // On this path the click report is sent from onAdOpened, while onAdClicked only logs.
            @Override
            public void onAdOpened() {
                // 当广告打开时所要执行的操作
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.onShowAd(1, unitid);
                }
                GetAdListItem getAdListItem = new GetAdListItem();
                if(currentUnit != null) {
                    getAdListItem.setPoster_id(currentUnit.getCode());
                }
                ServerApi.adClick(context, unitid, ServerApi.GOOGLESOURCE, getAdListItem, uuid);

            }
        });

    }

    @Override
    protected void loadHandleSelf(GetAdListItem getAdListItem) {
        // The item is kept so that showBanner and showSelfAdActivity can build an AdSelfBanner
        // from it later.
        this.adListItem = getAdListItem;
        // initBannerAdListItem receives the size chosen in loadBanner, and getBannerItem then
        // returns the matching image entry or null.
        getAdListItem.initBannerAdListItem(adSize);
        GetAdListItemImageItem imageItem = getAdListItem.getBannerItem();
        if (imageItem != null) {
            String imgStr = imageItem.getUrl();
            // The item URL is taken as relative and prefixed with the ad domain from Contrl, then
            // fetched ahead of showBanner; with no banner entry nothing is preloaded but the item
            // is still kept.
            String imgUrl = Contrl.getAdDomain(context) + imgStr;
            MediaPreloadUtils.preloadImage(context,imgUrl);
        }
    }

    public void showBanner(ViewGroup rootView){
        // Nothing is shown unless the SDK reports it is initialized and this instance has finished
        // loading.
        if (IGGAds.getIGGAds().isInited()) {
            if (this.isLoaded()) {
                if (getLoadedChannel() == 2) {
                    if(mAdView!=null) {
                        // The container is cleared so that only this banner occupies it.
                        rootView.removeAllViews();
                        // An Android view can have only one parent, so the AdView is detached from
                        // any earlier container; otherwise addView would throw
                        // IllegalStateException.
                        if (mAdView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                        }
                        rootView.addView(mAdView);

                        GetAdListItem getAdListItem = new GetAdListItem();
                        if(currentUnit != null) {
                            getAdListItem.setPoster_id(currentUnit.getCode());
                        }
                        getAdListItem.extendParams = extendParams;
                        getAdListItem.setApp_ad_position(app_ad_position);
                        getAdListItem.setGame_id(game_id);
                        getAdListItem.setGame_ad_position(game_ad_position);
                        getAdListItem.setGame_cp_ad_position(game_cp_ad_position);
                        // The show event is reported against the attached AdView, with the
                        // placement fields copied into a new item.
                        reportShowEventByView(getContext(),getAdListItem,mAdView);

                    }
                }else {
                    if (adListItem != null) {
                        AdSelfBanner view = new AdSelfBanner(context, adListItem, iGoogleAdmob);
                        view.unitid = unitid;
                        // A new AdSelfBanner is built on each call, and onShowAd fires right away
                        // because no SDK callback exists on this path.
                        view.showSelfBanner(rootView);
                        if (iGoogleAdmob != null) {
                            iGoogleAdmob.onShowAd(1, unitid);
                        }
                    }
                }
            }
        }
    }

    @Override
    public BaseView showSelfAdActivity(Activity activity) {
        // The placement fields are copied onto the stored item before the view is built, and null
        // is returned when no self-served item was loaded.
        if (adListItem != null) {
            adListItem.extendParams = extendParams;
            adListItem.setApp_ad_position(app_ad_position);
            adListItem.setGame_id(game_id);
            adListItem.setGame_ad_position(game_ad_position);
            adListItem.setGame_cp_ad_position(game_cp_ad_position);
            AdSelfBanner view = new AdSelfBanner(activity, adListItem, iGoogleAdmob);
            view.unitid = unitid;
            // The banner is placed in the activity's layout_reward container.
            view.showSelfBanner((ViewGroup) activity.findViewById(R.id.layout_reward));
            if (iGoogleAdmob != null) {
                iGoogleAdmob.onShowAd(1, unitid);
            }
            return view;
        }
        return null;
    }
}
