package com.pelrivik.android.base.net.model;

/**
 * A reply whose payload is AES-encrypted: result holds the cipher text.
 */
public class SecretModel {
    public String result;
}
