package com.cylerix.android.keepclean.lite.command;

/**
 * Battery state from ACTION_BATTERY_CHANGED: level in percent, voltage in millivolts and
 * temperature in tenths of a degree, as the intent gives them.
 */
public class BatteryCommand {
    private final boolean charging;
    private final int level;
    private final float voltage;
    private final float temperature;

    public BatteryCommand(boolean charging, int level, float voltage, float temperature) {
        this.charging = charging;
        this.level = level;
        this.voltage = voltage;
        this.temperature = temperature;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getLevel() {
        return level;
    }

    public float getVoltage() {
        return voltage;
    }

    public float getTemperature() {
        return temperature;
    }
}
