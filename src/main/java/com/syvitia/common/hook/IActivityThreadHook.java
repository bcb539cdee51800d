/*
 * Wraps every message handled by the main thread's ActivityThread handler in a try/catch.
 * hookActivityThread reaches that handler by reflection through
 * ActivityThread.currentActivityThread() and its mH field. It then sets Handler's private
 * mCallback to MyCallBack. MyCallBack forwards each message to the handler's own handleMessage and
 * passes any exception to the CrashCallBack before logging it.
 */
package com.syvitia.common.hook;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 替换 ActivityThread$H 的 Handler 回调，捕获消息处理中的异常并通过 CrashCallBack 回调。
 */
public class IActivityThreadHook {

    private static class MyCallBack implements Handler.Callback {

        Method method;
        Object target;
        CrashCallBack callBack;

        public MyCallBack(Object target, Method method, CrashCallBack callBack) {
            this.target = target;
            this.method = method;
            this.callBack = callBack;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Calls the original handleMessage on the same handler. A thrown exception arrives
                // wrapped in InvocationTargetException, so onCrash receives the wrapper and the
                // real error is its cause.
                method.invoke(target, msg);
            } catch (Exception e) {
                if (this.callBack != null) {
                    this.callBack.onCrash(e);
                }
                Log.e("IActivityThreadHook", " MyCallBack err : " + e);
            }
            // Returning true tells Handler.dispatchMessage the message is handled, so the
            // handler's handleMessage is not run a second time, even after a failure.
            return true;
        }
    }

    /**
     * A reflection failure at any step is only logged, and the handler keeps its previous
     * callback.
     */
    public static void hookActivityThread(CrashCallBack callBack) {
        try {
            Class<?> mActivityThreadClass = Class.forName("android.app.ActivityThread");
            Class<?> mHClass = Class.forName("android.app.ActivityThread$H");

            Field mHField = mActivityThreadClass.getDeclaredField("mH");
            mHField.setAccessible(true);
            Method currentActivityThreadMethod = mActivityThreadClass.getDeclaredMethod("currentActivityThread");
            Object activityThread = currentActivityThreadMethod.invoke(null);
            Object mH = mHField.get(activityThread);

            Field mCallbackFiled = Handler.class.getDeclaredField("mCallback");
            Method handleMessageMethod = mHClass.getMethod("handleMessage", Message.class);

            mCallbackFiled.setAccessible(true);
            mCallbackFiled.set(mH, new MyCallBack(mH, handleMessageMethod, callBack));
        } catch (Exception e) {
            Log.e("IActivityThreadHook", " hookActivityThread err : " + e);
        }
    }

    public interface CrashCallBack {
        void onCrash(Exception e);
    }
}
