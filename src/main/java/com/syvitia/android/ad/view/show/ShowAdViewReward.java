/*
 * Loads and shows a rewarded ad through the Google Mobile Ads RewardedAd API, with a self-served
 * item as the fallback when the Google ad is not the loaded channel. loadHandleAdmob creates the
 * ad, wires the paid and load callbacks, and reports the request, fill and paid revenue to
 * ServerApi; loadHandleSelf only keeps the self-served item. showRewardedAd then picks the path:
 * the Google ad if channel 2 was recorded on load, otherwise the stored self item, shown either as
 * an in-app rewarded view or as an external link. The gotReward and isClose flags are shared by
 * the show callbacks and reset before each show.
 */
package com.syvitia.android.ad.view.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.mode.AdPaid;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.mode.SelfConfigListItemUnit;
import com.syvitia.android.ad.view.AdSelfRewarded;
import com.cylerix.android.keepclean.lite.R;

public class ShowAdViewReward extends ShowAdView {

    private String TAG = "ShowAdViewReward";

    /**
     * Holds the self-served item; when it is non-null, the show methods use it whenever the Google
     * channel was not recorded.
     */
    private GetAdListItem adListItem;
    /**
     * Set only in onUserEarnedReward and handed to closeRewarded, so the listener learns on close
     * whether the reward was earned.
     */
    private boolean gotReward = false;
    /**
     * Flipped to true on close; the check passed to reportShowEvent reads it.
     */
    private boolean isClose = false;
    /**
     * Null until loadHandleAdmob runs, and showRewardedAd skips the Google path while it is null.
     */
    public RewardedAd rewardedAd;

    /**
     * Passes 4 to the base class, the same value this class hands as the type to its IGoogleAdmob
     * callbacks.
     */
    public ShowAdViewReward(Context context, int type, IGoogleAdmob iGoogleAdmob) {
        super(context, type, iGoogleAdmob, 4);
    }


