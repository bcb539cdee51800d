/*
 * Base for request models that carry encrypted fields. The constructor gets the RSA-wrapped form
 * of a stored AES key as secretkey and AES-encrypts CommonUtils.buildMetaData() into metadata; any
 * failure is only logged and leaves the fields not yet set as empty strings. setData encrypts the
 * payload with the same stored key.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.text.TextUtils;
import android.util.Base64;

import com.cylerix.android.keepclean.lite.data.net.ServerSettings;
import com.cylerix.android.keepclean.lite.utils.CommonUtils;
import com.pelrivik.android.base.net.GsonResponseBodyConverter;
import com.pelrivik.android.base.utils.AesUtils;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.RSAUtils;
import com.pelrivik.android.base.utils.SPHelper;

public abstract class BaseRequestModel {

    private String data;
    private String metadata = "";
    private String secretkey = "";

    public BaseRequestModel() {
        try {
            initMetaData();
        } catch (Exception e) {
            L.logDebug(e.getMessage());
        }
    }

    /**
     * Order matters: initPsw creates and stores the random key when it is missing, so the
     * following read of random_password_key finds it.
     */
    private void initMetaData() throws Exception {
        secretkey = initPsw();
        metadata = AesUtils.encrypt(SPHelper.getInstance().getString("random_password_key", ""), CommonUtils.buildMetaData());
    }


    /**
     * 生成或者得到 用于rsa 加密 的 密钥 ，用encryptByPublicKey 这个公钥
     * One request at a time: requests made at once on a first start would each store their own key.
     */
    private static synchronized String initPsw() throws Exception {
        // Both stored values must be present; if either is empty a fresh random key is made and
        // both are rewritten, so the wrapped key returned matches the stored random key.
        String rsaPsw = SPHelper.getInstance().getString("rsa_password_key", "");
        String randomPsw = SPHelper.getInstance().getString("random_password_key", "");
        if (TextUtils.isEmpty(rsaPsw)
                || TextUtils.isEmpty(randomPsw)) {
            randomPsw = AesUtils.generateRandomKey();
            //存储
            SPHelper.getInstance().putString("random_password_key", randomPsw);
            // the reply decoder reads its key once; a key made later must reach it too
            GsonResponseBodyConverter.passwordKey = randomPsw;
            // The random key is trimmed, RSA-encrypted with ServerSettings.PUBLIC_KEY and
            // Base64-encoded without line breaks before it is stored.
            String encryptRsaStr = Base64.encodeToString(RSAUtils.encryptByPublicKey(randomPsw.trim().getBytes(),
                    ServerSettings.PUBLIC_KEY),
                    Base64.NO_WRAP);
            SPHelper.getInstance().putString("rsa_password_key", encryptRsaStr);

            rsaPsw = encryptRsaStr;
        }
        return rsaPsw;
    }


    public void setData(String data) {
        // Null or empty data leaves the field unchanged; an encryption failure is logged and also
        // leaves it unchanged.
        if (!TextUtils.isEmpty(data)) {
            try {
                String randomPsw = SPHelper.getInstance().getString("random_password_key", "");
                L.logDebug("setData 加密前 data : " + data);
                this.data = AesUtils.encrypt(randomPsw, data);
                L.logDebug("setData 加密后 data ： " + this.data);
            } catch (Exception e) {
                L.logDebug("设置data失败 ： " + e.getMessage());
            }
        }
    }
}
