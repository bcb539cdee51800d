/*
 * Builds the greenDAO session for the battery database. It clones the BatteryRecordDao
 * configuration from the map and sets its identity scope. It then creates the DAO and registers
 * it, so session-level calls by entity class reach it.
 */
package com.cylerix.android.battery.data.local;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig batteryRecordDaoConfig;

    private final BatteryRecordDao batteryRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a BatteryRecordDao entry. Cloning gives this session its own identity
        // scope, apart from other sessions built from the same map.
        batteryRecordDaoConfig = daoConfigMap.get(BatteryRecordDao.class).clone();
        batteryRecordDaoConfig.initIdentityScope(type);

        batteryRecordDao = new BatteryRecordDao(batteryRecordDaoConfig, this);

        registerDao(BatteryRecord.class, batteryRecordDao);
    }

    public BatteryRecordDao getBatteryRecordDao() {
        return batteryRecordDao;
    }

}
