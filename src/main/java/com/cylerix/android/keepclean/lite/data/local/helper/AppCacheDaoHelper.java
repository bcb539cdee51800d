/*
 * Stores and reads app cache records and a cache version row through the shared greenDAO session
 * that DaoManager hands out. Every method fetches the session on each call, so DaoManager must
 * have been given a Context before the first call. Records are keyed by path: insertAppCache looks
 * up an existing id with checkPathGetId and reuses it, so inserting the same path again overwrites
 * the row instead of adding a second one. Most methods catch exceptions and return a fallback
 * value (false, -1, 0, null or a placeholder version) instead of throwing.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import com.cylerix.android.keepclean.lite.data.local.AppCacheModelDao;
import com.cylerix.android.keepclean.lite.data.model.AppCacheModel;
import com.cylerix.android.keepclean.lite.data.model.AppCacheVersion;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 应用缓存 DB 操作帮助类
 */

public class AppCacheDaoHelper {
    /**
     * The shared singleton; this helper holds no state of its own and sends every call through it.
     */
    private DaoManager daoManager;

    public AppCacheDaoHelper() {
        daoManager = DaoManager.getInstance();
    }

    /**
     * 清除所有缓存
     */
    public void clearAllAppCache() {
        // deleteAll runs inside a transaction, so the table is emptied in a single commit.
        daoManager.getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                daoManager.getDaoSession().deleteAll(AppCacheModel.class);
            }
        });
    }

    /**
     * 删除指定缓存
     */
    public boolean delete(List<AppCacheModel> models) {
        // Null or empty input counts as success and never touches the database.
        if (models == null || models.isEmpty()) return true;

        try {
            // deleteInTx removes the whole batch in one transaction; a false result means the
            // batch failed.
            daoManager.getDaoSession().getAppCacheModelDao().deleteInTx(models);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取应用缓存版本信息
     */
    public AppCacheVersion getAppCacheVersion() {
        try {
            // Only the first version row is used. If the table is empty or the query fails, a new
            // AppCacheVersion built with -1 is returned, and that object is not written to the
            // table.
            List<AppCacheVersion> models = daoManager.getDaoSession().queryBuilder(AppCacheVersion.class).list();
            if (models == null)
                return new AppCacheVersion(-1L);
            else if (models.size() == 0)
                return new AppCacheVersion(-1L);
            else
                return (AppCacheVersion) models.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return new AppCacheVersion(-1L);
        }
    }

    /**
     * 找到已存在path的记录Id
     *
     * @param path 文件路径
     */
    public long checkPathGetId(String path) {
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(AppCacheModel.class);
            queryBuilder.where(AppCacheModelDao.Properties.Path.eq(path));

            List<AppCacheModel> models = queryBuilder.list();
            // -1 stands for both "not found" and "query failed", so callers cannot tell the two
            // apart. If several rows share a path, only the first match's id is returned.
            if (models.size() == 0)
                return -1;
            else {
                return models.get(0).getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 判断Path是否存在数据库中
     *
     * @param path 文件路径
     */
    public boolean checkPath(String path) {
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(AppCacheModel.class);
            queryBuilder.where(AppCacheModelDao.Properties.Path.eq(path));
            List<AppCacheModel> models = queryBuilder.list();
            // Returns false when the path is already stored and true when it is absent; an error
            // also gives true.
            if (models.size() != 0)
                return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 插入应用缓存记录，已存在则覆盖
     */
    public boolean insertAppCache(AppCacheModel model) {
        try {
            // Example: if path "/a" already has id 7, the model is given id 7 and insertOrReplace
            // overwrites row 7; an unknown path goes through a plain insert that creates a new
            // row.
            long id = checkPathGetId(model.getPath());
            if (id == -1) { // 不存在记录
                // insert returns the new row id, and the method compares it with -1 to form the
                // boolean result.
                return daoManager.getDaoSession().getAppCacheModelDao().insert(model) != -1 ? true : false;
            } else {    // 已存在记录
                model.setId(id);

                return daoManager.getDaoSession().getAppCacheModelDao().insertOrReplace(model) != -1 ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 新增应用缓存版本记录
     */
    public boolean insertAppCacheVersion(AppCacheVersion model) {
        try {
            // A plain insert that does not look for an existing version row first;
            // getAppCacheVersion reads back only the first row.
            return daoManager.getDaoSession().getAppCacheVersionDao().insert(model) != -1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询所有缓存
     */
    public List<AppCacheModel> queryAllAppCache() {
        try {
            return daoManager.getDaoSession().queryBuilder(AppCacheModel.class).list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed query gives null, not an empty list.
        return null;
    }

    /**
     * 查询指定包名所有缓存
     */
    public List<AppCacheModel> queryAppCacheByPkg(String pkg) {
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(AppCacheModel.class);
            queryBuilder.where(AppCacheModelDao.Properties.PackageName.eq(pkg));
            return queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询所有数量
     */
    public long queryAppCacheCount() {
        try {
            return daoManager.getDaoSession().queryBuilder(AppCacheModel.class).count();
        } catch (Exception e) {
            e.printStackTrace();
            // An error is reported as a count of zero.
            return 0;
        }
    }

    /**
     * 更新某一行数据
     */
    public void updateAppCacheModel(AppCacheModel model) {
        try {
            // Errors are only printed, so the caller gets no sign that the update failed.
            daoManager.getDaoSession().getAppCacheModelDao().update(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新版本信息
     */
    public void updateAppCacheVersion(AppCacheVersion model) {
        try {
            daoManager.getDaoSession().getAppCacheVersionDao().update(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
