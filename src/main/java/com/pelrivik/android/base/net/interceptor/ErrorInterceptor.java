package com.pelrivik.android.base.net.interceptor;

import com.google.gson.Gson;
import com.pelrivik.android.base.net.model.ResponseError;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p>
 * Desc: 统一返回值处理拦截器
 */
public class ErrorInterceptor implements Interceptor {
    /**
     * Every failure other than an IOException from the chain ends as a thrown ResponseError, so
     * callers only ever get back a response with
     * code 200.
     */
    @Override public Response intercept(Chain chain) throws IOException {
        Response response = null;
        // IOExceptions from the chain are passed on to the caller; other exceptions, OutOfMemoryError
        // included, are only printed, and the request then counts as having no response.
        try {
            response = chain.proceed(chain.request());
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // A missing response is reported as code 404 with a generic message.
        if (response == null) {
            try {
                ResponseError error = new ResponseError();
                error.setCode(404);
                error.setMessage("未知错误");
                throw error;
            } catch (Exception e) {
                throw e;
            }
        }
        //请求失败，解析返回的错误信息
        if (response != null && (response.code() != 200)) {
            try {
                ResponseBody responseBody = response.body();
                // string() consumes the body, so this response can no longer be handed on after
                // this point.
                String result = responseBody.string();
                ResponseError error = new Gson().fromJson(result, ResponseError.class);

                // Gson gives null for an empty body, so the code is then chosen from the HTTP
                // status: 204 keeps 204, anything else becomes 404.
                if (error != null) {
                    //服务器返回自定义错误
                    throw error;
                } else {
                    error = new ResponseError();
                    if (response != null && response.code() == 204) {
                        error.setCode(204);
                        error.setMessage("请求成功，无返回数据");
                    } else {
                        error.setCode(404);
                        error.setMessage("未知错误");
                    }
                    throw error;
                }
            } catch (Exception e) {
                throw e;
            }
        }
        return response;
    }
}
