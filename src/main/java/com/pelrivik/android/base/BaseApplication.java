package com.pelrivik.android.base;

import android.app.Application;

/**
 * A module's entry point. The app creates each module named in its AppConfig with the no-arg
 * constructor and calls {@link #initModuleApp} and then {@link #initModuleData}.
 */
public abstract class BaseApplication extends Application {

    public abstract void initModuleApp(Application application);

    public abstract void initModuleData(Application application);

    /** Hands the running application to {@link BaseApp}. */
    public void initApplication(Application application) {
        BaseApp.getInstance().init(application);
    }
}
