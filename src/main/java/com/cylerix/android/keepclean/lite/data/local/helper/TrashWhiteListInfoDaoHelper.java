/*
 * Keeps a whitelist of trash entries in greenDAO, identified by file path plus package name and
 * grouped by a numeric trash type. The two add methods look up an existing entry by path and
 * package and reuse it, so insertOrReplace updates the same row instead of adding a duplicate.
 * Lookups by type return lists in ascending timestamp order, and the map methods index those lists
 * by path for type 4 and type 1. Access goes through one lazily created instance, and database
 * errors are printed and turned into null, false or no-op results.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.data.local.TrashWhiteListInfoDao;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashWhiteListInfo;
import com.cylerix.android.keepclean.lite.data.model.TrasjChildDetails;
import com.pelrivik.android.base.utils.ObjectUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 垃圾白名单数据
 */
public class TrashWhiteListInfoDaoHelper {

    private DaoManager daoManager;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TrashWhiteListInfoDaoHelper singleton = null;

    private TrashWhiteListInfoDaoHelper() {
        daoManager = DaoManager.getInstance();
    }

    /**
     * 单例获取TrashWhiteListInfoDaoHelper
     */
    public static TrashWhiteListInfoDaoHelper getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (singleton == null) {
            synchronized (TrashWhiteListInfoDaoHelper.class) {
                if (singleton == null) {
                    singleton = new TrashWhiteListInfoDaoHelper();
                }

            }

        }
        return singleton;
    }

    private TrashWhiteListInfoDao getDao() {
        // The DAO comes from the shared DaoManager session on each call.
        return daoManager.getDaoSession().getTrashWhiteListInfoDao();
    }

    public void add(TrashChild child) {

        // Reusing the stored entry keeps its id, so the insert below replaces that row and
        // refreshes its timestamp.
        TrashWhiteListInfo trashWhiteListInfo = query(child.path, child.getPackageName());
        if (trashWhiteListInfo == null) {
            trashWhiteListInfo = new TrashWhiteListInfo();
        }
        trashWhiteListInfo.setName(child.getName());
        trashWhiteListInfo.setPath(child.getPath());
        trashWhiteListInfo.setPackageName(child.getPackageName());
        trashWhiteListInfo.setTrashType(child.getTrashType());
        trashWhiteListInfo.setTimestamp(System.currentTimeMillis());
        // Goes through getInstance, which returns this same object once it has been created.
        getInstance().insert(trashWhiteListInfo);
    }

    /**
     * Unlike the TrashChild overload, this one also stores the cache type.
     */
    public void add(TrasjChildDetails child) {
        TrashWhiteListInfo trashWhiteListInfo = query(child.getPath(), child.getPackageName());
        if (trashWhiteListInfo == null) {
            trashWhiteListInfo = new TrashWhiteListInfo();
        }
        // Prefers the cache type name for display and falls back to the plain name when it is
        // empty.
        trashWhiteListInfo.setName(TextUtils.isEmpty(child.getCacheTypeName()) ? child.getName() : child.getCacheTypeName());
        trashWhiteListInfo.setCacheType(child.getCacheType());
        trashWhiteListInfo.setPath(child.getPath());
        trashWhiteListInfo.setPackageName(child.getPackageName());
        trashWhiteListInfo.setTrashType(child.getTrashType());
        trashWhiteListInfo.setTimestamp(System.currentTimeMillis());
        getInstance().insert(trashWhiteListInfo);
    }

    /**
     * True when at least one row has this package name, whatever its path or type; a failed query
     * gives false.
     */
    public boolean containByPackageName(String packageName) {
        boolean result = false;

        List<TrashWhiteListInfo> infoList = null;
        try {
            QueryBuilder<TrashWhiteListInfo> qb = daoManager.getDaoSession().queryBuilder(TrashWhiteListInfo.class);
            qb.where(TrashWhiteListInfoDao.Properties.PackageName.eq(packageName));
            qb.orderAsc(TrashWhiteListInfoDao.Properties.Timestamp);

            infoList = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (infoList != null && infoList.size() > 0) {
            result = true;
        }

        return result;
    }

    /**
     * Loads every row to count them; a failed load counts as 0.
     */
    public int count() {
        List<TrashWhiteListInfo> trashWhiteListInfoList = queryAll();
        return trashWhiteListInfoList == null ? 0 : trashWhiteListInfoList.size();
    }

    public void delete(TrashWhiteListInfo trashWhiteListInfo) {
        try {
            getDao().delete(trashWhiteListInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取安装包的路径
     */
    public Map<String, TrashWhiteListInfo> getApkInfoMap() {
        // Keyed by path; when two rows share a path, the newer one, which comes later in ascending
        // timestamp order, overwrites the older in the map.
        List<TrashWhiteListInfo> trashWhiteListInfoList = query(4);
        Map<String, TrashWhiteListInfo> map = new HashMap<>();
        if (ObjectUtils.isNotEmpty(trashWhiteListInfoList)) {
            for (TrashWhiteListInfo element : trashWhiteListInfoList) {
                map.put(element.getPath(), element);
            }
        }
        return map;
    }

    /**
     * 获取缓存垃圾路径
     */
    public Map<String, TrashWhiteListInfo> getCacheInfoMap() {
        return getCacheInfoMap(null);
    }

    /**
     * 获取缓存垃圾路径
     *
     * @param packageName 包名
     * @return 缓存信息图
     */
    public Map<String, TrashWhiteListInfo> getCacheInfoMap(String packageName) {
        List<TrashWhiteListInfo> trashWhiteListInfoList = null;
        // A null or empty package name selects every type 1 entry; otherwise only that package's
        // entries are selected.
        if (TextUtils.isEmpty(packageName)) {
            trashWhiteListInfoList = query(1);
        } else {
            trashWhiteListInfoList = query(1, packageName);
        }

        Map<String, TrashWhiteListInfo> map = new HashMap<>();
        if (ObjectUtils.isNotEmpty(trashWhiteListInfoList)) {
            for (TrashWhiteListInfo element : trashWhiteListInfoList) {
                map.put(element.getPath(), element);
            }
        }
        return map;
    }

    public void insert(TrashWhiteListInfo trashWhiteListInfo) {
        try {
            // insertOrReplace updates the row with the same key, or adds a new row when the key is
            // absent.
            getDao().insertOrReplace(trashWhiteListInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filters on both type and package with eq, ordered oldest first; returns null when the query
     * throws.
     */
    public List<TrashWhiteListInfo> query(int trashType, String packageName) {
        List<TrashWhiteListInfo> trashWhiteListInfoList = null;
        try {
            QueryBuilder<TrashWhiteListInfo> qb = daoManager.getDaoSession().queryBuilder(TrashWhiteListInfo.class);
            qb.where(TrashWhiteListInfoDao.Properties.TrashType.eq(trashType), TrashWhiteListInfoDao.Properties.PackageName.eq(packageName));
            qb.orderAsc(TrashWhiteListInfoDao.Properties.Timestamp);

            trashWhiteListInfoList = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return trashWhiteListInfoList;
    }

    /**
     * All rows, oldest timestamp first; null on failure.
     */
    public List<TrashWhiteListInfo> queryAll() {
        List<TrashWhiteListInfo> trashWhiteListInfoList = null;
        try {
            QueryBuilder<TrashWhiteListInfo> qb = daoManager.getDaoSession().queryBuilder(TrashWhiteListInfo.class);
            qb.orderAsc(TrashWhiteListInfoDao.Properties.Timestamp);

            trashWhiteListInfoList = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return trashWhiteListInfoList;
    }


    public void remove(String filePath, String packageName) {
        try {
            Property property = TrashWhiteListInfoDao.Properties.Path;
            WhereCondition condition = null;
            // A null argument becomes IS NULL because an SQL equality test against NULL matches no
            // row; query(String, String) uses the same mapping, so both select the same rows.
            if (filePath == null) {
                condition = property.isNull();
            } else {
                condition = property.eq(filePath);
            }

            property = TrashWhiteListInfoDao.Properties.PackageName;
            WhereCondition condition2 = null;
            if (packageName == null) {
                condition2 = property.isNull();
            } else {
                condition2 = property.eq(packageName);
            }

            QueryBuilder<TrashWhiteListInfo> qb = getDao().queryBuilder();
            qb.where(condition, condition2);
            // Bulk delete that leaves already loaded entities attached to the session.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * query list by trash type
     *
     * @param trashType
     */
    public List<TrashWhiteListInfo> query(int trashType) {
        // Same as query(int, String) without the package filter; the map methods use it with type
        // 1 and type 4.
        List<TrashWhiteListInfo> trashWhiteListInfoList = null;
        try {
            QueryBuilder<TrashWhiteListInfo> qb = daoManager.getDaoSession().queryBuilder(TrashWhiteListInfo.class);
            qb.where(TrashWhiteListInfoDao.Properties.TrashType.eq(trashType));
            qb.orderAsc(TrashWhiteListInfoDao.Properties.Timestamp);

            trashWhiteListInfoList = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return trashWhiteListInfoList;

    }

    /**
     * Deletes by primary key; an unknown id deletes nothing.
     */
    public void remove(long id) {
        try {
            QueryBuilder<TrashWhiteListInfo> qb = getDao().queryBuilder();
            qb.where(TrashWhiteListInfoDao.Properties.Id.eq(id));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first row matching path and package, with nulls matched as IS NULL, or null when
     * none match or the query fails.
     */
    public TrashWhiteListInfo query(String filePath, String packageName) {
        List<TrashWhiteListInfo> trashWhiteListInfoList = null;

        try {
            WhereCondition condition = null;
            AbstractDao<TrashWhiteListInfo, Long> dao = getDao();
            Property property = TrashWhiteListInfoDao.Properties.Path;
            if (filePath == null) {
                condition = property.isNull();
            } else {
                condition = property.eq(filePath);
            }

            WhereCondition condition2 = null;

            property = TrashWhiteListInfoDao.Properties.PackageName;
            if (packageName == null) {
                condition2 = property.isNull();
            } else {
                condition2 = property.eq(packageName);
            }

            QueryBuilder<TrashWhiteListInfo> qb = dao.queryBuilder();
            qb.where(condition, condition2);

            trashWhiteListInfoList = qb.list();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return trashWhiteListInfoList == null || trashWhiteListInfoList.isEmpty() ? null : trashWhiteListInfoList.get(0);
    }

}
