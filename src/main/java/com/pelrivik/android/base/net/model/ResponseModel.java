package com.pelrivik.android.base.net.model;

/**
 * The server's reply envelope: a code (0 = ok), a message and the data.
 */
public class ResponseModel<T> {
    public int code;
    public String message;
    public T data;
}
