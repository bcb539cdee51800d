/*
 * Declares the Retrofit endpoints the app posts to. Each takes a RequestModel body, or a raw
 * RequestBody for feedback, and most return an RxJava Observable; one returns a Call that can be
 * executed synchronously. Paths without a leading slash resolve under the base URL's path, while
 * paths starting with "/" resolve from the host root, so the two groups can land under different
 * prefixes. Results are either the generic ResponseModel wrapper or model classes that carry their
 * own success, code and data fields.
 */
package com.cylerix.android.keepclean.lite.data.net;

import android.util.ArrayMap;

import com.android.skyunion.statistics.model.UpEventBlackListConfig;
import com.cylerix.android.keepclean.lite.data.model.AppCacheTrashConfigModel;
import com.cylerix.android.keepclean.lite.data.model.RequestModel;
import com.cylerix.android.keepclean.lite.data.net.model.AppWhiteListConfig;
import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel;
import com.cylerix.android.keepclean.lite.data.net.model.ConfigModel;
import com.cylerix.android.keepclean.lite.data.net.model.FunctionPromotionListModel;
import com.cylerix.android.keepclean.lite.data.net.model.PushSetTokenModel;
import com.cylerix.android.keepclean.lite.data.net.model.ShareModel;
import com.cylerix.android.keepclean.lite.data.net.model.VersionModel;
import com.cylerix.android.keepclean.lite.data.net.model.WhiteListConfig;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.net.model.ResponseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {
    @POST("device/getsnid")
    Observable<ResponseModel<UserModel>> getSnid(@Body RequestModel requestModel);

    /**
     * Same endpoint as getSnid, but returned as a Call so a caller can run it on the current
     * thread with execute() instead of subscribing.
     */
    @POST("device/getsnid")
    Call<ResponseModel<UserModel>> getSnidCall(@Body RequestModel requestModel);

    @POST("device/run")
    Observable<ResponseModel> runDevice(@Body RequestModel requestModel);

    @POST("/library/all/battery_save_blacklist")
    Observable<BatterySaveListModel> getBatterySaveList(@Body RequestModel requestModel);

    @POST("/library/complex/updateall/behavior_blacklist")
    Observable<ResponseModel<UpEventBlackListConfig>> getBehaviorBlackList(@Body RequestModel requestModel);

    @POST("/app/config")
    Observable<ConfigModel> getAppConfig(@Body RequestModel requestModel);

    @POST("sys/update")
    Observable<ResponseModel<VersionModel>> checkUpdate(@Body RequestModel requestModel);

    @POST("sys/share")
    Observable<ResponseModel<ShareModel>> getShare(@Body RequestModel requestModel);

    /**
     * Decoded as nested ArrayMaps, so the payload is two levels of string keys ending in string
     * values.
     */
    @POST("/i18nText/allLangText")
    Observable<ResponseModel<ArrayMap<String, ArrayMap<String, String>>>> getI18nText(@Body RequestModel requestModel);

    /**
     * 设置推送token
     */
    @POST("push/setToken")
    Observable<PushSetTokenModel> setPushToken(@Body RequestModel requestModel);

    /**
     * 获取功能推广列表
     */
    @POST("/functionPromotion/list/{location}")
    Observable<FunctionPromotionListModel> getFunctionPromotionList(@Path("location") String location, @Body RequestModel requestModel);


    @POST("/garbage/loadWhitelist")
    Observable<ResponseModel<WhiteListConfig>> getWhiteList(@Body RequestModel requestModel);

    @POST("/garbage/loadPackageWhitelist")
    Observable<ResponseModel<AppWhiteListConfig>> getAppWhiteList(@Body RequestModel requestModel);

    @POST("/garbage/loadLibrary")
    Observable<ResponseModel<AppCacheTrashConfigModel>> getAppCacheTrashConfig(@Body RequestModel requestModel);

    /**
     * Unlike the other endpoints, this takes a prebuilt OkHttp RequestBody, so the caller chooses
     * the body's content and encoding.
     */
    @POST("feedback/submit")
    Observable<ResponseModel> submitFeedback(@Body RequestBody requestBody);
}
