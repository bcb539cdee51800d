/*
 * Wraps the Logger library with one global switch, enabled, that every log method checks before
 * forwarding its arguments. Adapter registration happens only in setEnabled, and each call adds
 * another AndroidLogAdapter that accepts every priority and tag. The first parameter is passed to
 * Logger as the message format, not as a tag, so a one-argument call such as logDebug("x") logs
 * "x".
 */
package com.pelrivik.android.base.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class L {

    public static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        L.enabled = enabled;
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }

    /**
     * Only logDebug returns silently on a null message or a null args array; the other methods
     * forward these unchecked.
     */
    public static void logDebug(String TAG, Object... args) {
        if (TAG == null) {
            return;
        }
        if (args == null) {
            return;
        }
        if (enabled) {
            Logger.d(TAG, args);
        }
    }

    public static void logInfo(String TAG, Object... args) {
        if (enabled) {
            Logger.i(TAG, args);
        }
    }

    public static void logWarning(String TAG, Object... args) {
        if (enabled) {
            Logger.w(TAG, args);
        }
    }

    public static void logError(String TAG, Object... args) {
        if (enabled) {
            Logger.e(TAG, args);
        }
    }

    public static void logVerbose(String TAG, Object... args) {
        if (enabled) {
            Logger.v(TAG, args);
        }
    }

    /**
     * Writes tr's trace and then each cause's trace again. printStackTrace already prints the
     * "Caused by" chain, so each cause appears more than once in the result.
     */
    public static String getStackTraceString(Throwable tr) {
        PrintWriter pw = null;
        StringWriter sw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            for (Throwable cause = tr.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(pw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }

        String result = "";
        if (sw != null) {
            try {
                result = sw.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

}
