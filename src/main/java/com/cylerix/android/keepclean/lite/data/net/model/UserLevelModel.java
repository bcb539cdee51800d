/*
 * Member level and expiry, read from the JSON keys user_level and expire_time through
 * @SerializedName rather than from the Java field names.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.google.gson.annotations.SerializedName;
import com.pelrivik.android.base.BaseLocalModel;

public class UserLevelModel extends BaseLocalModel {
    @SerializedName("user_level")
    public int memberlevel;

    @SerializedName("expire_time")
    public long expireTime;

}
