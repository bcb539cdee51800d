/*
 * Reports a software_clean_result event with four counts of installs, uninstalls and their
 * packages, filled in by setters rather than a constructor. buildBody reads the fields when it
 * runs, so the values must be set before sending, and isReadyToSend always lets the event go.
 * report calls trySend after a 100 ms pause at most three times, and onSendSuccess clears
 * resendCount to allow more.
 */
package com.cylerix.android.keepclean.lite.statistics.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class SoftwareCleanResultEvent extends BaseStatisticsEvent {

    /**
     * All four counts start at 0, so any setter left uncalled reports 0.
     */
    private int installPackageNum;
    private int installNum;
    private int uninstallPackageNum;
    private int uninstallNum;

    @Override
    protected JsonArray buildBody(Context context) {
        JsonArray bodyArray = new JsonArray();
        JsonObject object = new JsonObject();
        try {
            object.addProperty("timestamp", System.currentTimeMillis());
            object.addProperty("event", "software_clean_result");
            object.addProperty("install_num", installNum);
            object.addProperty("uninstall_num", uninstallNum);
            object.addProperty("install_package_num", installPackageNum);
            object.addProperty("uninstall_package_num", uninstallPackageNum);

            // Added only after all four counts, so an exception leaves the array empty rather than
            // sending a partial result.
            bodyArray.add(object);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyArray;
    }

    public void setInstallNum(int installNum) {
        this.installNum = installNum;
    }

    public void setInstallPackageNum(int installPackageNum) {
        this.installPackageNum = installPackageNum;
    }

    public void setUninstallNum(int uninstallNum) {
        this.uninstallNum = uninstallNum;
    }

    public void setUninstallPackageNum(int uninstallPackageNum) {
        this.uninstallPackageNum = uninstallPackageNum;
    }

    @Override
    protected boolean isReadyToSend(Context context) {
        return true;
    }

    @Override
    protected void onSendSuccess(Context context) {
        resendCount = 0;
    }

    @Override
    public void report(Context context, String reportTarget) {
        if (resendCount < 3) {
            resendCount++;
            try {
                Thread.sleep(100);
                trySend(context);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
