/*
 * Encrypts bytes with an RSA public key, given as Base64 of its X.509 encoding, using PKCS#1 v1.5
 * padding; every error reaches the caller.
 */
package com.pelrivik.android.base.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) with a Base64 X.509 public key.
 */
public class RSAUtils {

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Input may be at most the key size minus 11 bytes (245 bytes with a 2048-bit key), and
        // the output is as long as the key.
        return cipher.doFinal(data);
    }
}
