/*
 * Holds app-wide path strings and a pixel size, each computed once when the class loads. The
 * storage-based paths build on the external storage root.
 */
package com.pelrivik.android.base.common;

import android.os.Environment;

import com.pelrivik.android.base.utils.DeviceUtils;

public class Constants {

    /**
     * Static fields initialize in textual order, so this value exists before androidDataDir
     * concatenates it below.
     */
    public static final String externalStorageDir = getExternalStorageDir();

    public static final String dataDir = Environment.getDataDirectory().getPath();

    public static final String userDataDir = dataDir + "/user/0/";

    public static final String androidDataDir = externalStorageDir + "/Android/data/";

    public static final int thumbnailSize = DeviceUtils.dpToPx(46.0F);

    static {
        String thumbnailPath = externalStorageDir + "/DCIM/.thumbnails";
        DeviceUtils.dpToPx(24.0F);
        Integer.valueOf(60 * 1000);
        Integer.valueOf(60 * 60 * 1000);
    }

    /**
     * Any exception from the storage query is caught and an empty string returned, so loading the
     * class does not fail on it.
     */
    private static String getExternalStorageDir() {

        try {
            return Environment.getExternalStorageDirectory().getPath();

        } catch (Exception e) {

        }

        return "";
    }

}
