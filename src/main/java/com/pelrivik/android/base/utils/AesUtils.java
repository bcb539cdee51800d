/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding. encrypt turns UTF-8 text
 * into Base64 cipher text, decrypt reverses it, and both go through run. The key's UTF-8 bytes are
 * the AES key, so a key must encode to 16, 24 or 32 bytes; generateRandomKey gives 16 ASCII
 * letters and digits, a 128-bit key.
 */
package com.pelrivik.android.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 16-character key; cipher text travels as Base64 without line
 * breaks.
 */
public class AesUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static String generateRandomKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    public static String encrypt(String key, String content) {
        // Padding always adds 1 to 16 bytes: 20 bytes of text become 32 bytes (44 Base64
        // characters), and empty text still gives one 16-byte block.
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String content) {
        // The input must be Base64 from encrypt. A wrong key or damaged input usually fails at
        // unpadding and surfaces as run's IllegalStateException.
        return new String(run(Cipher.DECRYPT_MODE, key, Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Every cipher error, including a key of the wrong length, becomes unchecked, so
            // callers are not forced to catch it.
            throw new IllegalStateException("AES failed", e);
        }
    }
}
