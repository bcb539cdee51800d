package com.syvitia.android.ad.mode;

import com.syvitia.android.ad.view.BaseView;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: what an ad tells its host (type: 1 banner, 2 interstitial, 3 native, 4 rewarded, 5 open). */
public interface IGoogleAdmob {
    void loadAdSuccess(int type, int unitid);

    void loadAdFail(int type, int unitid, int code);

    void onAdmobPreLoaded(int type, String code, int level);

    void onShowAd(int type, int unitid);

    void onClickedAd(int type, int unitid);

    void onNativeAdOpen(int unitid);

    void close(int type, int unitid);

    void closeRewarded(BaseView view, boolean gotReward);

    void onUserEarnedReward(int type, int unitid, int amount);
}
