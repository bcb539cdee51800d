/*
 * Response envelope holding success and code alongside an AdSwtich payload in data.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.net.model.BaseModel;

public class AdSwtichModel extends BaseModel {

    public boolean success;
    public int code;
    public AdSwtich data;

}
