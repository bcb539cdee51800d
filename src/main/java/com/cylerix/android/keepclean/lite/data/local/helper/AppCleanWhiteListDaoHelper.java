/*
 * Keeps a whitelist of package names and its version row in the greenDAO session from DaoManager.
 * The package name acts as the key: insertWhiteList asks checkPathGetId for an existing id and
 * reuses it, so the same package is overwritten instead of added twice. Reads come in two forms,
 * full model rows from getWhiteList and bare package names from queryAllWhiteList, and each method
 * turns a failure into its own fallback value.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import com.cylerix.android.keepclean.lite.data.local.AppWhiteListModelDao;
import com.cylerix.android.keepclean.lite.data.model.AppWhiteListModel;
import com.cylerix.android.keepclean.lite.data.model.AppWhiteListVersion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 应用白名单 DB 操作帮助类
 *
 */
public class AppCleanWhiteListDaoHelper {
    private DaoManager daoManager;

    public AppCleanWhiteListDaoHelper() {
        daoManager = DaoManager.getInstance();
    }

    /**
     * 查找包名对应的记录Id
     *
     * @param pkgName 包名
     */
    public long checkPathGetId(String pkgName) {
        // The lookup is by package name. -1 means no match or a query error, and only the first
        // match's id is returned.
        try {
            QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(AppWhiteListModel.class);
            queryBuilder.where(AppWhiteListModelDao.Properties.Pkg_name.eq(pkgName));
            List<AppWhiteListModel> models = queryBuilder.list();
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
     * 获取白名单 DB
     */
    public List<AppWhiteListModel> getWhiteList() {
        try {
            return daoManager.getDaoSession().queryBuilder(AppWhiteListModel.class).list();
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null on failure, unlike queryAllWhiteList, which returns a list.
            return null;
        }
    }

    /**
     * 获取白名单版本信息
     */
    public AppWhiteListVersion getWhiteListVersion() {
        try {
            // Returns the first stored version row, or an unsaved placeholder with -1 when the
            // table is empty or the query fails.
            List<AppWhiteListVersion> models = daoManager.getDaoSession().queryBuilder(AppWhiteListVersion.class).list();
            if (models == null)
                return new AppWhiteListVersion(-1L);
            else if (models.size() == 0)
                return new AppWhiteListVersion(-1L);
            else
                return (AppWhiteListVersion) models.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return new AppWhiteListVersion(-1L);
        }
    }

    /**
     * 新增白名单
     */
    public boolean insertWhiteList(AppWhiteListModel model) {
        try {
            // Example: inserting "com.x" when it already has id 3 sets id 3 and replaces that row;
            // a new package goes through a plain insert.
            long id = checkPathGetId(model.getPkg_name());
            if (id == -1) { // 不存在记录
                return daoManager.getDaoSession().getAppWhiteListModelDao().insert(model) != -1 ? true : false;
            } else {    // 已存在记录
                model.setId(id);
                return daoManager.getDaoSession().getAppWhiteListModelDao().insertOrReplace(model) != -1 ? true : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 新增白名单版本记录
     */
    public boolean insertWhiteListVersion(AppWhiteListVersion model) {
        try {
            return daoManager.getDaoSession().getAppWhiteListVersionDao().insert(model) != -1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询所有数据
     */
    public List<String> queryAllWhiteList() {
        // The list is created before the query, so the method returns a list even when the query
        // fails. An exception thrown during the loop leaves only the names gathered so far.
        List<String> pkgList = new ArrayList<>();
        try {
            List<AppWhiteListModel> list = daoManager.getDaoSession().queryBuilder(AppWhiteListModel.class).list();
            for (AppWhiteListModel model : list) {
                pkgList.add(model.getPkg_name());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgList;
    }

    /**
     * 查询所有count
     */
    public long queryWhiteListCount() {
        // There is no try/catch here, so a database error reaches the caller instead of becoming a
        // fallback count.
        QueryBuilder queryBuilder = daoManager.getDaoSession().queryBuilder(AppWhiteListModel.class);
        return queryBuilder.count();
    }

    /**
     * 更新版本信息
     */
    public void updateWhiteListVersion(AppWhiteListVersion model) {
        try {
            // Failures are only printed and never reported to the caller.
            daoManager.getDaoSession().getAppWhiteListVersionDao().update(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
