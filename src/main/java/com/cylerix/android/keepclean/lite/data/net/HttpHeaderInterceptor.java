/*
 * Hooks the base header interceptor's URL logging so that, before any request other than the snid
 * fetch, a user with a non-empty snid is cached. When the cached UserModel is missing or has an
 * empty snid, it fetches one synchronously. It then hands the snid to the statistics agent,
 * reports startup and stores the user in SPHelper under "user_bean_key", so later requests skip
 * the fetch.
 */
package com.cylerix.android.keepclean.lite.data.net;

import android.text.TextUtils;

import com.android.pelrivik.statistics.UpEventUtil;
import com.cylerix.android.keepclean.lite.data.DataManager;
import com.syvitia.libs.statistics.IGGAgent;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.net.interceptor.HeaderInterceptor;
import com.pelrivik.android.base.net.model.ResponseError;
import com.pelrivik.android.base.net.model.ResponseModel;
import com.pelrivik.android.base.utils.SPHelper;

public class HttpHeaderInterceptor extends HeaderInterceptor {

    @Override
    public void logRequestUrl(String url) {
        // Requests to the snid endpoint are excluded, so the snid fetch itself never starts a
        // nested snid fetch.
        if (!url.startsWith(ServerSettings.BASE_URL + "device/getsnid")) {
            UserModel userBean = SPHelper.getInstance().getObject("user_bean_key", UserModel.class);
            if (userBean == null || TextUtils.isEmpty(userBean.snid)) {
                try {
                    // Any failure here, including a null body, is only printed and leaves userBean
                    // null, so the check below handles it.
                    try {
                        userBean = (UserModel) ((ResponseModel) DataManager.getInstance().fetchUserCall().execute().body()).data;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (userBean == null || TextUtils.isEmpty(userBean.snid)) {
                        // Signals the missing snid so that the agent, startup report and cache
                        // steps are all skipped; the next request that is not a snid fetch tries
                        // again.
                        ResponseError responseError = new ResponseError();
                        responseError.setCode(404);
                        responseError.setMessage("sin is null");
                        throw responseError;
                    }
                    // The user is cached only after the agent update and the startup report
                    // succeed, so a failure in either leaves the cache empty and the whole
                    // sequence repeats on a later request.
                    IGGAgent.getInstance().setSnid(userBean.snid);
                    UpEventUtil.reportAppRunStartup();
                    SPHelper.getInstance().putObject("user_bean_key", userBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
