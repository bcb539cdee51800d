/*
 * Registers the battery module with the base application. It puts the module's provider in the
 * shared component factory, then loads the saved phone status and hands the application context to
 * the database manager. Last, it starts the Stetho debug bridge.
 */
package com.cylerix.android.battery;

import android.app.Application;
import android.util.Log;

import com.cylerix.android.battery.data.PhoneStatusManager;
import com.cylerix.android.battery.data.local.manage.DaoManager;
import com.cylerix.android.battery.provider.BatteryModuleProvider;
import com.cylerix.android.battery.util.CommonUtils;
import com.facebook.stetho.Stetho;
import com.pelrivik.android.base.BaseApplication;
import com.pelrivik.android.base.component.ComponentFactory;

public class BatteryApp extends BaseApplication {
    @Override
    public void initModuleApp(Application application) {
        initApplication(application);
        ComponentFactory.getInstance().setBatteryProvider(new BatteryModuleProvider());
        Log.e("BatteryRouterProvider", "BatteryApp  initModuleApp ");
    }

    @Override
    public void initModuleData(Application application) {
        Log.e("BatteryRouterProvider", "BatteryApp  initModuleData ");
        PhoneStatusManager.INSTANCE.init(CommonUtils.readStatus(application.getApplicationContext()));
        // Must run before any DaoManager.getDaoSession call, because the database helper is built
        // from this context.
        DaoManager.getInstance().init(application.getApplicationContext());
        Stetho.initializeWithDefaults(application.getApplicationContext());
    }
}
