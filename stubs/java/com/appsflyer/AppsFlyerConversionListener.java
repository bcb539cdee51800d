package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK's attribution callback (an outside attribution service).
 */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
