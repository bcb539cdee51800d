/*
 * Reads and writes language-keyed string entries through the shared greenDAO session from
 * DaoManager. Lookups filter by language, optionally together with a key. Each method swallows
 * database errors and returns a fallback: false for the insert, null for the list query, the
 * string "unknow" for a single value and 0 for the count.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import com.cylerix.android.keepclean.lite.data.local.MulteLanguageConfigDao;
import com.cylerix.android.keepclean.lite.data.model.MulteLanguageConfig;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 多语言
 */

public class MulteLanguageDaoHelper {
    private DaoManager daoManager;

    public MulteLanguageDaoHelper() {
        daoManager = DaoManager.getInstance();
    }

    /**
     * 新增
     */
    public boolean insertMulteLanguage(MulteLanguageConfig model)
    {
        try {
           // A plain insert that does not check for an existing language and key first.
           return daoManager.getDaoSession().getMulteLanguageConfigDao().insert(model) != -1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public List<MulteLanguageConfig> queryByLanguage(String language)
    {
        // Stays null if the query throws.
        List<MulteLanguageConfig> list = null;
        try {
            QueryBuilder wrapper = daoManager.getDaoSession().queryBuilder(MulteLanguageConfig.class);
            wrapper.where(MulteLanguageConfigDao.Properties.Language.eq(language));
            list = wrapper.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询
     * @param language 语言
     * @param key 键
     */
    public String queryByMulteLanguageKey(String language, String key){
        // Returned unchanged when no row matches or the query fails.
        String value = "unknow";
        try {
            QueryBuilder wrapper = daoManager.getDaoSession().queryBuilder(MulteLanguageConfig.class);
            // greenDAO joins both conditions with AND; when several rows match, the first row's
            // value is returned.
            wrapper.where(MulteLanguageConfigDao.Properties.Language.eq(language),MulteLanguageConfigDao.Properties.Key.eq(key));
            List<MulteLanguageConfig> list = wrapper.list();
            if(list.size()>0){
                value = list.get(0).getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 查询所有count
     */
    public long queryMulteLanguageCount(){
        // Zero also stands for a failed count.
        long count = 0;
        try {
            count = daoManager.getDaoSession().queryBuilder(MulteLanguageConfig.class).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
