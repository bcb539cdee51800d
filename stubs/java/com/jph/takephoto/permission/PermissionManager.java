/*
 * Stand-in for TakePhoto (com.jph.takephoto; not served by the registry): the storage permission
 * a gallery pick needs; asks for it when missing (the call then waits).
 */
package com.jph.takephoto.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

public class PermissionManager {
    public static final int REQUEST_CODE = 2000;
    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!method.getName().startsWith("onPick")) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        if (ContextCompat.checkSelfPermission(activity, STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, new String[]{STORAGE}, REQUEST_CODE);
        return TPermissionType.WAIT;
    }
}
