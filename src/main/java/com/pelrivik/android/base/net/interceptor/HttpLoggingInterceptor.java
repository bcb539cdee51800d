/*
 * Wraps OkHttp's logging interceptor and sends its lines to L.logDebug. intercept hands each call
 * straight to it, and setLevel decides how much is logged.
 */
package com.pelrivik.android.base.net.interceptor;

import com.pelrivik.android.base.utils.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each call through L at the chosen level (done by OkHttp's logging interceptor).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {NONE, BASIC, HEADERS, BODY}

    private final okhttp3.logging.HttpLoggingInterceptor delegate =
            new okhttp3.logging.HttpLoggingInterceptor(message -> L.logDebug(message));

    public HttpLoggingInterceptor setLevel(Level level) {
        // Levels are matched by constant name, so each Level here needs a same-named OkHttp level
        // or valueOf throws IllegalArgumentException. Returns this for chaining.
        delegate.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
