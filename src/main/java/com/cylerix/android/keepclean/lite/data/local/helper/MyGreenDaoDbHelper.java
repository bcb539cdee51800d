/*
 * Extends the generated DevOpenHelper so that a database version increase migrates the listed
 * entity tables through GreenDaoCompatibleUpdateHelper. The Database overload of onUpgrade is
 * empty. The SQLiteDatabase overload calls its parent first and then runs the migration, reporting
 * progress and failures only through debug logs.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cylerix.android.keepclean.lite.data.local.AppCacheModelDao;
import com.cylerix.android.keepclean.lite.data.local.AppCacheVersionDao;
import com.cylerix.android.keepclean.lite.data.local.AppWhiteListModelDao;
import com.cylerix.android.keepclean.lite.data.local.AppWhiteListVersionDao;
import com.cylerix.android.keepclean.lite.data.local.DaoMaster;
import com.cylerix.android.keepclean.lite.data.local.MulteLanguageConfigDao;
import com.cylerix.android.keepclean.lite.data.local.NotificationCleanAppDao;
import com.cylerix.android.keepclean.lite.data.local.NotificationInfoDao;
import com.cylerix.android.keepclean.lite.data.local.TrashWhiteListInfoDao;
import com.cylerix.android.keepclean.lite.data.local.WhiteListModelDao;
import com.cylerix.android.keepclean.lite.data.local.WhiteListVersionDao;
import com.pelrivik.android.base.utils.L;

import org.greenrobot.greendao.database.Database;

public class MyGreenDaoDbHelper extends DaoMaster.DevOpenHelper {

    public MyGreenDaoDbHelper(Context context, String name) {
        super(context, name);
    }

    public MyGreenDaoDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Left empty so that upgrade work dispatched through the Database overload does nothing; the
     * SQLiteDatabase overload below holds the only migration step of this class.
     */
    @Override
    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        // the upgrade is handled by the SQLiteDatabase overload
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        L.logDebug("MyGreenDaoDbHelper",
                "----" + oldVersion + "---先前和更新之后的版本---" + newVersion + "----");
        // The migration runs only when the stored version is below the new one; an equal or lower
        // old version just logs the two numbers.
        if (oldVersion < newVersion) {
            L.logDebug("MyGreenDaoDbHelper", "进行数据库升级 " + Thread.currentThread().getName());
            // The callback only writes log lines, so a failed table migration shows up in the
            // debug log and is not passed back to the caller of onUpgrade. Only the DAO classes
            // passed to compatibleUpdate are migrated, so a newly added entity table must be added
            // to that list.
            new GreenDaoCompatibleUpdateHelper().setCallBack(new GreenDaoCompatibleUpdateHelper.GreenDaoCompatibleUpdateCallBack() {
                @Override
                public void onFailedLog(String log) {
                    L.logDebug("MyGreenDaoDbHelper", "升级失败日志 ===> " + log);
                }

                @Override
                public void onFinalSuccess() {
                    L.logDebug("MyGreenDaoDbHelper", "进行数据库升级 ===> 成功");
                }
            }).compatibleUpdate(db, NotificationInfoDao.class, AppCacheModelDao.class, AppCacheVersionDao.class, MulteLanguageConfigDao.class,
                    TrashWhiteListInfoDao.class, WhiteListModelDao.class, WhiteListVersionDao.class,
                    AppWhiteListModelDao.class, AppWhiteListVersionDao.class, NotificationCleanAppDao.class);

            L.logDebug("MyGreenDaoDbHelper update", "进行数据库升级--完成");
        }
    }

}
