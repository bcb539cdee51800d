/*
 * Holds one snapshot of battery readings that BatteryReceiver fills in and posts on the RxBus for
 * screens such as BatteryMainActivity to read. It is a plain mutable holder with no checks. The
 * receiver reuses a single instance and rewrites its fields on each change.
 */
package com.cylerix.android.battery.model;

public class BatteryModel {
    private int percent;
    private String status;
    private String technology;
    /**
     * Text already formatted to one decimal place in degrees Celsius, e.g. "31.5", by
     * BatteryReceiver.
     */
    private String temperature;
    private String voltage;
    private boolean charging;
    /**
     * Minutes left in the countdown that starts when the battery reaches 100%; set to 0 when that
     * countdown ends.
     */
    private int remainingMinutes;
    /**
     * BatteryReceiver sets a fixed 1200 when on AC power and 700 otherwise, not a measured value.
     */
    private int current;

    /**
     * @param status 电池的状态信息
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param technology 电池工艺
     */
    public void setTechnology(String technology) {
        this.technology = technology;
    }

    /**
     * @param current 电流值
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * @param percent 电池的当前百分比
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    public String getTechnology() {
        return technology;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getVoltage() {
        return voltage;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public int getRemainingMinutes() {
        return remainingMinutes;
    }

    public String getStatus() {
        return status;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public int getCurrent() {
        return current;
    }

    public void setRemainingMinutes(int remainingMinutes) {
        this.remainingMinutes = remainingMinutes;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
