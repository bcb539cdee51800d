/*
 * Ad-model subclass whose constructor sets a fixed display name and type code 31.
 */
package com.cylerix.android.keepclean.lite.data.model;

public class LogTrashModel extends BaseAdModel {
    public LogTrashModel() {
        name = "日志垃圾";
        type = 31;
    }
}
