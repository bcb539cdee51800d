package com.pelrivik.android.base;

import android.os.Bundle;
import android.view.View;

/**
 * The steps a RxBaseFragment page supplies: its layout, then view setup, listeners and data.
 */
public interface IBaseFragment {
    int getCreateViewLayoutId();

    void initView(View view, Bundle savedInstanceState);

    void initListener();

    void initData();
}
