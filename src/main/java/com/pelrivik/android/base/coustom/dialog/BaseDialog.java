/*
 * Builds a title-less dialog around one caller-supplied view: the Builder collects the view and
 * the cancelable flag, and create() applies them in order to a new BaseDialog.
 */
package com.pelrivik.android.base.coustom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A plain dialog window around a view of the caller's, made through its Builder.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Dialogs can be dismissed by the user unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            // The no-title feature must be requested before any content is set, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (view != null) {
                dialog.setContentView(view);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the caller's view draw its own shape
                // instead of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
