/*
 * Holds a token string and an integer platform; it extends a different BaseModel from the net
 * model classes.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.BaseModel;

public class SetTokenModel extends BaseModel {
    public String token;
    public int platform;
}
