/*
 * Turns an encrypted server response into the requested type. The body is parsed as a SecretModel
 * envelope, and its result field is AES-decrypted with a key loaded from shared preferences. The
 * decrypted JSON is first checked as a ResponseError and thrown if its code is nonzero. Otherwise
 * it is parsed with the type adapter chosen by the factory.
 */
package com.pelrivik.android.base.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.pelrivik.android.base.net.model.ResponseError;
import com.pelrivik.android.base.net.model.SecretModel;
import com.pelrivik.android.base.utils.AesUtils;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * ResponseBody数据转换
 *
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> typeAdapter;
    /**
     * Read once, when the class is initialised. Later changes to the stored preference are not
     * seen unless this public field is reassigned.
     */
    public static String passwordKey = SPHelper.getInstance().getString("random_password_key", "");

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }

    // 数据解析
    // 此处作用 将 从服务器获取 转换为 服务器注解对应的实体类对象
    @Override
    public T convert(ResponseBody value) throws IOException {
        String response;
        try {
            // ResponseBody.string() consumes the body, so it can be read only this once.
            response = value.string();
            L.logDebug("AES解密 resp : " + response);
            SecretModel secretModel = gson.fromJson(response, SecretModel.class);

            String json = AesUtils.decrypt(passwordKey, secretModel.result);

            L.logDebug("AES解密 json :" + json);
            ResponseError error = gson.fromJson(json, ResponseError.class);
            // A code of 0 counts as success. Any other code stops conversion by throwing the
            // ResponseError itself, which is therefore a Throwable.
            if (null != error && error.code != 0) {
                L.logDebug("AES解密 null != error && error.code != 0");
                throw error;
            }

            return typeAdapter.fromJson(json);
        } catch (Exception e) {
            throw e;
        } finally {
            // Runs on success and on every throw, so the body is always released.
            value.close();
        }
    }


}
