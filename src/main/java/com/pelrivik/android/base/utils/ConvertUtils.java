/*
 * Turns a Drawable into compressed image bytes in the given format. It reuses the drawable's
 * bitmap when there is one and otherwise draws the drawable onto a new bitmap.
 */
package com.pelrivik.android.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

/**
 * Drawables to stored bytes (app icons are kept as PNG bytes).
 */
public class ConvertUtils {
    public static byte[] drawableToBytes(Drawable drawable, Bitmap.CompressFormat format) {
        // A null drawable gives null, not empty bytes.
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable with no intrinsic size reports -1, for example a ColorDrawable, so each
            // side is clamped to at least 1 pixel.
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest for lossy formats; PNG ignores the quality value.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
