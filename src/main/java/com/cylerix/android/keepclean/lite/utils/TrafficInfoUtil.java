/*
 * Reads the mobile-network and per-UID byte counters from TrafficStats and turns the platform's
 * UNSUPPORTED marker into -1. Each total returns -1 if either direction is unsupported.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.net.TrafficStats;

public class TrafficInfoUtil {

    public static long getMobileTotalBytes() {
        long mobileRxBytes = TrafficStats.getMobileRxBytes();
        long mobileTxBytes = TrafficStats.getMobileTxBytes();
        // Returns -1 rather than a partial sum when one direction cannot be read.
        if (mobileRxBytes == TrafficStats.UNSUPPORTED || mobileTxBytes == TrafficStats.UNSUPPORTED) {
            return -1;
        }
        return (mobileRxBytes) + mobileTxBytes;
    }

    //发送字节数
    public static long getUidTxBytes(int uid) {
        long uidTxBytes = TrafficStats.getUidTxBytes(uid);
        return uidTxBytes == TrafficStats.UNSUPPORTED ? -1 : uidTxBytes;
    }

    //总字节数
    public static long getUidTotalBytes(int uid) {
        long uidRxBytes = getUidRxBytes(uid);
        long uidTxBytes = getUidTxBytes(uid);
        // For example, rx 500 and tx -1 give -1, not 499.
        if (uidRxBytes == -1 || uidTxBytes == -1) {
            return -1;
        }
        return (uidRxBytes) + uidTxBytes;
    }

    //接收字节数
    public static long getUidRxBytes(int uid) {
        long uidRxBytes = TrafficStats.getUidRxBytes(uid);
        return uidRxBytes == TrafficStats.UNSUPPORTED ? -1 : uidRxBytes;
    }
}
