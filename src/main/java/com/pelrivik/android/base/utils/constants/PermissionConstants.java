/*
 * Holds one fixed list of Android permission names and nothing else, for code that needs to tell
 * whether a given permission is one the app marks as sensitive.
 */
package com.pelrivik.android.base.utils.constants;

import java.util.Arrays;
import java.util.List;

/**
 * Permission names the app reports to the user as sensitive: Android's dangerous (runtime)
 * permissions.
 */
public class PermissionConstants {
    /**
     * Arrays.asList gives a fixed-size list backed by its array, so add or remove throw
     * UnsupportedOperationException, while set would change this shared constant for every caller.
     * Lookups such as contains match whole strings exactly, so any permission absent from these
     * entries, including ones from newer Android releases, counts as not sensitive.
     */
    public static final List<String> DANGEROUS_PERMISSIONS = Arrays.asList(
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
            "android.permission.CAMERA",
            "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.READ_CALL_LOG",
            "android.permission.WRITE_CALL_LOG", "com.android.voicemail.permission.ADD_VOICEMAIL",
            "android.permission.USE_SIP", "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.BODY_SENSORS",
            "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS", "android.permission.READ_SMS",
            "android.permission.RECEIVE_WAP_PUSH", "android.permission.RECEIVE_MMS",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
}
