/*
 * One subscription item with its period, trial, level and ordering fields and a country_price
 * detail.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.BaseLocalModel;

public class SubscriptionModel extends BaseLocalModel {
    public String item_id;
    public String item_name;
    public int period;
    public int status;
    public boolean trial;
    public int trial_days;
    public String trial_desc;
    public String currency;
    public int level;
    public int order_num;
    public boolean recommend;
    /**
     * Typed as Object, so Gson fills it with generic maps, lists or primitives matching whatever
     * JSON arrives.
     */
    public Object detail;
    public SubscriptionDetailModel country_price;
}
