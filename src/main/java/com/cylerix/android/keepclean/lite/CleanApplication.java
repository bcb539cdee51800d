/*
 * Records the start time, then sets up the shared layer, preferences, locale and database. Next it
 * routes the event-blacklist fetch to DataManager and sets the clean provider. Then it runs every
 * module's app init, after that every module's data init, and finally registers the two receivers.
 * Modules are built once by reflection from the class-name list and cached, so both init passes
 * call the same instances.
 */
package com.cylerix.android.keepclean.lite;

import android.app.Application;
import android.os.SystemClock;
import android.util.Log;

import com.android.pelrivik.statistics.LaunchTimeUtilKt;
import com.android.pelrivik.statistics.UpEventBlacklistUtil;
import com.cylerix.android.keepclean.lite.data.DataManager;
import com.cylerix.android.keepclean.lite.data.local.helper.DaoManager;
import com.cylerix.android.keepclean.lite.provider.AppConfig;
import com.cylerix.android.keepclean.lite.provider.CleanModuleProvider;
import com.cylerix.android.keepclean.lite.receiver.AppInstallReceiver;
import com.cylerix.android.keepclean.lite.receiver.BatteryReceiver;
import com.cylerix.android.language.LocalManageUtil;
import com.pelrivik.android.base.BaseApplication;
import com.pelrivik.android.base.component.ComponentFactory;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's process start: hands the context to the shared layer, opens the preferences and
 * starts each module named in {@link AppConfig#classNames}.
 */
public class CleanApplication extends BaseApplication {
    private static CleanApplication instance;
    public static boolean showAds;
    public static boolean isColdStart = true;

    public static CleanApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Taken before super.onCreate so the measured launch time includes all the start-up work.
        LaunchTimeUtilKt.setStartTime(SystemClock.elapsedRealtime());
        super.onCreate();
        instance = this;
        initApplication(this);
        SPHelper.getInstance().initialize(this);
        LocalManageUtil.initLocale(this);
        DaoManager.getInstance().init(this);
        // The blacklist utility calls back with the version it already holds, and the request goes
        // out through DataManager.fetchBehaviorBlackList with that version.
        UpEventBlacklistUtil.getInstance().setRequestInterface(version -> DataManager.getInstance().fetchBehaviorBlackList(version));
        ComponentFactory.getInstance().setCleanProvider(new CleanModuleProvider());
        // Every module's app init finishes before any module's data init begins; within each pass
        // the order of AppConfig.classNames is the order of the calls.
        initModuleApp(this);
        initModuleData(this);
        AppInstallReceiver.register(this);
        BatteryReceiver.register(this);
    }

    @Override
    public void initModuleApp(Application application) {
        for (BaseApplication module : modules()) {
            module.initModuleApp(application);
        }
    }

    @Override
    public void initModuleData(Application application) {
        for (BaseApplication module : modules()) {
            module.initModuleData(application);
        }
    }

    /**
     * Stays null until the first call to modules() fills it.
     */
    private List<BaseApplication> modules;

    private List<BaseApplication> modules() {
        if (modules == null) {
            modules = new ArrayList<>();
            for (String className : AppConfig.classNames) {
                try {
                    // A class that cannot be found, or has no accessible no-argument constructor,
                    // is logged and skipped; the other modules still start.
                    modules.add((BaseApplication) Class.forName(className).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    Log.e("CleanApplication", "module " + className + " not started", e);
                }
            }
        }
        return modules;
    }
}
