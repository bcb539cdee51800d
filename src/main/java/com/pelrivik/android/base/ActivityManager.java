package com.pelrivik.android.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens: RxBaseActivity adds each one on create and removes it on destroy.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final Stack<Activity> activities = new Stack<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.push(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen opened last and not yet destroyed, or null. */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.peek();
    }
}
