/*
 * Reacts to ACTION_CLOSE_SYSTEM_DIALOGS by reading its reason extra and dismissing FloatWindow
 * overlays. A home-key press also sets first_main to false in SPHelper. The recentapps and
 * fs_gesture reasons dismiss the same four overlay groups without touching that flag. Other
 * reasons and other actions are only logged.
 */
package com.cylerix.android.keepclean.lite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.widget.FloatWindow;
import com.pelrivik.android.base.utils.CommonUtil;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

/**
 * 系统广播
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        L.logDebug("intentAction =" + intentAction);
        if (TextUtils.equals(intentAction, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            // The reason extra is the only thing that tells the triggers apart. A null or unknown
            // reason matches neither branch.
            String reason = intent.getStringExtra("reason");
            L.logDebug("reason =" + reason);
            if (TextUtils.equals("homekey", reason)) {//点击Home
                SPHelper.getInstance().putBoolean("first_main", false);
                FloatWindow.INSTANCE.postDismissPermissionView(context);
                FloatWindow.INSTANCE.dismissPermissionViews(context);
                FloatWindow.INSTANCE.dismissGuideView(context);
                FloatWindow.INSTANCE.dismissOtherAutoStartViewAll(context);
            } else if (TextUtils.equals("recentapps", reason) || TextUtils.equals("fs_gesture", reason)) {
                FloatWindow.INSTANCE.postDismissPermissionView(context);
                FloatWindow.INSTANCE.dismissPermissionViews(context);
                FloatWindow.INSTANCE.dismissGuideView(context);
                FloatWindow.INSTANCE.dismissOtherAutoStartViewAll(context);
                L.logDebug(" RecentappsCommand  recentapps clicked");
                if (CommonUtil.isFastClick()) {
                    if (DeviceUtils.isXiaomi()) {
                    }
                }
            }
        }
    }

}
