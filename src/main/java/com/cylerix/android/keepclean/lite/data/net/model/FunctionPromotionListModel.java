/*
 * Envelope returned by getFunctionPromotionList; data has no initialiser, so it is null when the
 * response omits it.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.net.model.BaseModel;

import java.util.List;

public class FunctionPromotionListModel extends BaseModel {
    public boolean success;
    public int code;
    public List<FunctionPromotionList> data;
}
