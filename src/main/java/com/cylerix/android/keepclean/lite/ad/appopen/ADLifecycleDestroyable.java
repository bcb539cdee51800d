/*
 * Ties a destroyable object to a Lifecycle: the constructor adds this object as an observer, and
 * the ON_DESTROY callback calls destroy on the wrapped object and then clears the stored
 * references.
 */
package com.cylerix.android.keepclean.lite.ad.appopen;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.cylerix.android.keepclean.lite.ad.AdUtils;

/**
 * 开屏广告被销毁事件的封装
 */
public class ADLifecycleDestroyable implements LifecycleObserver {
    AdUtils.IDestroyable iDestroyable;
    Lifecycle lifecycle;

    /**
     * Registration happens inside the constructor, so the wrapped object is covered from the
     * moment this observer is built.
     */
    public ADLifecycleDestroyable(Lifecycle lifecycle, AdUtils.IDestroyable iDestroyable) {
        this.iDestroyable = iDestroyable;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        iDestroyable.destroy();
        iDestroyable = null;
        lifecycle = null;
    }
}
