/*
 * Holds an in-memory set of blocked tracking events and answers whether an event, or an event
 * paired with an id, may be reported. When the set is empty, a lookup or setRequestInterface calls
 * initData. initData applies the config cached through SPHelper or, if none is cached, the bundled
 * asset. It then schedules a server check through the caller-supplied OnRequestInterface at most
 * once every 24 hours. A newer server config replaces both the set and the cache.
 */
package com.android.pelrivik.statistics;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.skyunion.statistics.model.UpEventBlackListConfig;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.net.model.ResponseModel;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 事件打点黑名单
 */
public class UpEventBlacklistUtil {
    /**
     * Minimum gap between server checks: 24 hours, i.e. 86,400,000 ms, compared against the time
     * stored under update_black_list_time.
     */
    private final long updateIntervalMillis = TimeUnit.HOURS.toMillis(24);
    private static UpEventBlacklistUtil instance;
    /**
     * Guards initData against re-entry. Every end path clears it: the early return in
     * scheduleSync, the asset-load result or error, and the end of the sync chain.
     */
    private volatile boolean syncing = false;
    /**
     * Static, so one callback serves the whole process; while it is null, syncWithServer returns
     * at once and no server check happens.
     */
    private static OnRequestInterface requestInterface;

    /**
     * An entry is either a bare event name, which blocks that event for every id, or "name^o^id",
     * which blocks one pair; concurrent because loads update it while other threads read it.
     */
    private static ConcurrentSkipListSet<String> blackList = new ConcurrentSkipListSet<>();

    private UpEventBlacklistUtil() {
    }

