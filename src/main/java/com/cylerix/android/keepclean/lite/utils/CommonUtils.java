/*
 * Builds the JSON metadata describing this device, app build, language, time zone and signed-in
 * user. It also sorts a string-to-count map into an insertion-ordered map by descending count.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.data.net.model.MetaData;
import com.cylerix.android.language.LocalManageUtil;
import com.google.gson.Gson;
import com.syvitia.libs.statistics.IGGAgent;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.utils.ApkUtil;
import com.pelrivik.android.base.utils.DeviceUtils;
import com.pelrivik.android.base.utils.L;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonUtils {
    public static String buildMetaData() {
        // The device id is computed once and cached in preferences under "device_id_key", so later
        // calls reuse the stored value and skip DeviceUtils.
        String dev_id = SPHelper.getInstance().getString("device_id_key", "");
        if(TextUtils.isEmpty(dev_id)) {
            dev_id= DeviceUtils.getDeviceId(BaseApp.getInstance().getContext());
            SPHelper.getInstance().putString("device_id_key",dev_id);
        }

        L.logDebug("MD5后 dev_id = " + dev_id);


        //获取用户信息
        UserModel user = SPHelper.getInstance().getObject("user_bean_key", UserModel.class);
        // With no stored user, an empty UserModel is used, so userid, token and snId take its
        // default values.
        if (user == null) {
            user = new UserModel();
        }
        MetaData md = new MetaData();
        md.deviceId = dev_id;
        md.deviceModel = DeviceUtils.getModel();
        md.appVersion = ApkUtil.getVersionCode(BaseApp.getInstance().getContext());
        md.outerVersion = ApkUtil.getVersionName(BaseApp.getInstance().getContext());
        md.sysVersion = DeviceUtils.getReleaseVersion();
        md.down = ApkUtil.getChannel();
        md.sysLang = LocalManageUtil.getCurrentLocale().getLanguage();
        md.lang = LocalManageUtil.getLocaleTag(BaseApp.getInstance().getContext());
        md.userid = user.userid;
        md.token = user.token;
        md.snId = user.snid;
        md.guid = IGGAgent.getGuid(BaseApp.getInstance().getContext());
        // The offset is concatenated after "GMT", so an offset of 8 gives "GMT8"; any sign or
        // fraction is whatever getTimeZoneOffsetHours turns into text.
        md.timezone = "GMT" + CleanTimeUtil.Companion.getTimeZoneOffsetHours();


        return new Gson().toJson(md);

    }

    /**
     * Sorts the values in descending order, then for each value takes the first remaining key, in
     * keySet order, whose value matches, and removes that key. Equal counts therefore still map to
     * distinct keys. Example: {a=3, b=5, c=3} yields b=5 first, then a and c in the HashMap's
     * iteration order. Each value pass rescans the key list, so the cost grows with the square of
     * the map size.
     */
    public static LinkedHashMap<String, Integer> sortByValueDesc(HashMap<String, Integer> map) {

        List<String> keys = new ArrayList<>(map.keySet());
        List<Integer> values = new ArrayList<>(map.values());
        java.util.Collections.sort(values, java.util.Collections.reverseOrder());
        LinkedHashMap<String, Integer> sortedMap = new LinkedHashMap<>();
        Iterator<Integer> val = values.iterator();
        while (val.hasNext()) {
            int value = val.next();
            Iterator<String> key = keys.iterator();
            while (key.hasNext()) {
                String k = key.next();
                // Comparing the Integer from map.get with the int value unboxes it, so this is a
                // numeric comparison rather than a reference check.
                if (map.get(k) == value) {
                    key.remove();
                    sortedMap.put(k, value);
                    L.logDebug("FinalMap SORT key " + k + " val " + value);
                    break;
                }
            }
        }

        for (Map.Entry<String, Integer> entryTemp : sortedMap.entrySet()) {
            L.logDebug("FinalMap SORT key " + entryTemp.getKey() + " val " + entryTemp.getValue());
        }
        return sortedMap;
    }
}
