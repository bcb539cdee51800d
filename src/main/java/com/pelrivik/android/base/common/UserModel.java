/*
 * Data holder that Gson fills from JSON. The SerializedName keys let two id fields, two level
 * fields and two expiry fields read from separately named keys.
 */
package com.pelrivik.android.base.common;

import com.google.gson.annotations.SerializedName;
import com.pelrivik.android.base.BaseLocalModel;

public class UserModel extends BaseLocalModel {
    @SerializedName("userId")
    public String userid;
    @SerializedName("memberLevel")
    public int memberlevel;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("expire_time")
    public long expireTime;
    @SerializedName("user_level")
    public int user_level;
    @SerializedName("expire_time2")
    public long expire_time;

    /**
     * token and snid carry no annotation, so Gson matches them by field name.
     */
    public String token;
    public String snid;

}
