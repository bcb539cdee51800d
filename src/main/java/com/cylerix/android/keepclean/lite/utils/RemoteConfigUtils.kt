/*
 * Sets up Firebase Remote Config once per process: it reports an init event, applies a 12-hour
 * minimum fetch interval, registers a default of 0 for ab_sdk_cloud_smith, then fetches and
 * activates remote values asynchronously and logs the outcome.
 */
package com.cylerix.android.keepclean.lite.utils

import android.util.Log
import com.android.pelrivik.statistics.UpEventUtil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigUtils {

    private val TAG = RemoteConfigUtils::class.java.simpleName

    @Volatile
    private var initialized = false

    fun init() {
        if (initialized) {
            return
        }
        UpEventUtil.reportEventByName("ABTest_Init")
        // The flag is set before any Firebase call, so a later call returns early even if this
        // setup's fetch fails.
        initialized = true
        // Remote Config 对象
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // 短时间内获取多次，有缓存12小时
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(
                        43200
                ).build()

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        val config = mapOf<String, Any>("ab_sdk_cloud_smith" to 0)
        mFirebaseRemoteConfig.setDefaultsAsync(config)
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // True only when fetched values were activated and changed the active
                        // config.
                        val updated = task.result
                        Log.d(TAG, "Config params updated : $updated")
                    }
                }
    }
}
