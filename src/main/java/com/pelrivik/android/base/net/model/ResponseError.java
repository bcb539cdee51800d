package com.pelrivik.android.base.net.model;

import java.io.IOException;

/**
 * A reply whose code is not 0, thrown to the caller's error path; Gson fills code and message.
 */
public class ResponseError extends IOException {
    public int code;
    public String message;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
