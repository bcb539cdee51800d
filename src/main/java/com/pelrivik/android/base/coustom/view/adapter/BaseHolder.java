package com.pelrivik.android.base.coustom.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * One row of a BaseRecyclerAdapter list: a view that inflates its layout and binds its fields
 * (ButterKnife) when made, and shows an item on bindData.
 */
public abstract class BaseHolder<T> extends FrameLayout {
    public BaseHolder(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    public abstract void bindData(T data);
}
