/*
 * Starts the KeepLiveService daemon through DaemonEnv when this receiver gets any broadcast,
 * unless DaemonEnv.enabled is already set. The nested WakeAutoStartReceiver has an empty
 * onReceive.
 */
package com.cylerix.android.keepclean.lite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.service.KeepLiveService;
import com.pelrivik.android.base.service.DaemonEnv;
import com.pelrivik.android.base.utils.L;

public class WakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        L.logDebug("LockApplication >>  WakeUpReceiver -> MAIN ");
        // While DaemonEnv.enabled is set, nothing below runs: no event report, init or service
        // start.
        if (DaemonEnv.enabled) {
            return;
        }
        String action = intent.getAction();
        // After the event report, DaemonEnv.init gets the service class and 1 * 60 * 1000 = 60000
        // ms. startServiceMayBind is then called with a caller label.
        UpEventUtil.reportEventByName("XiaoWei_Baohuo_Work");

        L.logDebug("LockApplication >> WakeUpReceiver -> onReceive ->  action = " + action);

        // 开启守护
        DaemonEnv.init(context, KeepLiveService.class, 1 * 60 * 1000);
        DaemonEnv.startServiceMayBind(KeepLiveService.class,
                "WakeUpReceiver->onReceive");
    }

    public static class WakeAutoStartReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
