/*
 * Stand-in for TakePhoto (com.jph.takephoto; not served by the registry): a TakePhoto call held
 * back by the permission check.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    public final Object proxy;
    public final Method method;
    public final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }
}
