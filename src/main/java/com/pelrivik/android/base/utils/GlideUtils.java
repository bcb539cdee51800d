/*
 * Loads images into ImageViews with Glide from a Bitmap, bytes, a string source or a resource id.
 * Each loader builds RequestOptions, locks them and applies them to an asBitmap request. The
 * rounded loaders apply GlideRoundTransForm(12), and the random-colour loaders use a placeholder
 * from RandomColorUtils. Every exception is printed and swallowed, so a failed load never reaches
 * the caller. Only the two deprecated loaders return early on a null ImageView; the others pass it
 * to Glide inside the try.
 */
package com.pelrivik.android.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    @Deprecated
    public static void loadBitmapRounded(Context context, Bitmap bitmap, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransForm(12));
            try {
                // Locking makes Glide reject later changes to this options object; the inner catch
                // keeps a failure here from stopping the load.
                options.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(context).asBitmap().load(bitmap).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBytesRandomColor(Context context, byte[] in, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().placeholder(RandomColorUtils.getRandomColor())
                    .transform(new GlideRoundTransForm(12));
            try {
                options.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(context).asBitmap().load(in).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void loadBytesRounded(Context context, byte[] in, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransForm(12));
            try {
                options.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(context).asBitmap().load(in).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The string goes to Glide's load(String), which accepts a URL or a path.
     */
    public static void loadUrlRandomColor(Context context, String res, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().placeholder(RandomColorUtils.getRandomColor());
            try {
                options.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(context).asBitmap().load(res).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DiskCacheStrategy.ALL caches both the source and the decoded result on disk.
     * skipMemoryCache(true) bypasses the memory cache, so repeat loads are served from disk.
     */
    public static void loadResourceCached(Context context, int res, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true);
            try {
                options.lock();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Glide.with(context).asBitmap().load(res).apply(options).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
