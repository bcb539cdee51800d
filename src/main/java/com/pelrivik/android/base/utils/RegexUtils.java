/*
 * Checks the whole string against e-mail and package-name syntax; null gives false.
 */
package com.pelrivik.android.base.utils;

import java.util.regex.Pattern;

/**
 * Input checks for e-mail addresses and Android package names.
 */
public class RegexUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Needs at least two dot-separated parts, each starting with a letter: com.app passes, while
     * app and com.1app fail.
     */
    private static final Pattern PACKAGE = Pattern.compile("^[A-Za-z][\\w]*(\\.[A-Za-z][\\w]*)+$");

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    public static boolean isPackageName(CharSequence input) {
        return input != null && PACKAGE.matcher(input).matches();
    }
}
