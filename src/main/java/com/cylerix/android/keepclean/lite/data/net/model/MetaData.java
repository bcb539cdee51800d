/*
 * Plain holder of device, locale, version and user identifiers. The os field is final and always
 * "android", while every other field starts null or zero until set.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

public class MetaData {
    public final String os = "android";
    public String snId;
    public String guid;
    public String down;
    public String token;
    public int appVersion;
    public String lang;
    public String timezone;

    public String sysVersion;

    public String sysLang;

    public String deviceModel;

    public String deviceId;

    public String userid;

    public String outerVersion;
}
