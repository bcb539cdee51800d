/*
 * Wraps greenDAO access to the NotificationCleanApp table, looked up by package name. Every method
 * catches and prints any exception, so failures surface as null results or silently skipped writes
 * instead of thrown errors.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import android.content.Context;

import com.cylerix.android.keepclean.lite.data.local.NotificationCleanAppDao;
import com.cylerix.android.keepclean.lite.data.model.NotificationCleanApp;
import com.pelrivik.android.base.BaseApp;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;

public class NotificationCleanAppDaoHelper {

    private DaoManager daoManager;
    private Context context;

    public NotificationCleanAppDaoHelper(Context context) {
        // A null context is replaced by the application-wide one from BaseApp.
        if (context == null) {
            context = BaseApp.getInstance().getContext();
        }

        daoManager = DaoManager.getInstance();
        this.context = context;
    }

    /**
     * The DAO is fetched from the shared DaoManager session on each call, not cached in a field.
     */
    private NotificationCleanAppDao getNotificationCleanAppDao() {
        return daoManager.getDaoSession().getNotificationCleanAppDao();
    }

    public void delete(NotificationCleanApp notificationCleanApp) {
        try {
            getNotificationCleanAppDao().delete(notificationCleanApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(NotificationCleanApp notificationCleanApp) {
        try {
            // insertOrReplace overwrites an existing row with the same key instead of adding a
            // duplicate.
            getNotificationCleanAppDao().insertOrReplace(notificationCleanApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, not an empty list, when loading fails, so callers must check for both.
     */
    public List<NotificationCleanApp> loadAll() {
        List<NotificationCleanApp> list = null;

        try {
            list = getNotificationCleanAppDao().loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    public Observable<List<NotificationCleanApp>> observableQueryNotifiedApp() {
        Observable<List<NotificationCleanApp>> ob = null;

        try {
            QueryBuilder<NotificationCleanApp> qb = getNotificationCleanAppDao().queryBuilder();
            // The returned Observable runs the query when subscribed; null is returned only if
            // building it throws.
            ob = qb.rx().list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ob;
    }

    public NotificationCleanApp query(String pkgName) {
        List<NotificationCleanApp> list = null;

        try {
            QueryBuilder<NotificationCleanApp> qb = getNotificationCleanAppDao().queryBuilder();
            qb.where(NotificationCleanAppDao.Properties.PackageName.eq(pkgName));
            list = qb.list();

            // If several rows share the package name, only the first one returned by the query is
            // used.
            if (list == null || list.isEmpty()) {
                return null;
            } else {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void remove(String pkgName) {
        try {
            WhereCondition condition = NotificationCleanAppDao.Properties.PackageName.eq(pkgName);
            QueryBuilder<NotificationCleanApp> qb = getNotificationCleanAppDao().queryBuilder();
            qb.where(condition);
            // Deletes in bulk without detaching cached entities, so objects already loaded in the
            // session can outlive their rows.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
