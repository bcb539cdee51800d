/*
 * Thin wrappers over the sauronsoftware Base64 codec that convert between strings and Base64
 * bytes, using the platform default charset in both directions.
 */
package com.pelrivik.android.base.utils;

import it.sauronsoftware.base64.Base64;

public class Base64Utils {
    /**
     * Base64 编码
     */
    public static byte[] encode(String str) throws Exception {
        return Base64.encode(str.getBytes());
    }

    /**
     * Base64 解码
     */
    public static String decode(byte[] key) throws Exception {
        return new String(Base64.decode(key));
    }
}
