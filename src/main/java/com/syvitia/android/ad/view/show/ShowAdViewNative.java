/*
 * Loads Google native ads for the current unit and records each ad as it arrives: the first
 * becomes the displayed ad and later ones wait in a queue. It reports request, fill, click, close
 * and paid events to ServerApi and to the IGoogleAdmob callback, always with ad type 3. Callers
 * set size, count and options through loadNativeAd before loadAd starts the load, and
 * loadHandleAdmob reads those fields. The show methods check getLoadedChannel(): channel 2 draws
 * the stored Google ad through AdNative, and any other channel draws the self-served item from
 * loadHandleSelf through AdSelfNative. checkNext swaps the next queued ad into the displayed slot.
 */
package com.syvitia.android.ad.view.show;

import com.cylerix.android.keepclean.lite.R;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.syvitia.android.ad.IGGAds;
import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.mode.AdPaid;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.mode.SelfConfigListItemUnit;
import com.syvitia.android.ad.view.AdNative;
import com.syvitia.android.ad.view.AdSelfNative;
import com.syvitia.android.ad.view.nativetemplates.NativeTemplateStyle;

import java.util.LinkedList;

public class ShowAdViewNative extends ShowAdView {
    private static final String TAG = "ShowAdViewNative";

    /**
     * Size codes passed to loadNativeAd. TYPE_SMALL also turns on the Facebook native-banner
     * extras when that network is enabled.
     */
    public static int TYPE_SMALL = 1;
    public static int TYPE_MEDIUM = 2;

    public UnifiedNativeAd unifiedNativeAd;
    /**
     * Ads delivered after the first one in a multi-ad load, held in arrival order until checkNext
     * moves them into unifiedNativeAd.
     */
    private LinkedList<UnifiedNativeAd> backupNativeAds = new LinkedList<>();
    private NativeAdOptions options;
    private int size = 0;
    /**
     * Number of ads to request. Any value of 1 or less, including the default -1, makes a single
     * loadAd call.
     */
    private int count = -1;
    /**
     * Always the most recently delivered ad. The onAdLoaded listener needs it before it attaches
     * any paid listener.
     */
    private UnifiedNativeAd currNativeAd;
    private GetAdListItem adListItem;

    /**
     * Wall-clock time in milliseconds at which a Google ad was last handed to AdNative.
     */
    private long showTimeNativeAd;

    public ShowAdViewNative(Context context, int screenOrientation, IGoogleAdmob iGoogleAdmob) {
        // The 3 passed here is the same ad type code this class sends in every IGoogleAdmob
        // callback.
        super(context, screenOrientation, iGoogleAdmob, 3);
    }

