package com.pelrivik.android.base;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The logic side of a presenter pair: the app context and a weak reference to its screen, so a
 * closed screen is not kept alive by running work.
 */
public class BasePresenter<V> {
    protected Context mContext;
    protected WeakReference<V> viewRef;

    public BasePresenter(Context context, V view) {
        mContext = context;
        viewRef = new WeakReference<>(view);
    }
}
