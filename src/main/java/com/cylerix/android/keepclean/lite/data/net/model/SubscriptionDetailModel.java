/*
 * Country price detail for a subscription, keeping the original price, discount price and saving
 * as strings.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.BaseLocalModel;

public class SubscriptionDetailModel extends BaseLocalModel {
    public String original_price;
    public String discount_price;
    public String save;
}
