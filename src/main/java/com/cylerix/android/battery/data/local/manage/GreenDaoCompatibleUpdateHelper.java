package com.cylerix.android.battery.data.local.manage;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;

/**
 * The battery database's schema upgrade: the same row-keeping migration as the app's database,
 * under the name this module calls.
 */
public class GreenDaoCompatibleUpdateHelper
        extends com.cylerix.android.keepclean.lite.data.local.helper.GreenDaoCompatibleUpdateHelper {

    @SafeVarargs
    public final void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        compatibleUpdate(db, daoClasses);
    }
}
