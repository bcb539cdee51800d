package com.android.skyunion.statistics.model;

import android.util.ArrayMap;

import java.util.List;

/**
 * The event blacklist as stored in SP, read from the asset and answered by the server.
 * library: type key ("1" whole events, "2" event to ids) → event name → ids.
 */
public class UpEventBlackListConfig {
    public long version;
    public ArrayMap<String, ArrayMap<String, List<String>>> library;
    public boolean is_latest;
    public long loacl_version;
}
