/*
 * Turns byte counts into a value and unit by repeated division by 1024 and formats them as text.
 * getSDCardInfo reads total and free space of the shared storage through StatFs.
 */
package com.pelrivik.android.base.utils;

import android.os.Environment;
import android.os.StatFs;

import com.pelrivik.android.base.utils.model.StorageSize;

import java.util.Locale;

/**
 * Byte counts in display units (1024 steps), and the shared storage's size.
 */
public class StorageUtil {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static StorageSize convertStorageSize(long bytes) {
        // Negative counts are treated as zero.
        double value = Math.max(bytes, 0);
        int unit = 0;
        // Stops once the value is below 1024 or the unit is TB: 1536 gives 1.5 KB, and 5 × 1024^5
        // bytes gives 5120 TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new StorageSize((float) value, UNITS[unit]);
    }

    public static StorageSize toStorageSize(long bytes) {
        return convertStorageSize(bytes);
    }

    /** For example 1536 gives "1.50KB". */
    public static String formatSize(long bytes) {
        StorageSize size = convertStorageSize(bytes);
        // Bytes print without decimals, so 512 gives 512B; Locale.ENGLISH keeps the decimal
        // separator a dot.
        return String.format(Locale.ENGLISH, size.unit.equals("B") ? "%.0f%s" : "%.2f%s", size.value, size.unit);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /** Total, free and used bytes of the shared storage. */
    public static SDCardInfo getSDCardInfo() {
        SDCardInfo info = new SDCardInfo();
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            info.total = stat.getTotalBytes();
            // Available bytes are those free to the app, so used also includes any space held back
            // for the system.
            info.free = stat.getAvailableBytes();
            info.used = info.total - info.free;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static class SDCardInfo {
        public long total;
        public long free;
        public long used;
    }
}
