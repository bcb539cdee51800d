/*
 * Retrofit converter factory that, despite its name, builds converters for both directions from
 * one Gson instance. Responses go through GsonResponseBodyConverter, which decrypts them; requests
 * go through GsonRequestBodyConverter, which writes plain JSON. Both take the Gson type adapter
 * for the declared Java type.
 */
package com.pelrivik.android.base.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Json数据处理
 *
 */
public class JsonResponseBodyConverter<T> extends Converter.Factory {

    /**
     * Returns the raw type, so callers get no generic checking.
     */
    public static JsonResponseBodyConverter create(Gson gson) {
        return new JsonResponseBodyConverter(gson);
    }


    private final Gson gson;

    private JsonResponseBodyConverter(Gson gson) {
        // Rejects a null Gson at construction time, so every converter made later has one.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    /**
     * Returns a converter for every type and never null. Retrofit uses the first factory that
     * accepts a type, so this factory handles all response types and any factories added after it
     * are never used.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = null;
        try {
            adapter = gson.getAdapter(TypeToken.get(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GsonResponseBodyConverter(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Unlike the response side, an error from getAdapter propagates to Retrofit.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }
}
