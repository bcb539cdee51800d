package com.cylerix.android.keepclean.lite.constants;

/**
 * Values shared by the cleaning screens.
 */
public class Constants {
    /** Root of the shared storage, without a trailing slash. */
    public static final String SDCARD_PATH = com.pelrivik.android.base.common.Constants.externalStorageDir;

    /** Social and messaging apps that the boost, CPU and battery lists treat as frequently used. */
    public static final String[] HOT_SOCIAL = {
            "com.facebook.katana", "com.facebook.orca", "com.facebook.lite", "com.facebook.mlite",
            "com.whatsapp", "com.instagram.android", "com.twitter.android", "com.snapchat.android",
            "com.tencent.mm", "com.tencent.mobileqq", "jp.naver.line.android", "org.telegram.messenger",
            "com.viber.voip", "com.skype.raider", "com.zhiliaoapp.musically", "com.kakao.talk"
    };

    /** Foreground time (ms) an app must have had in the window to count as used. */
    public static final long MIN_FOREGROUND_TIME = 60 * 1000L;
}
