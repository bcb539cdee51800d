/*
 * Shows short toasts and picks the method by Android version. On API 30 (R) and later, every call
 * uses a plain platform Toast with the default look. Below that, text toasts go through
 * ToastCompat with a custom text layout and share the static currentToast, so each new one cancels
 * the previous one. The complete and success variants build a centered icon-and-text layout below
 * R. On R and later they fall back to showToastRes with the matching string.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylerix.android.keepclean.lite.R;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.L;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {
    /**
     * The last text toast shown below R. It is kept so the next call can cancel it and take its
     * place instead of waiting behind it.
     */
    private static ToastCompat currentToast;

    /**
     * Always uses the application context from BaseApp rather than a caller's context. Any
     * exception while building or showing the toast is printed and swallowed, so a failing toast
     * never reaches the caller. Bad-token failures reported by ToastCompat are only logged.
     */
    private static void showToastInternal(CharSequence text, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        try {
            currentToast = ToastCompat.makeText(BaseApp.getInstance().getContext(), text, duration);
            currentToast.setBadTokenListener(toast -> L.logDebug("add Toast err : " + toast.toString()));
            currentToast.setView(createToastView(BaseApp.getInstance().getContext(), text));
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showCompleteToast(Context context) {
        // Custom toast views are deprecated from API 30, so this branch shows a text-only toast
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showToastRes(R.string.clean_complete);
        } else {
            // The text is left empty because the inflated view replaces the default toast view.
            ToastCompat toast = ToastCompat.makeText(context, "", Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with a null parent because a toast view has no parent in the
            // hierarchy.
            View toastView = inflater.inflate(R.layout.layout_toast, null);
            TextView tv = (TextView) toastView.findViewById(R.id.text);
            ImageView img = (ImageView) toastView.findViewById(R.id.image);
            tv.setText(R.string.clean_complete);
            img.setImageResource(R.drawable.ic_toast_complete);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.show();
        }
    }

    private static View createToastView(Context context, CharSequence text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Text-only layout, unlike the icon-and-text layout that the complete and success toasts
        // use.
        View toastView = inflater.inflate(R.layout.layout_toast_text, null);
        TextView tv = (TextView) toastView.findViewById(R.id.toast_text);
        tv.setText(text);
        return toastView;
    }

    public static void showToast(String text) {

        // On R and later this plain toast neither uses nor cancels currentToast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(BaseApp.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            showToastInternal(text, Toast.LENGTH_SHORT);
        }
    }

    public static void showToastRes(int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Toast.makeText(BaseApp.getInstance().getContext(), BaseApp.getInstance().getContext().getResources().getString(resId), Toast.LENGTH_SHORT).show();
        } else {
            showToastInternal(BaseApp.getInstance().getContext().getResources().getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showSuccessToast(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showToastRes(R.string.common_success);
        } else {
            ToastCompat toast = ToastCompat.makeText(context, "", Toast.LENGTH_SHORT);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastView = inflater.inflate(R.layout.layout_toast, null);
            TextView tv = (TextView) toastView.findViewById(R.id.text);
            ImageView img = (ImageView) toastView.findViewById(R.id.image);
            tv.setText(R.string.common_success);
            img.setImageResource(R.drawable.ic_common_check_12dp_w);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.show();
        }
    }
}
