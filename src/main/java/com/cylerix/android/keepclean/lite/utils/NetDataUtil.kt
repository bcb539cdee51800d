/*
 * Network helpers built on RxJava streams from DataManager, each subscribed on the io scheduler.
 * loadConfig and loadFunctionPromotionList are fire-and-forget: they store successful, non-null
 * responses in SPHelper and only log errors. submitFeedback collects feedback fields and device
 * details into a FeedbackModel and wraps its JSON inside a RequestModel. It then sends that JSON
 * with any image files as a multipart form and reports progress to an OnFeedbackListener on the
 * main thread.
 */
package com.cylerix.android.keepclean.lite.utils

import com.cylerix.android.keepclean.lite.data.DataManager
import com.cylerix.android.keepclean.lite.data.model.BaseRequestModel
import com.cylerix.android.keepclean.lite.data.model.FeedbackModel
import com.cylerix.android.keepclean.lite.data.model.RequestModel
import com.cylerix.android.keepclean.lite.data.net.model.FunctionPromotionListModel
import com.cylerix.android.keepclean.lite.ui.base.BaseActivity
import com.google.gson.Gson
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.L
import com.pelrivik.android.base.utils.ObjectUtils
import com.pelrivik.android.base.utils.SPHelper
import com.pelrivik.android.base.utils.TimeUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Overwrites the cached "config" object only when the response succeeds and has data, so a failed
 * fetch keeps whatever config was stored before.
 */
fun loadConfig() {
    DataManager.getInstance().fetchConfig()
        .subscribeOn(Schedulers.io())
        .subscribe(
            { result ->
                if (result != null && result.success && result.data != null) {
                    SPHelper.getInstance().putObject("config", result.data)
                }
            },
            { throwable ->
                L.logDebug("config error: ${throwable.message}")
            }
        )
}

/**
 *   将字符串解析为 MediaType，格式无效时返回 null
 */
fun String.toMediaTypeOrNull(): MediaType? {
    var type: MediaType? = null
    try {
        // An IllegalArgumentException from parsing is swallowed, so type stays null and null is
        // returned.
        type = MediaType.parse(this)
    } catch (e: IllegalArgumentException) {
    }
    return type
}

/**
 *   提交意见反馈
 */
fun submitFeedback(
    activity: BaseActivity, content: String?, contactInformation: String?,
    fromMode: String?,
    list: ArrayList<String>?,
    imgList: ArrayList<File>?,
    listener: OnFeedbackListener
) {
    val requestModel: BaseRequestModel = RequestModel()
    val feedbackModel = FeedbackModel()
    // Optional fields are set only when non-empty, so blank input leaves the model's defaults in
    // place.
    if (ObjectUtils.isNotEmpty(content))
        feedbackModel.content = content
    if (ObjectUtils.isNotEmpty(list))
        feedbackModel.questions = list
    if (ObjectUtils.isNotEmpty(contactInformation))
        feedbackModel.contactInfo = contactInformation
    if (ObjectUtils.isNotEmpty(fromMode))
        feedbackModel.module = fromMode
    // Device details are attached to every submission, whatever the user entered.
    feedbackModel.cpuModel = DeviceUtils.getCpuModel()
    feedbackModel.screen = DeviceUtils.getScreenResolution()
    feedbackModel.dpi = DeviceUtils.getScreenDensityDpi()
    feedbackModel.ram = DeviceUtils.getTotalRamString()
    // The feedback is encoded twice: the FeedbackModel JSON becomes the RequestModel's data
    // string, and the whole RequestModel is then serialized into the "content" form part.
    requestModel.setData(Gson().toJson(feedbackModel))
    val builder = MultipartBody.Builder()
    builder.setType(MultipartBody.FORM)
    builder.addFormDataPart(
        "content",
        Gson().toJson(requestModel)
    )
    if (ObjectUtils.isNotEmpty(imgList)) {
        // Each image becomes its own part named by index with its original file name. For example,
        // two files give parts file_0 and file_1.
        for (i in 0 until imgList!!.size) {
            builder.addFormDataPart(
                "file_$i",
                imgList[i].name,
                RequestBody.create(
                    "image/*".toMediaTypeOrNull(),
                    imgList[i]
                )
            )
        }
    }
    val requestBody: RequestBody = builder.build()
    // Called on the caller's thread before the request is subscribed, so the UI can show progress
    // immediately.
    listener.onFeedbackStart()
    // The stream is composed with the activity's bindToLifecycle, and listener callbacks are
    // delivered on the main thread.
    DataManager.getInstance().request(requestBody)
        .compose(activity.bindToLifecycle<ResponseModel<Any>>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer {
            listener.onFeedbackSuccess()
        }, Consumer {
            it.printStackTrace()
            listener.onFeedbackFail()
        })
}

/**
 *   加载功能推广列表
 */
fun loadFunctionPromotionList(source: String?) {
    // 当天本地没有缓存时请求服务器接口
    if (SPHelper.getInstance().getObject(
            "function_promotion_list$source${TimeUtil.getTodayString()}",
            FunctionPromotionListModel::class.java
        ) == null
    ) {
        // Runs only when no list is cached yet under the key built from source and today's date. A
        // null source becomes the text "null" inside that key.
        DataManager.getInstance().fetchFunctionPromotionList(source)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    if (result != null && result.success && result.data != null) {
                        // 保存推广列表的日期, Key = function_promotion_list_save_day
                        val saveDay =
                            SPHelper.getInstance().getString("function_promotion_list_save_day$source", null)
                        // When a different day was recorded for this source, that day's cached
                        // list is removed. Otherwise, when no day or today was recorded, today is
                        // stored as the save day.
                        if (ObjectUtils.isNotEmpty(saveDay) && saveDay != TimeUtil.getTodayString()) {
                            SPHelper.getInstance()
                                .remove("function_promotion_list$source$saveDay")
                        } else {
                            SPHelper.getInstance().putString(
                                "function_promotion_list_save_day$source",
                                TimeUtil.getTodayString()
                            )
                        }
                        // The whole response is cached under today's key, so later calls the same
                        // day skip the request.
                        SPHelper.getInstance().putObject("function_promotion_list$source${TimeUtil.getTodayString()}", result)
                    }
                },
                { throwable ->
                    L.logDebug("functionPromotionList error: ${throwable.message}")
                }
            )
    }
}
