/*
 * Stand-in for TakePhoto (com.jph.takephoto; not served by the registry): picks a photo from the
 * gallery and hands back a compressed copy.
 */
package com.jph.takephoto.app;

import android.content.Intent;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    void onPickFromGallery();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
