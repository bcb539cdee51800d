/*
 * Gson model of 24 ad switches, each read from a numeric string key "1" to "24" in the JSON rather
 * than from its field name. A key missing from the payload leaves its field at the boolean default
 * of false.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.google.gson.annotations.SerializedName;
import com.pelrivik.android.base.BaseLocalModel;

public class AdSwtich extends BaseLocalModel {

    @SerializedName("1")
    public boolean SwitchIClean;
    @SerializedName("2")
    public boolean SwitchNCleanFunc;
    @SerializedName("3")
    public boolean SwitchNCleanResult;
    @SerializedName("4")
    public boolean SwitchIAccelerate;
    @SerializedName("5")
    public boolean SwitchNAccelrateFunc;
    @SerializedName("6")
    public boolean SwitchIAppClean;
    @SerializedName("7")
    public boolean SwitchNAppCleanFunc;
    @SerializedName("8")
    public boolean SwitchISplash;
    @SerializedName("9")
    public boolean SwitchICpu;
    @SerializedName("10")
    public boolean SwitchNCpuFunc;
    @SerializedName("11")
    public boolean SwitchIBattery;
    @SerializedName("12")
    public boolean SwitchNBatteryFunc;
    @SerializedName("13")
    public boolean SwitchNSecurity;
    @SerializedName("14")
    public boolean SwitchINotificationClean;
    @SerializedName("15")
    public boolean SwitchNNotificationResult;
    @SerializedName("16")
    public boolean SwitchNSecurityResult;
    @SerializedName("17")
    public boolean SwitchICleanImage;
    @SerializedName("18")
    public boolean SwitchICleanFile;
    @SerializedName("19")
    public boolean SwitchIUninstall;
    @SerializedName("20")
    public boolean SwitchIDeletePkg;
    @SerializedName("21")
    public boolean SwitchNReport;
    @SerializedName("22")
    public boolean SwitchNDaily;
    @SerializedName("23")
    public boolean SwitchNMonthly;
    @SerializedName("24")
    public boolean SwitchNCleanList;
}
