/*
 * Wraps greenDAO queries and writes for whitelist path entries and the stored whitelist version,
 * all through the session that DaoManager.getInstance() hands out. insertWhiteList first asks
 * checkPathGetId whether a row with the same path exists, so a path keeps one row and later
 * inserts reuse that row's id to replace it. Read methods turn a failed or empty query into a
 * sentinel: -1 for an id, or an unsaved WhiteListVersion built with -1. Every write catches its
 * exception, prints the stack trace and reports failure as false or, for the update, not at all.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import com.cylerix.android.keepclean.lite.data.local.WhiteListModelDao;
import com.cylerix.android.keepclean.lite.data.model.WhiteListModel;
import com.cylerix.android.keepclean.lite.data.model.WhiteListVersion;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class WhiteListDaoHelper {

    /**
     * Singleton manager fetched once in the constructor; each method asks it for the DaoSession at
     * call time.
     */
    private DaoManager daoManager;

    public WhiteListDaoHelper() {
        daoManager = DaoManager.getInstance();
    }

    /**
     * Returns the id of the first row whose Path equals path, or -1 when none matches or the query
     * throws; with several matches the first in query order wins.
     */
    public long checkPathGetId(String path) {
        List<WhiteListModel> list = null;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(WhiteListModel.class);
            // The empty array fills the varargs parameter, so Path equality is the only condition.
            queryBuilder.where(
                    WhiteListModelDao.Properties.Path.eq(path), new WhereCondition[0]
            );
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list != null && list.size() != 0) {
            return list.get(0).getId();
        }
        return -1L;
    }


    /**
     * Reads only the first stored version row; an empty table or a failed query yields a new
     * WhiteListVersion(-1L), which is not saved.
     */
    public WhiteListVersion getWhiteListVersion() {
        List<WhiteListVersion> list = null;
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(WhiteListVersion.class);
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new WhiteListVersion(-1L);
        }
        if (list.size() == 0) {
            return new WhiteListVersion(-1L);
        } else {
            return list.get(0);
        }
    }


    /**
     * 添加白名单 数据
     */
    public boolean insertWhiteList(WhiteListModel whiteListModel) {

        boolean res = false;
        // The lookup decides insert versus replace: -1 means no row has this path, so a plain
        // insert runs; otherwise the model takes the existing id and insertOrReplace overwrites
        // that row.
        long id = checkPathGetId(whiteListModel.getPath());
        if (id == -1) {
            try {
                long insertRes = daoManager.getDaoSession().getWhiteListModelDao().insert(whiteListModel);
                // The returned row id is compared with -1 to report success.
                res = insertRes != -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 更新
            whiteListModel.setId(id);
            try {
                long insertRes = daoManager.getDaoSession().getWhiteListModelDao().insertOrReplace(whiteListModel);
                res = insertRes != -1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * 添加白名单 版本号
     */
    public boolean insertWhiteListVersion(WhiteListVersion model) {

        boolean res = false;
        try {
            long insertRes = daoManager.getDaoSession().getWhiteListVersionDao().insert(model);
            res = insertRes != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * 更新白名单 版本号
     */
    public void updateWhiteListVersion(WhiteListVersion model) {

        try {
            // Nothing is returned, so a failed update is only visible in the printed stack trace.
            daoManager.getDaoSession().getWhiteListVersionDao().update(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
