/*
 * Formats byte counts for display in binary steps of 1024. getSizeUnit picks the label that
 * matches the scale formatSize used. The class also holds shared string constants.
 */
package com.pelrivik.android.base.utils;

import java.util.Locale;

public final class FileUtils {

    /**
     * unit is used as the format pattern and receives one double, so a size of 1536 with "%.1f"
     * gives "1.5", with the default locale's decimal mark. Pair it with getSizeUnit for the label.
     * A negative size returns "0" without formatting.
     */
    public static String formatSize(long size, String unit) {
        if (size < 0) {
            return "0";
        }

        if (size < 1024) {
            return String.format(Locale.getDefault(), unit, (double) size);
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), unit, (double) size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 is 2^30, which still fits in an int, so the threshold does not
            // overflow.
            return String.format(Locale.getDefault(), unit, (double) size / (1024 * 1024));
        } else {
            // GB is the largest unit, so 5 TiB formats as 5120.0.
            return String.format(Locale.getDefault(), unit, (double) size / (1024 * 1024 * 1024));
        }
    }

    public static String getSizeUnit(long size) {
        // A negative size gives "B", which together with formatSize's "0" reads as "0B".
        if (size < 0) {
            return "B";
        }
        if (size < 1024) {
            return "B";
        } else if (size < 1024 * 1024) {
            return "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return "MB";
        } else {
            return "GB";
        }
    }

    private static final String[] sdRootWhiteList = {"cn.wps.moffice_eng.fileprovider/external", "/files_path", "com" +
            ".huawei.hidisk.fileprovider/root/storage/emulated/0", "com.huawei.hidisk.fileprovider", "com.netease" +
            ".newsreader.activity.provider/external_sdcard"};
    public static final String[] QQSCANER_WHITELIST = {"QQBrowser/", "my_external_path/"};

    /**
     * 分割符
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

}
