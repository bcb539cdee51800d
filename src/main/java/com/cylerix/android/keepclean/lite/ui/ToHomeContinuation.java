/*
 * Adapts SplashActivity.toHome to a bolts continuation, so a delayed Task can send the splash to
 * MainActivity.
 */
package com.cylerix.android.keepclean.lite.ui;

import bolts.Continuation;
import bolts.Task;

class ToHomeContinuation implements Continuation<Void, Object> {
    final SplashActivity activity;

    ToHomeContinuation(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Void> task) throws Exception {
        this.activity.toHome();
        return null;
    }
}
