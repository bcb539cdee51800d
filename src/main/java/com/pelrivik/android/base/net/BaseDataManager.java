/*
 * Builds one Retrofit instance for a given base URL, which callers reach through the public
 * retrofit field. The constructor chains the factory methods. It builds the header and logging
 * interceptors and a disk cache, wraps them in an OkHttpClient, adds a Gson set up for snake_case
 * keys, then assembles Retrofit with an RxJava2 call adapter and the app's JSON converter factory.
 * Subclasses customise the result by overriding the factory methods, and createHeaderInterceptor
 * must be overridden.
 */
package com.pelrivik.android.base.net;

import android.app.Application;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.pelrivik.android.base.net.interceptor.ErrorInterceptor;
import com.pelrivik.android.base.net.interceptor.HeaderInterceptor;
import com.pelrivik.android.base.net.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 数据管理器，用于获取远程数据
 *
 */
public class BaseDataManager {
    public Retrofit retrofit;

    public BaseDataManager(Application context, String baseUrl) {
        this.retrofit = createRetrofit(
                baseUrl,
                createGson(),
                createOkHttpClient(
                        createHeaderInterceptor(),
                        createLoggingInterceptor(),
                        createCache(context)
                )
        );
    }

    /**
     * 实例化OkHttpClient
     * @return OkHttpClient
     */
    public OkHttpClient createOkHttpClient(HeaderInterceptor headerInterceptor,
                                           HttpLoggingInterceptor httpLoggingInterceptor, Cache cache) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added: header, then error handling,
        // then logging. The logger therefore sees the headers added upstream.
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(headerInterceptor);
        builder.addInterceptor(new ErrorInterceptor());
        builder.addInterceptor(httpLoggingInterceptor);
        // Connect, write and read each get their own 10-second limit.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.cache(cache);
        return builder.build();
    }

    public HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public Cache createCache(Application context) {
        // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache, stored in the app's cache directory.
        return new Cache(context.getCacheDir(), 10 * 1024 * 1024);
    }

    /**
     * 重写fieldName
     * @return Gson
     */
    public Gson createGson() {
        GsonBuilder gb = new GsonBuilder();
        // Maps a Java field such as packageName to the JSON key package_name in both directions.
        gb.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gb.create();
    }

    public Retrofit createRetrofit(String baseUrl, Gson gson, OkHttpClient okHttpClient) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.baseUrl(baseUrl);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.addConverterFactory(createConverterFactory(gson));
        return builder.build();
    }


    /**
     * Protected so a subclass can swap in a different converter factory.
     */
    protected Converter.Factory createConverterFactory(Gson gson) {
        // 传递Gson对象就是添加一个Gson转化器，用户解析json
        // 如果想用protobuf或者其他数据传输方式解析，请自行创建响应的xxxxFactory
        return JsonResponseBodyConverter.create(gson);
    }

    // 由子类提供
    public HeaderInterceptor createHeaderInterceptor() {
        // throw null raises a NullPointerException. The constructor calls this method, so any
        // subclass must override it to return its header interceptor.
        throw null;
    }
}
