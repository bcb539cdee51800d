/*
 * Wraps the WifiManager obtained from a Context. It reads connection info, finds a saved network
 * configuration by SSID and classifies a configuration's security. The constructor caches the
 * manager and the current connection info, and refreshConnectionInfo re-reads the info and
 * overwrites the cache. If getting the system service throws, wifiManager stays null, and
 * isWifiEnabled then reports false.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pelrivik.android.base.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiAdmin {
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;

    public WifiAdmin(Context context) {
        new ArrayList<>();
        new ArrayList<>();
        try {
            // 取得WifiManager对象
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // 取得WifiInfo对象
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //获取当前Wifi加密类型
    public static int getSecurityType(WifiConfiguration config) {
        // Returns 3 for WPA-PSK, 4 for WPA-EAP or 802.1X, 2 when the first WEP key is set, and
        // otherwise 1. PSK is checked first, so a configuration allowing both PSK and EAP yields
        // 3.
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 3;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return 4;
        }
        return (config.wepKeys[0] != null) ? 2 : 1;
    }

    public WifiInfo refreshConnectionInfo() {
        wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo;
    }

    public boolean isWifiEnabled() {
        return wifiManager == null ? false : wifiManager.isWifiEnabled();
    }

    public WifiConfiguration findConfiguration(String ssid) {
        if (ObjectUtils.isEmpty(ssid)) {
            return null;
        }
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        if (list != null) {
            // Saved SSIDs are compared in quoted form, so a bare name such as MyNet becomes
            // "MyNet". Input that already starts with a quote is left as it is.
            if (!ssid.startsWith("\"")) {
                ssid = "\"" + ssid + "\"";
            }
            Iterator iterator = list.iterator();
            WifiConfiguration wcg;
            // Stops at the first configuration whose SSID matches exactly, or returns null when
            // the list runs out. Entries with a null SSID are skipped.
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                wcg = (WifiConfiguration) iterator.next();
                if (wcg.SSID != null && wcg.SSID.equals(ssid)) {
                    return wcg;
                }
            }
            while (true);
        }
        return null;
    }

    public String getSsid() {
        String ssid = "";
        try {
            if (refreshConnectionInfo() != null) {
                // The second refresh is the one whose SSID is used. Quotes are stripped, and the
                // method returns an empty string when there is no info or when any step throws.
                ssid = refreshConnectionInfo().getSSID().replaceAll("\"", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }
}
