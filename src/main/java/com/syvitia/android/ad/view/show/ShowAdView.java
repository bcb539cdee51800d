/*
 * Loads one ad slot by walking a sorted list of configured units. An AdMob unit (key 2) is handed
 * to the subclass's loadHandleAdmob, and a self-served unit (key 1) is fetched from the server and
 * passed to loadHandleSelf. Subclasses start with loadAd and call loadAdFail when a unit fails,
 * which moves on to the next unit. When no unit remains, a backup item is tried before the failure
 * reaches the IGoogleAdmob listener. The isAdLoading, isAdLoaded, currentUnit and level fields
 * carry state between these steps, and static helpers build AdMob requests and schedule show
 * reports.
 */
package com.syvitia.android.ad.view.show;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.syvitia.android.ad.Contrl;
import com.syvitia.android.ad.IGGAds;
import com.syvitia.android.ad.ServerApi;
import com.syvitia.android.ad.common.SharedprefApi;
import com.syvitia.android.ad.mode.GetAdList;
import com.syvitia.android.ad.mode.GetAdListItem;
import com.syvitia.android.ad.mode.IGoogleAdmob;
import com.syvitia.android.ad.mode.SelfConfigListItem;
import com.syvitia.android.ad.mode.SelfConfigListItemUnit;
import com.syvitia.android.ad.statistics.ADIGGAgent;
import com.syvitia.android.ad.statistics.TagException;
import com.syvitia.android.ad.view.AdInitException;
import com.syvitia.android.ad.view.BaseView;
import com.syvitia.common.AppUtil;

import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;

/**
 * 父类 ShowAdView
 */

public abstract class ShowAdView {
    private String TAG = "ShowAdView";
    /**
     * Copied onto each self-served item before loadHandleSelf; it is marked transient.
     */
    public transient Map<String, Object> extendParams;
    private boolean isAdLoaded = false;
    private boolean isAdLoading = false;
    /**
     * Stays -1 until setAdLoaded records a channel; self-served loads record 1.
     */
    private int loadedChannel = -1;

    /**
     * Holds System.currentTimeMillis() from the latest setAdLoaded.
     */
    private long loadedTime = 0;

    public String app_ad_position;
    public String game_id;
    public String game_ad_position;
    public String game_cp_ad_position;

    protected IGoogleAdmob iGoogleAdmob;
    protected Context context;
    protected int unitid;
    protected int type;
    protected SelfConfigListItem configListItem;
    /**
     * Holds the unit being tried. It is null before the first loadAd and replaced by the next
     * sorted unit on each loadAdFail.
     */
    protected SelfConfigListItemUnit currentUnit;

    /**
     * loadAd sets this to 1 for AdMob or 0 for self-served, and loadAdFail raises it by one on
     * each fallback to an AdMob unit, stopping at 3.
     */
    public int level = 1;

    /**
     * A test device is added only when IGGAds.IsTestDevice is set.
     */
    public static AdRequest.Builder getAdRequestBuilder(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (IGGAds.IsTestDevice) {
            builder.addTestDevice(getTestDeviceId(context));
        }
        return builder;
    }

