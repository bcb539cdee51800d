/*
 * Clean entry points from ComponentFactory; startCleanWithRange takes four int codes after the
 * Context.
 */
package com.pelrivik.android.base.component.service;

import android.content.Context;

public interface ICleanProvider {

    void startCleanActivity(Context context);

    void startCleanWithRange(Context context, int cpuCode, int network_mobile_code, int network_wifi_code, int wifi_code);
}
