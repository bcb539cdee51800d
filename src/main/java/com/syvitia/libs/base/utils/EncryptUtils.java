package com.syvitia.libs.base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 编码
 *
 */
public final class EncryptUtils {

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Return the MD5 of string.
     *
     * @param s The string.
     * @return the md5 of string
     */
    public static String md5String(String s) {
        // A null or empty string gives "" rather than a digest. getBytes() uses the platform
        // default charset, so non-ASCII text can hash differently on different platforms.
        return s == null || s.length() == 0 ? "" : md5HexString(s.getBytes());
    }

    /**
     * Return the MD5 of bytes.
     *
     * @param data The data.
     * @return the md5 of bytes
     */
    public static byte[] md5Bytes(byte[] data) {
        return digest(data, "MD5");
    }

    /**
     * Return the hex string of MD5.
     *
     * @param data The data.
     * @return the hex string of MD5
     */
    public static String md5HexString(byte[] data) {
        return toHexString(md5Bytes(data));
    }

    /**
     * Return the digest of bytes.
     *
     * @param data      The data.
     * @param algorithm The name of algorithm.
     * @return the digest of bytes
     */
    private static byte[] digest(byte[] data, String algorithm) {
        // Null or empty input gives null, which toHexString turns into "". An empty byte array
        // therefore never gets the real MD5 of empty input.
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHexString(byte[] bytes) {
        if (bytes == null) return "";
        int len = bytes.length;
        if (len <= 0) return "";
        // Two hex characters per byte, so a 16-byte MD5 becomes 32 uppercase characters.
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // >> sign-extends negative bytes, and the mask keeps only the high nibble. For
            // example, 0xAB is -85; -85 >> 4 is -6, and -6 & 0x0f is 0xA.
            ret[j++] = HEX_DIGITS[bytes[i] >> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }
}
