/*
 * Posts batches of statistics events as JSON over a shared OkHttp client. postJson checks
 * connectivity and builds the body with EventHttpBuild. It then enqueues the request on the client
 * from getClient, which is built on first use, so the response arrives asynchronously on the given
 * Callback.
 */
package com.syvitia.libs.base.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.JsonArray;
import com.syvitia.libs.base.constant.Constant;
import com.syvitia.libs.statistics.EventHttpBuild;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpUtility {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient client = null;
    /**
     * Read once when the client is built; if non-null, it backs the dispatcher.
     */
    private static ExecutorService executor = null;

    public static void postJson(Context ctx, JsonArray jsonArr, String autoPostUrl, Callback callback) {
        // When offline or when the body fails to build, onFailure runs synchronously on the
        // caller's thread with a null Call. A null context skips the network check.
        if (ctx != null && !isNetworkAvailable(ctx)) {
            callback.onFailure(null, new IOException("NetWorkError"));
        } else {
            String reqBody;
            try {
                reqBody = new EventHttpBuild(ctx).build(jsonArr);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(null, new IOException(e.getMessage()));
                return;
            }
            if (Constant.debugEnabled) {
                Log.e("OkHttpUtility", "send body: " + reqBody);
            }
            Request.Builder builder = new Request.Builder();
            builder.url(autoPostUrl);
            builder.post(RequestBody.create(JSON_MEDIA_TYPE, reqBody));
            Request request = builder.build();
            // enqueue returns at once, and OkHttp delivers onResponse or onFailure on a dispatcher
            // thread.
            getClient().newCall(request).enqueue(callback);
        }
    }

    public static OkHttpClient getClient() {
        // Double-checked creation builds the client once, with a 10 s connect timeout and 25 s
        // read and write timeouts.
        if (client == null) {
            synchronized (OkHttpUtility.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.dispatcher(new Dispatcher());
                    builder.connectTimeout(10, TimeUnit.SECONDS);
                    builder.writeTimeout(25, TimeUnit.SECONDS);
                    builder.readTimeout(25, TimeUnit.SECONDS);
                    if (executor != null) {
                        // Replaces the default dispatcher set above when an executor is present.
                        builder.dispatcher(new Dispatcher(executor));
                    }
                    client = builder.build();
                }
            }
        }
        return client;
    }

    /**
     * 检测网络状态
     * @param context 应用上下文
     * @return true: 网络可用 false: 网络不可用
     */
    private static boolean isNetworkAvailable(Context context) {
        // Any throwable, such as a missing ConnectivityManager, counts as no network.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return (info != null && info.isAvailable());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
