package com.pelrivik.android.base.utils;

import com.jph.takephoto.app.TakePhoto;

/**
 * Starts a photo pick for the feedback screen.
 */
public class TakePhotoHelper {
    private static final TakePhotoHelper INSTANCE = new TakePhotoHelper();

    public static TakePhotoHelper getInstance() {
        return INSTANCE;
    }

    /** Picks one photo from the gallery (the only source the app offers, type 0). */
    public void selectPhoto(TakePhoto takePhoto, int type) {
        takePhoto.onPickFromGallery();
    }
}
