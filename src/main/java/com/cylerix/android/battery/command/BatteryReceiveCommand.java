/*
 * Wraps one BatteryModel in a command object whose only field is public and mutable.
 */
package com.cylerix.android.battery.command;

import com.cylerix.android.battery.model.BatteryModel;

public class BatteryReceiveCommand {
    public BatteryModel batteryModel;

    public BatteryReceiveCommand(BatteryModel batteryModel) {
        this.batteryModel = batteryModel;
    }
}
