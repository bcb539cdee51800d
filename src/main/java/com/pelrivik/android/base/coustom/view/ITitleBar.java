package com.pelrivik.android.base.coustom.view;

/**
 * What a screen does when a part of its PTitleBarView is tapped.
 */
public interface ITitleBar {
    void onTitleLeftTipPressed();

    void onTitlePressed();

    void onTitleRightTipPressed();

    void onTitleRight2TipPressed();

    void onRightCustomViewPressed();

    void onMediaSelectorChanged(boolean success);
}
