/*
 * Stand-in for TakePhoto (com.jph.takephoto; not served by the registry): opens the system image
 * picker; the picked image is decoded, scaled down and written as a JPEG into the app's cache,
 * whose path comes back as TImage.compressPath.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class TakePhotoImpl implements TakePhoto {
    static final int PICK_FROM_GALLERY = 1005;
    private static final int MAX_SIDE = 1280;
    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            listener.takeCancel();
            return;
        }
        Uri uri = data.getData();
        TResult result = new TResult(new TImage(uri.toString()));
        try {
            // This stub always downsamples by powers of two and writes a JPEG at quality 80, and
            // originalPath holds the content Uri as text. In TakePhoto, compressPath stays unset
            // unless compression was enabled, and originalPath is a file path.
            result.image.compressPath = compress(uri);
            listener.takeSuccess(result);
        } catch (Exception e) {
            listener.takeFail(result, String.valueOf(e.getMessage()));
        }
    }

    private String compress(Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + uri);
        }
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out.getPath();
    }
}
