/*
 * A lazily created singleton builds the Retrofit interface once, from the base class's setup and
 * the server's base URL. Each public method wraps its argument in a RequestModel and hands it to
 * one ApiInterface endpoint. Calls without data send a RequestModel with no data set. Version
 * calls send {"version": n} so the server can answer relative to what the client holds.
 * createHeaderInterceptor overrides the base class's factory with the app's header interceptor.
 */
package com.cylerix.android.keepclean.lite.data;

import android.util.ArrayMap;

import com.android.skyunion.statistics.model.UpEventBlackListConfig;
import com.cylerix.android.keepclean.lite.data.model.AppCacheTrashConfigModel;
import com.cylerix.android.keepclean.lite.data.model.RequestModel;
import com.cylerix.android.keepclean.lite.data.net.ApiInterface;
import com.cylerix.android.keepclean.lite.data.net.HttpHeaderInterceptor;
import com.cylerix.android.keepclean.lite.data.net.ServerSettings;
import com.cylerix.android.keepclean.lite.data.net.model.AppWhiteListConfig;
import com.cylerix.android.keepclean.lite.data.net.model.BatterySaveListModel;
import com.cylerix.android.keepclean.lite.data.net.model.ConfigModel;
import com.cylerix.android.keepclean.lite.data.net.model.FunctionPromotionListModel;
import com.cylerix.android.keepclean.lite.data.net.model.PushSetTokenModel;
import com.cylerix.android.keepclean.lite.data.net.model.SetTokenModel;
import com.cylerix.android.keepclean.lite.data.net.model.ShareModel;
import com.cylerix.android.keepclean.lite.data.net.model.VersionModel;
import com.cylerix.android.keepclean.lite.data.net.model.WhiteListConfig;
import com.google.gson.Gson;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.net.BaseDataManager;
import com.pelrivik.android.base.net.interceptor.HeaderInterceptor;
import com.pelrivik.android.base.net.model.ResponseModel;

import java.util.Collections;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The app's calls to its server. Each call sends a RequestModel (AES-encrypted data and
 * metadata, RSA-wrapped key); the data says what the call asks for, e.g. the version the client
 * already holds.
 */
public class DataManager extends BaseDataManager {
    /**
     * volatile so that double-checked locking never hands another thread a reference to a
     * DataManager whose construction has not finished.
     */
    private static volatile DataManager instance;

    private final ApiInterface api;

    private DataManager() {
        super(BaseApp.getInstance().getApplication(), ServerSettings.BASE_URL);
        // retrofit is prepared by the base constructor. The proxy is created once here and serves
        // every call below.
        api = retrofit.create(ApiInterface.class);
    }

    public static DataManager getInstance() {
        // The first test skips the lock once the instance exists. The second stops two threads
        // that both passed the first test from each building an instance.
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    @Override
    public HeaderInterceptor createHeaderInterceptor() {
        return new HttpHeaderInterceptor();
    }

    private static RequestModel requestModel(Object data) {
        RequestModel model = new RequestModel();
        // With null data the model keeps no data and carries only its metadata; otherwise the data
        // is serialized to JSON with a new Gson.
        if (data != null) {
            model.setData(new Gson().toJson(data));
        }
        return model;
    }

    private static RequestModel versionRequest(long version) {
        // Version 5 becomes the JSON data {"version":5}.
        return requestModel(Collections.singletonMap("version", version));
    }

    public Observable<ResponseModel<UserModel>> fetchUser() {
        // The same request as fetchUserCall, but as an Rx stream; the Call variant lets the caller
        // execute or enqueue it itself.
        return api.getSnid(requestModel(null));
    }

    public Call<ResponseModel<UserModel>> fetchUserCall() {
        return api.getSnidCall(requestModel(null));
    }

    public Observable<ResponseModel> fetchStatus() {
        return api.runDevice(requestModel(null));
    }

    public Observable<BatterySaveListModel> getBatterySaveBlackList() {
        return api.getBatterySaveList(requestModel(null));
    }

    public Observable<ResponseModel<UpEventBlackListConfig>> fetchBehaviorBlackList(long version) {
        return api.getBehaviorBlackList(versionRequest(version));
    }

    public Observable<ConfigModel> fetchConfig() {
        return api.getAppConfig(requestModel(null));
    }

    /**
     * The server compares the app version in the request's metadata with its current one.
     */
    public Observable<ResponseModel<VersionModel>> fetchVersion() {
        return api.checkUpdate(requestModel(null));
    }

    public Observable<ResponseModel<VersionModel>> checkVersion() {
        // A second name for fetchVersion that sends the same request.
        return fetchVersion();
    }

    public Observable<ResponseModel<ShareModel>> fetchShare() {
        return api.getShare(requestModel(null));
    }

    public Observable<PushSetTokenModel> setToken(SetTokenModel tokenModel) {
        // The token model is serialized to JSON as the request's data.
        return api.setPushToken(requestModel(tokenModel));
    }

    public Observable<FunctionPromotionListModel> fetchFunctionPromotionList(String location) {
        // The location goes to the endpoint as its own argument, apart from the request body.
        return api.getFunctionPromotionList(location, requestModel(null));
    }

    /**
     * Sends a multipart feedback body built by the caller (its "content" part is a RequestModel).
     */
    @SuppressWarnings("unchecked")
    public Observable<ResponseModel<Object>> request(RequestBody requestBody) {
        // The unchecked cast in map only changes the static type; nothing is converted, so each
        // response object passes through as it is.
        return api.submitFeedback(requestBody).map(response -> (ResponseModel<Object>) response);
    }

    /**
     * This and the next two calls send the client's current version, built by versionRequest.
     */
    public Observable<ResponseModel<WhiteListConfig>> fetchWhiteList(long version) {
        return api.getWhiteList(versionRequest(version));
    }

    public Observable<ResponseModel<AppWhiteListConfig>> fetchAppWhiteList(long version) {
        return api.getAppWhiteList(versionRequest(version));
    }

    public Observable<ResponseModel<AppCacheTrashConfigModel>> fetchAppCacheTrashConfig(long version) {
        return api.getAppCacheTrashConfig(versionRequest(version));
    }

    public Observable<ResponseModel<ArrayMap<String, ArrayMap<String, String>>>> fetchCacheMap() {
        // The response maps one string key to an inner map of strings.
        return api.getI18nText(requestModel(null));
    }
}
