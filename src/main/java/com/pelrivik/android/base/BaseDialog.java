package com.pelrivik.android.base;

/**
 * The shared dialog base under the name the base layer's dialogs use; the full class is the app's
 * lite.ui.base.BaseDialog (Rx lifecycle, ButterKnife binding, show/dismiss handling).
 */
public abstract class BaseDialog extends com.cylerix.android.keepclean.lite.ui.base.BaseDialog {
}