    public static UpEventBlacklistUtil getInstance() {
        if (instance == null) {
            synchronized (UpEventBlacklistUtil.class) {
                if (instance == null) {
                    instance = new UpEventBlacklistUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 1.先读sp
     * 2.再读本地的json文件
     * 3.再去服务端拉-并对比版本信息 是否用 本地的
     */
    private void initData() {
        if (syncing) {
            return;
        }
        syncing = true;

        String strData = SPHelper.getInstance().getString("up_event_black_list", null);
        // Null or empty means nothing has been cached under this key yet, so the bundled asset is
        // loaded instead.
        if (TextUtils.isEmpty(strData)) {
            loadLocalData(strData);
        } else {
            L.logDebug("UpEventBlacklistUtil initData()读SP strData:" + strData);
            // The cached config is applied at once on the calling thread, and the server check
            // waits 10 s (10 * 1000 ms) on an io thread.
            buildBlackList(parseSpConfig(strData));
            scheduleSync(strData, 10 * 1000L);
        }

    }

    private void saveConfigToSp(UpEventBlackListConfig config) {
        if (config == null) {
            return;
        }
        SPHelper.getInstance().putString("up_event_black_list", JSON.toJSONString(config));
    }

    /**
     * Keys of library "1" become bare entries and their lists are ignored; library "2" maps names
     * to id lists, each id giving "name^o^id". Example: {"1":{"a":[]},"2":{"b":["7","8"]}} yields
     * {a, b^o^7, b^o^8}. Empty names and ids are skipped.
     */
    private void buildBlackList(UpEventBlackListConfig config) {
        if (config == null) {
            return;
        }
        // eventName^o^pid
        L.logDebug("UpEventBlacklistUtil  initmap start 版本:" + config.version + " - toJSONString: " + JSON.toJSONString(config.library));
        ConcurrentSkipListSet<String> set = new ConcurrentSkipListSet<>();
        ArrayMap<String, List<String>> event = config.library.get("1");
        ArrayMap<String, List<String>> subBehavior = config.library.get("2");
        if (event != null) {
            for (String eventName : event.keySet()) {
                if (TextUtils.isEmpty(eventName)) {
                    continue;
                }
                set.add(eventName);
            }
        }
        if (subBehavior != null) {
            for (String eventName : subBehavior.keySet()) {
                if (TextUtils.isEmpty(eventName)) {
                    continue;
                }
                List<String> adIds = subBehavior.get(eventName);
                if (adIds == null) {
                    continue;
                }
                for (String adId : adIds) {
                    if (TextUtils.isEmpty(adId)) {
                        continue;
                    }
                    set.add(eventName + "^o^" + adId);
                }
            }
        }
        // Adding before removing swaps the contents without an empty moment, so a concurrent
        // lookup never finds the set empty in between.
        blackList.addAll(set);
        blackList.retainAll(set);
        L.logDebug("UpEventBlacklistUtil  initmap end " + set.toString() + ", toJSONString: " + JSON.toJSONString(set));

    }

    /**
     * Stores the callback that server checks need and starts initData only if nothing is loaded
     * yet; with a filled set the call just swaps the callback.
     */
    public void setRequestInterface(OnRequestInterface callBack){
        requestInterface = callBack;
        if(blackList.size() == 0){
            initData();
        }
    }

    /**
     * Reads, applies and caches the asset on an io thread, then on the main thread clears syncing
     * and schedules a server check after 1 ms. A null config from readLocalConfig is ignored by
     * both calls, so that path still reaches scheduleSync.
     */
    private void loadLocalData(String strData) {
        L.logDebug("UpEventBlacklistUtil initData()读本地 strData:" + strData);
        Observable.just(1)
                .map(new Function<Integer, Boolean>() {
                    @Override
                    public Boolean apply(Integer s) {
                        UpEventBlackListConfig config = readLocalConfig();
                        buildBlackList(config);
                        saveConfigToSp(config);
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    syncing = false;
                    // strData is still the empty value initData read, so scheduleSync parses it to
                    // null and asks the server with version 0.
                    scheduleSync(strData, 1L);
                }, throwable -> {
                    syncing = false;
                });
    }


    public boolean isBlacklisted(String event) {
        // The null guard matters because ConcurrentSkipListSet.contains throws
        // NullPointerException for null, and this log runs before the empty check.
        L.logInfo("UpEventBlacklistUtil event:" + event + ", set.size():" + blackList.size() + ", 是否黑名单:" + (event != null && blackList.contains(event)));
        if (TextUtils.isEmpty(event)) {
            return false;
        }
        // The load is not awaited, so while the set is empty this call still returns false.
        if (blackList.size() == 0) {
            initData();
        }
        return blackList.contains(event);
    }


    /**
     * Sends the local version and reads is_latest from the response data. A config with
     * loacl_version -1 came from the asset; it is applied if the server calls it current or the
     * request fails. No scheduler is set, and any exception in map, such as null data, reaches the
     * error callback.
     */
    private void syncWithServer(UpEventBlackListConfig config){
        if (requestInterface == null){
            return;
        }
        requestInterface.fetchConfig(config.version).map(new Function<ResponseModel<UpEventBlackListConfig>, Boolean>() {
            @Override
            public Boolean apply(ResponseModel<UpEventBlackListConfig> model) {
                UpEventBlackListConfig configCached = model.data;
                if (configCached.is_latest) {
                    if (config.loacl_version == -1) {
                        L.logDebug("UpEventBlacklistUtil syncAppWhiteList  已是最新版本 直接导入本地json文件");
                        buildBlackList(config);
                    } else {
                        L.logDebug("UpEventBlacklistUtil syncAppWhiteList 已是最新 无更新. 本地版本:" + config.version + ", 线上版本: " + configCached.version);
                    }
                    return false;
                } else {
                    L.logDebug("UpEventBlacklistUtil syncAppWhiteList  服务端有更新版本 更新本地数据库 version " + configCached.version);
                    buildBlackList(configCached);
                    saveConfigToSp(configCached);
                    return true;
                }
            }
        }).subscribe(
                result -> L.logDebug(result ? "UpEventBlacklistUtil syncAppWhiteList 有新版本更新成功" : "AppCachePathHelper getAppCachePath 已是最新版本")
                , throwable -> {
                    L.logDebug("UpEventBlacklistUtil syncAppWhiteList  err:" + throwable.getMessage());
                    if (config.loacl_version == -1) {
                        L.logDebug("UpEventBlacklistUtil syncAppWhiteList  已是最新版本 直接导入本地json文件");
                        buildBlackList(config);
                    }
                }
        );
    }

    /**
     * Example: event "show" with pid "12" is blocked by "show" or "show^o^12" but not by
     * "show^o^13"; an empty event or pid gives false.
     */
    public boolean isBlacklistedWithPid(String event, String pid) {
        L.logInfo("UpEventBlacklistUtil event:" + event + ", pid:" + pid + ", set.size():" + blackList.size() + ", 是否黑名单:" + blackList.contains(event + "^o^" + pid) + ", 是否event黑名单:" + (event != null && blackList.contains(event)));
        if (TextUtils.isEmpty(event) || TextUtils.isEmpty(pid)) {
            return false;
        }
        if (blackList.size() == 0) {
            initData();
        }
        if (blackList.contains(event)) {
            return true;
        }
        return blackList.contains(event + "^o^" + pid);
    }


    /**
     * Reads only version and library, so other fields keep their defaults; any parse error,
     * including null or empty input, yields null.
     */
    private UpEventBlackListConfig parseSpConfig(String strData) {
        try {
            L.logDebug("UpEventBlacklistUtil  getSPAppBlackListConfig start strData:" + strData);
            JSONObject jsonObject = new JSONObject(strData);
            UpEventBlackListConfig config = new UpEventBlackListConfig();
            config.version = jsonObject.getLong("version");
            config.library = JSON.parseObject(jsonObject.getJSONObject("library").toString(), new TypeReference<ArrayMap<String, ArrayMap<String, List<String>>>>() {
            });
            L.logDebug("UpEventBlacklistUtil  getLocalAppBlackListConfig end  version = " + config.version);
            return config;
        } catch (Exception err) {
            L.logDebug("UpEventBlacklistUtil  getLocalAppBlackListConfig err = " + err.getMessage());
            return null;
        }
    }

    /**
     * Skips when at most 24 hours have passed, e.g. 23 h gives 82,800,000 <= 86,400,000; a missing
     * time reads as 0, so the first run proceeds.
     */
    private void scheduleSync(String strData, long delay) {
        long time = SPHelper.getInstance().getLong("update_black_list_time", 0L);
        if (System.currentTimeMillis() - time <= updateIntervalMillis) {
            syncing = false;
            L.logDebug("UpEventBlacklistUtil syncAppWhiteList 未到更新时间");
            return;
        }
        // Stored before the request, so a failed check still waits another 24 hours.
        SPHelper.getInstance().putLong("update_black_list_time", System.currentTimeMillis());
        UpEventBlackListConfig config = parseSpConfig(strData);

        Observable.create(new ObservableOnSubscribe<UpEventBlackListConfig>() {
            @Override
            public void subscribe(ObservableEmitter<UpEventBlackListConfig> emitter) throws Exception {
                Thread.sleep(delay);
                // A null parse counts as version 0; version -1 re-reads the asset and tags it
                // loacl_version -1; any other version travels in an otherwise empty config.
                long triggerVersion = config == null ? 0 : config.version;
                UpEventBlackListConfig syncConfig;
                if (triggerVersion == -1) {
                    syncConfig = readLocalConfig();
                    syncConfig.loacl_version = triggerVersion;
                } else {
                    syncConfig = new UpEventBlackListConfig();
                    syncConfig.version = triggerVersion;
                }
                emitter.onNext(syncConfig);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<UpEventBlackListConfig, Boolean>() {
                    @Override
                    public Boolean apply(UpEventBlackListConfig config) {
                        try {
                            // syncWithServer only starts the request, so this catch sees
                            // synchronous failures and syncing clears before the reply arrives.
                            syncWithServer(config);
                        } catch (Throwable throwable) {
                            L.logDebug("UpEventBlacklistUtil syncAppWhiteList()读网络错误0 " + throwable.getMessage());
                            throwable.printStackTrace();
                        }
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(result -> syncing = false
                        , throwable -> {
                            L.logDebug("UpEventBlacklistUtil syncAppWhiteList()读网络错误1 " + throwable.getMessage());
                            syncing = false;
                        });
    }

    /**
     * Reads the asset in 4096-byte chunks, closes the stream in finally, and returns null on any
     * failure such as a missing file or malformed JSON.
     */
    private UpEventBlackListConfig readLocalConfig() {
        try {
            L.logDebug("UpEventBlacklistUtil  getLocalAppBlackListConfig start");
            InputStream is = BaseApp.getInstance().getContext().getAssets().open("up_evebt_black_list.json");
            StringBuffer strBuffer = new StringBuffer();
            try {
                int len = -1;
                byte[] buf = new byte[4096];
                while ((len = is.read(buf)) != -1) {
                    strBuffer.append(new String(buf, 0, len));
                }
            } finally {
                is.close();
            }
            UpEventBlackListConfig config = new UpEventBlackListConfig();
            JSONObject jsonObject = new JSONObject(strBuffer.toString());
            config.version = jsonObject.getLong("version");
            config.library = JSON.parseObject(jsonObject.getJSONObject("library").toString(), new TypeReference<ArrayMap<String, ArrayMap<String, List<String>>>>() {
            });
            L.logDebug("UpEventBlacklistUtil  getLocalAppBlackListConfig end  version = " + config.version);
            return config;
        } catch (Exception err) {
            L.logDebug("UpEventBlacklistUtil  getLocalAppBlackListConfig err = " + err.getMessage());
            return null;
        }
    }

    /**
     * Given the local version, the returned response's data must say whether it is latest and, if
     * not, carry the replacement config.
     */
    public interface OnRequestInterface{
        Observable<ResponseModel<UpEventBlackListConfig>> fetchConfig(long version);
    }

}
