/*
 * Handles taps on the update notification. It reports the click events and then acts on
 * "extra_update_type": 1, also the default when the extra is missing, opens SplashActivity with
 * "extra_check_upgrade" set; 2 opens this app's market listing; any other value only reports.
 */
package com.cylerix.android.keepclean.lite.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.ui.SplashActivity;
import com.pelrivik.android.base.utils.CommonUtil;

public class UpdateNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        UpEventUtil.reportEventWithContext("Notificationbar_Update_Click", context);
        UpEventUtil.reportAppRun("update");
        UpEventUtil.reportInteractLaunch();

        int updateType = intent.getIntExtra("extra_update_type", 1);
        if (updateType == 1) {
            try {
                Intent intentMain = new Intent(context, SplashActivity.class);
                intentMain.putExtra("extra_check_upgrade", true);
                // NEW_TASK is needed because a receiver context has no activity task; CLEAR_TOP
                // brings an existing SplashActivity forward in place of stacking a new copy.
                intentMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intentMain);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (updateType == 2) {
            CommonUtil.openInAppMarket(context, context.getPackageName());
        }
    }
}
