/*
 * Glide BitmapTransformation that rounds a bitmap's corners with a radius fixed in pixels when it
 * is built. equals, hashCode and the disk cache key all depend on that radius, so Glide caches and
 * reuses results for each radius.
 */
package com.pelrivik.android.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation with rounded corners of the given radius in dp.
 */
public class GlideRoundTransForm extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransForm(int dp) {
        // Converts dp to pixels with the system density, with a minimum of 1: 8 dp at density 3
        // gives 24 px, and 0 dp gives 1 px.
        radius = Math.max(1, Math.round(dp * Resources.getSystem().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are unused; the corners are cut on the bitmap as it is given.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransForm && ((GlideRoundTransForm) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name plus the radius keys the disk cache, so results for different radii stay
        // apart.
        messageDigest.update((getClass().getName() + radius).getBytes(StandardCharsets.UTF_8));
    }
}
