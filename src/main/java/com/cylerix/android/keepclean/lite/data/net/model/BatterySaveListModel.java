/*
 * Response for the battery-save blacklist endpoint; data starts as an empty list, so it is not
 * null when the JSON omits that key.
 */
package com.cylerix.android.keepclean.lite.data.net.model;

import com.pelrivik.android.base.net.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class BatterySaveListModel extends BaseModel {
    public boolean success;
    public int code;
    public List<String> data = new ArrayList<>();

}