    @Override
    protected void loadHandleAdmob() {
        // Default options are built only when none are stored. A later loadNativeAd call replaces
        // them, even with null, which makes this rebuild them.
        if (null == options) {
            options = new NativeAdOptions.Builder().build();
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, currentUnit.getCode());
        builder.forUnifiedNativeAd((UnifiedNativeAd.OnUnifiedNativeAdLoadedListener) unifiedNativeAd -> {
            Log.d(TAG, "NativeAd UnifiedNativeAd loaded success");
            // If one ad is already stored, each new delivery is queued rather than replacing it.
            // For example, count 3 gives one displayed ad and two queued ads.
            if (null == this.unifiedNativeAd) {
                this.unifiedNativeAd = unifiedNativeAd;
            } else {
                backupNativeAds.add(unifiedNativeAd);
            }
            currNativeAd = unifiedNativeAd;
            // Marks the Google channel (2) as loaded. The show methods test for that value.
            setAdLoaded(2);
            if (null != iGoogleAdmob) {
                iGoogleAdmob.loadAdSuccess(3, unitid);
                if (null != currentUnit) {
                    iGoogleAdmob.onAdmobPreLoaded(3, currentUnit.getCode(), level);
                }
            }
            // Fill report keyed by the unit code and the current position and game fields.
            // Poster_id stays unset if currentUnit is null.
            GetAdListItem adListItem = new GetAdListItem();
            if (null != currentUnit) {
                adListItem.setPoster_id(currentUnit.getCode());
            }
            adListItem.setApp_ad_position(app_ad_position);
            adListItem.setGame_id(game_id);
            adListItem.setGame_ad_position(game_ad_position);
            adListItem.setGame_cp_ad_position(game_cp_ad_position);
            ServerApi.adFill(context, unitid, ServerApi.GOOGLESOURCE, adListItem, uuid);
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (null != iGoogleAdmob) {
                    iGoogleAdmob.onClickedAd(3, unitid);
                }
                GetAdListItem adListItem = new GetAdListItem();
                if (null != currentUnit) {
                    adListItem.setPoster_id(currentUnit.getCode());
                }
                adListItem.setApp_ad_position(app_ad_position);
                adListItem.setGame_id(game_id);
                adListItem.setGame_ad_position(game_ad_position);
                adListItem.setGame_cp_ad_position(game_cp_ad_position);
                ServerApi.adClick(context, unitid, ServerApi.GOOGLESOURCE, adListItem, uuid);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (null != iGoogleAdmob) {
                    iGoogleAdmob.close(3, unitid);
                }
                // The close report carries no item, unlike the click and fill reports.
                ServerApi.adClose(context, unitid, ServerApi.GOOGLESOURCE, null);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e(TAG, "NativeAd onAdFailedToLoad errorCode = " + i);
                // The error code goes to the base class's failure handling, which owns any retry
                // or fallback.
                loadAdFail(i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (null != iGoogleAdmob) {
                    iGoogleAdmob.onShowAd(3, unitid);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // If no ad has been stored by the time this runs, no paid listener is attached.
                // With several ads, it goes to the displayed ad and to every queued ad.
                if (null != currNativeAd) {
                    LinkedList<UnifiedNativeAd> paidAds = new LinkedList<>(backupNativeAds);
                    paidAds.add(currNativeAd);
                    if (null != unifiedNativeAd) {
                        paidAds.add(unifiedNativeAd);
                    }
                    for (final UnifiedNativeAd paidAd : paidAds) {
                    paidAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            // Only events with a nonzero precision type are reported. The value is
                            // sent as a string of micros, so 1.5 units arrives as "1500000".
                            if (0 != adValue.getPrecisionType()) {
                                AdPaid adPaid = new AdPaid();
                                adPaid.setPaid_value(String.valueOf(adValue.getValueMicros()));
                                adPaid.setCurrency(adValue.getCurrencyCode());
                                adPaid.setPrecision(String.valueOf(adValue.getPrecisionType()));
                                ResponseInfo responseInfo = paidAd.getResponseInfo();
                                if (null != responseInfo) {
                                    // The ad network is the mediation adapter class that served
                                    // this particular ad, read per ad.
                                    adPaid.setAd_network(responseInfo.getMediationAdapterClassName());
                                }
                                GetAdListItem getAdListItem = new GetAdListItem();
                                if (null != currentUnit) {
                                    getAdListItem.setPoster_id(currentUnit.getCode());
                                }
                                getAdListItem.setApp_ad_position(app_ad_position);
                                getAdListItem.setGame_id(game_id);
                                getAdListItem.setGame_ad_position(game_ad_position);
                                getAdListItem.setGame_cp_ad_position(game_cp_ad_position);
                                ServerApi.adPaidEvent(context, unitid, ServerApi.GOOGLESOURCE, getAdListItem, null, adPaid);
                            }
                        }
                    });
                    }
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (null != iGoogleAdmob) {
                    iGoogleAdmob.onNativeAdOpen(unitid);
                }
            }
        };

        builder.withAdListener(adListener);
        builder.withNativeAdOptions(options);
        AdLoader adLoader = builder.build();
        AdRequest.Builder adRequestBuilder = getAdRequestBuilder(context);
        // Native-banner extras go only to small-size requests while IGGAds.enableFacebookAd is
        // true. Medium requests get none.
        if (IGGAds.enableFacebookAd && size == TYPE_SMALL) {
            Bundle extras = new FacebookExtras()
                    .setNativeBanner(true).build();
            adRequestBuilder.addNetworkExtrasBundle(FacebookAdapter.class, extras);
        }
        AdRequest adRequest = adRequestBuilder.build();
        // With count 3, loadAds asks for up to three ads, and each one runs the forUnifiedNativeAd
        // listener separately.
        if (count > 1) {
            adLoader.loadAds(adRequest, count);
        } else {
            adLoader.loadAd(adRequest);
        }
        // The request report is sent once per load, after the load call has been issued.
        ServerApi.adReq(context, unitid, ServerApi.GOOGLESOURCE, null);
    }

    @Override
    protected void loadHandleSelf(GetAdListItem adListItem) {
        // Stores the self-served item. The non-Google branches of the show methods use it.
        this.adListItem = adListItem;
    }

    @Override
    protected void loadSelf() {
        super.loadSelf();
    }

    public void loadNativeAd() {
        // Small size with default options and count -1, which means a single ad.
        loadNativeAd(TYPE_SMALL,null);
    }

    public void loadNativeAd(int size, NativeAdOptions options) {
        loadNativeAd(size, -1, options);
    }

    /**
     * All three fields must be set before loadAd, because loadHandleAdmob reads them when it
     * builds the request.
     */
    public void loadNativeAd(int size, int count, NativeAdOptions options) {
        this.size = size;
        this.options = options;
        this.count = count;
        loadAd();
    }

    //switch to the next backup ad, if one is queued
    public boolean checkNext() {
        // poll removes the head of the queue. If the queue is empty, the displayed ad stays as it
        // is and false is returned.
        if (backupNativeAds.size() > 0) {
            unifiedNativeAd = backupNativeAds.poll();
            return true;
        }
        return false;
    }

