package com.pelrivik.android.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The screen side of a presenter pair: a page whose lifecycle the presenter's streams follow.
 */
public interface IBaseView<P> {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
