/*
 * Holds a response's integer code and its TokenResponesData payload through plain getters and
 * setters. The fields are package-private, so code in the same package can also set them directly.
 */
package com.syvitia.libs.gcs.mode;

@Deprecated
public class TokenRespones {

    /**
     * 错误码
     */
    int code;

    /**
     * 返回详细数据
     */
    TokenResponesData data;

    /**
     * 获取code
     */
    public int getCode() {
        return code;
    }

    /**
     * 获取返回的详细数据
     */
    public TokenResponesData getData() {
        return data;
    }

    /**
     * 设置返回错误码
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 设置返回详细数据
     */
    public void setData(TokenResponesData data) {
        this.data = data;
    }




}