    /**
     * 显示模板广告，或者自己广告
     */
    public void showNativeAd(ViewGroup parent,int width ,int colorPrimaryId,int textColorPrimaryId){
        // Channel 2 means a Google ad was loaded. Any other channel falls through to the
        // self-served item.
        if(getLoadedChannel() == 2){
            if(null != unifiedNativeAd && null != parent && null != parent.getContext()){
                AdNative adNative = new AdNative(width,parent,unifiedNativeAd);
                adNative.setColorPrimaryId(colorPrimaryId);
                adNative.setTextColorPrimaryId(textColorPrimaryId);
                //local template
                adNative.showNative(R.layout.view_native,uuid,unitid,currentUnit.getCode(),app_ad_position);
                showTimeNativeAd = System.currentTimeMillis();
            }
        } else {
            if(null != iGoogleAdmob){
                // The show callback fires before, and whatever the result of, the adListItem
                // check.
                iGoogleAdmob.onShowAd(3,unitid);
            }
            if(null != adListItem){
                // parent must be non-null on this path, because it is dereferenced without a null
                // check.
                AdSelfNative adSelfNative = new AdSelfNative(parent.getContext(),adListItem, iGoogleAdmob);
                adSelfNative.setAdSize(width);
                adSelfNative.setColorPrimaryId(colorPrimaryId);
                adSelfNative.setTextColorPrimaryId(textColorPrimaryId);
                adSelfNative.setParentLayout(parent);
                adSelfNative.showSelfNativeAd(unitid);
            }
        }
    }

    /**
     * 显示自定义模板广告，或者自己自定义广告
     */
    public void showNativeAdCustomStyle(ViewGroup parent,int width,NativeTemplateStyle nativeTemplateStyle,String app_ad_position){
        if(getLoadedChannel() == 2){
            if(null != unifiedNativeAd && null != parent && null != parent.getContext()){
                AdNative adNative = new AdNative(width,parent,unifiedNativeAd);
                //google template
                adNative.showNative(R.layout.view_native,uuid,unitid,currentUnit.getCode(),app_ad_position);
                adNative.setNativeTemplateStyle(nativeTemplateStyle);
                showTimeNativeAd = System.currentTimeMillis();
            }
        } else {
            if(null != iGoogleAdmob){
                iGoogleAdmob.onShowAd(3,unitid);
            }
            if(null != adListItem){
                AdSelfNative adSelfNative = new AdSelfNative(parent.getContext(),adListItem, iGoogleAdmob);
                adSelfNative.setAdSize(width);
                adSelfNative.setParentLayout(parent);
                adSelfNative.setNativeTemplateStyle(nativeTemplateStyle);
                adSelfNative.showSelfNativeAd(unitid);
            }
        }
    }

    /**
     * 显示自定义模板广告，或者自己自定义广告
     */
    public void showNativeAdCustomTemplateView(ViewGroup parent,int width ,@LayoutRes int googleTemplate,@LayoutRes int selfAdTemplate,int colorWidgetId, String app_ad_position){
        if(getLoadedChannel() == 2){
            if(null != unifiedNativeAd && null != parent && null != parent.getContext()){
                AdNative adNative = new AdNative(width,parent,unifiedNativeAd);
                //google template
                adNative.showNative(googleTemplate,colorWidgetId,uuid,unitid,currentUnit.getCode(),app_ad_position);
                showTimeNativeAd = System.currentTimeMillis();
            }
        }else if(null != adListItem){
            AdSelfNative adSelfNative = new AdSelfNative(parent.getContext(),adListItem, iGoogleAdmob);
            adSelfNative.setAdSize(width);
            adSelfNative.setParentLayout(parent);
            adSelfNative.showSelfNativeAd(unitid, selfAdTemplate, colorWidgetId);
            // The show callback fires only after the self-served ad has been drawn.
            if(null != iGoogleAdmob){
                iGoogleAdmob.onShowAd(3,unitid);
            }
        }
    }

    @Override
    public AdSelfNative showSelfAdActivity(Activity activity){
        if (null != iGoogleAdmob) {
            iGoogleAdmob.onShowAd(3, unitid);
        }
        if (null != adListItem && null != activity) {
            AdSelfNative adSelfNative = new AdSelfNative(activity, adListItem, this.iGoogleAdmob);
            // The size field (TYPE_SMALL or TYPE_MEDIUM) is passed as the ad size here, where the
            // other paths pass a pixel width.
            adSelfNative.setAdSize(size);
            // The parent is the activity's layout_reward view. The method returns null when no
            // self-served item is stored or the activity is null.
            ViewGroup parent = (ViewGroup) activity.findViewById(R.id.layout_reward);
            adSelfNative.setParentLayout(parent);
            adSelfNative.showSelfNativeAd(unitid);
            return adSelfNative;
        }
        return null;
    }



}
