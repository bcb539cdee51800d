/*
 * The constructor sets the window parameters, inflates the layout and runs initView and initData.
 * All of this happens before any subclass field initialisers run, so those hooks must not rely on
 * the subclass's own fields. show and dismiss add or remove this view through the WindowManager
 * only when it is detached or attached. They print and drop any exception, such as one caused by a
 * missing overlay permission.
 */
package com.pelrivik.android.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view shown in its own window above other apps (overlay permission). It inflates the subclass's
 * layout and runs initView/initData when made; subclasses may change windowParams before show().
 * Back closes it through onClose().
 */
public abstract class BaseFloatView extends FrameLayout {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams;

    public BaseFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required from Android O onward; earlier versions use
        // TYPE_PHONE.
        windowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A subclass returning 0 gets no inflated layout and can add its views in initView.
        if (getLayoutResourceId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutResourceId(), this, true);
        }
        initView();
        initData();
    }

    protected abstract int getLayoutResourceId();

    protected void initView() {
    }

    protected void initData() {
    }

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public void show() {
        if (getParent() == null) {
            try {
                windowManager.addView(this, windowParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (getParent() != null) {
            try {
                windowManager.removeViewImmediate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Called as a dismiss animation starts. */
    protected void onDismissStart() {
    }

    /** Back pressed while shown. */
    protected void onClose() {
        dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of back is handled here; the press itself still goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onClose();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
