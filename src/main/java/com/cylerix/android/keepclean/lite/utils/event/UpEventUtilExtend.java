/*
 * Asks DataManager for a status fetch at most once every twelve hours, using a timestamp in
 * SPHelper as the gate.
 */
package com.cylerix.android.keepclean.lite.utils.event;

import com.cylerix.android.keepclean.lite.data.DataManager;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpEventUtilExtend {

    //每12小时上报一次手机参数
    public static void uploadDeviceInfoDaily() {
        long lastRun = SPHelper.getInstance().getLong("last_update_device_run_time", 0);
        // 12 * 60 * 60 * 1000 = 43,200,000 ms. With the default of 0, the first call ever always
        // fetches.
        if (System.currentTimeMillis() - lastRun >= 12 * 60 * 60 * 1000 ) {
            DataManager.getInstance().fetchStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseModel -> {
                        // The timestamp is saved only on success, so a failed fetch is retried on
                        // the next call.
                        SPHelper.getInstance().putLong("last_update_device_run_time", System.currentTimeMillis());
                    }, throwable -> {
                        L.logDebug(throwable.getMessage());
                    });

        }
    }
}
