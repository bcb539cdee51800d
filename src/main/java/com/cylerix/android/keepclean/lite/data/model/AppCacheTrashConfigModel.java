/*
 * Public-field holder pairing version numbers and a latest flag with a two-level map of string
 * lists.
 */
package com.cylerix.android.keepclean.lite.data.model;

import android.util.ArrayMap;

import java.util.List;

/**
 * 应用缓存垃圾文件配置
 */
public class AppCacheTrashConfigModel {
    public long version;
    public boolean is_latest;
    public long loacl_version;
    public ArrayMap<String, ArrayMap<String,List<String>>> library;
}
