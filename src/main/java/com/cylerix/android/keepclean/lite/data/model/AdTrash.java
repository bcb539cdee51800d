/*
 * BaseAdModel preset with the ad-trash name and type 3.
 */
package com.cylerix.android.keepclean.lite.data.model;

public class AdTrash extends BaseAdModel {

    public AdTrash() {
        name = "广告垃圾";
        type = 3;
    }

}
