/*
 * Turns screen-on and screen-off broadcasts into the app's own ram_rom and ram_rom_cancel
 * broadcasts. On screen-off it also sets is_first_open to false in SPHelper.
 */
package com.cylerix.android.keepclean.lite.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelrivik.android.base.utils.SPHelper;

/**
 * 亮灭屏广播
 */
public class ScreenOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_SCREEN_ON:
                try {
                    context.sendBroadcast(new Intent("ram_rom"));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                // The flag is written before the broadcast, so it is cleared even when sending
                // fails.
                SPHelper.getInstance().putBoolean("is_first_open", false);
                try {
                    context.sendBroadcast(new Intent("ram_rom_cancel"));
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
        }
    }
}
