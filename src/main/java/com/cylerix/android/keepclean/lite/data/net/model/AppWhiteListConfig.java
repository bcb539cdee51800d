/*
 * Whitelist payload from getAppWhiteList, holding server and local version numbers, an is_latest
 * flag and the white_list strings.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.net.model.BaseModel;

import java.util.List;

public class AppWhiteListConfig extends BaseModel {
    public long version;
    public long loacl_version;
    public boolean is_latest;
    public List<String> white_list;
}
