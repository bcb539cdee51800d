/*
 * Stand-in for com.yanzhenjie:alertdialog (not served by the registry), which the real
 * com.yanzhenjie:permission 1.1.2 uses for its rationale and settings dialogs: the builder calls
 * that library makes, handed on to the platform AlertDialog.
 */
package com.yanzhenjie.alertdialog;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    private final android.app.AlertDialog dialog;

    private AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static Builder newBuilder(Context context) {
        return new PlatformBuilder(context);
    }

    public interface Builder {
        Builder setCancelable(boolean cancelable);

        Builder setTitle(int titleId);

        Builder setTitle(CharSequence title);

        Builder setMessage(int messageId);

        Builder setMessage(CharSequence message);

        Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

        Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener);

        Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

        Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener);

        AlertDialog show();
    }

    private static class PlatformBuilder implements Builder {
        private final android.app.AlertDialog.Builder builder;

        PlatformBuilder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder setCancelable(boolean cancelable) { builder.setCancelable(cancelable); return this; }

        public Builder setTitle(int titleId) { builder.setTitle(titleId); return this; }

        public Builder setTitle(CharSequence title) { builder.setTitle(title); return this; }

        public Builder setMessage(int messageId) { builder.setMessage(messageId); return this; }

        public Builder setMessage(CharSequence message) { builder.setMessage(message); return this; }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener l) { builder.setPositiveButton(textId, l); return this; }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) { builder.setPositiveButton(text, l); return this; }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener l) { builder.setNegativeButton(textId, l); return this; }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) { builder.setNegativeButton(text, l); return this; }

        public AlertDialog show() { return new AlertDialog(builder.show()); }
    }
}
