/*
 * Holds one stored battery reading: health, a time, start and end charge percent, and capacity. It
 * also holds a nullable row key, which BatteryRecordDao reads and writes through these getters and
 * setters.
 */
package com.cylerix.android.battery.data.local;

public class BatteryRecord {
    /**
     * Stays null until the record is inserted; the DAO then fills it with the new row id.
     */
    private Long recordId;

    int health;
    /**
     * cleanExpiredRecords subtracts this from System.currentTimeMillis(), so it is treated as
     * epoch milliseconds.
     */
    long time;
    int startPercent;
    int endPercent;
    int capacity;

    public BatteryRecord(Long recordId, int health, long time, int startPercent,
            int endPercent, int capacity) {
        this.recordId = recordId;
        this.health = health;
        this.time = time;
        this.startPercent = startPercent;
        this.endPercent = endPercent;
        this.capacity = capacity;
    }

    /**
     * Leaves every field at its default, with a null key.
     */
    public BatteryRecord() {
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }
    public int getEndPercent() {
        return endPercent;
    }

    public int getHealth() {
        return health;
    }

    public Long getRecordId() {
        return recordId;
    }

    public int getStartPercent() {
        return startPercent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setEndPercent(int endPercent) {
        this.endPercent = endPercent;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setStartPercent(int startPercent) {
        this.startPercent = startPercent;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
