/*
 * Envelope returned by getAppConfig, holding success and code alongside the Config payload.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.net.model.BaseModel;

public class ConfigModel extends BaseModel {
    public boolean success;
    public int code;
    public Config data;

}