    @Override
    protected void loadHandleAdmob() {
        // A new RewardedAd is built for the current unit code on each load, replacing any earlier
        // one, so currentUnit must be set before this runs.
        rewardedAd = new RewardedAd(context, currentUnit.getCode());
        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // Revenue with UNKNOWN precision is dropped; otherwise the value is sent in micros
                // as a string, e.g. 0.0125 in the currency becomes "12500".
                if (adValue.getPrecisionType() != AdValue.PrecisionType.UNKNOWN) {
                    AdPaid paid = new AdPaid();
                    paid.setPaid_value(String.valueOf(adValue.getValueMicros()));
                    paid.setCurrency(adValue.getCurrencyCode());
                    paid.setPrecision(String.valueOf(adValue.getPrecisionType()));
                    // The mediation adapter name is only known once a response exists, so
                    // ad_network stays unset when getResponseInfo returns null.
                    ResponseInfo responseInfo = rewardedAd.getResponseInfo();
                    if (responseInfo != null) {
                        paid.setAd_network(responseInfo.getMediationAdapterClassName());
                    }

                    GetAdListItem item = new GetAdListItem();
                    if (currentUnit != null) {
                        item.setPoster_id(currentUnit.getCode());
                    }
                    item.setApp_ad_position(app_ad_position);
                    item.setGame_id(game_id);
                    item.setGame_ad_position(game_ad_position);
                    item.setGame_cp_ad_position(game_cp_ad_position);
                    ServerApi.adPaidEvent(context,
                            unitid,
                            ServerApi.GOOGLESOURCE,
                            item, null, paid);
                }
            }
        });
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            public void onRewardedAdLoaded() {
                Log.e(TAG, "RewardedAd onRewardedAdLoaded " );
                // Records channel 2, which showRewardedAd checks to choose the Google path over
                // the self-served item.
                setAdLoaded(2);
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.loadAdSuccess(4, unitid);
                    if (currentUnit != null) {
                        iGoogleAdmob.onAdmobPreLoaded(4, currentUnit.getCode(), level);
                    }
                }

                GetAdListItem item = new GetAdListItem();
                if (currentUnit != null) {
                    item.setPoster_id(currentUnit.getCode());
                }
                item.setApp_ad_position(app_ad_position);
                item.setGame_id(game_id);
                item.setGame_ad_position(game_ad_position);
                item.setGame_cp_ad_position(game_cp_ad_position);
                // Reports the fill with this load's uuid, after the listener has been told of the
                // success.
                ServerApi.adFill(context, unitid, ServerApi.GOOGLESOURCE, item, uuid);
            }

            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.e(TAG, "RewardedAd onRewardedAdFailedToLoad errorCode = " + errorCode);
                loadAdFail(errorCode);
            }
        };
        // loadAd is asynchronous, so the request report below is sent before either load callback
        // fires.
        rewardedAd.loadAd(getAdRequestBuilder(context).build(), adLoadCallback);

        // The request report carries an item only when a game id is set; otherwise null is sent.
        GetAdListItem item = null;
        if (game_id != null) {
            item = new GetAdListItem();
            if (currentUnit != null) {
                item.setPoster_id(currentUnit.getCode());
            }
            item.setApp_ad_position(app_ad_position);
            item.setGame_id(game_id);
            item.setGame_ad_position(game_ad_position);
            item.setGame_cp_ad_position(game_cp_ad_position);
        }

        ServerApi.adReq(context, unitid, ServerApi.GOOGLESOURCE, item);

    }

    @Override
    protected void loadHandleSelf(GetAdListItem adListItem) {
        // Only stores the item; nothing is shown until showRewardedAd or showSelfAdActivity reads
        // it.
        this.adListItem = adListItem;
    }

    @Override
    protected void loadSelf() {
        super.loadSelf();
    }

    public void loadRewardedAd() {
        loadAd();
    }

    /**
     * Does nothing when channel 2 is recorded but the ad is missing or not loaded, and also does
     * nothing when neither channel applies.
     */
    public void showRewardedAd(final Activity context, final ViewGroup viewGroup) {
        if (getLoadedChannel() == 2) {
            if (rewardedAd != null && isLoaded()) {
                RewardedAdCallback rewardedAdCallback = new RewardedAdCallback() {

                    public void onRewardedAdOpened() {
                        if (iGoogleAdmob != null) {
                            iGoogleAdmob.onShowAd(4, unitid);
                        }
                        GetAdListItem item = new GetAdListItem();
                        if (currentUnit != null) {
                            item.setPoster_id(currentUnit.getCode());
                        }
                        item.setApp_ad_position(app_ad_position);
                        item.setGame_id(game_id);
                        item.setGame_ad_position(game_ad_position);
                        item.setGame_cp_ad_position(game_cp_ad_position);
                        // Passes a check rather than a value, so each call to it sees isClose as
                        // it stands then, false once onRewardedAdClosed has run.
                        reportShowEvent(context, item, () -> !isClose);
                    }

                    public void onRewardedAdClosed() {
                        isClose = true;
                        if (iGoogleAdmob != null) {
                            iGoogleAdmob.close(4, unitid);
                        }
                        if (iGoogleAdmob != null) {
                            // closeRewarded gets gotReward, which is false unless
                            // onUserEarnedReward ran during this show.
                            iGoogleAdmob.closeRewarded(null, gotReward);
                        }

                        ServerApi.adClose(context, unitid, ServerApi.GOOGLESOURCE, null);
                    }

                    // An earned reward is reported to the server both as a click and as an
                    // excitation event with the value 1, and its amount is passed to the listener.
                    public void onUserEarnedReward(@NonNull RewardItem reward) {

                        gotReward = true;
                        GetAdListItem item = new GetAdListItem();
                        if (currentUnit != null) {
                            item.setPoster_id(currentUnit.getCode());
                        }
                        if (iGoogleAdmob != null) {
                            iGoogleAdmob.onUserEarnedReward(4, unitid, reward.getAmount());
                        }
                        item.setApp_ad_position(app_ad_position);
                        item.setGame_id(game_id);
                        item.setGame_ad_position(game_ad_position);
                        item.setGame_cp_ad_position(game_cp_ad_position);
                        ServerApi.adClick(context, unitid, ServerApi.GOOGLESOURCE, item, uuid);
                        ServerApi.excitationEvent(getContext(), item, unitid, ServerApi.GOOGLESOURCE, currentUnit.getCode(), 1);
                    }


                    public void onRewardedAdFailedToShow(int errorCode) {
                    }
                };
                // Both flags are cleared before show so a previous show's reward or close does not
                // carry into this one.
                gotReward = false;
                isClose = false;
                rewardedAd.show(context, rewardedAdCallback);
            }
        } else if (adListItem != null) {
            Log.e(TAG, "RewardedAd showRewardedAd adself " );
            // Sub type 1 is rendered in-app inside the given viewGroup; any other sub type opens
            // and_url outside the app.
            if (adListItem.getSub_type() == 1) {
                Log.e(TAG, "RewardedAd showRewardedAd adself video" );
                AdSelfRewarded adSelfRewarded = new AdSelfRewarded(context, adListItem, iGoogleAdmob);
                adSelfRewarded.initAdRewarded(unitid, viewGroup);
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.onShowAd(4, unitid);
                }
            } else {
                // The application context has no activity task of its own, so the intent needs
                // FLAG_ACTIVITY_NEW_TASK to start from it.
                Context context1 = context.getApplication();
                String url = adListItem.getAnd_url();
                // An empty link ends the call with no click report.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The click is reported only if some activity can handle the link; otherwise
                // nothing is started or reported.
                if (intent.resolveActivity(context1.getPackageManager()) != null) {
                    context1.startActivity(intent);
                    // Positions are written onto the stored item itself before the click report,
                    // so they remain on it for later calls.
                    adListItem.setApp_ad_position(app_ad_position);
                    adListItem.setGame_id(game_id);
                    adListItem.setGame_ad_position(game_ad_position);
                    adListItem.setGame_cp_ad_position(game_cp_ad_position);
                    ServerApi.adClick(context1, unitid, ServerApi.SELFSOURCE, adListItem, uuid);
                }
            }
        }
    }


    @Override
    public AdSelfRewarded showSelfAdActivity(final Activity context) {
        if (adListItem != null) {
            if (adListItem.getSub_type() == 1) {
                AdSelfRewarded adSelfRewarded = new AdSelfRewarded(context, adListItem, iGoogleAdmob);
                adSelfRewarded.initAdRewarded(unitid, (ViewGroup) context.findViewById(R.id.layout_reward));
                if (iGoogleAdmob != null) {
                    iGoogleAdmob.onShowAd(4, unitid);
                }
                return adSelfRewarded;
            } else {
                String url = adListItem.getAnd_url();
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                    adListItem.setApp_ad_position(app_ad_position);
                    adListItem.setGame_id(game_id);
                    adListItem.setGame_ad_position(game_ad_position);
                    adListItem.setGame_cp_ad_position(game_cp_ad_position);
                    ServerApi.adClick(context, unitid, ServerApi.SELFSOURCE, adListItem, uuid);
                }
            }
        }


        return null;
    }
}
