package com.pelrivik.android.base.utils.model;

/**
 * A byte count in its display unit: value in unit (B, KB, MB, GB, TB); suffix is the unit as shown.
 */
public class StorageSize {
    public float value;
    public String unit;
    public String suffix;

    public StorageSize(float value, String unit) {
        this.value = value;
        this.unit = unit;
        this.suffix = unit;
    }
}
