/*
 * Opens the battery database through greenDAO's development helper. When the schema version rises,
 * it runs the parent upgrade, then migrates the BatteryRecordDao table with
 * GreenDaoCompatibleUpdateHelper, logging failure and success through its callback.
 */
package com.cylerix.android.battery.data.local.manage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cylerix.android.battery.data.local.BatteryRecordDao;
import com.cylerix.android.battery.data.local.DaoMaster;
import com.pelrivik.android.base.utils.L;

import org.greenrobot.greendao.database.Database;

public class MyGreenDaoDbHelper extends DaoMaster.DevOpenHelper {

    public MyGreenDaoDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The parent upgrade runs first; the migration follows only when the version actually
        // rises, so an equal or lower version skips it.
        super.onUpgrade(db, oldVersion, newVersion);
        L.logDebug("MyGreenDaoDbHelper", "----" + oldVersion + "---先前和更新之后的版本---" + newVersion + "----");
        if (oldVersion < newVersion) {
            L.logDebug("MyGreenDaoDbHelper", "进行数据库升级 " + Thread.currentThread().getName());
            GreenDaoCompatibleUpdateHelper greenDaoCompatibleUpdateHelper = new GreenDaoCompatibleUpdateHelper();
            // The callback only logs; it does not change the upgrade outcome.
            greenDaoCompatibleUpdateHelper.setCallBack(new GreenDaoCompatibleUpdateHelper.GreenDaoCompatibleUpdateCallBack() {
                @Override
                public void onFailedLog(String errorMessage) {
                    L.logDebug("MyGreenDaoDbHelper", "升级失败日志 ===> " + errorMessage);
                }

                @Override
                public void onFinalSuccess() {
                    L.logDebug("MyGreenDaoDbHelper", "进行数据库升级 ===> 成功");
                }
            });
            greenDaoCompatibleUpdateHelper.migrate(db, BatteryRecordDao.class);
            L.logDebug("MyGreenDaoDbHelper update", "进行数据库升级--完成");
        }

    }




    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

    }


}
