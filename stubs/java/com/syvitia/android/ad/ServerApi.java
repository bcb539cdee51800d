package com.syvitia.android.ad;

import android.content.Context;

import com.syvitia.android.ad.mode.AdPaid;
import com.syvitia.android.ad.mode.GetAdList;
import com.syvitia.android.ad.mode.GetAdListItem;

import java.util.UUID;

/** Stand-in for the self-served ad library (adlib2) that com/syvitia/android/ad/view belongs to; the ad service is not rebuilt: there is no ad server, so reports go nowhere and the ad list is empty. */
public class ServerApi {
    public static final int SELFSOURCE = 1;
    public static final int GOOGLESOURCE = 2;

    public static GetAdList getAdListRespones(Context context, int type, int unitid, int count) {
        return null;
    }

    public static void adReq(Context context, int unitid, int source, GetAdListItem item) {
    }

    public static void adReqError(Context context, int unitid, String code, int source) {
    }

    public static void adInitError(Context context, int unitid, String code, int source) {
    }

    public static void adFill(Context context, int unitid, int source, GetAdListItem item, UUID uuid) {
    }

    public static void adShow(Context context, int unitid, int source, long time, GetAdListItem item, UUID uuid) {
    }

    public static void adClick(Context context, int unitid, int source, GetAdListItem item, UUID uuid) {
    }

    public static void adClose(Context context, int unitid, int source, GetAdListItem item) {
    }

    public static void adPaidEvent(Context context, int unitid, int source, GetAdListItem item, UUID uuid, AdPaid paid) {
    }

    public static void excitationEvent(Context context, GetAdListItem item, int unitid, int source, String posterId, int finished) {
    }

    public static void selfShowEvent(Context context, GetAdListItem item, int unitid, long time) {
    }

    public static void selfClickEvent(Context context, GetAdListItem item, int unitid) {
    }
}
