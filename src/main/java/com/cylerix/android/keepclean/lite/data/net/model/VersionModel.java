/*
 * Update-check result returned inside ResponseModel by checkUpdate, with forceType and updateType
 * paired with the FORCE_TYPE and UPDATE_TYPE constants.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

public class VersionModel {

    /**
     * Both constant groups use 0 for none, which is also the int default when the field is absent
     * from the JSON.
     */
    public final static int FORCE_TYPE_NONE = 0;

    public final static int FORCE_TYPE_FULL = 1;

    public final static int FORCE_TYPE_HALF = 2;

    public final static int UPDATE_TYPE_NONE = 0;

    public final static int UPDATE_TYPE_APP = 1;

    public final static int UPDATE_TYPE_GP = 2;

    public boolean isLastest;
    public String version;
    public int updateType;
    // 区别强制更新类型
    public int forceType;
    // 是否需要强制更新
    public boolean forceUpdate;
    // 更新描述
    public String comment;

}
