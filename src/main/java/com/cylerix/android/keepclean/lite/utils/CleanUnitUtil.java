/*
 * Number and size formatting helpers for the cleaner screens: exact BigDecimal division feeding a
 * percentage string, used-memory and used-storage figures from DeviceUtils, and unit-dependent
 * decimal patterns for StorageSize values. Each formatter builds its DecimalFormat with English
 * symbols, so the decimal separator is always a dot whatever the device locale.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.content.Context;

import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.StorageUtil;
import com.pelrivik.android.base.utils.model.StorageSize;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CleanUnitUtil {

    /**
     * Rounds the quotient half-up to 10 decimal places; a zero divisor makes BigDecimal throw
     * ArithmeticException.
     */
    public static double divide(double v1, double v2) {
        return divideWithScale(v1, v2, 10);
    }

    /**
     * Example: v1 = 1, v2 = 3 gives 0.3333333333, times 100 is 33.33333333, printed as "33.3"; the
     * pattern requires no integer digit, so 0.4 percent prints as ".4".
     */
    public static String formatPercent(double v1, double v2) {
        double percent = divide(v1, v2);
        DecimalFormat df = new DecimalFormat("###.0", new DecimalFormatSymbols(Locale.ENGLISH));
        return df.format(percent * 100);
    }

    /**
     * @param v1    被除数，亦可以理解为分子
     * @param v2    除数，亦可以理解为分母
     * @param scale 精度：表示小数点后的位数
     * @return 两数相除，保留scale位小数
     */
    public static double divideWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        // Going through Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
        // rather than the long binary expansion that new BigDecimal(double) would give.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // 指定精度，除不尽时也不会抛出异常
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static long getUsedMemory(Context ctx) {
        // The cast truncates the double difference toward zero.
        return (long) (DeviceUtils.getTotalRamMb() - DeviceUtils.getAvailMemory(ctx));
    }

    public static boolean startsWith(final String text, final String prefix) {
        return text.startsWith(prefix);
    }

    public static String getUsedStorageText(Context ctx) {
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
        double totalBytes = DeviceUtils.getTotalStorage();

        double freeBytes = DeviceUtils.getAvailableStorage(ctx);
        // The "GB" suffix is appended as is and no unit conversion happens here, so the figure is
        // in gigabytes only if DeviceUtils returns gigabytes.
        return df.format(totalBytes - freeBytes) + "GB";
    }

    public static String formatNumber(double value) {
        DecimalFormat df;
        // Zero and negative values print with no decimals, so 0 shows "0" instead of "0.0".
        // Positive values get one decimal, e.g. 2.46 becomes "2.5".
        if (0.0 >= value) {
            df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.ENGLISH));
        } else {
            df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
        }

        return df.format(value);
    }

    public static String formatNumberWithUnit(double value, StorageSize size) {
        DecimalFormat df;

        // size is read only for positive values, so a value of zero or below formats as an integer
        // even when size is null.
        if (0.0 >= value) {
            df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.ENGLISH));
        } else {
            if (size.unit.equals("GB")) {
                df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
            } else {
                df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.ENGLISH));
            }
        }

        return df.format(value);
    }

    public static String formatStorageSize(StorageSize size) {
        DecimalFormat df;
        // GB and MB keep two decimals, KB keeps one, and any other unit keeps none; the number
        // printed is size.value, not a byte count.
        if (size.unit.equals("GB")) {
            df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        } else if (size.unit.equals("MB")) {
            df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        } else if (size.unit.equals("KB")) {
            df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
        } else {
            df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.ENGLISH));
        }
        return df.format(size.value);
    }

    public static String getSizeText(long byteSize) {
        // The unit follows the number with no space, e.g. a converted value of 1.5 with unit "MB"
        // yields "1.50MB".
        StorageSize size = StorageUtil.convertStorageSize(byteSize);
        return formatStorageSize(size) + size.unit;
    }
}
