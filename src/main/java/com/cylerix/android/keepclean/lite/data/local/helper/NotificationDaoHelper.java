/*
 * Stores and reads notification records, each split by its IsOld flag into new (false) and old
 * (true) entries. The distinct methods first run raw SQL to get package names in time order. They
 * then call queryNoteByPkg once per package to fetch one representative record, so the result
 * holds one entry per package. Deleting single or listed records also removes each record's icon
 * file from disk before the rows go. setUpMsgIsOld flips every record to old through an Rx
 * subscription, and most methods swallow exceptions and return empty, null, false or zero.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.data.local.NotificationInfoDao;
import com.cylerix.android.keepclean.lite.data.model.NotificationInfo;
import com.pelrivik.android.base.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class NotificationDaoHelper {
    private DaoManager daoManager;
    /**
     * Lists each package with old entries (IsOld = 1) once, ordered by the Time column descending.
     */
    private static final String SQL_DISTINCT = "SELECT DISTINCT " + NotificationInfoDao.Properties.PackageName.columnName + " FROM NOTIFICATION_INFO WHERE " + NotificationInfoDao.Properties.IsOld.columnName + " = 1 ORDER BY " + NotificationInfoDao.Properties.Time.columnName + " DESC";
    /**
     * Lists each package with new entries once, ranked by its latest Time; for example package A
     * with times 5 and 9 and package B with time 7 give A then B.
     */
    private static final String SQL_DISTINCT_NEWS = "SELECT " + NotificationInfoDao.Properties.PackageName.columnName + " FROM NOTIFICATION_INFO WHERE " + NotificationInfoDao.Properties.IsOld.columnName + " = 0 GROUP BY " + NotificationInfoDao.Properties.PackageName.columnName + " ORDER BY MAX(" + NotificationInfoDao.Properties.Time.columnName + ") DESC";



    public NotificationDaoHelper() {
        daoManager = DaoManager.getInstance();
    }


    /**
     * Returns the first row matching both package and flag, or null when none match or the query
     * throws.
     */
    private NotificationInfo queryNoteByPkg(String pkgName, boolean isOld){
        List<NotificationInfo> list = null;
        try {
            QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            q.where(NotificationInfoDao.Properties.PackageName.eq(pkgName), NotificationInfoDao.Properties.IsOld.eq(isOld));
            list = q.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Writes the changed entity back by its key; setUpMsgIsOld calls this once per row.
     */
    private void updateNotificationInfo(NotificationInfo info){
        try {
            daoManager.getDaoSession().getNotificationInfoDao().update(info);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Deletes every row inside a session transaction; unlike delete, the icon files on disk are
     * left in place.
     */
    public void clearAllNote() {
        try {
            daoManager.getDaoSession().runInTx(() -> {
                try {
                    daoManager.getDaoSession().deleteAll(NotificationInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty input counts as success. Icon files are removed before the rows, so a failing
     * row delete returns false after the files are already gone; the result of each File.delete is
     * ignored.
     */
    public boolean delete(List<NotificationInfo> list){
        if(null == list || list.isEmpty()){
            return true;
        }

        for (NotificationInfo info:list) {
            if(!TextUtils.isEmpty(info.getIcon())){
                File f = new File(info.getIcon());
                try {
                    f.delete();
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }

        try {
            daoManager.getDaoSession().getNotificationInfoDao().deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true only when a row with this id was found and its delete call did not throw; a
     * missing id gives false.
     */
    public boolean deleteOneById(Long id){
        boolean result = false;
        List<NotificationInfo> list = null;
        try {
            QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            q.where(NotificationInfoDao.Properties.Id.eq(id));
            list = q.list();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != list && list.size() > 0) {
            NotificationInfo info =  list.get(0);
            if(!TextUtils.isEmpty(info.getIcon())){
                File f = new File(info.getIcon());
                try {
                    f.delete();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            try {
                daoManager.getDaoSession().delete(info);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Collects old-entry package names first, closing the cursor in finally, then adds one old
     * record per package. An entry is null if its lookup fails, and a failed raw query yields an
     * empty list.
     */
    public List<NotificationInfo> distinctList(){
        ArrayList<String> pkgList = new ArrayList<>();
        ArrayList<NotificationInfo> infoList = new ArrayList<>();

        try {
            Database db = daoManager.getDaoSession().getDatabase();
            // Column 0 is the only selected column, the package name.
            Cursor c = db.rawQuery(SQL_DISTINCT, null);
            try {
                if (c.moveToFirst()) {
                    do {
                        pkgList.add(c.getString(0));
                        L.logDebug("note distinct >>> " + c.getString(0));
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationInfo info;
        for (String pkg: pkgList) {
            info = queryNoteByPkg(pkg, true);
            infoList.add(info);
        }

        return infoList;
    }

    /**
     * Same two steps as distinctList but for new entries, so the list follows the latest-time
     * order of SQL_DISTINCT_NEWS.
     */
    public List<NotificationInfo> distinctNews(){
        ArrayList<String> pkgList = new ArrayList<>();
        ArrayList<NotificationInfo> infoList = new ArrayList<>();

        try {
            Database db = daoManager.getDaoSession().getDatabase();
            Cursor c = db.rawQuery(SQL_DISTINCT_NEWS, null);
            try {
                if (c.moveToFirst()) {
                    do {
                        pkgList.add(c.getString(0));
                        L.logDebug("note distinct >>> " + c.getString(0));


                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationInfo info;
        for (String pkg: pkgList) {
            info = queryNoteByPkg(pkg, false);
            infoList.add(info);
        }

        L.logDebug("note distinct infos.size >>> " + infoList.size());
        return infoList;
    }

    /**
     * Returns only the ranked package names, without per-package lookups; a failure keeps whatever
     * names were collected so far, possibly none.
     */
    public List<String> distinctNewsPkg(){
        ArrayList<String> pkgList = new ArrayList<>();
        Cursor c = null;
        try {
            Database db = daoManager.getDaoSession().getDatabase();
            c = db.rawQuery(SQL_DISTINCT_NEWS, null);
            if (c.moveToFirst()) {
                do {
                    pkgList.add(c.getString(0));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (c != null) {
                c.close();
            }
        }

        return pkgList;
    }

    /**
     * Any stored record counts, old or new; a failing count is treated as no records.
     */
    public boolean hasMsg(){
        long total = 0;
        try {
            total = daoManager.getDaoSession().queryBuilder(NotificationInfo.class).count();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return total > 0;
    }
    /**
     * True when at least one record still has IsOld false; errors count as no unread records.
     */
    public boolean hasNewMsg(){
        long unRead;
        try {
            QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            q.where(NotificationInfoDao.Properties.IsOld.eq(Boolean.valueOf(false)));
            unRead = q.count();
        } catch (Exception e){
            e.printStackTrace();
            unRead = 0;
        }
        return unRead > 0;
    }


    /**
     * No try block here, so insert errors propagate to the caller; the -1 check follows the SQLite
     * convention for a failed insert.
     */
    public boolean insertLocalApp(NotificationInfo info) {


        long rowId = daoManager.getDaoSession().getNotificationInfoDao().insert(info);
        return rowId != -1;
    }


    public long queryAllCount() {
        long result = 0;
        try {
            result = daoManager.getDaoSession().queryBuilder(NotificationInfo.class).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<NotificationInfo> queryAllNote() {
        List<NotificationInfo> list = null;
        try {
            QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            // Sorted by Id descending; returns null instead of a list when the query throws.
            q.orderDesc(NotificationInfoDao.Properties.Id);
            list = q.list();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike hasNewMsg, exceptions from the count are not caught here.
     */
    public long queryNewCount() {
        QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
        q.where(NotificationInfoDao.Properties.IsOld.eq(Boolean.valueOf(false)));
        return q.count();
    }

    /**
     * limit(1) with Id descending picks the record with the largest Id for the given flag, or
     * null.
     */
    public NotificationInfo queryNewInfo(boolean isOld) {
        List<NotificationInfo> list = null;

        try {
            QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            q.where(NotificationInfoDao.Properties.IsOld.eq(Boolean.valueOf(isOld)));
            q.orderDesc(NotificationInfoDao.Properties.Id);
            q.limit(1);
            list = q.list();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public long queryNoteCountByPkg(String pkgName) {
        try {
            QueryBuilder<NotificationInfo> qb = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            // Counts old and new records alike; the overload below filters by flag.
            qb.where(NotificationInfoDao.Properties.PackageName.eq(pkgName));
            return qb.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public List<NotificationInfo> queryNotesByPkg(String pkgName, boolean isOld) {
        List<NotificationInfo> list = null;

        try {
            QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            q.where(NotificationInfoDao.Properties.PackageName.eq(pkgName), NotificationInfoDao.Properties.IsOld.eq(isOld));
            // Oldest first by Time; null on failure.
            q.orderAsc(NotificationInfoDao.Properties.Time);
            list = q.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    public void setUpMsgIsOld(){
        try {
            QueryBuilder<NotificationInfo> q = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            // The rows arrive through the subscription, so this method may return before any row
            // is marked. Each row is updated on its own, without a transaction, and errors are
            // only logged.
            q.rx().list().subscribe(rxListInfos -> {
                    for (NotificationInfo notificationInfo : rxListInfos) {
                        notificationInfo.setIsOld(true);
                        updateNotificationInfo(notificationInfo);
                    }
            }, throwable -> {
                L.logDebug("setUpMsgIsOld error >>> " + throwable.toString());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long queryNoteCountByPkg(String pkgName, boolean isOld) {
        try {
            QueryBuilder<NotificationInfo> qb = daoManager.getDaoSession().queryBuilder(NotificationInfo.class);
            // Counts records with one flag value only; returns 0 when the count throws.
            qb.where(NotificationInfoDao.Properties.PackageName.eq(pkgName), NotificationInfoDao.Properties.IsOld.eq(isOld));
            return qb.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


}
