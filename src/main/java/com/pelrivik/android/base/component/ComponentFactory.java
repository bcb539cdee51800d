/*
 * Process-wide registry holding one battery provider and one clean provider, reached through
 * getInstance. Callers register implementations with the setters. When nothing is registered, the
 * getters create and keep an Empty provider.
 */
package com.pelrivik.android.base.component;

import com.pelrivik.android.base.component.service.EmptyBatteryProvider;
import com.pelrivik.android.base.component.service.EmptyCleanProvider;
import com.pelrivik.android.base.component.service.IBatteryProvider;
import com.pelrivik.android.base.component.service.ICleanProvider;

/**
 * 组件服务类，所有的服务都在这里注册、获取
 */

public class ComponentFactory {

    private IBatteryProvider batteryProvider;
    private ICleanProvider cleanProvider;

    /**
     * The instance is created when Inner first loads, on the first getInstance call. JVM class
     * initialization makes that creation happen once.
     */
    private static class Inner {
        private static ComponentFactory instance = new ComponentFactory();
    }

    public static ComponentFactory getInstance() {
        return ComponentFactory.Inner.instance;
    }


    public void setBatteryProvider(IBatteryProvider batteryProvider) {
        this.batteryProvider = batteryProvider;
    }

    public void setCleanProvider(ICleanProvider cleanProvider) {
        this.cleanProvider = cleanProvider;
    }

    /**
     * 如果找不到这个服务，返回空对象
     */
    public IBatteryProvider getBatteryProvider() {
        // The placeholder is stored, so a later setBatteryProvider call replaces it.
        if (batteryProvider == null) {

            batteryProvider = new EmptyBatteryProvider();
        }

        return batteryProvider;
    }

    public ICleanProvider getCleanProvider() {
        if (cleanProvider == null) {

            cleanProvider = new EmptyCleanProvider();
        }

        return cleanProvider;
    }

    private ComponentFactory() {

    }

}
