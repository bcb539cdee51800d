/*
 * Response returned by setPushToken, carrying only code and success.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.net.model.BaseModel;

public class PushSetTokenModel extends BaseModel {
    public int code;
    public boolean success;
}
