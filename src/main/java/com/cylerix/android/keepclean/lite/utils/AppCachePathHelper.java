/*
 * Works out which cache directories a cleaner can offer for an app package, merging two sources.
 * The first is a bundled SQLite path database, copied from assets into the app's database
 * directory. The second is a typed path table with per-language type names, kept through the DAO
 * helpers. One lazily built instance copies the bundled database when it is constructed and then
 * answers lookups. refreshConfigIfExpired starts a refresh only when 24 hours have passed since
 * the last recorded success: fetchLanguageConfig stores type names, then updateAppCacheConfig
 * compares config versions with the server and saves new rows through saveAppCacheConfig.
 * getAppCacheList joins both sources, localizes type names and rebases relative paths onto the
 * storage root.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cylerix.android.keepclean.lite.data.DataManager;
import com.cylerix.android.keepclean.lite.data.local.helper.AppCacheDaoHelper;
import com.cylerix.android.keepclean.lite.data.local.helper.MulteLanguageDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.AppCacheModel;
import com.cylerix.android.keepclean.lite.data.model.AppCacheTrashConfigModel;
import com.cylerix.android.keepclean.lite.data.model.AppCacheVersion;
import com.cylerix.android.keepclean.lite.data.model.MulteLanguageConfig;
import com.cylerix.android.language.LocalManageUtil;
import com.cylerix.android.keepclean.lite.constants.Constants;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.net.model.ResponseModel;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppCachePathHelper {

    /**
     * Package names mapped to empty strings, so only the keys carry data; the static block below
     * fills the map once, when the class loads.
     */
    private static final Map<String, String> packageWhitelist = new HashMap<>();

    static {
        packageWhitelist.put("com.whatsapp", "");
        packageWhitelist.put("com.twitter.android", "");
        packageWhitelist.put("com.spotify.music", "");
        packageWhitelist.put("com.snapchat.android", "");
        packageWhitelist.put("com.picsart.studio", "");
        packageWhitelist.put("com.lenovo.anyshare.gps", "");
        packageWhitelist.put("com.kiloo.subwaysurf", "");
        packageWhitelist.put("com.instagram.android", "");
        packageWhitelist.put("com.google.android.videos", "");
        packageWhitelist.put("com.google.android.play.games", "");
        packageWhitelist.put("com.google.android.music", "");
        packageWhitelist.put("com.google.android.apps.translate", "");
        packageWhitelist.put("com.google.android.apps.tachyon", "");
        packageWhitelist.put("com.google.android.apps.photos", "");
        packageWhitelist.put("com.google.android.apps.docs", "");
        packageWhitelist.put("com.facebook.orca", "");
        packageWhitelist.put("com.facebook.mlite", "");
        packageWhitelist.put("com.facebook.lite", "");
        packageWhitelist.put("com.facebook.katana", "");
        packageWhitelist.put("com.android.settings", "");
        packageWhitelist.put("com.android.mms", "");
        packageWhitelist.put("io.faceapp", "");
        packageWhitelist.put("com.ubercab", "");
        packageWhitelist.put("com.snaptube.premium", "");
        packageWhitelist.put("com.sec.android.gallery3d", "");
        packageWhitelist.put("com.sec.android.app.voicenote", "");
        packageWhitelist.put("com.sec.android.app.shealth", "");
        packageWhitelist.put("com.sec.android.app.sbrowser", "");
        packageWhitelist.put("com.sec.android.app.popupcalculator", "");
        packageWhitelist.put("com.samsung.android.voc", "");
        packageWhitelist.put("com.vkontakte.android", "");
    }


    /**
     * The JVM initializes LazyHolder only on the first call, so the constructor and its asset copy
     * run once, on whichever thread calls first.
     */
    public static AppCachePathHelper getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final AppCachePathHelper instance = new AppCachePathHelper();
    }

    /**
     * Memo of bundled-database results per package. Only non-empty lists are stored, so a package
     * with no paths queries the database again on every call.
     */
    private Map<String, List<String>> pathCache = new HashMap<>();
    private LieBaoAppCachePathDbHelper dbHelper;

    AppCacheDaoHelper appCacheDao;
    MulteLanguageDaoHelper languageDao;

    private AppCachePathHelper() {
        // The copy runs before dbHelper is created, so the helper is only built once the asset
        // copy step has finished or failed.
        copyBundledDatabase();
        dbHelper = new LieBaoAppCachePathDbHelper(BaseApp.getInstance().getContext());
        appCacheDao = new AppCacheDaoHelper();
        languageDao = new MulteLanguageDaoHelper();
    }

    private void copyBundledDatabase() {
        // Version of the bundled asset. A stored value lower than this triggers a copy over any
        // existing file: stored 0 on a first install, or 7 after an upgrade, copies; stored 8
        // skips.
        int appCacheDbVersion = 8;
        int version = SPHelper.getInstance().getInt("app_cache_db_version", 0);
        if (version >= appCacheDbVersion) {
            // 已复制过最新版本数据库，无需重复复制
            return;
        }

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = BaseApp.getInstance().getContext().getAssets().open("apppathes.db");
            // FileOutputStream truncates an existing file at the database path, so an older copy
            // is fully replaced rather than appended to.
            fos = new FileOutputStream(BaseApp.getInstance().getContext().getDatabasePath("apppathes.db"));
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            // The version is recorded only after the whole stream has been written. An exception
            // earlier leaves the stored value lower, so the next construction retries the copy.
            SPHelper.getInstance().putInt("app_cache_db_version", appCacheDbVersion);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null or empty name. Otherwise it answers from the memo, or from the
     * bundled database, whose null or empty result is returned but not memoized.
     */
    public List<String> getCachePathsByPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        List<String> cachePaths = pathCache.get(packageName);
        if (cachePaths == null) {
            cachePaths = dbHelper.queryAppCachePaths(packageName);
            if (cachePaths != null && !cachePaths.isEmpty()) {
                pathCache.put(packageName, cachePaths);
            }
        }
        return cachePaths;
    }

    /**
     * 从服务端获取缓存类型多语言配置，完成后更新缓存目录配置
     */
    public void fetchLanguageConfig() {
        // The success and error handlers both end in updateAppCacheConfig, so the path config
        // refresh follows the language step whether or not the server call succeeds.
        DataManager.getInstance().fetchCacheMap()
                .map(new Function<ResponseModel<ArrayMap<String, ArrayMap<String, String>>>, Boolean>() {

                    @Override
                    public Boolean apply(ResponseModel<ArrayMap<String, ArrayMap<String, String>>> response) throws Exception {
                        ArrayMap<String, ArrayMap<String, String>> data = response.data;
                        // Assets are used only when both sides are empty. If the server returns an
                        // empty map while the table already has rows, the empty map is saved and
                        // nothing changes.
                        if (data.size() == 0 && languageDao.queryMulteLanguageCount() == 0) {
                            //如果服务器返回数据为空 且 本地数据库为空 ，加载本地数据
                            data = loadLocalLanguageConfig();
                        }
                        // saveLanguageConfig inserts only missing language/key pairs, so running
                        // it again leaves existing names as they are.
                        saveLanguageConfig(data);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        L.logDebug("AppCachePathHelper  getMulteLanguageConfig  result :" + aBoolean);
                        // No observeOn is applied, so this runs on the thread that delivered the
                        // result.
                        updateAppCacheConfig();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // 保存数据库为空，加载本地数据
                        if (languageDao.queryMulteLanguageCount() == 0) {
                            // Fallback for a failed fetch: the bundled names are loaded only when
                            // the table has no rows at all.
                            saveLanguageConfig(loadLocalLanguageConfig());
                        }
                        //加载服务器资源失败后，也更新app 缓存信息
                        updateAppCacheConfig();
                        L.logDebug("AppCachePathHelper  getMulteLanguageConfig  err:" + throwable.getMessage());
                    }
                });
    }


    private void updateAppCacheConfig() {
        // The language and the version row are read on the calling thread, before the Observable
        // runs, and captured by the callbacks below.
        String selectedLanguage = LocalManageUtil.getSelectedLanguageModel().getSelectLanguage();
        L.logDebug("AppCachePathHelper  getSelectLanguage ： " + selectedLanguage);

        AppCacheVersion appCacheVersion = appCacheDao.getAppCacheVersion();
        Observable
                .create(new ObservableOnSubscribe<AppCacheTrashConfigModel>() {
                    @Override
                    public void subscribe(ObservableEmitter<AppCacheTrashConfigModel> emitter) throws Exception {
                        long loacl_version = appCacheVersion.getVersion();
                        AppCacheTrashConfigModel configModel = null;
                        // A version of -1 marks a table with no config yet. In that case the
                        // bundled JSON config supplies both the rows and the version that is sent
                        // to the server; otherwise an empty model carries only the local version.
                        if (loacl_version == -1) {
                            //本地sqlite 无数据 加载本地json文件
                            configModel = loadLocalAppCacheConfig();
                            // Keeping -1 here lets the server callback know the bundled rows still
                            // need importing when the server answers that this version is already
                            // the latest.
                            configModel.loacl_version = loacl_version;
                        } else {
                            configModel = new AppCacheTrashConfigModel();
                            configModel.version = loacl_version;
                        }
                        emitter.onNext(configModel);
                        emitter.onComplete();
                    }
                })
                .map(new Function<AppCacheTrashConfigModel, Boolean>() {
                    @Override
                    public Boolean apply(final AppCacheTrashConfigModel result) throws Exception {
                        // The inner request is subscribed from inside the outer map, and the map
                        // returns true at once. Its outcome only reaches the logs and the
                        // timestamp below; the outer subscriber ignores its value.
                        DataManager.getInstance().fetchAppCacheTrashConfig(result.version)
                                .map(new Function<ResponseModel<AppCacheTrashConfigModel>, Boolean>() {
                                    @Override
                                    public Boolean apply(ResponseModel<AppCacheTrashConfigModel> appCacheTrashConfigModelResponseModel) throws Exception {
                                        AppCacheTrashConfigModel respModel = appCacheTrashConfigModelResponseModel.data;
                                        // Three cases. Latest with local -1: the bundled config is
                                        // saved, e.g. asset version 5 gives a new version row of
                                        // 5. Latest with a local row: nothing is written. Not
                                        // latest: the server model is saved and its version
                                        // replaces the local one.
                                        if (respModel.is_latest) {
                                            if (result.loacl_version == -1) {
                                                L.logDebug("AppCachePathHelper  已是最新版本 直接导入本地json文件");
                                                saveAppCacheConfig(result, appCacheVersion, selectedLanguage);
                                            }
                                            return false;
                                        } else {
                                            L.logDebug("AppCachePathHelper  服务端有更新版本 更新本地数据库 version " + respModel.version);
                                            saveAppCacheConfig(respModel, appCacheVersion, selectedLanguage);
                                            return true;
                                        }
                                    }
                                })
                                .subscribe(new Consumer<Boolean>() {
                                               @Override
                                               public void accept(Boolean aBoolean) {
                                                   String logContent;
                                                   if (aBoolean) {
                                                       logContent = "AppCachePathHelper  getAppCacheConfig 有新版本更新成功";
                                                   } else {
                                                       logContent = "AppCachePathHelper getAppCacheConfig 已是最新版本";
                                                   }
                                                   L.logDebug(logContent);
                                                   // Stamped for both outcomes but not on error, so
                                                   // after a failure refreshConfigIfExpired fetches
                                                   // again on its next call.
                                                   SPHelper.getInstance().putLong("last_update_app_cache_path_config_time", System.currentTimeMillis());
                                               }
                                           },
                                        new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                L.logDebug("AppCachePathHelper  getAppCacheConfig  err:" + throwable.getMessage());
                                            }
                                        });
                        return true;
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                    }
                });
    }

    /**
     * 保存缓存目录配置，到数据库
     */
    private void saveAppCacheConfig(AppCacheTrashConfigModel config, AppCacheVersion appcachevesion, String language) {
        // Flattens package → cache type → paths into one row per path. For example, one package
        // with a type holding ["/a", "/b"] inserts two rows. Earlier rows are not cleared first.
        for (Map.Entry<String, ArrayMap<String, List<String>>> entry : config.library.entrySet()) {
            String pkgname = entry.getKey();
            L.logDebug("AppCachePathHelper  pkg  >> " + pkgname);
            ArrayMap<String, List<String>> pathlist_byType = entry.getValue();
            for (Map.Entry<String, List<String>> item : pathlist_byType.entrySet()) {
                String cacheType = item.getKey();
                List<String> pathes = item.getValue();
                for (String path : pathes) {
                    AppCacheModel cahcePath = new AppCacheModel();
                    cahcePath.setPackageName(pkgname);
                    cahcePath.setCacheType(cacheType);
                    cahcePath.setPath(path);
                    L.logDebug("AppCachePathHelper  getAppCachePath  >> " + cahcePath.toCacheString());
                    appCacheDao.insertAppCache(cahcePath);
                }
            }
        }
        // The same AppCacheVersion object is updated in place. It is inserted when the table had
        // no version (-1) and updated otherwise.
        long local_version = appcachevesion.getVersion();
        if (local_version == -1) {
            appcachevesion.setVersion(config.version);
            appCacheDao.insertAppCacheVersion(appcachevesion);
        } else {
            appcachevesion.setVersion(config.version);
            appCacheDao.updateAppCacheVersion(appcachevesion);
        }
    }

    /**
     * Typed rows from the DAO come first. Bundled-database paths are then appended under the type
     * key "Unknown_Cache". existedPaths is used only as a key set to skip bundled paths that a
     * typed row already covers.
     */
    public List<AppCacheModel> getAppCacheList(String packageName) {
        String devicePath = Constants.SDCARD_PATH;
        String language = LocalManageUtil.getSelectedLanguageModel().getSelectLanguage();
        List<AppCacheModel> appCacheList = appCacheDao.queryAppCacheByPkg(packageName);
        if (appCacheList == null) {
            appCacheList = new ArrayList<AppCacheModel>();
        }
        Map<String, Object> existedPaths = new HashMap<>();
        for (int i = 0; i < appCacheList.size(); i++) {
            AppCacheModel appCache = appCacheList.get(i);
            // Looks up the display name by selected language and type key. saveLanguageConfig
            // treats the value "unknow" as the not-found result, so that text can end up as the
            // name.
            String cacheName = languageDao.queryByMulteLanguageKey(language, appCache.getCacheType());
            appCache.setCacheTypeName(cacheName);
            L.logDebug("AppCachePathHelper >> " + appCache.toCacheString());
            // A stored path that does not exist as given is treated as relative to the storage
            // root. If the root is "/storage/emulated/0", then "/Android/data/x/cache" becomes
            // "/storage/emulated/0/Android/data/x/cache". The list gets a copy with that path: the
            // row itself is the session's cached one, which the next query hands back again.
            File targetFile = new File(appCache.getPath());
            if (!targetFile.exists()) {
                appCache = new AppCacheModel(appCache.getId(), appCache.getPackageName(), appCache.getCacheType(), appCache.getCacheTypeName(), devicePath + appCache.getPath());
                appCacheList.set(i, appCache);
            }
            // Duplicate paths among typed rows are logged but stay in the list; only the bundled
            // paths below are filtered out by this set.
            if (!existedPaths.containsKey(appCache.getPath())) {
                existedPaths.put(appCache.getPath(), null);
            } else {
                L.logDebug("重复路径 appCache.getPath() >> " + appCache.getPath());
            }
        }

        // The result of this call is iterated directly.
        List<String> cachePaths = getCachePathsByPackage(packageName);
        for (String cachePath : cachePaths) {
            // A bundled path is added only when checkPath returns true for it.
            boolean has = appCacheDao.checkPath(cachePath);
            if (has) {
                AppCacheModel appCache = new AppCacheModel();
                appCache.setPackageName(packageName);
                // Fixed type key, so its display name comes from the same language table as the
                // typed rows.
                appCache.setCacheType("Unknown_Cache");
                String cacheName = languageDao.queryByMulteLanguageKey(language, appCache.getCacheType());
                appCache.setCacheTypeName(cacheName);
                appCache.setPath(cachePath);
                File targetFile = new File(appCache.getPath());
                // Same rebasing as for typed rows; this model is newly built, so it can be changed
                // in place.
                if (!targetFile.exists()) {
                    appCache.setPath(devicePath + appCache.getPath());
                }
                // Only paths not yet present are appended, which keeps each bundled path at most
                // once.
                if (!existedPaths.containsKey(appCache.getPath())) {
                    existedPaths.put(appCache.getPath(), null);
                    appCacheList.add(appCache);
                }
            }
        }

        return appCacheList;
    }

    /**
     * Reads the bundled config asset whole and builds the model from is_latest, version and
     * library. Any failure, including missing keys, returns null.
     */
    public AppCacheTrashConfigModel loadLocalAppCacheConfig() {
        InputStream is = null;
        try {
            L.logDebug("AppCachePathHelper  getLocalAppCacheConfig 加载本地缓存配置: start");
            is = BaseApp.getInstance().getContext().getAssets().open("app_cache_config.json");
            StringBuffer buffer = new StringBuffer();
            byte[] buf = new byte[1024 * 4];
            int offset = -1;
            while ((offset = is.read(buf)) != -1) {
                buffer.append(new String(buf, 0, offset));
            }
            AppCacheTrashConfigModel model = new AppCacheTrashConfigModel();
            JSONObject json = new JSONObject(buffer.toString());
            model.is_latest = json.getBoolean("is_latest");
            model.version = json.getLong("version");
            // library is re-serialized and parsed with fastjson using a TypeReference, so it comes
            // back as a typed nested map of package → type → paths.
            model.library = JSON.parseObject(json.getJSONObject("library").toString(), new TypeReference<ArrayMap<String, ArrayMap<String, List<String>>>>() {
            });
            L.logDebug("AppCachePathHelper  getLocalAppCacheConfig 加载本地缓存配置: end  version = " + model.version);
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the bundled name asset, shaped language code → (type key → display name). All bytes
     * are collected before one decode. Returns null on any failure.
     */
    private ArrayMap<String, ArrayMap<String, String>> loadLocalLanguageConfig() {
        InputStream is = null;
        try {
            is = BaseApp.getInstance().getContext().getAssets().open("app_cache_type_language_config.json");
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] buf = new byte[1024 * 4];
            int offset = -1;
            while ((offset = is.read(buf)) != -1) {
                buffer.write(buf, 0, offset);
            }

            ArrayMap<String, ArrayMap<String, String>> languages_configs = JSON.parseObject(buffer.toString(), new TypeReference<ArrayMap<String, ArrayMap<String, String>>>() {
            });

            L.logDebug("AppCachePathHelper  getLocalMulteLanguageConfig : " + languages_configs.toString());
            return languages_configs;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void saveLanguageConfig(ArrayMap<String, ArrayMap<String, String>> multe_languages) {
        String language = LocalManageUtil.getSelectedLanguageModel().getSelectLanguage();
        for (Map.Entry<String, ArrayMap<String, String>> entry : multe_languages.entrySet()) {
            String language_symbol = entry.getKey();
            for (Map.Entry<String, String> config_item : entry.getValue().entrySet()) {
                String key = config_item.getKey();
                // The value "unknow" is the not-found marker, and only then is a row inserted. For
                // example, if a language/key pair already exists with another name, the incoming
                // name is skipped.
                String value = languageDao.queryByMulteLanguageKey(language_symbol, key);
                if (value.equals("unknow")) { //如果未找到该key对应语言 则进行插入
                    MulteLanguageConfig multeLanguage = new MulteLanguageConfig();
                    multeLanguage.setLanguage(language_symbol);
                    multeLanguage.setKey(config_item.getKey());
                    multeLanguage.setValue((config_item.getValue()));
                    languageDao.insertMulteLanguage(multeLanguage);
                }
            }
        }
    }

    /**
     * 获取缓存目录数据，不新鲜则刷新
     */
    public synchronized void refreshConfigIfExpired() {
        // The lock covers only this check. The timestamp is written later by the asynchronous
        // chain, so calls made before it lands also pass.
        String language = LocalManageUtil.getSelectedLanguageModel().getSelectLanguage();
        L.logDebug("AppCachePathHelper  getSelectLanguage ： " + language);
        long lastTime = SPHelper.getInstance().getLong("last_update_app_cache_path_config_time", 0);
        // Milliseconds since the last successful refresh; 24*60*60*1000 = 86,400,000 fits in an
        // int. With no stored time the default is 0, so the elapsed time is huge and a fetch
        // starts.
        long dev = System.currentTimeMillis() - lastTime;
        if (dev >= 24 * 60 * 60 * 1000) {
            fetchLanguageConfig();
        } else {
            L.logDebug("AppCachePathHelper  getAppCachePathConfig cd时间未到 ");
        }
    }
}
