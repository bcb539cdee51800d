package com.pelrivik.android.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stored image bytes back to a bitmap of a given size.
 */
public class BitmapUtil {
    /** The decoded bytes scaled to width x height; null for no or unreadable bytes. */
    public static Bitmap bytesToBitmap(byte[] bytes, int width, int height) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
