/*
 * Launches and shows an ad in its own activity using the same extras, layout and AdUtils call as
 * AdActivity. The activity finishes at once when the unit id is missing or no view comes back. It
 * differs only in back-key handling: there, the shown view's close() result decides the return
 * value and the default handling is skipped.
 */
package com.syvitia.android.ad.view.show;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.syvitia.android.ad.AdUtils;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.view.BaseView;
import com.cylerix.android.keepclean.lite.R;

/**
 *  Activity 显示开屏广告
 */
public class OpenAdActivity extends Activity {
    public static final String ADTAG_POSITION = "ADTAG_POSITION";
    public static final String APP_AD_POSITION = "APP_AD_POSITION";

    public static final String GAME_ID = "GAME_ID";
    public static final String GAME_AD_POSITION = "GAME_AD_POSITION";
    public static final String GAME_CP_AD_POSITION = "GAME_CP_AD_POSITION";
    int unitid = 0;
    String app_ad_position;


    String game_id;
    String game_ad_position;
    String game_cp_ad_position;
    private BaseView baseView;

    /**
     * Uses the application context when available, so FLAG_ACTIVITY_NEW_TASK is required to start
     * from a non-Activity context. data is dereferenced without a check and must not be null.
     */
    public static void startAdActivity(Context context, int unitid, String app_ad_position, GetAdListItem data) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        Intent intent = new Intent(context, OpenAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ADTAG_POSITION, unitid);
        intent.putExtra(APP_AD_POSITION, app_ad_position);
        intent.putExtra(GAME_ID, data.getGame_id());
        intent.putExtra(GAME_AD_POSITION, data.getGame_ad_position());
        intent.putExtra(GAME_CP_AD_POSITION, data.getGame_cp_ad_position());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        unitid = getIntent().getIntExtra(ADTAG_POSITION, 0);
        // These reads use AdActivity's key constants, which hold the same strings as the keys this
        // class's launcher writes.
        app_ad_position = getIntent().getStringExtra(AdActivity.APP_AD_POSITION);
        game_id = getIntent().getStringExtra(AdActivity.GAME_ID);
        game_ad_position = getIntent().getStringExtra(AdActivity.GAME_AD_POSITION);
        game_cp_ad_position = getIntent().getStringExtra(AdActivity.GAME_CP_AD_POSITION);
        // 0 is the default for a missing ADTAG_POSITION extra, so the activity closes without
        // asking for an ad.
        if (unitid == 0) {
            finish();
        } else {
            baseView = AdUtils.getInstance().showAdByAdActivity(this, unitid,app_ad_position,game_id,game_ad_position,game_cp_ad_position);
            if (baseView == null) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (baseView != null) {
                // When a view exists, super is never called and the result is the negation of
                // close(). A false from close() returns true, which reports the key as consumed,
                // while a true from close() returns false.
                return !baseView.close();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
