package com.syvitia.android.ad;

import android.app.Activity;

import com.syvitia.android.ad.view.BaseView;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: holds no loaded ad to show. */
public class AdUtils {
    private static final AdUtils instance = new AdUtils();

    public static AdUtils getInstance() {
        return instance;
    }

    public boolean isMute() {
        return true;
    }

    public BaseView showAdByAdActivity(Activity activity, int unitid, String app_ad_position, String game_id,
                                       String game_ad_position, String game_cp_ad_position) {
        return null;
    }
}