    /**
     * Returns the lowercase hex MD5 of str's bytes in the platform default charset, or an empty
     * string when the MD5 algorithm cannot be obtained.
     */
    private static String getMd5(String str) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
            return "";
        }
        byte[] result = messageDigest.digest(str.getBytes());
        StringBuilder hex = new StringBuilder(result.length * 2);
        // each byte becomes two hexadecimal digits
        for (byte b : result) {
            // A byte below 16 gives only one hex digit, so a leading zero is added: 0x0A becomes
            // 0a while 0xF3 becomes f3.
            if (((int) b & 0xff) >> 4 == 0) {
                hex.append("0").append(Integer.toHexString((int) b & 0xff));
            } else {
                hex.append(Integer.toHexString((int) b & 0xff));
            }
        }
        return hex.toString();
    }

    /**
     * Shared by all instances and filled by the first successful getTestDeviceId.
     */
    private static String TEST_DEVICE_ID;

    public static String getTestDeviceId(Context context) {
        try {
            // Computed once, as the uppercase MD5 of ANDROID_ID. Any throwable is printed and
            // swallowed, and the cached value, possibly still null, is returned.
            if (TextUtils.isEmpty(TEST_DEVICE_ID)) {
                String adBttDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);//获取设备 ANDROID_ID
                TEST_DEVICE_ID = getMd5(adBttDeviceId).toUpperCase();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return TEST_DEVICE_ID;
    }

    protected UUID uuid;

    /**
     * Throws AdInitException through setInitFail in three cases: the SDK is not initialized, no
     * config exists for unitid, or the config's type differs from type. uuid is assigned before
     * these checks and tags every show report of this instance.
     */
    protected ShowAdView(Context context, int unitid, IGoogleAdmob iGoogleAdmob, int type) {
        this.iGoogleAdmob = iGoogleAdmob;
        this.context = context;
        this.unitid = unitid;
        this.type = type;
        uuid = UUID.randomUUID();
        if (!IGGAds.getIGGAds().isInited()) {
            setInitFail("ShowAdView IGGAds init Fail", -10001);
            return;
        }
        this.configListItem = Contrl.getConfigListItem(context, unitid);
        if (configListItem == null) {
            setInitFail("ShowAdView Config unitid Fail unitid = " + unitid, -10002);
        } else if (configListItem.getType() != type) {
            setInitFail("ShowAdView Config unitid and type Fail unitid = " + unitid
                            + " configListItem type = " + configListItem.getType() + " orgType = " + type, -10003);
        }
    }

    protected abstract void loadHandleAdmob();

    /**
     * 子类 handle 自身广告加载逻辑
     * @param itemBody
     */
    protected abstract void loadHandleSelf(GetAdListItem itemBody);

    /**
     * Marks the slot loaded on channel 1, stamps the slot's ids onto the item and hands it to the
     * subclass. This can run on the loadSelf worker thread, so loadHandleSelf runs there too. The
     * listener callback is posted to the main looper only after loadHandleSelf returns.
     */
    private void loadSelfSuccess(GetAdListItem itemBody) {
        setAdLoaded(1);
        itemBody.extendParams =extendParams;
        //设置广告id
        itemBody.setApp_ad_position(app_ad_position);
        itemBody.setGame_id(game_id);
        itemBody.setGame_ad_position(game_ad_position);
        itemBody.setGame_cp_ad_position(game_cp_ad_position);
        loadHandleSelf(itemBody);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (iGoogleAdmob != null)
                iGoogleAdmob.loadAdSuccess(type, unitid);
        });
    }

    /**
     * 初始化失败
     */
    @SneakyThrows
    private void setInitFail(String msg, int errorcode) {
        // Logs the message, sends it as an event and reports an init error to the server, then
        // throws AdInitException carrying errorcode. @SneakyThrows lets the exception propagate
        // without being declared, so any caller, the constructor included, stops at this call.
        isAdLoading = false;
        Log.d(TAG, "setInitFail = " + msg);
        TagException err = new TagException();
        err.requestBody = msg;
        ADIGGAgent.getIGGAgent().onEvent(err);
        ServerApi.adInitError(context, unitid, String.valueOf(-111), ServerApi.GOOGLESOURCE);
        AdInitException adInitException = new AdInitException(msg);
        adInitException.errorCode = errorcode;
        throw adInitException;
    }

    private void setLoadAdFail(int code, String msg) {
        // This is the last step on the failure path. If a backup item exists for this type, it is
        // delivered as a successful self-served load, so the listener sees loadAdSuccess instead
        // of loadAdFail.
        GetAdListItem backupConfig = Contrl.getBackupListConfig(context, String.valueOf(type));
        if (backupConfig != null) {
            loadSelfSuccess(backupConfig);
        } else {
            isAdLoading = false;
            Log.d(TAG, "setLoadAdFail = " + msg);
            if (iGoogleAdmob != null)
                iGoogleAdmob.loadAdFail(type, unitid, code);
            TagException err = new TagException();
            err.setErrorType();
            err.requestBody = msg;
            ADIGGAgent.getIGGAgent().onEvent(err);
        }
    }

    /**
     * 获取admobId
     */
    public String getAdmobUnitId() {
        // Returns null unless the current unit is an AdMob unit.
        if (isAdmob()) {
            return currentUnit.getCode();
        }
        return null;
    }


    public Context getContext() {
        return context;
    }

    public int getLoadedChannel() {
        return loadedChannel;
    }

    public int getUnitid() {
        return unitid;
    }

    public IGoogleAdmob getiGoogleAdmob() {
        return iGoogleAdmob;
    }

    public boolean isAdLoading() {
        return isAdLoading;
    }

    public boolean isAdmob() {
        // Key 2 marks an AdMob unit and key 1 a self-served one.
        return currentUnit != null && currentUnit.getKey() == 2;
    }

    public boolean isLoaded() {
        return isAdLoaded;
    }

    protected void loadAd() {
        // Both flags are reset first, so isLoaded reads false until this load succeeds. A null
        // config throws here before any unit lookup.
        isAdLoading = true;
        isAdLoaded = false;
        if (configListItem == null) {
            setInitFail("loadAdmob Config positionId Fail unitid = " + unitid, -10004);
        }
        // A unit is chosen only when none is set, so a repeated loadAd after a success tries the
        // same unit again.
        if (currentUnit == null) {
            currentUnit = Contrl.getNextSortGoogleUnitID(configListItem, currentUnit);
            Log.d(TAG, "type = " + type + " loadAdmob UnitId: " + (currentUnit != null ? currentUnit.getCode() : ""));
        }
        if (currentUnit == null) {
            // With no usable unit, the load goes straight to the backup-or-fail path.
            setLoadAdFail(-2, "loadAdmob currentGoogleUnitId = null unitid = " + unitid);
            return;
        }
        // key 2 = admob, key 1 = self-served ad
        if (currentUnit.getKey() == 2) {
            level = 1;
            loadHandleAdmob();
        } else if (currentUnit.getKey() == 1) {
            level = 0;
            loadSelf();
        }
    }

    /**
     * Called when the current unit fails, and also by loadSelf. It advances to the next sorted
     * unit and loads it with the matching handler. Once the list is used up, the code is reported
     * to the server and passed to setLoadAdFail.
     */
    protected void loadAdFail(int code) {
        if (configListItem != null && currentUnit != null) {
            currentUnit = Contrl.getNextSortGoogleUnitID(configListItem, currentUnit);
            if (currentUnit != null) {
                if (currentUnit.getKey() == 2) {
                    // Example: an AdMob unit fails at level 1, the next AdMob unit runs at level
                    // 2, and the one after that at 3. A further AdMob unit stays at 3 because no
                    // case matches, and a self-served unit in between leaves level unchanged.
                    switch (level) {
                        case 0:
                            level = 1;
                            break;
                        case 1:
                            level = 2;
                            break;
                        case 2:
                            level = 3;
                            break;
                    }
                    loadHandleAdmob();
                } else if (currentUnit.getKey() == 1) {
                    loadSelf();
                }
            } else {
                setLoadAdFail(code, "6、ShowAdView loadAdmobFail error = " + code + " posId = " + unitid);
                ServerApi.adReqError(context, unitid, String.valueOf(code), ServerApi.GOOGLESOURCE);
            }
            return;
        }
        // Reached when no config or no current unit exists, so there is no order to fall back
        // through.
        setLoadAdFail(code, "4、ShowAdView loadAdmobFail error = " + code + " posId = " + unitid);
        ServerApi.adReqError(context, unitid, String.valueOf(code), ServerApi.GOOGLESOURCE);
    }

    /**
     * Fetches on a new thread. An empty or missing list is sent back to the main looper as
     * loadAdFail(-1); otherwise only the first item is delivered, straight from the worker thread.
     */
    protected void loadSelf() {
        isAdLoading = true;
        new Thread(() -> {
            GetAdList configList = ServerApi.getAdListRespones(context, type, unitid, 1);
            if (configList == null || configList.getData() == null || configList.getData().size() == 0) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    loadAdFail(-1);
                });
            } else {
                loadSelfSuccess(configList.getData().get(0));
            }
        }).start();
    }

    /**
     * The instance forms pass this slot's unitid and uuid to the static reporters.
     */
    protected void reportShowEvent(Context context, GetAdListItem adListItem, Callable<Boolean> canReportShowCall) {
        reportShowEvent(context, unitid, uuid, adListItem, canReportShowCall);
    }

    protected void reportShowEventByView(Context context, GetAdListItem adListItem, View view) {
        reportShowEventByView(context, unitid, uuid, adListItem, view);
    }


    /**
     * Called on success for any channel; the channel number is kept for getLoadedChannel.
     */
    protected void setAdLoaded(int adloadChannel) {
        isAdLoaded = true;
        isAdLoading = false;
        loadedChannel = adloadChannel;
        loadedTime = System.currentTimeMillis();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setiGoogleAdmob(IGoogleAdmob iGoogleAdmob) {
        this.iGoogleAdmob = iGoogleAdmob;
    }

    /**
     * Sends one show report at once with delay 0, then posts one more to the main looper for each
     * delay in the stored rule, after that many milliseconds. Each delayed report is sent only if
     * canReportShowCall is null or returns true, and exceptions are dropped. Example: a rule of
     * [1000, 3000] gives reports at 0, 1000 and 3000 ms, each carrying its delay. A null context
     * sends nothing.
     */
    public static void reportShowEvent(Context context, int unitid, UUID uuid, GetAdListItem adListItem, Callable<Boolean> canReportShowCall) {
        if (context != null) {
            Context applicationContext = AppUtil.getApplicationContext(context);
            Handler handler = new Handler(Looper.getMainLooper());
            ServerApi.adShow(applicationContext, unitid, ServerApi.GOOGLESOURCE, 0, adListItem, uuid);

            List<Integer> reportShowadRule = SharedprefApi.getReportShowadRule(applicationContext);
            for (Integer delayTime : reportShowadRule) {
                handler.postDelayed(() -> {
                    try {
                        if (canReportShowCall == null || canReportShowCall.call()) {
                            ServerApi.adShow(applicationContext, unitid, ServerApi.GOOGLESOURCE, delayTime, adListItem, uuid);
                        }
                    } catch (Exception ignore) {
                    }
                }, delayTime);
            }
        }
    }

    public static void reportShowEventByView(Context context, int unitid, UUID uuid, GetAdListItem adListItem, View view) {
        if (context != null) {
            if (view != null) {
                // Each delayed report is sent only if the view is still attached to a window when
                // its delay ends.
                reportShowEvent(context, unitid, uuid, adListItem, () -> ViewCompat.isAttachedToWindow(view));
            } else {
                reportShowEvent(context, unitid, uuid, adListItem, null);
            }
        }
    }

    /**
     * Unlike the four-argument constructor, this one skips the init and config checks and leaves
     * uuid, configListItem and currentUnit unset.
     */
    protected ShowAdView(Context context, int unitid, IGoogleAdmob iGoogleAdmob) {
        this.iGoogleAdmob = iGoogleAdmob;
        this.context = context;
        this.unitid = unitid;
        this.type = type;
    }


    public abstract BaseView showSelfAdActivity(Activity activity);

}
