package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Facebook App Events (an outside analytics service): accepts events and sends
 * nothing.
 */
public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}
