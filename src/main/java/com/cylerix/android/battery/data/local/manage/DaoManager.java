/*
 * Process-wide holder for the battery database. It is a lazily created singleton that, once init
 * has stored a context, opens the "battery" database a single time and hands out one shared
 * DaoSession.
 */
package com.cylerix.android.battery.data.local.manage;

import android.content.Context;

import com.cylerix.android.battery.data.local.DaoMaster;
import com.cylerix.android.battery.data.local.DaoSession;

public class DaoManager {
    /**
     * volatile lets the double-checked locking in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile DaoManager instance;

    private static DaoSession daoSession;
    private static DaoMaster daoMaster;

    private Context context;

    private DaoManager() {
    }

    private DaoMaster createDaoMaster() {
        if (daoMaster == null) {
            MyGreenDaoDbHelper myGreenDaoDbHelper = new MyGreenDaoDbHelper(context, "battery");
            DaoMaster daoMaster = new DaoMaster(myGreenDaoDbHelper.getWritableDb());
            DaoManager.daoMaster = daoMaster;
            return DaoManager.daoMaster;
        }
        return DaoManager.daoMaster;
    }


    public static DaoManager getInstance() {
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context is kept; later calls are ignored.
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * synchronized so that concurrent first calls create only one master and one session. The
     * master comes from createDaoMaster, which opens a writable database.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = createDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }
}
