/*
 * Keeps two whitelists in the local database in step with a server: one of storage paths and one
 * of package names. Bundled asset JSON seeds the database when it has no version yet. syncAll
 * decides per list whether to run, using a stored daily date and a volatile in-progress flag. Each
 * sync reads the stored version on the calling thread, builds a request config on an io thread,
 * and asks DataManager whether that version is the latest. It then writes either the server's list
 * or the asset list into the database, recording the date only after a successful response;
 * getAllAppWhiteList reads the stored package names back.
 */
package com.cylerix.android.keepclean.lite.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.cylerix.android.keepclean.lite.constants.Constants;
import com.cylerix.android.keepclean.lite.data.DataManager;
import com.cylerix.android.keepclean.lite.data.local.helper.AppCleanWhiteListDaoHelper;
import com.cylerix.android.keepclean.lite.data.local.helper.WhiteListDaoHelper;
import com.cylerix.android.keepclean.lite.data.model.AppWhiteListModel;
import com.cylerix.android.keepclean.lite.data.model.AppWhiteListVersion;
import com.cylerix.android.keepclean.lite.data.model.WhiteListModel;
import com.cylerix.android.keepclean.lite.data.model.WhiteListVersion;
import com.cylerix.android.keepclean.lite.data.net.model.AppWhiteListConfig;
import com.cylerix.android.keepclean.lite.data.net.model.WhiteListConfig;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.net.model.ResponseModel;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;
import com.pelrivik.android.base.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class CleanWhiteListHelper {

    /**
     * DAO for the path whitelist and its version row, created once in the constructor and shared
     * by every sync.
     */
    WhiteListDaoHelper whiteListDao;

    AppCleanWhiteListDaoHelper appWhiteListDao;

    /**
     * Raised when a path sync starts and cleared in its success and error callbacks, so syncAll
     * skips starting a second one. It is volatile because Rx callbacks write it while syncAll
     * reads it.
     */
    private volatile boolean whiteListSyncing;

    /**
     * Same role as whiteListSyncing, for the package-name list.
     */
    private volatile boolean appWhiteListSyncing;

    /**
     * Lazy singleton through the holder class: the instance and its two DAO helpers are created on
     * the first call, and class initialization guarantees this happens once.
     */
    public static CleanWhiteListHelper getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        private static final CleanWhiteListHelper instance = new CleanWhiteListHelper();
    }

    private CleanWhiteListHelper() {
        whiteListDao = new WhiteListDaoHelper();
        appWhiteListDao = new AppCleanWhiteListDaoHelper();
    }

    /**
     * Reads the whole asset into a string in 4 KB chunks and expects a JSON object with a long
     * "version" and a "white_list" array of strings. Any I/O or parse failure is logged and null
     * is returned.
     */
    private WhiteListConfig loadLocalWhiteListConfig() {
        try {
            L.logDebug("CleanWhiteListHelper  getLocalWhiteListConfig start");

            StringBuffer buffer = new StringBuffer();
            try (InputStream ins = BaseApp.getInstance().getContext().getAssets()
                    .open("whitelist_config.json")) {
                byte[] buf = new byte[1024 * 4];
                int len;
                while ((len = ins.read(buf)) != -1) {
                    buffer.append(new String(buf, 0, len));
                }
            }

            WhiteListConfig config = new WhiteListConfig();
            JSONObject object = new JSONObject(buffer.toString());
            config.version = object.getLong("version");
            // The array is re-serialized and parsed with fastjson into List<String>, while the
            // version comes from org.json.
            config.white_list = JSON.parseObject(object.getJSONArray("white_list").toString(), new TypeReference<List<String>>() {
            });

            L.logDebug("CleanWhiteListHelper  getLocalWhiteListConfig end  version = " + config.version);
            return config;
        } catch (Exception e) {
            L.logDebug("CleanWhiteListHelper  getLocalWhiteListConfig err = " + e.getMessage());
        }
        return null;
    }


    /**
     * Same steps as loadLocalWhiteListConfig, reading app_whitelist_config.json into an
     * AppWhiteListConfig of package names.
     */
    private AppWhiteListConfig loadLocalAppWhiteListConfig() {
        try {
            L.logDebug("CleanWhiteListHelper  getLocalAppWhiteListConfig start");

            StringBuffer buffer = new StringBuffer();
            try (InputStream ins = BaseApp.getInstance().getContext().getAssets()
                    .open("app_whitelist_config.json")) {
                byte[] buf = new byte[1024 * 4];
                int len;
                while ((len = ins.read(buf)) != -1) {
                    buffer.append(new String(buf, 0, len));
                }
            }

            AppWhiteListConfig config = new AppWhiteListConfig();
            JSONObject object = new JSONObject(buffer.toString());
            config.version = object.getLong("version");
            config.white_list = JSON.parseObject(object.getJSONArray("white_list").toString(), new TypeReference<List<String>>() {
            });

            L.logDebug("CleanWhiteListHelper  getLocalAppWhiteListConfig end  version = " + config.version);
            return config;
        } catch (Exception e) {
            L.logDebug("CleanWhiteListHelper  getLocalAppWhiteListConfig err = " + e.getMessage());
        }
        return null;
    }

    /**
     * Package-name counterpart of syncWhiteList. Only an OutOfMemoryError thrown while the version
     * is read or the chain is set up is caught here; other exceptions from that synchronous part
     * reach the caller.
     */
    private void syncAppWhiteList() {

        try {
            AppWhiteListVersion whiteListVersion = appWhiteListDao.getWhiteListVersion();
            // The flag is raised before the chain runs, so a syncAll arriving meanwhile skips this
            // list.
            appWhiteListSyncing = true;
            Observable.create((ObservableOnSubscribe<AppWhiteListConfig>) e -> {
                long localVersion = whiteListVersion.getVersion();
                AppWhiteListConfig config;
                // A version of -1 marks an empty database. In that case the asset config is loaded
                // so its list can be imported and its version sent to the server, and
                // loacl_version keeps -1 as the marker checked later. Otherwise the config carries
                // only the stored version and no list. If the asset fails to load, config is null,
                // the next line throws, and the outer error handler clears the flag.
                if (localVersion == -1) {
                    //也就是当本地数据库没有数据的时候  加载本地的白名单配置文件 更新到本地数据库中
                    config = loadLocalAppWhiteListConfig();
                    config.loacl_version = localVersion;
                } else {
                    config = new AppWhiteListConfig();
                    config.version = localVersion;
                }
                e.onNext(config);
                e.onComplete();
            }).map((Function<AppWhiteListConfig, Boolean>) config -> {
                // The server request is subscribed inside the map, so the map returns true at once
                // and its result is ignored; this inner subscription handles the flag and the
                // date.
                DataManager.getInstance().fetchAppWhiteList(config.version).map((Function<ResponseModel<AppWhiteListConfig>, Boolean>) appWhiteListConfigResponseModel -> {
                    AppWhiteListConfig appserverConfig = appWhiteListConfigResponseModel.data;

                    // An up-to-date answer writes nothing unless the database was empty, in which
                    // case the asset list and version are imported. A newer server config is
                    // written and its version stored.
                    if (appserverConfig.is_latest) {
                        if (config.loacl_version == -1) {
                            L.logDebug("CleanWhiteListHelper syncAppWhiteList  已是最新版本 直接导入本地json文件");
                            updateAppWhiteListData(config, whiteListVersion);
                        }
                        return false;
                    } else {
                        L.logDebug("CleanWhiteListHelper syncAppWhiteList  服务端有更新版本 更新本地数据库 version " + appserverConfig.version);
                        updateAppWhiteListData(appserverConfig, whiteListVersion);
                        return true;
                    }


                }).subscribe((success) -> {
                    L.logDebug(success ? "CleanWhiteListHelper  syncAppWhiteList 有新版本更新成功" : "AppCachePathHelper getAppCachePath 已是最新版本");
                    // The date is stored only here, so any error leaves it unchanged and the next
                    // syncAll retries the same day.
                    SPHelper.getInstance().putString("last_update_app_white_list_config_time", TimeUtil.getTodayDate());
                    appWhiteListSyncing = false;

                }, exception -> {
                    L.logDebug("CleanWhiteListHelper  syncAppWhiteList  err:" + exception.getMessage());
                    // Even when the request fails, an empty database still receives the asset
                    // list, so the list is filled without a server answer.
                    if (config.loacl_version == -1) {
                        L.logDebug("CleanWhiteListHelper syncAppWhiteList  已是最新版本 直接导入本地json文件");
                        updateAppWhiteListData(config, whiteListVersion);
                    }
                    appWhiteListSyncing = false;
                });
                return true;
            }).subscribeOn(Schedulers.io())
                    .subscribe((result) -> {

                    }, exception -> {
                        // Reached when building the config throws, e.g. with a null asset config;
                        // clearing the flag lets a later syncAll retry.
                        appWhiteListSyncing = false;
                    });
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts a path sync without checking the date or the in-progress flag; syncAll applies those
     * checks before calling. The steps match syncAppWhiteList: the version is read here, the
     * config is built on an io thread, and the server's answer then decides between importing the
     * asset list, doing nothing, or writing the server list.
     */
    public void syncWhiteList() {

        WhiteListVersion whiteListVersion = whiteListDao.getWhiteListVersion();
        whiteListSyncing = true;
        Observable.create((ObservableOnSubscribe<WhiteListConfig>) e -> {
            long localVersion = whiteListVersion.getVersion();
            WhiteListConfig config;
            if (localVersion == -1) {
                //也就是当本地数据库没有数据的时候  加载本地的白名单配置文件 更新到本地数据库中
                config = loadLocalWhiteListConfig();
                config.loacl_version = localVersion;
            } else {
                config = new WhiteListConfig();
                config.version = localVersion;
            }
            e.onNext(config);
            e.onComplete();
        }).map((Function<WhiteListConfig, Boolean>) config -> {
            // Sends the asset version when the database was empty, otherwise the stored version.
            DataManager.getInstance().fetchWhiteList(config.version).map((Function<ResponseModel<WhiteListConfig>, Boolean>) whiteListConfigResponseModel -> {
                WhiteListConfig appserverConfig = whiteListConfigResponseModel.data;

                if (appserverConfig.is_latest) {
                    if (config.loacl_version == -1) {
                        L.logDebug("CleanWhiteListHelper syncWhiteList  已是最新版本 直接导入本地json文件");
                        updateWhiteListData(config, whiteListVersion);
                    }
                    return false;
                } else {
                    L.logDebug("CleanWhiteListHelper syncWhiteList  服务端有更新版本 更新本地数据库 version " + appserverConfig.version);
                    updateWhiteListData(appserverConfig, whiteListVersion);
                    return true;
                }


            }).subscribe((success) -> {
                L.logDebug(success ? "CleanWhiteListHelper  syncWhiteList 有新版本更新成功" : "AppCachePathHelper getAppCachePath 已是最新版本");
                SPHelper.getInstance().putString("last_update_white_list_config_time", TimeUtil.getTodayDate());
                whiteListSyncing = false;

            }, exception -> {
                L.logDebug("CleanWhiteListHelper  syncWhiteList  err:" + exception.getMessage());

                if (config.loacl_version == -1) {
                    L.logDebug("CleanWhiteListHelper syncWhiteList  已是最新版本 直接导入本地json文件");
                    updateWhiteListData(config, whiteListVersion);
                }
                whiteListSyncing = false;

            });
            return true;
        }).subscribeOn(Schedulers.io())
                .subscribe((result) -> {

                }, exception -> {
                    whiteListSyncing = false;
                });

    }

    /**
     * Each list has its own date stamp and syncs at most once per calendar day after a success.
     * The empty default means it has never synced. The method is synchronized and a list whose sync
     * is still running is skipped, so overlapping calls don't both start a sync.
     */
    public synchronized void syncAll() {
        {
            String last = SPHelper.getInstance().getString("last_update_white_list_config_time", "");
            if (!TimeUtil.getTodayDate().equals(last) && !whiteListSyncing) {
                L.logDebug("CleanWhiteListHelper  syncWhiteList");
                syncWhiteList();
            } else {
                L.logDebug("CleanWhiteListHelper  syncWhiteList cd时间未到");
            }
        }

        {
            String last = SPHelper.getInstance().getString("last_update_app_white_list_config_time", "");
            if (!TimeUtil.getTodayDate().equals(last) && !appWhiteListSyncing) {
                L.logDebug("CleanWhiteListHelper  syncAppWhiteList");
                syncAppWhiteList();
            } else {
                L.logDebug("CleanWhiteListHelper  syncAppWhiteList cd时间未到");
            }
        }
    }

    /**
     * Prefixes every entry with Constants.SDCARD_PATH and inserts it; no existing rows are deleted
     * here. The version row is then inserted if the version object read at sync start still holds
     * -1, otherwise it is updated, and that object is set to config.version either way. Example: a
     * first import of version 5 inserts a row holding 5, and a later server version 7 updates it
     * to 7.
     */
    private void updateWhiteListData(WhiteListConfig config, WhiteListVersion whiteListVersion) {
        //插入数据库
        List<String> white_list = config.white_list;
        for (String path : white_list) {
            WhiteListModel whiteListModel = new WhiteListModel();
            whiteListModel.setPath(Constants.SDCARD_PATH + path);

            L.logDebug("CleanWhiteListHelper  updateWhiteListData  >>  path : " + whiteListModel.getPath());
            whiteListDao.insertWhiteList(whiteListModel);
        }

        if (whiteListVersion.getVersion() == -1) {
            whiteListVersion.setVersion(config.version);
            whiteListDao.insertWhiteListVersion(whiteListVersion);
        } else {
            whiteListVersion.setVersion(config.version);
            whiteListDao.updateWhiteListVersion(whiteListVersion);
        }

    }

    /**
     * Same steps as updateWhiteListData, but package names are stored with no path prefix in the
     * app whitelist tables.
     */
    private void updateAppWhiteListData(AppWhiteListConfig config, AppWhiteListVersion whiteListVersion) {
        //插入数据库
        List<String> white_list = config.white_list;
        for (String pkgName : white_list) {
            AppWhiteListModel whiteListModel = new AppWhiteListModel();
            whiteListModel.setPkg_name(pkgName);

            L.logDebug("CleanWhiteListHelper  updateAppWhiteListData  >>  path : " + whiteListModel.getPkg_name());
            appWhiteListDao.insertWhiteList(whiteListModel);
        }

        if (whiteListVersion.getVersion() == -1) {
            whiteListVersion.setVersion(config.version);
            appWhiteListDao.insertWhiteListVersion(whiteListVersion);
        } else {
            whiteListVersion.setVersion(config.version);
            appWhiteListDao.updateWhiteListVersion(whiteListVersion);
        }

    }

    /**
     * Reads straight from the DAO, so entries appear only after a sync has written them.
     */
    public List<String> getAllAppWhiteList() {
        return appWhiteListDao.queryAllWhiteList();

    }
}
