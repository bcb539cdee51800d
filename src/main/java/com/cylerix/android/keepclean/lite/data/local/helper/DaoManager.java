/*
 * Lazily opens a single greenDAO database named by DB_NAME and shares one DaoSession among the
 * helper classes. init must supply a Context before the first getDaoSession, because the database
 * helper is built from mContext on that first call. getDaoSession creates the DaoMaster and the
 * session on demand. The close methods set them back to null, so the next getDaoSession opens the
 * database again.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import android.content.Context;

import com.cylerix.android.keepclean.lite.data.local.DaoMaster;
import com.cylerix.android.keepclean.lite.data.local.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * GreenDao 数据库 DaoSession 管理类
 *
 */

public class DaoManager {
    private static final String TAG = "DaoManager";

    //数据库名
    private static final String DB_NAME = "keep_clean_lite";

    /**
     * These fields are static, so one connection is shared however the instance is reached.
     */
    private static MyGreenDaoDbHelper sHelper;//创建表的对象
    private static DaoMaster sDaoMaster;//创建表 (传入) 数据库对象
    private static DaoSession sDaoSession;//管理所有表的对象

    private Context mContext;

    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     */
    private static volatile DaoManager daoManager = null;

    private DaoManager() {
    }

    private DaoMaster getDaoMaster() {
        // In this file it is reached only from getDaoSession, whose lock guards this lazy
        // creation.
        if (sDaoMaster == null) {
            //说明还没创建表
            sHelper = new MyGreenDaoDbHelper(mContext, DB_NAME);
            //创建表 (传入) 数据库对象
            sDaoMaster = new DaoMaster(sHelper.getWritableDb());
        }
        return sDaoMaster;
    }

    /**
     * 获取单例 DaoManager 对象
     */
    public static DaoManager getInstance() {
        if (daoManager == null) {
            synchronized (DaoManager.class) {
                if (daoManager == null) {
                    daoManager = new DaoManager();
                }
            }
        }
        return daoManager;
    }

    /**
     * 关闭Sqlite连接
     */
    public void closeConnection() {
        // Closes the helper before dropping the session. The cached DaoMaster is dropped with it.
        closeHelper();
        closeDaoSession();
    }

    /**
     * 关闭 DaoSession
     */
    public void closeDaoSession() {
        if (null != sDaoSession) {
            // clear empties the session's entity cache before the reference is dropped.
            sDaoSession.clear();
            sDaoSession = null;
        }
    }

    /**
     * 关闭 sHelper
     */
    public void closeHelper() {
        if (null != sHelper) {
            sHelper.close();
            sHelper = null;
            sDaoMaster = null;
        }
    }

    /**
     * 设置 Context，仅首次调用生效
     */
    public void init(Context context) {
        // Later calls are ignored, so only the first Context ever takes effect.
        if (null == mContext)
            mContext = context;
    }

    public synchronized DaoSession getDaoSession() {
        if (sDaoSession == null) {
            if (sDaoMaster == null) {
                sDaoMaster = getDaoMaster();
            }
            sDaoSession = sDaoMaster.newSession();
        }
        return sDaoSession;
    }

    public void setDebug() {
        // These are static greenDAO flags, so once set, SQL and bound values are logged for every
        // query in the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }
}
