/*
 * Runs when a notification built by PushManage is tapped. It reports launch and click events, then
 * routes by the redirect_type extra: "2" opens redirect_url in the in-app browser, "1" starts
 * SplashActivity with redirect_page as extra_jump_page, and any other value does nothing more.
 */
package com.cylerix.android.keepclean.lite.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.ui.SplashActivity;
import com.cylerix.android.keepclean.lite.ui.browser.BrowserWebActivity;

/**
 * 用于监听通知栏点击
 */
public class PushNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String redirectType = intent.getStringExtra("extra_redirect_type");
        String redirectPage = intent.getStringExtra("extra_redirect_page");
        String redirectUri = intent.getStringExtra("extra_redirect_url");

        UpEventUtil.reportAppRun("notification");
        UpEventUtil.reportInteractLaunch();
        UpEventUtil.reportEventWithContext("Notificationbar_Push_Click", context);

        // The events are reported before this check, so every tap is counted even when no redirect
        // follows.
        if(TextUtils.isEmpty(redirectType)) {
            return;
        }

        switch (redirectType) {
            case "2":	//Link to http/https
                BrowserWebActivity.startBrowserWebActivityTag(context, "", redirectUri, true, false);
                break;
            case "1":		//Link to specific page
                Intent mainIntent = new Intent(context, SplashActivity.class);
                mainIntent.putExtra("extra_jump_page", redirectPage);
                // NEW_TASK lets the receiver's context start the activity. CLEAR_TOP removes
                // activities above an existing SplashActivity in its task.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                break;
            case "0":	//no link
            default:
                break;
        }
    }
}
