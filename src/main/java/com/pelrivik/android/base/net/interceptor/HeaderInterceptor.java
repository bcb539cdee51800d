/*
 * Hands the request URL to logRequestUrl and to Crashlytics at error level, then sends the
 * original request down the chain unchanged.
 */
package com.pelrivik.android.base.net.interceptor;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pelrivik.android.base.utils.constants.Crashlytics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>
 * Desc: 请求头拦截类
 */
public class HeaderInterceptor implements Interceptor {
    @SuppressLint("MissingPermission")
    @Override
    public Response intercept(Chain chain) throws IOException {
        //原始请求
        Request originRequest = chain.request();
        String url = originRequest.url().toString();
        logRequestUrl(url);
        // An exception from the Crashlytics call is caught and dropped here, so it does not reach
        // the caller.
        try {
            Crashlytics.log(
                    Log.ERROR,
                    "LockApplication",
                    "HttpHeaderInterceptor URL：" + url
            );
        } catch (Exception e) {
        }

        // The request is not rebuilt, and whatever proceed throws reaches the caller as is.
        try {//正常请求
            return chain.proceed(originRequest);
        } catch (Exception e) {
            throw e;
        }
    }

    public void logRequestUrl(String route) {
        throw null;
    }
}
