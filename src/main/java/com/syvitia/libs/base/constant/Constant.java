package com.syvitia.libs.base.constant;

/**
 * Mutable statics. SharedPref reads agentName on every call as its file name.
 */
public class Constant {
    /**
     * Agent name.
     */
    public static String agentName = "IGG_Agent";

    /**
     * Debug enabled.
     */
    public static boolean debugEnabled = false;

    /**
     * App key.
     */
    public static String appKey = "IGG_APPKEY";

    /**
     * App id.
     */
    public static String appId = "IGG_APPID";

    /**
     * Manifest meta-data names that IGGLibUtils reads the app id (int) and app key (string) from.
     */
    public static final String META_KEY_INT = "IGG_APPID";
    public static final String META_KEY_STRING = "IGG_APPKEY";
}
